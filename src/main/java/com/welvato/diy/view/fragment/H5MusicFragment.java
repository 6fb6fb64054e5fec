/*
 * Shows a music list fetched by category id and lets the user play a track and pick it for the
 * hosting activity. onAttach requires the activity to implement FragmentInteraction, which
 * receives the chosen name and URL and requests to stop playback. initEvent builds the adapter
 * over the name and URL lists. obtainData creates a single-thread executor, reads the "ID"
 * argument and asks for the list, and onSuccess appends each returned item to three parallel
 * lists. The executor is shut down before a new one is made and in onDestroy, where playback is
 * also stopped.
 */
package com.welvato.diy.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.model.bean.H5MusicListBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.adapter.H5MusicAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class H5MusicFragment extends BaseFragment {
    @BindView(R.id.rv_h5_music_list)
    RecyclerView rvH5MusicList;

    private H5MusicAdapter h5MusicAdapter;
    /**
     * Set from the activity in onAttach and cleared in onDetach, so calls through it rely on the
     * fragment being attached.
     */
    private FragmentInteraction fragmentListener;

    private String id;
    /**
     * Paging values are sent as strings, and neither changes in this class, so every request asks
     * for page "1" with size "15".
     */
    private String page = "1";
    private String pagesize = "15";
    private PosterPresenter posterPresenter;
    private ExecutorService executorSingleThread;
    /**
     * Parallel lists: index i of each describes the same track, and all three are filled together
     * in onSuccess.
     */
    private List<String> musicNameLists = new ArrayList<>();
    private List<String> musicUrlLists = new ArrayList<>();
    private List<Integer> musicIdLists = new ArrayList<>();

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement FragmentInteraction throws, so every
        // host must implement it.
        if (activity instanceof FragmentInteraction) {
            fragmentListener = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("Activity must implements FragmentInteraction");
        }
    }

    public interface FragmentInteraction {
        void fragmentToActivity(String musicName, String musicUrl);

        void stopMusicPlay();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_h5_music, container, false);
        return view;
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initEvent() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter receives musicNameLists itself and musicUrlLists through its setter, so
        // appending to them and calling notifyDataSetChanged updates the rows.
        h5MusicAdapter = new H5MusicAdapter(getActivity(), musicNameLists, executorSingleThread);
        h5MusicAdapter.setMusicUrlLists(musicUrlLists);
        h5MusicAdapter.setOnItemClickListener(new H5MusicAdapter.OnItemClickListener() {
            @Override
            public void onItemPlayClick(View view, int position) {
                // A play tap records the row through setClickPlay and then rebinds every row.
                h5MusicAdapter.setClickPlay(position);
                h5MusicAdapter.notifyDataSetChanged();
            }


        });

        h5MusicAdapter.setCallBackValue(new H5MusicAdapter.CallBackValue() {

            @Override
            public void sendMessageValue(String strValue, String musicUrl, int position) {
                // Choosing a track marks its row with setClickTemp, passes the name and URL to the
                // activity, then rebinds the rows.
                h5MusicAdapter.setClickTemp(position);
                fragmentListener.fragmentToActivity(strValue, musicUrl);
                h5MusicAdapter.notifyDataSetChanged();
            }

            @Override
            public void stopMusicPlayActivity() {
                fragmentListener.stopMusicPlay();
            }
        });
        rvH5MusicList.setLayoutManager(manager);
        rvH5MusicList.setAdapter(h5MusicAdapter);
    }

    @Override
    protected void obtainData() {
        ButterKnife.bind(getActivity());
        // The pager recreates this view; the executor of the previous view is shut down first.
        if (executorSingleThread != null) {
            executorSingleThread.shutdown();
        }
        executorSingleThread = Executors.newSingleThreadExecutor();

        Bundle bundle = getArguments();
        // getArguments() must be non-null; a missing "ID" key yields 0, which is then sent as "0".
        id = String.valueOf(bundle.getInt("ID"));
        bundle.getString("NAME");
        posterPresenter = new PosterPresenter(this);
        // onRequestData ignores the tag and always asks with load type 4.
        requestTask(1, "refresh");
    }


    @Override
    public void onRequestData(int requestCode, String... args) {
        if (requestCode == 1) {
            posterPresenter.getH5BasicFoddersys(requestCode, 4, id, page, pagesize);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result, int loadType) {
        super.onSuccess(requestCode, result, loadType);
        RequestResultBean requestResultBean = (RequestResultBean) result;
        if (requestCode == 1) {
            H5MusicListBean h5MusicListBean = (H5MusicListBean) requestResultBean.getData();
            // Each item adds its file name, source URL and id at the same index in the three
            // lists, after whatever the lists already hold.
            List<H5MusicListBean.DataBean> h5MusicListBeanList = new ArrayList<>(h5MusicListBean.getData());

            for (int i = 0; i < h5MusicListBeanList.size(); i++) {
                String musicName = h5MusicListBeanList.get(i).getFilename();
                musicNameLists.add(musicName);
                String musicUrl = h5MusicListBeanList.get(i).getSrc();
                musicUrlLists.add(musicUrl);
                int musicId = h5MusicListBeanList.get(i).getId();
                musicIdLists.add(musicId);
            }
            h5MusicAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped through the adapter before the executor is shut down.
        stopPlayMusic();
        if (executorSingleThread != null) {
            executorSingleThread.shutdown();
        }
    }

    public void updateAdapter() {
        // Setting both markers to -1 leaves no row marked as played or chosen, and the rebind
        // redraws every row in that state.
        h5MusicAdapter.setClickPlay(-1);
        h5MusicAdapter.setClickTemp(-1);
        h5MusicAdapter.notifyDataSetChanged();
    }

    public void stopPlayMusic() {
        h5MusicAdapter.stopPlayMusic();
    }
}
