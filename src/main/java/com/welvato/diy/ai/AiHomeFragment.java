/*
 * Builds the AI home screen: during setup it issues two requests through PosterPresenter, code 1
 * for version-update info and code 2 for the first page of home data, and onSuccess handles each
 * by the same code. The home data fills a horizontal topic list. Once data arrives, the list's
 * first slot is a locally added item that leads to IdCardWebActivity, and every other item
 * broadcasts its tag id through sticky EventBus events. A thin indicator line under the list
 * slides in proportion to the list's horizontal scroll. Fixed buttons open feature screens, most
 * of them only when App.loginSmsBean is set and LoginActivity otherwise.
 */
package com.welvato.diy.ai;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.ai.adapter.HomeTempAdapter;
import com.welvato.diy.ai.xzview.AiChatActivity;
import com.welvato.diy.gaoding.home.bean.HomeDataBean;
import com.welvato.diy.gaoding.home.bean.HomeSmallTopic;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.VersionUpdate;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.APKVersionCodeUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activity.ShutteringActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.dialog.UpdateDialogNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AiHomeFragment extends BaseFragment {
    @BindView(R.id.template_tag_list)
    RecyclerView templateTagList;
    @BindView(R.id.main_line)
    View mainLine;
    @BindView(R.id.line_frame_layout)
    RelativeLayout lineFrameLayout;
    private View mainView;
    private HomeTempAdapter homeTempAdapter;
    /**
     * Backing list given to HomeTempAdapter in initList; it starts empty, and onSuccess later
     * hands the adapter the server's list through setNewData.
     */
    private List<HomeSmallTopic> homeSmallTopicList = new ArrayList<>();
    private PosterPresenter posterPresenter;
    /**
     * Loaded once in initAction and shared by every button in onClick, so each press replays the
     * same click animation.
     */
    private Animation animation;
    private UpdateDialogNew updateDialogNew;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_ai_home, container, false);
        return mainView;
    }

    @Override
    protected void initAction() {
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.click_anim);
    }

    @Override
    protected void initEvent() {
        // 1: version update check, 2: home page data
        requestTask(1);
        requestTask(2);
        initList();
    }

    private void initList() {
        // The adapter starts with the empty homeSmallTopicList; the horizontal LinearLayoutManager
        // makes the topics scroll sideways.
        homeTempAdapter = new HomeTempAdapter(R.layout.adapter_item_ai_home_template_layout, homeSmallTopicList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        templateTagList.setLayoutManager(manager);
        templateTagList.setAdapter(homeTempAdapter);
        homeTempAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the topic that onSuccess inserts at the head of the server list,
                // so it opens IdCardWebActivity instead of a tag; a null App.loginSmsBean sends
                // the user to LoginActivity instead.
                if (position == 0) {
                    if (App.loginSmsBean == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getContext(), IdCardWebActivity.class));
                    }
                } else {
                    // Any other position is a server topic: its id, as a string under "tagId", is
                    // posted twice as sticky events keyed "template_fragment" and "jump_tag_temp",
                    // so subscribers that register later still receive them.
                    HomeSmallTopic homeSmallTopic = (HomeSmallTopic) adapter.getData().get(position);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("tagId", String.valueOf(homeSmallTopic.getId()));
                    EventBus.getDefault().postSticky(new MessageEvent("template_fragment", hashMap));
                    EventBus.getDefault().postSticky(new MessageEvent("jump_tag_temp", hashMap));
                }
            }
        });
        templateTagList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moves mainLine across lineFrameLayout in step with the list: the offset divided
                // by the scrollable distance (range minus extent) gives a ratio from 0 to 1, which
                // then scales the frame's free width.
                int hScrollRange = templateTagList.computeHorizontalScrollRange();
                int mScrollOffset = templateTagList.computeHorizontalScrollOffset();
                int mHorizontalScrollExtent = templateTagList.computeHorizontalScrollExtent();
                //将距离的值变换为比例值
                double mScrollOffsetRatio = mScrollOffset * 1.0;
                // When all items fit (range not above extent) the ratio is 0 and the line stays at
                // the left, which also avoids dividing by zero; e.g. range 1000, extent 400,
                // offset 300 gives 300 / 600 = 0.5.
                mScrollOffsetRatio = hScrollRange > mHorizontalScrollExtent ? mScrollOffsetRatio / (hScrollRange - mHorizontalScrollExtent) : 0;
                //设置mainLine的X坐标
                float mViewRange = lineFrameLayout.getWidth() - mainLine.getWidth();
                // Continuing the example, a 200 px frame with a 50 px line leaves 150 px of
                // travel, so the line is shifted 0.5 × 150 = 75 px.
                mainLine.setTranslationX(mViewRange * (float) mScrollOffsetRatio);
            }
        });
    }

    @Override
    protected void obtainData() {
        // onRequestData calls through this presenter, so it must exist before either request code
        // is dispatched.
        posterPresenter = new PosterPresenter(this);
    }

    @Override
    public void onRequestData(int requestCode, String... eq) {
        switch (requestCode) {
            case 1:
                // Code 1 is the version check; its result is handled in case 1 of onSuccess.
                posterPresenter.getVersionUpdateInfo(requestCode, 4);
                break;
            case 2:

                HashMap<String, String> smallTopicMap = new HashMap<>();
                // Only page 1 of the home data is requested; no further pages are fetched in this
                // class.
                smallTopicMap.put("page", String.valueOf(1));
                posterPresenter.getNewIndex(smallTopicMap, requestCode, 4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int type, Object obj, int paramId) {
        super.onSuccess(type, obj, paramId);
        // Every result is cast to RequestResultBean; an error value of 0 selects the per-request
        // branch, and any other value only shows the server message as a long toast.
        RequestResultBean requestResultBean = (RequestResultBean) obj;
        if (requestResultBean.getError() == 0) {
            switch (type) {
                case 1:
                    VersionUpdate versionUpdate = (VersionUpdate) requestResultBean.getData();
                    if (versionUpdate != null) {
                        String newverName = versionUpdate.getVersion();
                        // The update info is stored under "versionUpdate" whenever it is non-null,
                        // before deciding whether to prompt.
                        SPUtils.saveObj2SP(getContext(), versionUpdate, "versionUpdate");
                        // A dialog is built only when the server version name differs from the
                        // installed one (any difference, not only a higher one) and version_status
                        // is 1.
                        if (!newverName.equals(APKVersionCodeUtils.getVerName(App.getAppContext())) && versionUpdate.getVersion_status() == 1) {
                            updateDialogNew = new UpdateDialogNew(getContext());
                            updateDialogNew.setData(versionUpdate);
                            if (versionUpdate.getIf_forced_update() == 1) {
                                // A forced update stores showUpdate = true and then shows the
                                // dialog; an optional update is shown only if that flag is already
                                // true, e.g. after an earlier forced prompt, and otherwise nothing
                                // appears.
                                SPUtils.saveElem2sp(getContext(), true, "showUpdate");
                                updateDialogNew.isForceUpdate(true);
                                updateDialogNew.setApkUrl(versionUpdate.getApk_url());
                                updateDialogNew.showDialog();
                            } else {
                                updateDialogNew.isForceUpdate(false);
                                if (SPUtils.getElem2sp(getContext(), "showUpdate")) {
                                    updateDialogNew.setApkUrl(versionUpdate.getApk_url());
                                    updateDialogNew.showDialog();
                                }
                            }
                        }
                    }

                    break;
                case 2:

                    HomeDataBean homeDataBean = (HomeDataBean) requestResultBean.getData();
                    // A topic with only a name set is placed at index 0 of the server list, which
                    // is why the click handler treats position 0 apart; setNewData then gives the
                    // adapter this list.
                    HomeSmallTopic homeSmallTopic =new HomeSmallTopic();
                    homeSmallTopic.setName("证件照");
                    homeDataBean.getSmallTopicLists().add(0, homeSmallTopic);
                    homeTempAdapter.setNewData(homeDataBean.getSmallTopicLists());

                    break;
            }
        } else {
            ToastUtil.showLong(requestResultBean.getMsg());
        }
    }

    /**
     * Bound to five views; each case first plays the shared click animation on its own view, then
     * chooses the screen.
     */
    @OnClick({R.id.go_vip_page, R.id.layout_czds, R.id.layout_zyzl, R.id.layout_sjg,R.id.layout_aihhs})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_vip_page:
                mainView.findViewById(R.id.go_vip_page).startAnimation(animation);
                // Opening the membership upgrade needs a login; here and for layout_czds the login
                // screen gets the extra flag "other", while layout_aihhs and layout_zyzl open it
                // without that extra.
                if (App.loginSmsBean == null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), UpdateMemberActivity.class));
                }
                break;
            case R.id.layout_czds:
                mainView.findViewById(R.id.layout_czds).startAnimation(animation);
                if (App.loginSmsBean == null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                } else {
                    AiChatActivity.start(getContext());
                }
                break;
            case R.id.layout_aihhs:
                mainView.findViewById(R.id.layout_aihhs).startAnimation(animation);
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), AiRecommendActivity.class));
                }
                break;
            case R.id.layout_zyzl:
                mainView.findViewById(R.id.layout_zyzl).startAnimation(animation);
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    AiActivity.start(getContext());
                }
                break;
            case R.id.layout_sjg:
                mainView.findViewById(R.id.layout_sjg).startAnimation(animation);
                // layout_sjg is the only button that opens its screen without checking
                // App.loginSmsBean.
                ShutteringActivity.start(getContext());
                break;

        }
    }

}
