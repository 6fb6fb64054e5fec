/*
 * Renders each top-level template category as a titled section holding a three-column vertical
 * grid of that category's children. Each bind builds a new grid layout manager and a new
 * TemplateChildCategoryAdapter over the item's child list, and hands it the current topic type so
 * that tapping a child opens the matching screen. Call setTopicType before new data is bound,
 * because convert reads the topic type at bind time.
 */
package com.welvato.diy.template.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.template.bean.TemplateCategoryInfo;

import java.util.List;

public class TemplateCategoryAdapter extends BaseQuickAdapter<TemplateCategoryInfo.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * Copied into each child adapter during convert, so a later change reaches only the rows bound
     * after it.
     */
    private int topic_type = 1; // 1海报 2视频 3H5

    public TemplateCategoryAdapter(@Nullable List<TemplateCategoryInfo.ListBean> data, Context context) {
        super(data);
        this.context = context;
    }

    public void setTopicType(int type) {
        topic_type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateCategoryInfo.ListBean item) {
        TextView templateCategoryName = helper.getView(R.id.template_category_name);
        RecyclerView templateCategoryList = helper.getView(R.id.template_category_adapter_list);
        templateCategoryName.setText(item.getName());
        // A layout manager can serve only one RecyclerView, so each bind needs a fresh one for the
        // nested grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        templateCategoryList.setLayoutManager(gridLayoutManager);
        TemplateChildCategoryAdapter templateChildCategoryAdapter = new TemplateChildCategoryAdapter(item.getChild(), context);
        // Passing the type here lets child taps open the poster, video or H5 screen for this tab.
        templateChildCategoryAdapter.setTopic_type(topic_type);
        templateCategoryList.setAdapter(templateChildCategoryAdapter);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false keeps the layout params from the XML
        // root without adding the view twice.
        View view = LayoutInflater.from(context).inflate(R.layout.template_category_adapter_layout, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }
}
