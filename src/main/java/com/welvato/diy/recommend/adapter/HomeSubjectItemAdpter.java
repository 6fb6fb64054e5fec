/*
 * Renders one child entry of a subject category as a name label and a remote image loaded through
 * xUtils.
 */
package com.welvato.diy.recommend.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.recommend.bean.HomeSubject;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HomeSubjectItemAdpter extends BaseQuickAdapter<HomeSubject.ListBean.ChlidBean,BaseViewHolder> {

    /**
     * Built once per adapter and reused for every row: no crop, corner radius 7, center-crop
     * scaling for image and placeholder, the default template image while loading and on failure,
     * GIFs not ignored, memory cache on.
     */
    private ImageOptions imageOptions;
	private Context context;

    public HomeSubjectItemAdpter(Context context,int layoutResId, @Nullable List<HomeSubject.ListBean.ChlidBean> data) {
        super(layoutResId, data);
		this.context=context;
		imageOptions = new ImageOptions.Builder()
				.setCrop(false)
				.setFailureDrawableId(R.drawable.template_default_img)
				.setLoadingDrawableId(R.drawable.template_default_img)
				.setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setIgnoreGif(false)//会自动识别
				.setRadius(7)
				.setUseMemCache(true)
				.build();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSubject.ListBean.ChlidBean item) {
        ImageView subjectImg = helper.getView(R.id.subject_img);
        TextView subjectName = helper.getView(R.id.subject_name);

        subjectName.setText(item.getName());
        // Loads item.getImage() into the row's image view with the shared options, showing the
        // placeholder until it loads or fails.
        x.image().bind(subjectImg,item.getImage(),imageOptions);
    }
}
