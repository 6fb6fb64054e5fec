/*
 * Shows one music category's tracks in a vertical list that grows page by page. obtainData
 * registers on EventBus and builds the presenter, player, single-thread executor and adapter. It
 * reads the category id from the "id" argument and asks for page 1 through requestTask(1).
 * onRequestData turns each request into a presenter call tagged 4 for the first page or 5 for a
 * further page. onSuccess and onError use that tag to replace or extend list_music, the list the
 * adapter was built around, and both stop the footer animation. String messages from EventBus stop
 * or tear down the player, or redraw the list.
 */
package com.welvato.diy.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.MusicBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.PlayAudioOrVideo;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.adapter.MusicOrderAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicOrderFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.recycleView_online_music)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout_music_template)
    SmartRefreshLayout smartRefreshLayout_music_template;
    private MusicOrderAdapter musicOrderAdapter;
    /**
     * Category id read from the "id" argument in obtainData; every page request sends it.
     */
    private int catId;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place, then
     * notifyDataSetChanged shows the change.
     */
    private List<MusicBean.ListBean> list_music;
    private PosterPresenter posterPresenter;
    /**
     * Last page asked for. It is raised before a load-more request and lowered if that request
     * fails, so with pages 1 and 2 loaded, a failed fetch of page 3 sets it back to 2 and the next
     * pull asks for 3 again.
     */
    private int currentPage = 1;
    private PlayAudioOrVideo playAudioOrVideo;
    /**
     * One background thread passed to the adapter; onDestroy shuts it down.
     */
    private ExecutorService executorSingleThread;

    @Override
    public void onRequestData(int what, String... params) {
        // Only request code 1 is handled; other codes send nothing.
        if (what == 1) {
            if (params.length > 0) {
                // A first parameter other than "loadMore" sends no request.
                if (params[0].equals("loadMore")) {
                    //加载更多
                    posterPresenter.getMusicOrderData(what, 5, catId, currentPage);
                }
            } else {
                // The first load always asks for page 1 with tag 4, whatever currentPage holds,
                // and onSuccess treats tag 4 as a replace.
                posterPresenter.getMusicOrderData(what, 4, catId, 1);
            }
        }
    }


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_order, null);
        ButterKnife.bind(getActivity());
        return view;
    }

    @Override
    protected void obtainData() {
        EventBus.getDefault().register(this);
        executorSingleThread = Executors.newSingleThreadExecutor();
        posterPresenter = new PosterPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Arguments must be set before this runs; OnlineMusicFragment puts the category id under
        // "id" before it shows this fragment.
        catId = getArguments().getInt("id");
        list_music = new ArrayList<>();
        playAudioOrVideo = new PlayAudioOrVideo(getContext());
        musicOrderAdapter = new MusicOrderAdapter(getContext(), list_music, playAudioOrVideo, executorSingleThread);
        recyclerView.setAdapter(musicOrderAdapter);
        switchFragment();
        // Pull-to-refresh is off, so only the load-more footer starts a request and onRefresh
        // below stays empty.
        smartRefreshLayout_music_template.setEnableRefresh(false);
        smartRefreshLayout_music_template.setEnableLoadMore(true);
    }

    private void switchFragment() {
        requestTask(1);
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initEvent() {
        smartRefreshLayout_music_template.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so onRequestData sends the new value;
                // onError lowers it again on failure.
                currentPage++;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        musicOrderAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int i) {

    }

    @Override
    public void onSuccess(int what, Object o, int where) {
        super.onSuccess(what, o, where);
        // Replies for other codes change no list but still reach the finish calls below.
        if (what == 1) {
            MusicBean musicBean = (MusicBean) o;
            Log.i("KFC","音乐列表:"+new Gson().toJson(musicBean));
            switch (where) {
                // First page: the response replaces the whole list.
                case 4:
                    list_music.clear();
                    list_music.addAll(musicBean.getList());
                    break;
                case 5:
                    // An empty further page leaves the list unchanged and shows a last-page toast.
                    if (musicBean.getList().size() == 0) {
                        ToastUtil.showLong("最后一页");
                    } else
                        list_music.addAll(musicBean.getList());
                    break;
            }
            musicOrderAdapter.notifyDataSetChanged();
        }
        // Both finish calls run on every reply, so neither the footer nor the header spinner stays
        // running.
        smartRefreshLayout_music_template.finishLoadMore();
        smartRefreshLayout_music_template.finishRefresh();
    }

    @Override
    public void onError(int what, int i, String s, int where) {
        super.onError(what, i, s, where);
        // Only a failed further page (tag 5) rolls back the page counter; a failed first load
        // leaves it alone.
        if (what == 1 && where == 5) {
            currentPage--;
        }
        smartRefreshLayout_music_template.finishLoadMore();
        smartRefreshLayout_music_template.finishRefresh();
    }

    /**
     * Receives every String posted on the default EventBus, on the main thread; strings not listed
     * below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(String result) {
        switch (result) {
            case "clear":
                // "clear" stops, releases and shuts down the player, then passes null to drop all
                // pending callbacks and messages on its handler.
                playAudioOrVideo.stopMediaPlayer();
                playAudioOrVideo.releaseMediaPlayer();
                playAudioOrVideo.shutDown();
                playAudioOrVideo.getHandler().removeCallbacksAndMessages(null);
                break;
            case "notify":
                musicOrderAdapter.notifyDataSetChanged();
                break;
            case "stopOnlineMediaPlayer":
                playAudioOrVideo.stopMediaPlayer();
                break;
        }

    }

    /**
     * Unregistering pairs with the register call in obtainData. shutdown lets queued tasks finish
     * but accepts no new ones.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (executorSingleThread != null) {
            executorSingleThread.shutdown();
        }
    }


    /**
     * Any hide or show stops playback, so a track stops when another category is shown. The null
     * check covers calls made before obtainData.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (playAudioOrVideo != null) {
            playAudioOrVideo.stopMediaPlayer();
        }
    }
}
