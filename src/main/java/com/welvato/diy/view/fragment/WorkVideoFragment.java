/*
 * Shows one type of the user's video works in a two-column staggered grid, loads them nine per
 * page and keeps the progress of unfinished items current by polling. Request code 1 fetches
 * pages: mode 4 replaces the list and mode 5 appends to it. Every page result then goes through
 * traverseList, which splits unfinished, non-draft items into three id sets by template type.
 * Types 1 and 9 are polled as comma-joined id strings every 10 s through handler messages 1 and 3
 * (request codes 2 and 4), while type 7 ids are queried one at a time through a Timer and message
 * 2 (request code 3). Poll results rewrite each item's render progress and status, and EventBus
 * events reload the list or remove or edit the item at the position saved on the last click.
 */
package com.welvato.diy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.ClipStatusInfo;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.PollDataBeanH5;
import com.welvato.diy.model.bean.PollDatabean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.WorksBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.MyWorkVideoDetailActivity;
import com.welvato.diy.view.adapter.WorkVideoAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's OnItemClickListener; all list and polling state below belongs to one
 * fragment instance and is touched on the main thread, except id_light, which the Timer thread
 * also reads.
 */
public class WorkVideoFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.imageView_no_collect)
    ImageView imageView_no_collect;


    @BindView(R.id.noData)
    TextView textView_noData;

    /**
     * Work category sent as the "type" parameter; read from the fragment arguments by loadData, so
     * it stays null until a logged-in loadData has run.
     */
    private String type;

    @BindView(R.id.relativeLayout_workVideo_noData)
    RelativeLayout relativeLayout_workVideo_noData;

    /**
     * While true, obtainData creates a new presenter and list and loads the first page; onDestroy
     * sets it back to true.
     */
    private boolean isFirstVisible = true;

    /**
     * Remembers the last reported visibility so that a hidden change is only reported after a
     * visible one.
     */
    private boolean isFragmentVisible;
    private boolean hasCreateView;
    private View rootView;

    private WorksBean workBean;
    /**
     * Items shown in the grid; every change is made in place and followed by notifyDataSetChanged.
     */
    private List<WorksBean.ListBean> lists;
    private WorkVideoAdapter adapter;
    /**
     * One-based page sent as "page": reset to 1 on refresh, raised by load more, and lowered again
     * by onError when a load more fails.
     */
    private int currentPage = 1;
    /**
     * Index of the last clicked item; the delete and update events act on this index, so they rely
     * on the list being unchanged since the click.
     */
    private int position;

    static WorkVideoFragment fragment;
    private PosterPresenter posterPresenter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Pending type 1 ids, rebuilt by traverseList and by each type 1 poll result.
     */
    private List<String> ids_list;
    /**
     * Pending type 7 ids; a synchronized list, because the Timer thread iterates it while results
     * on the main thread remove ids.
     */
    private List<String> id_light;
    /**
     * Pending type 9 ids, rebuilt by traverseList and by each clip status result.
     */
    private List<String> id_clip;

    /**
     * Comma-joined type 1 ids sent by request code 2, for example "12,34".
     */
    private String ids = "";
    /**
     * Runs the type 7 queries on its own background thread; it is cancelled in onDestroy and once
     * id_light is empty.
     */
    private Timer timer = new Timer();
    /**
     * Type 1 ids that the latest poll reported with status 8; their items are set to status 5.
     */
    private List<Integer> list_pollSuccess;
    /**
     * Comma-joined type 9 ids sent by request code 4.
     */
    private String clipIds = "";
    /**
     * Type 9 ids reported as succeeded; only added to between calls of obtainData, so ids from
     * earlier polls keep their items at status 5.
     */
    private List<Integer> list_clipSuccess;

    /**
     * Creates a new fragment on each call and keeps the newest one in the static field; arguments
     * with "type" must be set before loadData runs, because it reads getArguments().
     */
    public static WorkVideoFragment getInstance() {
        fragment = new WorkVideoFragment();
        return fragment;
    }

    /**
     * The page query is built for every request code but only code 1 sends it. Code 1 uses mode 4
     * with no marker or with "refresh", and mode 5 with "loadMore"; onSuccess relies on that mode
     * to replace or append. Code 2 sends ids, code 4 sends clipIds, and code 3 sends the single id
     * in url[0]. App.loginSmsBean is read without a null check, so callers check login first.
     */
    @Override
    public void onRequestData(int requestCode, String... url) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", type);
        hashMap.put("userid", App.loginSmsBean.getUserid());
        hashMap.put("page", currentPage + "");
        hashMap.put("pagenum", 9 + "");
        switch (requestCode) {
            case 1:
                if (url.length == 0) {
                    posterPresenter.getWorksListData(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), hashMap);
                } else {
                    if (url[0].equals("loadMore")) {
                        //上拉加载
                        posterPresenter.getWorksListData(requestCode, 5, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), hashMap);
                    } else if (url[0].equals("refresh")) {
                        //下拉刷新
                        posterPresenter.getWorksListData(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), hashMap);
                    }
                }
                break;
            case 2:
                posterPresenter.pollData(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid(), ids);
                break;

            case 3:
                posterPresenter.queryRenderLight(requestCode, 4, App.loginSmsBean.getUserid(), url[0]);
                break;

            case 4:
                posterPresenter.getClipRenderStatus(requestCode, 4, clipIds, App.loginSmsBean.getUserid());
                break;
            default:
                break;
        }
    }

    @Override
    public View initView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.cy_fragment_workvideo, null);
        // Fills the @BindView fields from this root, so every view field is null until initView
        // has run.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initAction() {
        adapter = new WorkVideoAdapter(getActivity(), lists);
        adapter.setEmptyView(textView_noData);
        // Gap strategy 0 is GAP_HANDLING_NONE, so items keep their assigned spans; the scroll
        // listener below calls invalidateSpanAssignments whenever the scroll state changes, so
        // spans are recomputed and gaps in the two columns can close.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(0);
        SpacesItemForRecycleView auLine = new SpacesItemForRecycleView(20);
        recyclerview.addItemDecoration(auLine);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
        recyclerview.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(this);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });

    }

    @Override
    protected void obtainData() {
        // Registers only once even when obtainData runs again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (isFirstVisible) {
            posterPresenter = new PosterPresenter(this);
            lists = new ArrayList<>();
            loadData();
        }
        // Recreated on every call, which drops the succeeded type 9 ids gathered before.
        list_clipSuccess = new ArrayList<>();

    }

    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Without login the footer is closed at once so it does not keep spinning;
                // otherwise the next page is requested, and onError undoes the increment if the
                // request fails.
                if (App.loginSmsBean != null) {
                    currentPage++;
                    requestTask(1, "loadMore");
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (App.loginSmsBean != null) {
                    // Starts again at page 1 and re-enables load more, clearing the no-more-data
                    // state that an empty appended page set.
                    currentPage = 1;
                    requestTask(1, "refresh");
                    smartRefreshLayout.setEnableLoadMore(true);
                    smartRefreshLayout.setNoMoreData(false);
                    // REFRESH_FOOTER_FINISH is static, so this text applies to every
                    // ClassicsFooter, not only this fragment's.
                    ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
                }else {
                    smartRefreshLayout.finishRefresh();
                }

            }
        });
        // Tapping the no-data panel retries page 1 when logged in and otherwise prompts the user
        // to log in.
        relativeLayout_workVideo_noData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.loginSmsBean != null) {
                    currentPage = 1;
                    requestTask(1, "refresh");
                } else {
                    ToastUtil.show("请先登录");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // polling ends with the screen
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
        isFirstVisible = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before initView; until the root view exists nothing is tracked.
        if (rootView == null) {
            return;
        }
        hasCreateView = true;
        // Counts as visible only while WorksFragment.currentPageShow is true;
        // onFragmentVisibleChange is an empty hook here.
        if (isVisibleToUser && WorksFragment.currentPageShow) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Without login, shows the no-data panel with a login prompt and requests nothing. With login,
     * hides the panel, sets the empty text, resets to page 1 and requests a refresh, whose result
     * decides again whether the panel shows.
     */
    public void loadData() {
        if (App.loginSmsBean == null) {
            relativeLayout_workVideo_noData.setVisibility(View.VISIBLE);
            textView_noData.setText("请先登录");
        } else {
            textView_noData.setText("暂无数据");
            relativeLayout_workVideo_noData.setVisibility(View.GONE);
            currentPage = 1;
            type = getArguments().getString("type");
            requestTask(1, "refresh");
        }
    }

    /**
     * On logout, stops the type 1 poll, empties the grid and reloads, which shows the login prompt
     * when no login remains. "delete_work_video" removes the item at the last clicked position,
     * and any other event name reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEvent event) {
        String name = event.getName();
        if (name.equals("loginOut")) {
            if (lists != null) {
                handler.removeMessages(1);
                lists.clear();
                adapter.notifyDataSetChanged();
            }
            loadData();

        }else if (name.equals("delete_work_video")){
            lists.remove(position);
            adapter.notifyDataSetChanged();
        } else {
            loadData();
        }
    }

    /**
     * Only "update" bundles are handled. They apply to the last clicked item, and only when the
     * bundle's screenType equals that item's screen type; a null title or description is skipped,
     * and so is a null or empty thumbnail url.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(Bundle bundle) {
        String type = bundle.getString("type");
        switch (type) {
            case "update":
                int screenType=bundle.getInt("screenType");
                if (screenType==lists.get(position).getScreen_type()){
                    String title = bundle.getString("title");
                    String url1 = bundle.getString("url");
                    if (title != null) {
                        lists.get(position).setTitle(title);
                    }
                    String desc = bundle.getString("desc");
                    if (desc != null) {
                        lists.get(position).setDesc(desc);
                    }
                    if (url1 != null && !url1.equals("")) {
                        lists.get(position).setThumb(url1);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object o, int mode) {
        super.onSuccess(requestCode, o, mode);
        switch (requestCode) {
            case 1:
                workBean = (WorksBean) o;
                if (workBean != null) {
                    // Mode 4 replaces the list and shows either the grid or the no-data panel
                    // depending on whether it is empty; mode 5 appends, and an empty page marks
                    // that there is no more data.
                    if (mode == 4) {
                        //下拉刷新
                        lists.clear();
                        lists.addAll(workBean.getList());
                        if (lists.size() == 0) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            relativeLayout_workVideo_noData.setVisibility(View.VISIBLE);
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            relativeLayout_workVideo_noData.setVisibility(View.GONE);
                        }

                    } else if (mode == 5) {
                        //上拉加载
                        if (workBean.getList().size() == 0) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
                        }
                        lists.addAll(workBean.getList());
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs after every page result, even a null one, so polling restarts for whatever
                // the list now holds; both finish calls close whichever indicator is open.
                traverseList();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                break;
            case 2:
                PollDatabean pollDataBean = (PollDatabean) o;
                Log.i("MDL", "pollDataBean:" + new Gson().toJson(pollDataBean));
                // Status 8 marks items done, status 9 marks them with status 6 at once, and any
                // other id is polled again in 10 s.
                traversePollData(pollDataBean);
                break;

            case 3:
                RequestResultBean requestResultBean = (RequestResultBean) o;
                PollDataBeanH5 pollDataBeanH5 = (PollDataBeanH5) requestResultBean.getData();
                if (pollDataBeanH5 != null) {
                    // Error 0 sets status 5 and error 50001 sets status 6; both remove the id from
                    // id_light so the Timer stops queuing it. Any other error leaves the id
                    // pending, so it is asked again on the next Timer run.
                    if (requestResultBean.getError() == 0) {
                        changeStatusById(pollDataBeanH5.getId(), 5);
                        id_light.remove(pollDataBeanH5.getId());
                        adapter.notifyDataSetChanged();
                    } else if (requestResultBean.getError() == 50001) {
                        changeStatusById(pollDataBeanH5.getId(), 6);
                        id_light.remove(pollDataBeanH5.getId());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(requestResultBean.getMsg());
                }

                if (pollDataBeanH5 != null) {
                    for (int i = 0; i < lists.size(); i++) {
                        // Ids are compared as floats: "42" parses to 42.0, which equals the int id
                        // 42.
                        if (lists.get(i).getId() == Float.parseFloat(pollDataBeanH5.getId())) {
                            lists.get(i).setRender_progress(requestResultBean.getMsg());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Once every type 7 id has a final answer the Timer is cancelled; messages with
                // what 2 that are already queued still run.
                if (id_light.size() == 0) {
                    timer.cancel();
                }
                break;
            case 4:
                ClipStatusInfo clipStatusInfo = (ClipStatusInfo) o;
                // getData().getRes() holds one status entry per polled type 9 id.
                traverseClipData(clipStatusInfo.getData().getRes());

                break;
        }
    }


    /**
     * Sets the status of every item whose id equals id parsed with Integer.parseInt, which throws
     * NumberFormatException for a non-numeric id.
     */
    private void changeStatusById(String id, int status) {
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getIs_watermark() == 1) {
                if (lists.get(i).getId() == Integer.parseInt(id)) {
                    lists.get(i).setStatus(status);
                }
            } else {
                if (lists.get(i).getId() == Integer.parseInt(id)) {
                    lists.get(i).setStatus(status);
                }
            }
        }
    }

    /**
     * Writes "render_status:render_addition" into the progress of each matching item. It then
     * splits the results into succeeded ids (status "succeded", any case) and pending ones.
     * Pending ids are joined into clipIds and polled again in 10 s; if none are pending, message 3
     * is removed. Succeeded ids set their items to status 5.
     */
    private void traverseClipData(List<ClipStatusInfo.DataBean.ResBean> res) {
        id_clip = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            for (int j = 0; j < res.size(); j++) {
                if (lists.get(i).getId() == res.get(j).getId()) {
                    lists.get(i).setRender_progress(res.get(j).getInfo().getRender_status() + ":" + res.get(j).getInfo().getRender_addition());
                }
            }
        }
        adapter.notifyDataSetChanged();

        for (int i = 0; i < res.size(); i++) {
            if (res.get(i).getStatus().equalsIgnoreCase("succeded")) {
                list_clipSuccess.add(res.get(i).getId());
            } else {
                id_clip.add(res.get(i).getId() + "");
            }

        }
        if (id_clip.size() == 0) {
            handler.removeMessages(3);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < id_clip.size(); i++) {
                stringBuilder.append(id_clip.get(i));
                stringBuilder.append(",");
            }
            clipIds = stringBuilder.toString();
            // The else branch has at least one id, so the trailing comma can be cut: ids 7 and 8
            // build "7,8," and then "7,8".
            clipIds = clipIds.substring(0, clipIds.length() - 1);
            handler.sendEmptyMessageDelayed(3, 10000);
        }
        if (list_clipSuccess.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                for (int j = 0; j < list_clipSuccess.size(); j++) {
                    if (lists.get(i).getId() == list_clipSuccess.get(j)) {
                        lists.get(i).setStatus(5);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Writes "msg:percent" into the progress of each item that has a result, then sorts the
     * results. Status 8 collects the id for status 5, status 9 sets the item's status to 6 at
     * once, and any other status keeps the id pending. Pending ids are polled again in 10 s
     * through message 1.
     */
    private void traversePollData(PollDatabean pollDataBean) {
        list_pollSuccess = new ArrayList<>();
        ids_list = new ArrayList<>();
        List<PollDatabean.DataBean> list = new ArrayList<>();
        list.addAll(pollDataBean.getData());
        for (int i = 0; i < lists.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (lists.get(i).getId() == list.get(j).getId()) {
                    lists.get(i).setRender_progress(list.get(j).getMsg() + ":" + list.get(j).getPercent());
                }
            }
        }
        adapter.notifyDataSetChanged();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus() == 8) {
                list_pollSuccess.add(list.get(i).getId());
            } else if (list.get(i).getStatus() == 9) {
                queryListById(list.get(i).getId());
            } else {
                ids_list.add(list.get(i).getId() + "");
            }

        }
        if (ids_list.size() == 0) {
            handler.removeMessages(1);
        } else {
            StringBuffer stringBuilder = new StringBuffer();
            for (int i = 0; i < ids_list.size(); i++) {
                stringBuilder.append(ids_list.get(i));
                stringBuilder.append(",");
            }
            ids = stringBuilder.toString();
            // Same trailing-comma cut as clipIds: "12,34," becomes "12,34".
            ids = ids.substring(0, ids.length() - 1);
            handler.sendEmptyMessageDelayed(1, 10000);
        }
        if (list_pollSuccess.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                for (int j = 0; j < list_pollSuccess.size(); j++) {
                    if (lists.get(i).getId() == list_pollSuccess.get(j)) {
                        lists.get(i).setStatus(5);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Sets every item with this id to status 6, notifying the adapter once for each match.
     */
    private void queryListById(int id) {
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getId() == id) {
                lists.get(i).setStatus(6);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(int requestCode, int code, String msg, int mode) {
        super.onError(requestCode, code, msg, mode);
        // Both indicators are closed whatever request failed, so neither keeps spinning.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // a failed load-more did not fetch the page it advanced to
        if (requestCode == 1 && mode == 5) {
            // For example, load more moves page 2 to 3; if that fails it drops back to 2, so the
            // next load more asks for page 3 again.
            currentPage--;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Turns delayed messages into requests: what 1 polls type 1 ids (request 2), what 2 queries
     * the single type 7 id carried in arg1 (request 3), and what 3 polls type 9 ids (request 4).
     * Each one checks login first, so polling stops after logout.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (App.loginSmsBean != null) {
                        requestTask(2, "NODIALOG");
                    }
                    break;
                case 2:
                    if (App.loginSmsBean != null) {
                        // The int id travels in arg1 and goes back to a string as url[0] for
                        // request code 3.
                        requestTask(3, "" + msg.arg1);
                    }
                    break;
                case 3:
                    if (App.loginSmsBean != null) {
                        requestTask(4, "NODIALOG");
                    }
                    break;
            }
        }
    };

    @Override
    public void onItemClick(View view, final int position) {
        // Saved so that later delete and update events can find this item again.
        this.position = position;
        Intent workDetailIntent = new Intent();
        workDetailIntent.setClass(getContext(), MyWorkVideoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", lists.get(position).getId());
        bundle.putString("code", lists.get(position).getCode());
        bundle.putString("type", "2");
        // The detail screen opens as a draft for a draft below status 4, or for any item at status
        // 6. For example, is_draft 1 with status 3 gives 1, is_draft 1 with status 5 gives 0, and
        // status 6 gives 1.
        if (lists.get(position).getIs_draft() == 1 && lists.get(position).getStatus() < 4) {
            bundle.putInt("isDraft", 1);
        } else if (lists.get(position).getStatus() == 6) {
            bundle.putInt("isDraft", 1);
        } else {
            bundle.putInt("isDraft", 0);
        }
        bundle.putString("thumb", lists.get(position).getThumb());
        // "url" carries the thumbnail, the same value as "thumb".
        bundle.putString("url", lists.get(position).getThumb());
        bundle.putString("title", lists.get(position).getTitle());
        bundle.putString("desc", lists.get(position).getDesc());
        bundle.putInt("screen_type", lists.get(position).getScreen_type());
        bundle.putInt("template_type",lists.get(position).getTemplate_type());
        workDetailIntent.putExtras(bundle);
        startActivity(workDetailIntent);
    }

    /**
     * 处理列表数据
     */
    public void traverseList() {
        // Rebuilds the three pending sets from the whole list, taking only non-draft items: type 1
        // not at status 5, type 7 not at status 5 or 6, and type 9 not at status 5. Each non-empty
        // set starts its polling, and each empty set removes its queued handler message.
        ids_list = new ArrayList<>();
        // Synchronized, because the Timer thread iterates this list while main-thread results
        // remove ids from it.
        id_light = Collections.synchronizedList(new ArrayList<String>());
        id_clip = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getTemplate_type() == 1) {
                if (lists.get(i).getStatus() != 5) {
                    if (lists.get(i).getIs_draft() == 0) {
                        ids_list.add(lists.get(i).getId() + "");
                    }

                }
            }
            if (lists.get(i).getTemplate_type() == 7) {
                if (lists.get(i).getStatus() != 5 && lists.get(i).getStatus() != 6) {
                    if (lists.get(i).getIs_draft() == 0) {
                        id_light.add(lists.get(i).getId() + "");
                    }
                }
            }
            if (lists.get(i).getTemplate_type() == 9) {
                if (lists.get(i).getStatus() != 5) {
                    if (lists.get(i).getIs_draft() == 0) {
                        id_clip.add(lists.get(i).getId() + "");
                    }
                }
            }
        }
        if (ids_list.size() == 0) {
            handler.removeMessages(1);
        } else {
            StringBuffer stringBuilder = new StringBuffer();
            for (int i = 0; i < ids_list.size(); i++) {
                stringBuilder.append(ids_list.get(i));
                stringBuilder.append(",");
            }
            ids = stringBuilder.toString();
            ids = ids.substring(0, ids.length() - 1);
            // The first type 1 poll goes out 10 s after the page result.
            handler.sendEmptyMessageDelayed(1, 10000);
        }
        if (id_light.size() == 0) {
            handler.removeMessages(2);

        } else {
            // a cancelled Timer cannot schedule again, so start from a fresh one
            timer.cancel();
            timer = new Timer();
            // Starts at once and repeats every 3 s. Each run queues one message per pending type 7
            // id, delayed 1 s, with the id in arg1, so every id must parse as an int.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Captures the list that is current for this run and locks it, so removals on
                    // the main thread cannot change its size during the loop.
                    List<String> lightIds = id_light;
                    synchronized (lightIds) {
                        for (int i = 0; i < lightIds.size(); i++) {
                            Message message = Message.obtain();
                            message.what = 2;
                            message.arg1 = Integer.parseInt(lightIds.get(i));
                            handler.sendMessageDelayed(message, 1000);
                        }
                    }
                }
            }, 0, 3 * 1000);
        }
        if (id_clip.size() == 0) {
            handler.removeMessages(3);

        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < id_clip.size(); i++) {
                stringBuilder.append(id_clip.get(i));
                stringBuilder.append(",");
            }
            clipIds = stringBuilder.toString();
            clipIds = clipIds.substring(0, clipIds.length() - 1);
            // The first type 9 poll goes out 10 s after the page result.
            handler.sendEmptyMessageDelayed(3, 10000);

        }
    }


}
