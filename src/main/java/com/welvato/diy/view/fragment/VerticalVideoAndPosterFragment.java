/*
 * Shows a titled listing screen for posters, H5 pages or vertical videos, picked by the integer
 * "type" argument, with a search bar, a filter button and an exit button. obtainData creates the
 * presenters and has VerticalVideoAndPosterFragmentPresenter add a SecondMenuFragment under the
 * child fragment manager. It then asks for hot words and prepares a FilterPop, and initEvent hooks
 * up the clicks. Requests go through requestTask to onRequestData, and replies come back to
 * onSuccess keyed by request code. Filter choices return through onFilterDataCallback, which
 * passes them to the SecondMenuFragment. initEvent uses the filterPop created in obtainData, so
 * obtainData has to run first.
 */
package com.welvato.diy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.h5.activity.SearchH5Activity;
import com.welvato.diy.model.bean.H5ScreenFactorBean;
import com.welvato.diy.model.bean.HotWordBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.SearchActivity;
import com.welvato.diy.view.activity.VerticalVideoAndPosterFragmentPresenter;
import com.welvato.diy.view.adapter.FragmentAdapter;
import com.welvato.diy.view.adapter.H5FgAdapter;
import com.welvato.diy.view.pop.FilterPop;

import java.util.ArrayList;
import java.util.List;

