/*
 * Binds H5 topic entries to poster items that show a name and a thumbnail, each item one fifth as
 * wide as the list. Thumbnails load through xUtils as circular images, and GIFs are not ignored.
 * Taps on an item's layout go to the listener passed to the constructor, together with the
 * position captured at bind time.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.IndexH5TopicListBean;

import java.util.List;

import org.xutils.x;

/**
 * 首页类别的适配器
 */

public class TemplateIndexH5Adapter extends RecyclerView.Adapter {

    private List<IndexH5TopicListBean.ListBean> list;

    private Context context;

    private LayoutInflater layoutInflater;

    /**
     * category_default_icon fills in while loading and on failure; setIgnoreGif(false) lets
     * animated thumbnails load as GIFs.
     */
    private org.xutils.image.ImageOptions imageOptions = new org.xutils.image.ImageOptions.Builder()

            .setCrop(true)

            .setFailureDrawableId(R.mipmap.category_default_icon)

            .setLoadingDrawableId(R.mipmap.category_default_icon)

            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)

            .setCircular(true)

            .setRadius(10)

            .setIgnoreGif(false)

            .build();

    /**
     * Called with no null check, so it must be non-null by the time an item is tapped.
     */
    private OnItemClickListener onItemClickListener;

    public TemplateIndexH5Adapter(List<IndexH5TopicListBean.ListBean> list, Context context, OnItemClickListener onItemClickListener) {

        this.list = list;

        this.context = context;

        // LayoutInflater.from is static, so the call through the null field just returns the
        // context's inflater.
        layoutInflater = layoutInflater.from(context);

        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.from(context).inflate(R.layout.item_template_poster_recycleview, parent, false);

        TemplateIndexH5Adapter.TemplateIndexHolder holder = new TemplateIndexHolder(view);

        // Read when each holder is created, so a parent that has not been laid out yet gives 0 and
        // zero-width items. Example: 1080 gives 216 per item; 1083 also gives 216, because integer
        // division drops the remainder.
        int width = parent.getWidth();

        // Five items fit across the list width
        holder.itemView.getLayoutParams().width = (width / 5);

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final TemplateIndexHolder templateIndexHolder = (TemplateIndexHolder) holder;

        templateIndexHolder.textView.setText(list.get(position).getName());

        // Loads getThumb into the circular image view using the shared options.
        x.image().bind(templateIndexHolder.imageView, list.get(position).getThumb(), imageOptions);

        // The position is fixed at bind time; each rebind attaches a new handler for the holder's
        // current item.
        templateIndexHolder.constraintLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onItemClickListener.onItemClick(v, position);

            }

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TemplateIndexHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        private ImageView imageView;

        private ConstraintLayout constraintLayout;

        public TemplateIndexHolder(View itemView) {

            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.textView_title);

            imageView = (ImageView) itemView.findViewById(R.id.imageView_icon);

            constraintLayout = (ConstraintLayout)itemView.findViewById(R.id.constrainLayout_item);

        }
    }

}
