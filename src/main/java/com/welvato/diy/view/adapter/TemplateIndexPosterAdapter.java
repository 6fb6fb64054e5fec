/*
 * Binds category entries to poster items that show a name and an image. An entry named "更多" gets
 * the bundled more_poster_welvato image instead of a network load. Other images load through
 * xUtils, cropped and circular. Taps on an item's layout go to the listener given in the
 * constructor, together with the position captured at bind time.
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
import com.welvato.diy.model.bean.TemplateBean;

import java.util.List;

import org.xutils.x;

/**
 * 首页类别的适配器
 */

public class TemplateIndexPosterAdapter extends RecyclerView.Adapter {

    private List<TemplateBean.ListBean> list;

    private Context context;

    private LayoutInflater layoutInflater;

    /**
     * Used for every network-loaded item, with R.mipmap.empty as the placeholder and failure image
     * and corner radius 10.
     */
    private org.xutils.image.ImageOptions imageOptions = new org.xutils.image.ImageOptions.Builder()

            .setCrop(true)

            .setFailureDrawableId(R.mipmap.empty)

            .setLoadingDrawableId(R.mipmap.empty)

            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)

            .setCircular(true)

            .setRadius(10)

            .build();

    /**
     * Called with no null check, so it must be non-null once items can be tapped.
     */
    private OnItemClickListener onItemClickListener;

    public TemplateIndexPosterAdapter(List<TemplateBean.ListBean> list, Context context, OnItemClickListener onItemClickListener) {

        this.list = list;

        this.context = context;

        // LayoutInflater.from is static, so the call through the null field just returns the
        // context's inflater.
        layoutInflater = layoutInflater.from(context);

        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, so the item keeps the width and height
        // from its XML.
        View view = layoutInflater.from(context).inflate(R.layout.item_template_poster_recycleview, parent, false);

        return new TemplateIndexHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final TemplateIndexHolder templateIndexHolder = (TemplateIndexHolder) holder;

        TemplateBean.ListBean bean = list.get(position);

        // Matched by exact name, so getName must not be null, or equals throws. The "更多" entry
        // sets its image directly from resources and never goes through xUtils.
        if (bean.getName().equals("更多")) {

            templateIndexHolder.textView.setText(bean.getName());

            templateIndexHolder.imageView.setImageResource(R.mipmap.more_poster_welvato);

        } else {

            templateIndexHolder.textView.setText(bean.getName());

            x.image().bind(templateIndexHolder.imageView, bean.getImage(), imageOptions);

        }

        // The position is captured at bind time and handed to the listener with the tapped layout
        // view.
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
