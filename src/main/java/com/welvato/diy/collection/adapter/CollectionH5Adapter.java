/*
 * Fills each row of a collection list with one H5 work item. Each bind hides the row's share,
 * cl_quweiye, set and form areas and its release icon. It then loads the item's small thumbnail
 * with xUtils and shows the item's name as the title. All rows share a single set of image
 * options.
 */
package com.welvato.diy.collection.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.collection.bean.CollectionH5Bean;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class CollectionH5Adapter extends BaseQuickAdapter<CollectionH5Bean.ListsBean.DataBean, BaseViewHolder> {

    /**
     * Built once per adapter and reused for every row. index_preview serves as both the loading
     * image and the failure image. Loaded images are stretched with FIT_XY, placeholders use
     * CENTER_CROP, and corners get a radius of 10.
     */
    private ImageOptions imageOptions = new ImageOptions.Builder()
            .setCrop(false)
            .setFailureDrawableId(R.mipmap.index_preview)
            .setLoadingDrawableId(R.mipmap.index_preview)
            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
            .setImageScaleType(ImageView.ScaleType.FIT_XY)
            .setIgnoreGif(true)
            .setRadius(10)
            .build();

    public CollectionH5Adapter(int layoutResId, @Nullable List<CollectionH5Bean.ListsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionH5Bean.ListsBean.DataBean item) {
        ImageView ivH5Work = helper.getView(R.id.iv_h5_work);
        TextView tvH5WorkTitle = helper.getView(R.id.tv_h5_work_title);
        // These areas are hidden again on every bind because the row layout contains them, while
        // this list shows only the thumbnail and title.
        helper.getView(R.id.cl_share).setVisibility(View.GONE);
        helper.getView(R.id.cl_quweiye).setVisibility(View.GONE);
        helper.getView(R.id.cl_set).setVisibility(View.GONE);
        helper.getView(R.id.cl_form).setVisibility(View.GONE);
        helper.getView(R.id.iv_h5_work_release).setVisibility(View.GONE);

        // The bind call takes the ImageView and the thumb_small URL, with the shared options
        // setting the placeholder while it loads and the image shown if it fails.
        x.image().bind(ivH5Work,item.getThumb_small(), imageOptions);
        tvH5WorkTitle.setText(item.getName());
    }
}
