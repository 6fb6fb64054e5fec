/*
 * Supplies the tag views for a FlowLayout of sub-category entries, turning each entry into a
 * TextView labelled with its name. The inflater is fetched once in the constructor and reused for
 * every tag.
 */
package com.welvato.diy.poster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.poster.model.PostNewCategoryBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 更多分类标签的adapter
 */
public class CateMoreTagAdapter extends TagAdapter<PostNewCategoryBean.ListBeanX.CateListBean.ListBean> {
    private LayoutInflater layoutInflater;

    public CateMoreTagAdapter(Context context, List<PostNewCategoryBean.ListBeanX.CateListBean.ListBean> datas) {
        super(datas);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, PostNewCategoryBean.ListBeanX.CateListBean.ListBean listBean) {
        // Passing parent with attachToRoot false applies the layout's own params but leaves adding
        // the view to FlowLayout; the cast requires the root of item_cate_more to be a TextView.
        TextView view = (TextView) layoutInflater.inflate(R.layout.item_cate_more, parent, false);
        view.setText(listBean.getName());
        return view;
    }

}
