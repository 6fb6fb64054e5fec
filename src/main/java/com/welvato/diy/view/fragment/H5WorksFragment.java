/*
 * Shows the signed-in user's H5 works in a paged, pull-to-refresh list and sends item taps to the
 * preview, release, share, logo-removal and form screens. obtainData creates the presenter,
 * registers for EventBus messages, attaches the adapter to the shared dataLists and calls
 * loginData. loginData either shows a login prompt or starts a refresh. Refresh and load-more both
 * call requestTask with type 1 and a "refresh" or "loadMore" tag, which are the type and tag
 * onRequestData checks. onRequestData turns the tag into request code 4 or 5, and onSuccess uses
 * that code to replace or extend dataLists. EventBus messages re-run the login check or refresh
 * the list, and onDestroyView unregisters.
 */
package com.welvato.diy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.H5MySceneBean;
import com.welvato.diy.model.bean.H5PreViewInfo;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.ShareDesc;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.AgreementActivity;
import com.welvato.diy.view.activity.H5QuWeiYeActivity;
import com.welvato.diy.view.activity.H5ReleaseActivity;
import com.welvato.diy.view.activity.H5WebPreViewActivity;
import com.welvato.diy.view.adapter.H5WorksAdapter;
import com.welvato.diy.view.pop.SharePop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class H5WorksFragment extends BaseFragment {
    @BindView(R.id.rv_h5_work)
    RecyclerView rvH5Work;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.relativeLayout_h5_work_noData)
    RelativeLayout relativeLayout_h5_work_noData;
    @BindView(R.id.tv_noData)
    TextView tvNoData;

    /**
     * Created in obtainData with this fragment, so every list request goes through it.
     */
    private PosterPresenter posterPresenter;
    /**
     * The same instance is handed to the adapter and is only cleared and appended to, never
     * reassigned; the click handlers index into it by adapter position.
     */
    private List<H5MySceneBean.ListsBean.DataBean> dataLists = new ArrayList<>();
    /**
     * One-based page number sent as the "page" parameter. Refresh, the release-update message and
     * other messages reset it to 1, and each load-more adds one before requesting.
     */
    private int currentPage = 1;
    private H5WorksAdapter h5WorksAdapter;
    private SharePop sharePop;

    /**
     * Request parameters shared across calls; each request overwrites "userid" and "page" in place
     * rather than building a new map.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * The Intent and the preview bean are shared by all click handlers, so each handler sets the
     * target class and the bean fields it needs before starting an activity.
     */
    private Intent intent = new Intent();
    private H5PreViewInfo h5PreViewInfo = new H5PreViewInfo();

    @Override
    protected void initAction() {
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_h5_works, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        // Balanced by the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvH5Work.setLayoutManager(manager);
        h5WorksAdapter = new H5WorksAdapter(dataLists, context);
        rvH5Work.setAdapter(h5WorksAdapter);

        // Runs after the adapter is attached, because a logged-in user triggers an immediate
        // refresh whose results land in dataLists.
        loginData();
    }

    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With no logged-in user no request is made, so the footer is finished at once to
                // stop its loading indicator.
                if (App.loginSmsBean != null) {
                    // The page is increased before the request so onRequestData sends the next
                    // page number, for example 1 becomes 2 on the first load-more.
                    currentPage++;
                    requestTask(1, "loadMore");
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (App.loginSmsBean != null) {
                    currentPage = 1;
                    requestTask(1, "refresh");
                    // A refresh turns load-more back on and clears any no-more-data state left by
                    // an earlier empty load-more page.
                    smartRefreshLayout.setEnableLoadMore(true);
                    smartRefreshLayout.setNoMoreData(false);
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }
        });

        h5WorksAdapter.setOnWorkItemClickListener(new H5WorksAdapter.OnWorkItemClickListener() {
            @Override
            public void onShareItemClick(View view, int position) {
                // Status 0 opens the release screen with the item's details, status 1 opens a
                // share popup of type "5", and any other status does nothing.
                if (dataLists.get(position).getStatus() == 0) {
                    intent.setClass(context, H5ReleaseActivity.class);
                    h5PreViewInfo.setType("0");
                    h5PreViewInfo.setDesc(dataLists.get(position).getDesc());
                    h5PreViewInfo.setId(String.valueOf(dataLists.get(position).getId()));
                    h5PreViewInfo.setThumb(dataLists.get(position).getThumb_show());
                    h5PreViewInfo.setTitle(dataLists.get(position).getName());
                    intent.putExtra("bean", h5PreViewInfo);
                    context.startActivity(intent);
                } else if (dataLists.get(position).getStatus() == 1) {
                    MobclickAgent.onEvent(getContext(), "H5WorksShare");
                    sharePop = new SharePop(getActivity());
                    ShareDesc.Builder builder = new ShareDesc.Builder();
                    builder.desc(dataLists.get(position).getDesc());
                    builder.title(dataLists.get(position).getName());
                    builder.code(dataLists.get(position).getCode());
                    builder.thumb(dataLists.get(position).getThumb_show());
                    builder.type("5");
                    sharePop.setShareDesc(builder.build());
                    sharePop.showPopupWindow();
                }
            }

            @Override
            public void onQuWeiYeItemClick(View view, int position) {
                MobclickAgent.onEvent(getContext(), "H5WorksRemoveLogo");
                intent.setClass(context, H5QuWeiYeActivity.class);
                h5PreViewInfo.setId(String.valueOf(dataLists.get(position).getId()));
                intent.putExtra("bean", h5PreViewInfo);
                context.startActivity(intent);
            }

            @Override
            public void onSetItemClick(View view, int position) {
                intent.setClass(context, H5ReleaseActivity.class);
                h5PreViewInfo.setType("0");
                h5PreViewInfo.setThumb(dataLists.get(position).getThumb_show());
                h5PreViewInfo.setTitle(dataLists.get(position).getName());
                h5PreViewInfo.setDesc(dataLists.get(position).getDesc());
                h5PreViewInfo.setId(String.valueOf(dataLists.get(position).getId()));
                intent.putExtra("bean", h5PreViewInfo);
                context.startActivity(intent);
            }

            // Opens the item's form URL in AgreementActivity under a fixed title.
            @Override
            public void onFormDownload(View view, int position) {
                H5MySceneBean.ListsBean.DataBean mScene = dataLists.get(position);
                Intent link = new Intent(getActivity(), AgreementActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", mScene.getFormurl());
                bundle.putString("title", "查看表单");
                link.putExtras(bundle);
                getActivity().startActivity(link);
            }
        });

        h5WorksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String music_name = dataLists.get(position).getName();
                String music_path = dataLists.get(position).getCode();
                String previewurl = dataLists.get(position).getThumb_list();
                String scene_id = String.valueOf(dataLists.get(position).getId());
                String thumb = dataLists.get(position).getThumb_show();
                int status = dataLists.get(position).getStatus();
                // Status 0 previews from the item's thumb_list URL with type "0". Status 1 uses
                // type "1" and builds the preview URL from a fixed base plus the item's code, so
                // code "abc" gives the base followed by "abc". Other statuses do nothing.
                if (status == 0) {
                    intent.setClass(context, H5WebPreViewActivity.class);
                    h5PreViewInfo.setType("0");
                    h5PreViewInfo.setMusicname(music_name);
                    h5PreViewInfo.setPreviewurl(previewurl);
                    h5PreViewInfo.setId(scene_id);
                    h5PreViewInfo.setThumb(thumb);
                    h5PreViewInfo.setTitle(music_name);
                    intent.putExtra("bean", h5PreViewInfo);
                    startActivity(intent);
                } else if (status == 1){
                    intent.setClass(context, H5WebPreViewActivity.class);
                    h5PreViewInfo.setType("1");
                    h5PreViewInfo.setMusicname(music_name);
                    h5PreViewInfo.setPreviewurl("https://h5.app.example/v/"+music_path);
                    h5PreViewInfo.setId(scene_id);
                    h5PreViewInfo.setCode(music_path);
                    h5PreViewInfo.setTitle(music_name);
                    h5PreViewInfo.setThumb(dataLists.get(position).getThumb_show());
                    intent.putExtra("bean", h5PreViewInfo);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRequestData(int type, String... date) {
        // Overwrites the shared map's user id and page with the current values for this request.
        map.put("userid", App.loginSmsBean.getUserid());
        map.put("page", String.valueOf(currentPage));
        // Only type 1 is handled, and it needs a tag in date[0]: "refresh" sends request code 4,
        // and any other tag sends 5.
        if (type == 1) {
            if (date[0].equals("refresh")) {
                posterPresenter.getH5MyScene(type, 4, map);
            } else {
                posterPresenter.getH5MyScene(type, 5, map);
            }
        }
    }

    @Override
    public void onSuccess(int type, Object date, int page) {
        super.onSuccess(type, date, page);
        RequestResultBean requestResultBean = (RequestResultBean) date;
        if (type == 1) {
            // The response data is cast to H5MySceneBean. The page argument carries the request
            // code, where 4 means refresh and any other value is treated as load-more.
            H5MySceneBean.ListsBean listsBean = ((H5MySceneBean) (requestResultBean).getData()).getLists();
            if (page == 4) {
                smartRefreshLayout.setNoMoreData(false);
                dataLists.clear();
                dataLists.addAll(listsBean.getData());
                // An empty refresh result hides the list and shows the no-data panel; a non-empty
                // one swaps them back.
                if (dataLists.size() == 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    relativeLayout_h5_work_noData.setVisibility(View.VISIBLE);
                } else {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    relativeLayout_h5_work_noData.setVisibility(View.GONE);
                }
            } else {
                // an empty page on load-more means there is nothing left to load
                if (listsBean.getData().size() == 0) {
                    smartRefreshLayout.setNoMoreData(true);
                } else {
                    // Sets the finish text through a static field, so it applies to ClassicsFooter
                    // generally and not only to this list's footer.
                    ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
                }
                // New items are appended after the existing ones, so load-more never drops earlier
                // pages.
                dataLists.addAll(listsBean.getData());
            }
            // Both finish calls run whatever kind of request this was, so neither indicator is
            // left spinning.
            h5WorksAdapter.notifyDataSetChanged();
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the shared list when the view goes away; the next refresh refills it.
        dataLists.clear();
        // EventBus throws if the same subscriber is registered twice, so this unregister has to
        // stay paired with the register in obtainData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(MessageEvent messageEvent) {
        String name = messageEvent.getName();
        // "updateH5Release" refreshes from page 1 without re-checking login.
        if (name != null && name.equals("updateH5Release")) {
            currentPage = 1;
            requestTask(1, "refresh");
        } else if ("loginOut".equals(name)) {
            if (dataLists != null) {
                dataLists.clear();
                h5WorksAdapter.notifyDataSetChanged();
            }
            loginData();
        } else {
            currentPage = 1;
            loginData();
        }

    }

    /**
     * Chooses between the login prompt and a page-1 request based on App.loginSmsBean; this method
     * does not reset currentPage itself.
     */
    private void loginData() {
        if (App.loginSmsBean == null) {
            relativeLayout_h5_work_noData.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            // The prompt text is set only here, so tvNoData keeps it when the panel is later shown
            // for an empty list.
            tvNoData.setText("请先登录");
        } else {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            relativeLayout_h5_work_noData.setVisibility(View.GONE);
            requestTask(1, "refresh");
        }
    }
}
