/*
 * Binds category entries to items that show a name and an image. Images are loaded by xUtils with
 * cropping and rounded corners. Taps on an item's layout go to the OnItemClickListener given in
 * the constructor, together with the bound position.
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

public class TemplateIndexAdapter extends RecyclerView.Adapter {

    private List<TemplateBean.ListBean> list;

    private Context context;

    private LayoutInflater layoutInflater;

    /**
     * Shared by all items: cropping on, corner radius 10, index_preview while loading or on
     * failure, and both image and placeholder centre-cropped.
     */
    private org.xutils.image.ImageOptions imageOptions = new org.xutils.image.ImageOptions.Builder()

            .setCrop(true)

            .setFailureDrawableId(R.mipmap.index_preview)

            .setLoadingDrawableId(R.mipmap.index_preview)

            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)

            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)

            .setRadius(10)

            .build();

    /**
     * Required: the click handler calls it with no null check, so a null listener only fails once
     * an item is tapped.
     */
    private OnItemClickListener onItemClickListener;

    public TemplateIndexAdapter(List<TemplateBean.ListBean> list, Context context, OnItemClickListener onItemClickListener) {

        this.list = list;

        this.context = context;

        // LayoutInflater.from is static, so calling it through the still-null field works and
        // simply returns the context's inflater.
        layoutInflater = layoutInflater.from(context);

        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, so the root keeps the layout parameters
        // from its XML.
        View view = layoutInflater.from(context).inflate(R.layout.item_template_recycleview, parent, false);

        return new TemplateIndexHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final TemplateIndexHolder templateIndexHolder = (TemplateIndexHolder) holder;

        templateIndexHolder.textView.setText(list.get(position).getName());

        x.image().bind(templateIndexHolder.imageView, list.get(position).getImage(), imageOptions);

        // The position is captured when the item is bound; the handler is replaced on every bind,
        // so it follows the holder's current item.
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
