/*
 * Shows gallery items as a grid of square thumbnails in a RecyclerView and passes taps, long
 * presses and delete-icon taps to an OnGalleryItenClickListener along with the item's position.
 * Each GalleryModelBean is drawn either from a drawable resource (type 2) or from its path through
 * xUtils image loading. The host switches delete mode with setShowDelete, and rows pick up the
 * change only when they are bound again. In delete mode, every row except the first that has a
 * non-null path shows a shaking delete icon. setOnGalleryItenClickListener has to be called before
 * any tap, because each handler calls the listener directly.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cykjlibrary.util.DensityUtil;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnGalleryItenClickListener;
import com.welvato.diy.model.bean.GalleryModelBean;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class GalleryAdapter extends RecyclerView.Adapter {
    private List<GalleryModelBean> list;
    private Context context;
    /**
     * Selected position stored for the host, where -1 means none; binding never reads it.
     */
    private int selectItem = -1;
    private LayoutInflater layoutInflater;
    private GalleryViewHoldler galleryViewHoldler_pre;
    /**
     * Side of the square thumbnail in pixels, computed once in the constructor and applied to
     * every bound image.
     */
    private int width, height;
    /**
     * When true, binding shows the delete icon and the shake on qualifying rows; a row reflects a
     * change only after it is bound again.
     */
    private boolean showDelete = false;
    private Animation rotateAnimation;
    private OnGalleryItenClickListener onGalleryItenClickListener;
    private ImageOptions imageOptions;

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }


    public GalleryAdapter(List<GalleryModelBean> list, Context context) {
        this.list = list;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Takes the display value from PhoneInfoUtils, removes 20 pixels and 30dp, and divides by
        // four; for example 1080 with 30dp = 90px gives (1080 - 20 - 90) / 4 = 242.5, floored to
        // 242 for both width and height.
        double demicen4 = (PhoneInfoUtils.getDisplayMetrics(context) - 20 - DensityUtil.dp2px(context, 30)) / 4.0f;
        width = (int) (Math.floor(demicen4));
        height = (int) (Math.floor(demicen4));
        // Path-loaded images are center-cropped, and index_preview is shown while an image loads
        // and when loading fails.
        imageOptions = new ImageOptions.Builder()
                .setCrop(false)
                .setFailureDrawableId(R.mipmap.index_preview)
                .setLoadingDrawableId(R.mipmap.index_preview)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        // A single shake Animation object is shared by every row and by both views of a row in
        // delete mode.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return this.selectItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_gallery_recyclerview, null);
        GalleryViewHoldler viewHoldler = new GalleryViewHoldler(view);
        return viewHoldler;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final GalleryViewHoldler galleryViewHoldler = (GalleryViewHoldler) holder;
        // Marking holders non-recyclable keeps RecyclerView from handing a bound holder, with any
        // running shake, to a different position.
        galleryViewHoldler.setIsRecyclable(false);
        galleryViewHoldler.imageView.getLayoutParams().width = width;
        galleryViewHoldler.imageView.getLayoutParams().height = height;
        final int pos = position;

        // The RelativeLayout tag holds the item path, or an empty string when the path is null, so
        // the delete check below always has a non-null tag to call equals on.
        if (list.get(position).getPath() == null) {
            galleryViewHoldler.relativeLayout.setTag("");
        } else {
            galleryViewHoldler.relativeLayout.setTag(list.get(position).getPath());
        }

        // type 2: local drawable resource
        if (list.get(position).getType() == 2) {
            // The bean's id is used as a drawable resource id and stretched with FIT_XY instead of
            // center crop.
            galleryViewHoldler.imageView.setImageResource(list.get(position).getId());
            galleryViewHoldler.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // Any type other than 2 loads getPath() through xUtils with the shared options.
            x.image().bind(galleryViewHoldler.imageView, list.get(position).getPath(), imageOptions);
        }
        // The first position never shows a delete icon, whatever showDelete is.
        if (position == 0) {
            galleryViewHoldler.imageView_delete.setVisibility(View.GONE);
        } else {
            if (showDelete) {

                // The tag was just set from this same item, so this test passes whenever the path
                // is non-null and fails for a null path, because an empty tag is compared with
                // null; only rows that have a path shake and show the icon.
                if (galleryViewHoldler.relativeLayout.getTag().equals(list.get(pos).getPath())) {
                    galleryViewHoldler.imageView_delete.setVisibility(View.VISIBLE);
                    galleryViewHoldler.imageView_delete.startAnimation(rotateAnimation);
                    galleryViewHoldler.imageView.startAnimation(rotateAnimation);
                } else {
                    galleryViewHoldler.imageView_delete.setVisibility(View.GONE);
                    // Clearing both animations stops any shake the row kept from an earlier bind
                    // in delete mode.
                    galleryViewHoldler.imageView_delete.clearAnimation();
                    galleryViewHoldler.imageView.clearAnimation();
                }
            } else {
                galleryViewHoldler.imageView_delete.setVisibility(View.GONE);
                galleryViewHoldler.imageView_delete.clearAnimation();
                galleryViewHoldler.imageView.clearAnimation();
            }
        }

        // Each handler captures the position at bind time, so rows must be bound again after
        // insertions or removals for the reported position to match the list.
        galleryViewHoldler.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGalleryItenClickListener.onItemClickListener(v, pos);
            }
        });
        galleryViewHoldler.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onGalleryItenClickListener.onItemLongClickListener(v, pos);
                return true;
            }
        });
        // A delete tap only reports the position; removing the item from the list is left to the
        // listener.
        galleryViewHoldler.imageView_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGalleryItenClickListener.onItemDeleteClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class GalleryViewHoldler extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout relativeLayout;
        ImageView imageView_delete;

        public GalleryViewHoldler(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView_gallery);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_gallery);
            imageView_delete = (ImageView) itemView.findViewById(R.id.imageView_delete);
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnGalleryItenClickListener(OnGalleryItenClickListener listener) {
        onGalleryItenClickListener = listener;
    }
}
