/*
 * Drives the template center screen: a search bar, a radio group with scene, poster, video and H5
 * tabs, and a single RecyclerView that all tabs share. Scenes appear in a two-column grid through
 * TemplateSceneAdapter. Categories appear in a vertical list through TemplateCategoryAdapter,
 * whose topic type is set to the active tab. Request codes link the steps: code 1 loads scenes,
 * and codes 2 to 4 load categories of type code minus 1, and onSuccess stores each result in its
 * own cache field. Switching tabs shows the cached data, or requests it if that cache is still
 * null. obtainData must have created the adapters and layout managers before initEvent checks the
 * first tab.
 */
package com.welvato.diy.template.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.template.adapter.TemplateCategoryAdapter;
import com.welvato.diy.template.adapter.TemplateSceneAdapter;
import com.welvato.diy.template.bean.TemplateCategoryInfo;
import com.welvato.diy.template.bean.TemplateSceneInfo;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.IndexSearchActivity;

import java.util.ArrayList;

public class TemplateCenterFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.template_search_layout)
    RelativeLayout templateSearchLayout;
    @BindView(R.id.template_center_radio_group)
    RadioGroup templateCenterRadioGroup;
    @BindView(R.id.template_center_list)
    RecyclerView templateCenterList;

    private PosterPresenter posterPresenter;
    private TemplateSceneAdapter templateSceneAdapter; // 场景适配器
    private TemplateCategoryAdapter templateCategoryAdapter; // 分类适配器
    private TemplateSceneInfo templateSceneInfo; // 场景实体类
    private TemplateCategoryInfo picCategoryInfo; // 海报分类实体类
    private TemplateCategoryInfo videoCategoryInfo; // 视频分类实例类
    private TemplateCategoryInfo h5CategoryInfo; // H5分类实体类

    /**
     * Both layout managers are created once and then swapped onto the shared list whenever the
     * tab's view type changes.
     */
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Set when a category tab is chosen and compared against the type of each category result. It
     * keeps its last value while the scene tab is shown.
     */
    private int categoryType = 1; // 1海报 2视频 3H5

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_center_layout, null);
        return view;
    }

    @Override
    protected void obtainData() {
        // The presenter reports back to this fragment, and results arrive in onSuccess with the
        // request code they were sent with.
        posterPresenter = new PosterPresenter(this);
        templateSceneAdapter = new TemplateSceneAdapter(R.layout.template_scene_adapter_layout, getContext(), new ArrayList<TemplateSceneInfo.ListBean>());
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        templateCenterList.setLayoutManager(gridLayoutManager);
        templateCenterList.setAdapter(templateSceneAdapter);
        // Built early but attached to the list only when a category tab shows data.
        templateCategoryAdapter = new TemplateCategoryAdapter(new ArrayList<TemplateCategoryInfo.ListBean>(), getContext());
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Only the scene adapter gets a click listener, and onItemClick casts its items to scene
        // beans.
        templateSceneAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initEvent() {
        templateCenterRadioGroup.setOnCheckedChangeListener(this);
        // Checking the scene tab after the listener is attached lets onCheckedChanged load or show
        // the scenes for the first screen.
        templateCenterRadioGroup.check(R.id.scene_btn);
    }

    @Override
    public void onRequestData(int requestCode, String... args) {
        switch (requestCode) {
            // Code 1 fetches scenes. Codes 2, 3 and 4 fetch poster, video and H5 categories, so the
            // type travels with the request code.
            case 1:
                posterPresenter.getScene(requestCode, 4);
                break;
            case 2:
            case 3:
            case 4:
                // Example: request code 3 becomes getTemplateCategory(2, 3, 4), so the video
                // categories come back under code 3.
                posterPresenter.getTemplateCategory(requestCode - 1, requestCode, 4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result, int count) {
        super.onSuccess(requestCode, result, count);
        RequestResultBean requestResultBean = (RequestResultBean) result;
        // On a non-zero error, the cache field stays null, so choosing the tab again sends a new
        // request.
        if (requestResultBean.getError() != 0) {
            ToastUtil.showLong(requestResultBean.getMsg());
            return;
        }
        switch (requestCode) {
            case 1:
                templateSceneInfo = (TemplateSceneInfo) requestResultBean.getData();
                // The scene result is always cached, but the grid is put back only if the user is
                // still on the scene tab.
                if (templateCenterRadioGroup.getCheckedRadioButtonId() == R.id.scene_btn) {
                    templateCenterList.setLayoutManager(gridLayoutManager);
                    templateCenterList.setAdapter(templateSceneAdapter);
                }
                // This updates the adapter even when it is detached, so returning to the scene tab
                // shows the fresh list.
                templateSceneAdapter.setNewData(templateSceneInfo.getList());
                break;
            case 2:
            case 3:
            case 4:
                // The result is stored under the tab that requested it, taken from the request
                // code.
                int type = requestCode - 1;
                TemplateCategoryInfo info = (TemplateCategoryInfo) requestResultBean.getData();
                if (type == 1) {
                    picCategoryInfo = info;
                } else if (type == 2) {
                    videoCategoryInfo = info;
                } else {
                    h5CategoryInfo = info;
                }
                // The shared list switches to the linear layout and the category adapter only when
                // data arrives for the tab that is still checked.
                if (templateCenterRadioGroup.getCheckedRadioButtonId() != R.id.scene_btn && categoryType == type) {
                    templateCenterList.setLayoutManager(linearLayoutManager);
                    templateCenterList.setAdapter(templateCategoryAdapter);
                    templateCategoryAdapter.setTopicType(categoryType);
                    templateCategoryAdapter.setNewData(info.getList());
                }
                break;
        }
    }

    @OnClick(R.id.template_search_layout)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), IndexSearchActivity.class));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.scene_btn:
                if (templateSceneInfo == null) {
                    requestTask(1);
                } else {
                    templateCenterList.setLayoutManager(gridLayoutManager);
                    templateCenterList.setAdapter(templateSceneAdapter);
                    templateSceneAdapter.setNewData(templateSceneInfo.getList());
                }
                break;
            case R.id.picture_btn:
                // categoryType is set before the request so that onSuccess can match the response
                // to this tab.
                categoryType = 1;
                if (picCategoryInfo == null) {
                    // Example: the poster tab sets categoryType to 1 and requests code 2, and
                    // onSuccess turns that back into type 1.
                    requestTask(1 + categoryType);
                } else {
                    templateCenterList.setLayoutManager(linearLayoutManager);
                    templateCenterList.setAdapter(templateCategoryAdapter);
                    templateCategoryAdapter.setTopicType(categoryType);
                    templateCategoryAdapter.setNewData(picCategoryInfo.getList());
                }
                break;
            case R.id.video_btn:
                categoryType = 2;
                if (videoCategoryInfo == null) {
                    requestTask(1 + categoryType);
                } else {
                    templateCenterList.setLayoutManager(linearLayoutManager);
                    templateCenterList.setAdapter(templateCategoryAdapter);
                    templateCategoryAdapter.setTopicType(categoryType);
                    templateCategoryAdapter.setNewData(videoCategoryInfo.getList());
                }
                break;
            case R.id.h5_btn:
                categoryType = 3;
                if (h5CategoryInfo == null) {
                    requestTask(1 + categoryType);
                } else {
                    templateCenterList.setLayoutManager(linearLayoutManager);
                    templateCenterList.setAdapter(templateCategoryAdapter);
                    templateCategoryAdapter.setTopicType(categoryType);
                    templateCategoryAdapter.setNewData(h5CategoryInfo.getList());
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TemplateSceneInfo.ListBean bean = (TemplateSceneInfo.ListBean) adapter.getData().get(position);
        Intent intent = new Intent(getContext(), TemplateSceneActivity.class);
        intent.putExtra("scene_title", bean.getName());
        intent.putExtra("scene_id", bean.getId());
        getContext().startActivity(intent);
    }
}
