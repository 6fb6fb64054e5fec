/*
 * Shows work items for the logged-in user id in a two-column staggered grid, fed by
 * PosterPresenter.getPcWorkData, with pull-to-refresh and load-more from a SmartRefreshLayout.
 * obtainData creates the presenter, builds pcWorkListAdapter over list_data, then requests the
 * first page. initEvent uses that adapter, so obtainData has to run before it. Responses arrive as
 * a RequestResultBean: mode 4 replaces the list, and mode 5 appends and advances currentPage.
 * Tapping an item opens WebPreviewActivity only when its preview status is 5.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.PcWorkDatabean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.PcWorkListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PcWorkActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {
    @BindView(R.id.recyclerview_pc)
    RecyclerView recyclerView_pc;
    @BindView(R.id.smartRefreshLayout_pc)
    SmartRefreshLayout smartRefreshLayout_pc;
    private PcWorkListAdapter pcWorkListAdapter;
    /**
     * Created in initRecycleViewSet and given to the adapter. After that it is only cleared or
     * appended, and onItemClick reads it by the adapter position.
     */
    private List<PcWorkDatabean.ListBean> list_data;
    private PosterPresenter posterPresenter;
    @BindView(R.id.relativeLayout_workVideo_noData)
    RelativeLayout relativeLayout_workVideo_noData;
    @BindView(R.id.left_jiantou)
    public ImageView left_jiantou;
    @BindView(R.id.titleTxt)
    public TextView titleTxt;
    @BindView(R.id.left_jiantou_back)
    public ImageView left_jiantou_back;
    /**
     * One-based page, passed to getPcWorkData as a string. Refresh resets it to 1, and load-more
     * requests the next page and adds 1 once that page arrives.
     */
    private int currentPage = 1;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_pcwork);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        setTitle();
        initRecycleViewSet();
        requestTask(1);
    }

    private void setTitle() {
        titleTxt.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.web_data);
    }

    private void initRecycleViewSet() {
        //网格布局（瀑布流）
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        SpacesItemForRecycleView spacesItemForRecycleView_Ad = new SpacesItemForRecycleView(20);//Item间距
        recyclerView_pc.addItemDecoration(spacesItemForRecycleView_Ad);//添加Item间距
        // GAP_HANDLING_NONE keeps the layout manager from moving items around to close gaps
        // between the columns.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView_pc.setLayoutManager(staggeredGridLayoutManager);
        list_data=new ArrayList<>();
        pcWorkListAdapter=new PcWorkListAdapter(list_data,this);
        // 设置适配器
        recyclerView_pc.setAdapter(pcWorkListAdapter);
        // Turns off nested scrolling for the grid.
        recyclerView_pc.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initEvent() {
        smartRefreshLayout_pc.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // currentPage is not touched here. onRequestData asks for currentPage + 1 and
                // onSuccess raises the counter only when that page arrives. After page 2 has
                // loaded, a load-more asks for "3" and a success sets currentPage to 3.
                requestTask(1,"loadMore");
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
              currentPage=1;
              // Clears the no-more-data flag that an earlier empty page may have set, then
              // requests page 1.
              smartRefreshLayout_pc.setNoMoreData(false);
              requestTask(1,"refresh");
            }
        });
        left_jiantou_back.setOnClickListener(this);
        pcWorkListAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        switch (requestCode){
            case 1:
                if (params.length == 0) {
                    // The page goes to the presenter as a string. The default load and refresh
                    // both use mode 4 with the current page.
                    posterPresenter.getPcWorkData(requestCode, 4, App.loginSmsBean.getUserid(), currentPage + "");//默认网络请求
                } else if (params[0].equals("refresh")) {
                    posterPresenter.getPcWorkData(requestCode, 4, App.loginSmsBean.getUserid(), currentPage + "");//下拉刷新
                } else {
                    // Any tag other than "refresh", including "loadMore", lands here and asks for
                    // the page after currentPage in mode 5.
                    posterPresenter.getPcWorkData(requestCode, 5, App.loginSmsBean.getUserid(), (currentPage + 1) + "");//加载更多
                }
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data, int requestCodeFromParam) {
        super.onSuccess(requestCode, data, requestCodeFromParam);
        RequestResultBean requestResultBean = (RequestResultBean) data;
        // The response is cast before requestCode is checked. A nonzero error shows the
        // message, stops the indicators and leaves the list untouched.
        if (requestResultBean.getError() == 0) {
            switch (requestCode) {
                case 1:
                    List<PcWorkDatabean.ListBean> list = ((PcWorkDatabean) requestResultBean.getData()).getList();
                    // For mode 4, an empty result swaps the refresh layout for the no-data layout,
                    // then the old items are cleared so the new page replaces them.
                    if (requestCodeFromParam == 4) {
                        if(list.size()==0){
                            relativeLayout_workVideo_noData.setVisibility(View.VISIBLE);
                            smartRefreshLayout_pc.setVisibility(View.GONE);
                        }else {
                            relativeLayout_workVideo_noData.setVisibility(View.GONE);
                            smartRefreshLayout_pc.setVisibility(View.VISIBLE);
                        }
                        list_data.clear();
                    }else {
                        // Advances even when the page is empty. With currentPage at 3, an empty
                        // page 4 leaves it at 4 and sets no-more-data until a refresh resets both.
                        currentPage++;
                        if (list.size() == 0) {//服务器返回的数据为空,证明没有加载更多的数据了
                            smartRefreshLayout_pc.setNoMoreData(true);
                        }
                    }
                    // Appended in both modes; in mode 4 it follows the clear.
                    list_data.addAll(list);
                    pcWorkListAdapter.notifyDataSetChanged();
                    smartRefreshLayout_pc.finishLoadMore();
                    smartRefreshLayout_pc.finishRefresh();
                    break;
            }
        } else {
            // currentPage is left as it was, so the next load-more asks for the same page again.
            ToastUtil.show(requestResultBean.getMsg());
            smartRefreshLayout_pc.finishLoadMore();
            smartRefreshLayout_pc.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_jiantou_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int posion) {
        // Only items whose preview status is 5 open WebPreviewActivity, with the item id passed as
        // the string extra "id". Any other status only shows a toast.
        if(list_data.get(posion).getPreview_status()==5){
            Intent intent = new Intent(this, WebPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", list_data.get(posion).getId() + "");
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            ToastUtil.show("当前作品无法预览,请登录示例网查看详情");
        }
    }
}
