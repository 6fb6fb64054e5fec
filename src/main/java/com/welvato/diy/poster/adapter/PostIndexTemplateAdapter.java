/*
 * Renders one row per topic: the topic name, a "more" link, and a nested horizontal RecyclerView
 * backed by PosterTemplateListAdapter over that topic's templates. On the first bind of a topic, a
 * marker entry flagged as "more" is appended to the topic's own topic_list, so the nested list
 * ends with a more tile. Clicks on the row's link and on any nested tile are both routed to one
 * OnItemDoubleClickListener, which tells them apart by method.
 */
package com.welvato.diy.poster.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.poster.model.PosterTopicTemplateModelBean;
import com.welvato.diy.utils.SpacesItemForRecycleView;

import java.util.List;

public class PostIndexTemplateAdapter extends RecyclerView.Adapter {
    private List<PosterTopicTemplateModelBean.ListBean> listBeans;
    private Context context;

    /**
     * A single listener receives both the section "more" clicks and the nested tile clicks.
     */
    private OnItemDoubleClickListener onItemDoubleClickListener;

    public void setOnItemDoubleClickListener(OnItemDoubleClickListener onItemDoubleClickListener) {
        this.onItemDoubleClickListener = onItemDoubleClickListener;
    }

    public PostIndexTemplateAdapter(List<PosterTopicTemplateModelBean.ListBean> list, Context context) {
        this.listBeans = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_item_template_title, parent, false);
        return new TemplateFragmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TemplateFragmentViewHolder templateFragmentViewHolder = (TemplateFragmentViewHolder) holder;
        final PosterTopicTemplateModelBean.ListBean listBean = listBeans.get(position);

        templateFragmentViewHolder.tv_title_long.setText(listBean.getName());
        // The nested list gets a new layout manager and adapter every time this row is bound.
        initLayoutManager(templateFragmentViewHolder.rv_item_template_list, position);
        templateFragmentViewHolder.ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDoubleClickListener != null) {
                    onItemDoubleClickListener.onLinearLayoutClick(position);
                }
            }
        });

    }


    private void initLayoutManager(RecyclerView recyclerView, int position) {
        final PosterTopicTemplateModelBean.ListBean listBean = listBeans.get(position);
        // 列表末尾追加一个“更多”项，只追加一次
        if (!listBean.isAddMore()) {
            PosterTopicTemplateModelBean.ListBean.TopicListBean moreBean = new PosterTopicTemplateModelBean.ListBean.TopicListBean();
            moreBean.setMoreSubject(true);
            // parentPosition records which section the marker belongs to, so a click on it can be
            // traced back to its topic.
            moreBean.setParentPosition(position);
            listBean.getTopic_list().add(moreBean);
            // The flag is stored on the model bean rather than on the holder, so rebinding or
            // recycling the row never appends a second marker.
            listBean.setAddMore(true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The nested adapter shares this topic_list instance, including the appended marker entry.
        PosterTemplateListAdapter posterTemplateListAdapter = new PosterTemplateListAdapter(context, listBean.getTopic_list());



        recyclerView.setAdapter(posterTemplateListAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);


        // Forwards both real template clicks and clicks on the marker entry; the receiver can
        // recognise the marker by isMoreSubject.
        posterTemplateListAdapter.setOnItemClickListener(new PosterTemplateListAdapter.OnItemTagClickListener() {
            @Override
            public void onItemClickListener(View view, PosterTopicTemplateModelBean.ListBean.TopicListBean topicListBean) {
                onItemDoubleClickListener.onRecycleViewItemClick(view, topicListBean);
            }
        });


    }

    @Override
    public int getItemCount() {
        return listBeans != null ? listBeans.size() : 0;
    }


    /**
     * Holds the title, the "more" link and the nested list for one topic row.
     */
    class TemplateFragmentViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private RecyclerView rv_item_template_list;
        private LinearLayout ll_more;
        private TextView tv_title_long;

        public TemplateFragmentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            ll_more = itemView.findViewById(R.id.ll_more);
            tv_title_long = itemView.findViewById(R.id.tv_title_long);
            rv_item_template_list = itemView.findViewById(R.id.rv_item_template_list);
            // The spacing decoration is added once per holder here; adding it during bind would
            // stack extra spacing on every rebind.
            rv_item_template_list.addItemDecoration(new SpacesItemForRecycleView(10));
            //解决滑动冲突
            rv_item_template_list.setNestedScrollingEnabled(false);

        }
    }

    /**
     * onLinearLayoutClick receives the section position of the tapped "more" link, and
     * onRecycleViewItemClick receives the view and bean of the tapped nested tile.
     */
    public interface OnItemDoubleClickListener {
        void onLinearLayoutClick(int position);

        void onRecycleViewItemClick(View view, PosterTopicTemplateModelBean.ListBean.TopicListBean dataBean);
    }
}
