/*
 * Binds each HomeSubject category row. It shows the category name and fills a nested horizontal
 * list with the category's child entries through HomeSubjectItemAdpter. Tapping a child opens
 * HomeSubjectActivity with the parent category id, the child id and the child name. The more
 * button is registered as a child click on this outer adapter, so whoever listens to this adapter
 * handles it.
 */
package com.welvato.diy.recommend.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.recommend.bean.HomeSubject;
import com.welvato.diy.recommend.fragment.HomeSubjectActivity;

import java.util.List;

public class HomeSubjectAdpter extends BaseQuickAdapter<HomeSubject.ListBean,BaseViewHolder> {

    /**
     * Used for the inner layout manager, the inner adapter and launching the subject screen.
     */
    private Context context;

    public HomeSubjectAdpter(Context context, int layoutResId, @Nullable List<HomeSubject.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final HomeSubject.ListBean item) {
        TextView subjectName = helper.getView(R.id.subject_name);
        TextView moreBtn = helper.getView(R.id.more_subject_btn);
        subjectName.setText(item.getName());

        RecyclerView rv_home_subject = helper.getView(R.id.rv_template_subject);
        // A fresh layout manager and child adapter are built on every bind, because recycled rows
        // must each show their own item's children.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rv_home_subject.setLayoutManager(manager);
        rv_home_subject.setHasFixedSize(true);
        // Keeps the inner horizontal list from taking part in the outer container's nested
        // scrolling.
        rv_home_subject.setNestedScrollingEnabled(false);

        final HomeSubjectItemAdpter itemAdpter = new HomeSubjectItemAdpter(context, R.layout.adapter_home_subject_item_layout, item.getChlid());
        rv_home_subject.setAdapter(itemAdpter);


        // The click is reported through this adapter's child-click listener rather than handled
        // here.
        helper.addOnClickListener(R.id.more_subject_btn);
        itemAdpter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the inner adapter's data, that is item.getChlid(); item is the
                // captured parent row of this bind.
                HomeSubject.ListBean.ChlidBean chlidBean = (HomeSubject.ListBean.ChlidBean) adapter.getData().get(position);

                // Ids are turned into strings because the screen launcher takes string arguments.
                String subjectClassId = String.valueOf(item.getId());
                String subjectChlidId = String.valueOf(chlidBean.getId());
                String subjectName = chlidBean.getName();

                HomeSubjectActivity.toHomeSubjectActivity(context,subjectClassId,subjectChlidId,subjectName);
            }
        });


    }
}
