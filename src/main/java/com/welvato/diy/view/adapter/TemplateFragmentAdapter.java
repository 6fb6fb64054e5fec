/*
 * Shows a vertical list of topic sections, each with a title, a "more" label and its own
 * horizontal RecyclerView of topics. Each bind first makes sure the section's topic list ends in
 * one extra "more" entry, then gives the inner list a new TemplateListAdapter and a horizontal
 * LinearLayoutManager. Clicks from both levels go to one OnItemDoubleClickListener: the "more"
 * label reports the section position, and inner items report the clicked view and topic bean.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.model.bean.TopicTemplateBean;
import com.welvato.diy.utils.SpacesItemForRecycleView;

import java.util.List;

public class TemplateFragmentAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TopicTemplateBean.ListBean> listBeans;
    /**
     * Optional; both click paths check it for null when the click happens, so it may be set after
     * items are bound.
     */
    private OnItemDoubleClickListener onItemDoubleClickListener;

    public void setOnItemDoubleClickListener(OnItemDoubleClickListener onItemDoubleClickListener) {
        this.onItemDoubleClickListener = onItemDoubleClickListener;
    }

    public interface OnItemDoubleClickListener {
        /**
         * 横向列表点击，跳转到主题列表
         *
         * @param position   横向列表对应的position
         */
        void onLinearLayoutClick(int position);

        /**
         * 横向滑动列表点击响应
         *
         * @param view  横向列表的子View
         * @param topicBean  对应的实体类
         */
        void onRecycleViewItemClick(View view, TopicTemplateBean.ListBean.TopicListBean topicBean);

    }


    public TemplateFragmentAdapter(List<TopicTemplateBean.ListBean> listBeans, Context context) {
        this.listBeans = listBeans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemplateFragmentViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.fragment_item_template_title_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TemplateFragmentViewHolder itemHolder = (TemplateFragmentViewHolder) holder;
        final TopicTemplateBean.ListBean bean = listBeans.get(position);
        itemHolder.tv_title_long.setText(bean.getName());
        initLayoutManager(itemHolder.rv_item_template_list, position);
        // The section position is captured at bind time and passed unchanged to
        // onLinearLayoutClick.
        itemHolder.ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDoubleClickListener != null) {
                    onItemDoubleClickListener.onLinearLayoutClick(position);
                }
            }
        });
    }

    private void initLayoutManager(RecyclerView rv_item_template_list, final int position) {
        TopicTemplateBean.ListBean bean = listBeans.get(position);
        // Append a single "more" entry to the end of the horizontal list
        if (!bean.isAddMore()) {
            TopicTemplateBean.ListBean.TopicListBean moreBean = new TopicTemplateBean.ListBean.TopicListBean();
            // moreSubject marks the entry as the extra one, and parentPosition ties it to this
            // section.
            moreBean.setMoreSubject(true);
            moreBean.setParentPosition(position);
            List<TopicTemplateBean.ListBean.TopicListBean> topicListBeans = bean.getTopic_list();
            topicListBeans.add(moreBean);
            bean.setAddMore(true);
        }
        // A fresh layout manager and adapter are built on every bind, so the inner list shows this
        // section's topics even if the holder last showed another section.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        TemplateListAdapter templateListAdapter = new TemplateListAdapter(bean.getScreen_type(), context, bean.getTopic_list(), bean.getTopic_type());
        rv_item_template_list.setAdapter(templateListAdapter);
        rv_item_template_list.setLayoutManager(layoutManager);
        // Inner item clicks pass straight through to the outer listener with the inner bean
        // unchanged.
        templateListAdapter.setOnItemClickListener(new TemplateListAdapter.OnItemTagClickListener() {
            @Override
            public void onItemClickListener(View view, TopicTemplateBean.ListBean.TopicListBean bean) {
                if (onItemDoubleClickListener != null) {
                    onItemDoubleClickListener.onRecycleViewItemClick(view, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class TemplateFragmentViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private RecyclerView rv_item_template_list;
        private TextView ll_more;
        private TextView tv_title_long;

        public TemplateFragmentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ll_more = itemView.findViewById(R.id.ll_more);
            tv_title_long = itemView.findViewById(R.id.tv_title_long);
            rv_item_template_list = itemView.findViewById(R.id.rv_item_template_list);
            // The spacing decoration is added once per holder here, not in bind, where each rebind
            // would add another on top of the last. Nested scrolling is turned off so the inner
            // horizontal list does not join the outer list's nested scroll.
            rv_item_template_list.addItemDecoration(new SpacesItemForRecycleView(10));
            rv_item_template_list.setNestedScrollingEnabled(false);
        }
    }

}
