/*
 * Lists scene sections. Each section has a title, a "more" area and a horizontal nested list of
 * templates built by TemplateListAdapter. The first time a section is bound, a marker entry
 * flagged as "more subject" is added to the end of its child list, and the section is flagged so
 * that later rebinds skip this step. Taps on the "more" area pass the section position to the
 * registered listener, and taps on nested items pass the tapped view and template bean to it. A
 * new nested adapter and layout manager are built on every bind.
 */
package com.welvato.diy.template.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.model.bean.TopicTemplateBean;
import com.welvato.diy.template.bean.TemplateSceneDetailInfo;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.view.adapter.TemplateFragmentAdapter;
import com.welvato.diy.view.adapter.TemplateListAdapter;

import java.util.List;

public class TemplateSceneDetailAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<TemplateSceneDetailInfo.ListBean> listBeans;
    /**
     * Receives both kinds of tap. Item taps in the nested lists call it directly, so register it
     * before those lists can be tapped.
     */
    private TemplateFragmentAdapter.OnItemDoubleClickListener onItemDoubleClickListener;

    public void setOnItemDoubleClickListener(TemplateFragmentAdapter.OnItemDoubleClickListener onItemDoubleClickListener) {
        this.onItemDoubleClickListener = onItemDoubleClickListener;
    }

    public TemplateSceneDetailAdapter(List<TemplateSceneDetailInfo.ListBean> listBeans, Context context) {
        this.listBeans = listBeans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_item_template_title, parent, false);
        RecyclerView.ViewHolder holder = new TemplateFragmentViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TemplateFragmentViewHolder.
        TemplateFragmentViewHolder viewHolder = (TemplateFragmentViewHolder) holder;
        TemplateSceneDetailInfo.ListBean listBean = listBeans.get(position);
        viewHolder.tv_title_long.setText(listBean.getName());
        initLayoutManager(viewHolder.rv_item_template_list, position);
        // The listener reports the position the row had when it was bound.
        viewHolder.ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDoubleClickListener != null)
                onItemDoubleClickListener.onLinearLayoutClick(position);
            }
        });
    }

    /**
     * Fills the section's nested list. Before that, it makes sure the "more" marker is added only
     * once for each bean.
     */
    private void initLayoutManager(RecyclerView recyclerView, final int position) {
        TemplateSceneDetailInfo.ListBean listBean = listBeans.get(position);
        // Example: a section at position 2 whose child list holds 5 templates gets a sixth entry
        // with moreSubject true and parentPosition 2, and addMore is set, so binding it again
        // leaves 6 entries.
        if (listBean.isAddMore() != true) {
            TopicTemplateBean.ListBean.TopicListBean topicListBean = new TopicTemplateBean.ListBean.TopicListBean();
            topicListBean.setMoreSubject(true);
            topicListBean.setParentPosition(position);
            // This changes the bean's own child list, so anything else holding that list sees the
            // extra entry. getChild must return a non-null list that can be added to.
            listBean.getChild().add(topicListBean);
            listBean.setAddMore(true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The screen type and the topic type come from the section bean, so each section's
        // templates are drawn and routed by its own values.
        TemplateListAdapter fragmentAdapter = new TemplateListAdapter(listBean.getScreen_type(), context, listBean.getChild(), listBean.getTopic_type());
        recyclerView.setAdapter(fragmentAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        fragmentAdapter.setOnItemClickListener(new TemplateListAdapter.OnItemTagClickListener() {
            @Override
            public void onItemClickListener(View view, TopicTemplateBean.ListBean.TopicListBean info) {
                onItemDoubleClickListener.onRecycleViewItemClick(view, info);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return listBeans != null ? listBeans.size() : 0;
    }

    class TemplateFragmentViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private RecyclerView rv_item_template_list;
        private TextView tv_title_long;
        private LinearLayout ll_more;

        public TemplateFragmentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ll_more = itemView.findViewById(R.id.ll_more);
            tv_title_long = itemView.findViewById(R.id.tv_title_long);
            rv_item_template_list = itemView.findViewById(R.id.rv_item_template_list);
            // The spacing decoration is added once, when the holder is created, so recycled rows
            // do not stack extra spacing on each bind.
            rv_item_template_list.addItemDecoration(new SpacesItemForRecycleView(10));
            // Scroll gestures are left to the outer list instead of the nested one.
            rv_item_template_list.setNestedScrollingEnabled(false);
        }
    }

    public interface OnItemDoubleClickListener {
        void onRecycleViewItemClick(View view, TopicTemplateBean.ListBean.TopicListBean info);

        void onLinearLayoutClick(int position);
    }
}
