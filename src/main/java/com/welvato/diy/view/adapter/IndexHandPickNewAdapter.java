/*
 * Shows a list of DataBean.ListBean items as grid cards, one per item. Each card is square,
 * portrait or landscape depending on the item's screen type, and shows either an animated GIF
 * loaded by Glide or a still thumbnail loaded by xUtils, plus a formatted duration. The
 * constructor computes the three card sizes once from the display width, and onBindViewHolder
 * picks one of them for each item. Binding also sets each bean's free-use flag, so that flag is
 * only up to date for items that have been bound. A click listener is attached at bind time only
 * if one was already registered through setOnItemClickListener.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.DataBean;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class IndexHandPickNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Evaluated once when the class loads. If external storage is not mounted, a fixed fallback
     * path is used instead.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    String fileCacheDir = "";
    private List<DataBean.ListBean> list;
    private Context context;
    /**
     * Used only for the non-GIF thumbnail path. The loading and failure images are the same
     * drawable, and images are center-cropped with a corner radius of 8.
     */
    private ImageOptions imageOptions = new ImageOptions.Builder()
            .setCrop(false)
            .setFailureDrawableId(R.mipmap.index_preview)
            .setLoadingDrawableId(R.mipmap.index_preview)
            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setIgnoreGif(false)
            .setRadius(8)
            .setUseMemCache(true)
            .build();

    private int width;
    private int width_img;
    private int height_img;
    private int height_img_accross;

    public IndexHandPickNewAdapter(Context context, List<DataBean.ListBean> list, boolean onlySingle) {
        this.context = context;
        this.list = list;
        this.fileCacheDir = SAVE_PIC_PATH + "/welvato/";
        //获取手机宽度
        width = PhoneInfoUtils.getDisplayMetrics(context);
        // Half the screen width minus 8dp gives the card width. Example: width 1080 and dip2px(8)
        // = 24 give 540 - 24 = 516. Then height_img = floor(516*16/9) = 917 and height_img_accross
        // = floor(516*9/16) = 290.
        width_img = (int) Math.floor(width / 2f) - DensityUtil.dip2px(8);
        height_img = (int) Math.floor(width_img * 16f / 9f);
        height_img_accross = (int) Math.floor(width_img * 9f / 16f);
    }

    public void setList(List<DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // With a null parent, the layout_* attributes on the XML root are not applied, and
        // RecyclerView supplies default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_index_handpick_new, null);
        return new HandPickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        DataBean.ListBean bean = list.get(position);
        HandPickViewHolder imageHolder = (HandPickViewHolder) holder;
        // Screen type 3 is square, 1 is portrait, and any other value is landscape. Every branch
        // sets both width and height, so a recycled holder never keeps the size of a previous
        // item.
        if (bean.getScreen_type() == 3) {
            //1:1
            imageHolder.cardView_adapter_index_choice.getLayoutParams().height = width_img;
            imageHolder.cardView_adapter_index_choice.getLayoutParams().width = width_img;
        } else if (bean.getScreen_type() == 1) {
            //竖屏 9:16
            imageHolder.cardView_adapter_index_choice.getLayoutParams().height = height_img;
            imageHolder.cardView_adapter_index_choice.getLayoutParams().width = width_img;
        } else {
            //横屏 16:9
            imageHolder.cardView_adapter_index_choice.getLayoutParams().width = width_img;
            imageHolder.cardView_adapter_index_choice.getLayoutParams().height = height_img_accross;
        }
        if (bean.getIs_show_gif() == 1) {
            // The source GIF is cached on disk but kept out of the memory cache.
            Glide.with(context).load(bean.getGif_thumb()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(true).into(imageHolder.imageView_background);
        } else {
            // Cancels any GIF load still pending on a recycled holder, so it cannot later replace
            // the still thumbnail set by xUtils.
            Glide.clear(imageHolder.imageView_background);
            x.image().bind(imageHolder.imageView_background, bean.getThumb_small(), imageOptions);
        }
        String s = DateUtils.secondTFormat(bean.getDuration());
        imageHolder.textView_time.setText(s);

        //点击的监听
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        // The free-use flag is true only when is_card is 1, card_type is 1 and template_type is 5
        // or 6. For example, a card of type 1 with template 4 gets false, as does any item that is
        // not a card.
        if (bean.getIs_card() == 1) {//是卡片
            if (bean.getCard_type() == 1) {
                if (bean.getTemplate_type() == 6 || bean.getTemplate_type() == 5) {
                    bean.setFreeUse(true);
                } else {
                    bean.setFreeUse(false);
                }
            } else {
                bean.setFreeUse(false);
            }
        } else {
            bean.setFreeUse(false);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return list != null ? list.size() : 0;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class HandPickViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView_background;
        public TextView textView_time;
        public CardView cardView_adapter_index_choice;

        public HandPickViewHolder(View itemView) {
            super(itemView);
            imageView_background = (ImageView) itemView.findViewById(R.id.imageView_adapter_index_choice);
            textView_time = (TextView) itemView.findViewById(R.id.textView_adapter_index_choice_time);
            cardView_adapter_index_choice = (CardView) itemView.findViewById(R.id.cardView_adapter_index_choice);
        }
    }
}
