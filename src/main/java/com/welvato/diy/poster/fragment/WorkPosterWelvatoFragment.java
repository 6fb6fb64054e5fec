/*
 * Shows the logged-in user's poster works in a two-column staggered grid with pull-to-refresh and
 * paged load-more, or a no-data panel when the user is logged out or there are no works.
 * obtainData picks one of those two states and, when logged in, starts a page-1 load. The refresh
 * listener and the no-data panel's click start further loads. onRequestData builds the request for
 * the current page, and onSuccess and onError apply the result. list_work and currentPage are the
 * shared state: a refresh resets the page to 1 and replaces the list, and a load-more advances the
 * page and appends. EventBus messages rerun obtainData.
 */
package com.welvato.diy.poster.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.poster.activity.MyWorkPosterDetailActivity;
import com.welvato.diy.poster.adapter.WorkPosterWelvatoAdapter;
import com.welvato.diy.poster.model.PosterWorkModelBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkPosterWelvatoFragment extends BaseFragment implements OnItemClickListener {


    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.noData)
    TextView textView_noData;

    @BindView(R.id.relativeLayout_workPoster_noData)
    RelativeLayout relativeLayout_workPoster_noData;

    @BindView(R.id.imageView_no_collect)
    ImageView imageView_no_collect;




    private PosterPresenter posterPresenter;

    private WorkPosterWelvatoAdapter workPosterWelvatoAdapter;

    /**
     * Backing list handed to the adapter; it is only changed in place with clear and addAll and
     * never reassigned, so the reference given to the adapter stays the current list.
     */
    private List<PosterWorkModelBean.ListsBean.DataBean> list_work = new ArrayList<>();



    /**
     * Page number sent as the "page" parameter; 1-based, reset to 1 on every refresh and advanced
     * before each load-more request.
     */
    private int currentPage = 1;



    private boolean isFragmentVisible;
    private boolean hasCreateView;
    private View rootView;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.cy_fragment_workposter, null);
        // Fills the @BindView fields from this view; obtainData and initEvent use those views, so
        // they depend on this binding having run.
        ButterKnife.bind(this, view);


        return view;
    }


    @Override
    protected void initAction() {
        // Registers getMsg for events; onDestroy removes the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void obtainData() {
        // A new presenter is created on every call, including the reloads started from getMsg.
        posterPresenter = new PosterPresenter(this);

        // Logged out: show the login prompt with its image in the no-data panel and hide the list,
        // without requesting anything.
        if (App.loginSmsBean == null){
            textView_noData.setText("请先登录");
            imageView_no_collect.setVisibility( View.VISIBLE);
            relativeLayout_workPoster_noData.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        }else {
            // Sets the empty-list text in advance, so if the page-1 result is empty onSuccess only
            // has to show the panel.
            textView_noData.setText("暂无数据");
            relativeLayout_workPoster_noData.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            // Builds a fresh adapter over list_work on each logged-in call; the list keeps its old
            // contents until the page-1 result replaces them.
            initAdapater();
            currentPage = 1;
            requestTask(1,"refresh");
        }




    }
    /**
     * 初始化Adapter
     */
    private void initAdapater() {
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        workPosterWelvatoAdapter = new WorkPosterWelvatoAdapter(getContext(),list_work,false);
        recyclerview.setAdapter(workPosterWelvatoAdapter);
        recyclerview.setNestedScrollingEnabled(false);
        workPosterWelvatoAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initEvent() {




        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advance first so that onRequestData sends the next page. onSuccess and onError
                // step it back when a load-more fails. For example, page 2 goes to 3, the request
                // fails, the page returns to 2, and the next pull asks for 3 again.
                currentPage++;
                requestTask(1,"loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // A refresh always restarts from page 1; onSuccess then replaces the whole list.
                currentPage = 1;
                requestTask(1,"refresh");


            }
        });




        relativeLayout_workPoster_noData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-data panel retries only when logged in; otherwise it just shows
                // the login prompt.
                if (App.loginSmsBean != null){
                    currentPage = 1;
                    requestTask(1,"refresh");
                }else {
                    ToastUtil.show("请先登录");
                }


            }
        });

    }


    @Override
    public void onRequestData(int reqType, String... parms) {

        HashMap<String, String> map = new HashMap<>();
        switch (reqType) {

            case 1:

                // Requires App.loginSmsBean to be non-null; obtainData and the no-data click check
                // this before requesting.
                map.put("userid",App.loginSmsBean.getUserid());
                map.put("page",String.valueOf(currentPage));

                // No tag, or the "refresh" tag, selects flag 4; anything else, such as "loadMore",
                // selects flag 5. onSuccess treats flag 4 as replace and any other flag as append.
                if (parms.length == 0 || parms[0].equals("refresh")){

                    posterPresenter.getPosterWorkList(reqType,4,map); //如果是下拉刷新，则清空list

                }else {
                    posterPresenter.getPosterWorkList(reqType,5,map); //如果是上拉加载，则往list中添加数据
                }

                break;


            default:
                break;
        }

    }

    @Override
    public void onSuccess(int reqType, Object obj, int flag) {

        super.onSuccess(reqType, obj, flag);

        // Every result is cast to RequestResultBean; an error code of 0 means success, and any
        // other code goes to the message branch below.
        RequestResultBean resultBean = (RequestResultBean) obj;
        int error = resultBean.getError();

        if (error == 0) {
            switch (reqType) {

                case 1:

                    PosterWorkModelBean posterWorkModelBean = (PosterWorkModelBean) resultBean.getData();

                    List<PosterWorkModelBean.ListsBean.DataBean> lists = posterWorkModelBean.getLists().getData();

                    // Flag 4 replaces the list; if the first page is empty, the no-data panel
                    // (already holding the empty-list text) takes the grid's place.
                    if (flag == 4){ //下拉刷新引起
                        list_work.clear();
                        list_work.addAll(lists);

                        if (list_work.size() == 0){

                            relativeLayout_workPoster_noData.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);

                        }else {
                            relativeLayout_workPoster_noData.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }

                    }else {  // 上拉加载引起，
                        // An empty load-more page tells the refresh layout there is nothing
                        // further to load; appending the empty list then changes nothing.
                        if (lists.size() == 0){
                            smartRefreshLayout.setNoMoreData(true);
                        }

                        list_work.addAll(lists);
                    }

                    workPosterWelvatoAdapter.notifyDataSetChanged();


                    // Both are finished because this handler serves refresh and load-more results
                    // alike, and only one of them is in progress.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();

            }


        } else {
            // On a server error code, its message is shown and the list is left as it was.
            ToastUtil.show(resultBean.getMsg());
            // Undo the page advance from onLoadMore so the failed page is requested again next
            // time; the check keeps the page from dropping below 1.
            if (flag == 5 && currentPage > 1){
                currentPage--;
            }
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }


    }

    @Override
    public void onError(int reqType, int httpCode, String errorMsg, int flag) {
        super.onError(reqType, httpCode, errorMsg, flag);
        // Same page rollback as in onSuccess for a failed load-more, applied here to request
        // errors.
        if (flag == 5 && currentPage > 1){
            currentPage--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(getActivity(), MyWorkPosterDetailActivity.class);
        // The tapped item is passed whole under "bean"; putSerializable requires the item type to
        // be Serializable.
        bundle.putSerializable("bean",list_work.get(position));
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }


    //接收Eventbus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(MessageEvent messageEvent) {
        String msg = messageEvent.getName();


        // On logout the old works are cleared from the list first, so no stale items stay in the
        // adapter.
        if (msg.equals("loginOut")){

            if (list_work != null){
                list_work.clear();
                workPosterWelvatoAdapter.notifyDataSetChanged();
            }

            obtainData();

        }else if (msg.equals("updatePoster")){

            obtainData();


        }else {
            // Every message, whatever its name, ends in obtainData, which rechecks login and, when
            // logged in, reloads page 1.
            obtainData();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that unregister is called only when this instance is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