public class VerticalVideoAndPosterFragment extends BaseFragment implements View.OnClickListener, FilterPop.OnFilterDataCallBack {
    @BindView(R.id.imageView_filter)
    ImageView imageView_selectBtn;
    @BindView(R.id.index_title)
    RelativeLayout linearLayout_index_title;
    @BindView(R.id.relativeLayout_all)
    RelativeLayout relativeLayout_all;
    @BindView(R.id.relativeLayout_search)
    RelativeLayout relativeLayout_search;
    @BindView(R.id.textView_hint)
    TextView textView_hint;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.view_line_video)
    View view_line_video;
    @BindView(R.id.imageView_small_routine_exit)
    ImageView imageView_small_routine_exit;

    /**
     * Content kind taken from the "type" argument: 1 gives the poster title, 5 the H5 title and H5
     * filter flow, and any other value the vertical video title. It is also sent with the hot word
     * request and passed on to the search screen.
     */
    private int type;
    private RadioGroup radioGroup_sort;
    private RadioGroup radioGroup_price;
    private VerticalVideoAndPosterFragmentPresenter videoAndPosterFragmentPresenter;
    private PopupWindowUtils popupWindowUtils;
    private View filterViewPopupWindow;
    private List<Fragment> fragments;
    private FragmentAdapter fragmentAdapter;
    private H5FgAdapter h5FgAdapter;
    private FilterPop filterPop;
    private PosterPresenter posterPresenter;
    private SecondMenuFragment secondMenuFragment;
    private List<String> fgNameLists = new ArrayList<>();

    /**
     * Maps request codes to presenter calls and passes the same code along, so onSuccess can tell
     * the replies apart. Codes other than 1, 2 and 5 send nothing.
     */
    @Override
    public void onRequestData(int requestCode, String... param) {
        if (requestCode == 1) {
            posterPresenter.getPosterCategory(requestCode, 4, 291);
        } else if (requestCode == 2) {
            posterPresenter.getHotWord(requestCode, 4, type);
        } else if (requestCode == 5) {
            posterPresenter.getH5ScreenFactor(requestCode, 4);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verticalvideoandposter, container, false);
        ButterKnife.bind(view);
        return view;
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        videoAndPosterFragmentPresenter = new VerticalVideoAndPosterFragmentPresenter(getContext());
        // getArguments() must be non-null here. A missing "type" key reads as 0, which falls into
        // the vertical video branches.
        type = getArguments().getInt("type");
        // Kept so that filter results from onFilterDataCallback can be pushed into the embedded
        // list.
        secondMenuFragment = videoAndPosterFragmentPresenter.addFragment(getChildFragmentManager(), type);
        // Request code 2 fetches hot words, and the first word becomes the search hint.
        requestTask(2);
        if (type == 1) {
            textView_title.setText(R.string.poster_welvato);
        } else if (type == 5) {
            textView_title.setText(R.string.h5_welvato);
        } else {
            textView_title.setText(R.string.vert_video_welvato);
        }
        initPopupWindow();
    }

    private void initPopupWindow() {
        //初始化FilterPop
        filterPop = new FilterPop(getActivity());
        // The pop is built once here. For type 5 its data arrives only later, from request 5 in
        // onSuccess.
        if (type == 5) {
            //h5
            filterPop.initView(FilterPop.CATE_H5_TYPE);
        } else {
            //海报、视频
            filterPop.initView(FilterPop.CATE_VIDEO_TYPE);
        }
    }

    @Override
    protected void initAction() {
    }

    @Override
    protected void initEvent() {
        filterPop.setOnFilterDataCallBack(this);
        imageView_selectBtn.setOnClickListener(this);
        relativeLayout_search.setOnClickListener(this);
        imageView_small_routine_exit.setOnClickListener(this);
    }

    @Override
    public void onSuccess(int requestCode, Object o, int type) {
        super.onSuccess(requestCode, o, type);
        // The reply is cast without a check, so any other object type throws ClassCastException. A
        // non-zero error shows the server message instead.
        RequestResultBean requestResultBean = (RequestResultBean) o;
        if (requestResultBean.getError() == 0) {
            switch (requestCode) {
                case 2://热词
                    List<String> list = ((HotWordBean) requestResultBean.getData()).getList();
                    // A null or empty word list leaves the hint text unchanged.
                    if (list != null && list.size() > 0) {
                        textView_hint.setText(list.get(0));
                    }
                    break;
                case 5:
                    //h5筛选
                    H5ScreenFactorBean data = (H5ScreenFactorBean) requestResultBean.getData();
                    // Each filter group name is cut down to its last two characters. For example,
                    // a name of length 6 keeps indices 4 and 5, and a name shorter than two
                    // characters makes substring throw.
                    int size = data.getFg().size();
                    for (int i = 0; i < size; i++) {
                        H5ScreenFactorBean.FgBean fgBean = data.getFg().get(i);
                        String name = fgBean.getName();
                        fgBean.setName(name.substring(name.length() - 2));
                    }
                    // The H5 popup opens only from here, after its data has arrived.
                    filterPop.setData(data);
                    filterPop.setActivity(getActivity());
                    filterPop.showPopup();
                    break;
                default:
                    break;
            }
        } else {
            ToastUtil.show(requestResultBean.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imageView_filter://筛选
                // An H5 filter tap fetches fresh factors and the popup opens later in onSuccess.
                // The other types open the prepared popup at once.
                if (type == 5) {
                    //h5
                    requestTask(5);
                } else {
                    //全部、海报、视频
                    filterPop.setActivity(getActivity());
                    filterPop.showPopup();
                }
                break;
            case R.id.relativeLayout_search://搜索
                // H5 search opens with no extras, while the other search passes the content type
                // and a screentype of 1.
                if (type == 5) {
                    //h5搜索H5
                    intent.setClass(getActivity(), SearchH5Activity.class);
                } else {
                    //搜索
                    intent.setClass(getActivity(), SearchActivity.class);
                    bundle.putInt("type", type);
                    bundle.putInt("screentype", 1);
                    intent.putExtras(bundle);
                }
                getActivity().startActivity(intent);
                break;
            case R.id.imageView_small_routine_exit:
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onFilterDataCallback(Bundle bundle) {
        // Missing keys read as 0. The price value is passed on under the key "chargetype".
        int sort = bundle.getInt("sort");
        int price = bundle.getInt("price");
        int style = bundle.getInt("style");
        Bundle bundle2 = new Bundle();
        bundle2.putInt("sort", sort);
        bundle2.putInt("chargetype", price);
        bundle2.putInt("style", style);
        secondMenuFragment.updataData(bundle2);
        // The plain icon marks the default filter, which is price 0, style 0 and sort 0 or 1. For
        // example, sort 2 with price 0 and style 0 turns the icon green.
        if (price == 0 && (sort == 1 || sort == 0) && style == 0) {
            imageView_selectBtn.setImageResource(R.mipmap.screen);
        } else {
            imageView_selectBtn.setImageResource(R.mipmap.screen_green);
        }
    }
}
