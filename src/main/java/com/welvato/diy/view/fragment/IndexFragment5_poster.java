/*
 * Shows a poster home screen: a horizontal strip of categories with a sliding indicator line, and
 * a vertical list of topic groups that pages with pull-to-refresh and load-more. Requests go out
 * through PosterPresenter under codes 2 (categories), 3 (topic page) and 4 (create a work from the
 * selected template), and onSuccess switches on the same codes to fill the lists or continue the
 * flow. Choosing a template stores it in topicBeanSelect and shows a preview popup; code 4 reads
 * that field, so it needs a selection first. A successful code 4 leads to downloading any missing
 * fonts and then opening the poster editor.
 */
package com.welvato.diy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.IndexH5TopicListBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.WorkBean;
import com.welvato.diy.poster.activity.PosterCategoryListActivity;
import com.welvato.diy.poster.activity.PosterTopicTemplateActivity;
import com.welvato.diy.poster.adapter.PostIndexTemplateAdapter;
import com.welvato.diy.poster.model.PostNewTopicInfo;
import com.welvato.diy.poster.model.PosterPreviewModelBean;
import com.welvato.diy.poster.model.PosterTopicTemplateModelBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.DownloadFontsUtils;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.utils.views.XScrollView;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.PosterEditNewActivity;
import com.welvato.diy.view.adapter.TemplateIndexH5Adapter;
import com.welvato.diy.view.dialog.MaterialPrepareDialog;
import com.welvato.diy.view.pop.PosterPreviewPop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for both lists and as the download callback for every font file it
 * requests.
 */
public class IndexFragment5_poster extends BaseFragment implements OnItemClickListener, XDownLoadCallBack, PostIndexTemplateAdapter.OnItemDoubleClickListener {
    @BindView(R.id.nested_scroll_view)
    XScrollView nested_scroll_view;
    @BindView(R.id.smartRefreshLayout_poster_welvato)
    SmartRefreshLayout smartRefreshLayout_poster_welvato;
    @BindView(R.id.recyclerView_index5_poster)
    RecyclerView recyclerView_index5_poster;
    @BindView(R.id.main_line)
    View mainLine;
    @BindView(R.id.line_frame_layout)
    RelativeLayout lineFrameLayout;
    @BindView(R.id.rv_template_post)
    RecyclerView rvTemplatePost;
    private TemplateIndexH5Adapter templateIndexAdapter;
    private MaterialPrepareDialog materialPrepareDialog;
    /**
     * Backs the horizontal category adapter; initTemplateData replaces it with the instance the
     * adapter actually holds.
     */
    private List<IndexH5TopicListBean.ListBean> list_template = new ArrayList<>();
    /**
     * Fonts still needed by workBean; its size is the target that onFinished counts up to.
     */
    private List<FontsNewBean.ListBean.FontlistBean> list_font = new ArrayList<>();
    /**
     * Work returned by request code 4; it is also stored in the static BaseActivity.workBean.
     */
    private WorkBean workBean;
    private PosterPresenter posterPresenter;
    /**
     * Template last chosen in the vertical list; request code 4 sends its id.
     */
    private PosterTopicTemplateModelBean.ListBean.TopicListBean topicBeanSelect;
    /**
     * Number of font downloads finished so far; reset to 0 before each batch.
     */
    private int countNum = 0;
    /**
     * Backs the vertical topic adapter and is created in initAdapter, so it is null until
     * obtainData has run.
     */
    private List<PosterTopicTemplateModelBean.ListBean> listBeans;
    /**
     * Current page of the topic list: reset to 1 on refresh, raised on load-more, and lowered
     * again if a load-more fails.
     */
    private int page = 1;
    private PostIndexTemplateAdapter postIndexTemplateAdapter;
    private PosterPreviewPop posterPreviewPop;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cy_fragment_indexfragment5_poster, container, false);
    }


    @Override
    protected void initAction() {

    }

    @Override
    protected void obtainData() {
        // The presenter must exist before the first request, because every branch of onRequestData
        // calls it.
        posterPresenter = new PosterPresenter(this);
        initTemplateData();
        initPopupWindow();
        requestTask(2);
        requestTask(3, "refresh");
        initAdapter();

    }

    private void initAdapter() {
        listBeans = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTemplatePost.setLayoutManager(linearLayoutManager);
        postIndexTemplateAdapter = new PostIndexTemplateAdapter(listBeans, getContext());
        rvTemplatePost.setAdapter(postIndexTemplateAdapter);
        postIndexTemplateAdapter.setOnItemDoubleClickListener(this);
    }

    private void initPopupWindow() {
        posterPreviewPop = new PosterPreviewPop(getActivity());
        posterPreviewPop.initPosterView(R.layout.poster_preview_popupwindow, 1);
    }

    private void initTemplateData() {
        list_template = new ArrayList<>();
        // A grid with one span set horizontal gives a single row that scrolls sideways.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 1);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //设置水平参数
        templateIndexAdapter = new TemplateIndexH5Adapter(list_template, getContext(), this);
        recyclerView_index5_poster.setAdapter(templateIndexAdapter);
        recyclerView_index5_poster.setLayoutManager(linearLayoutManager);
        //recyclerView滑动取值
        recyclerView_index5_poster.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moves the indicator by the fraction scrolled, offset / (range - extent), across
                // the free width of its frame. Example: range 2000, extent 1000, offset 500 gives
                // 0.5; with a 200 px frame and a 50 px line the line shifts 75 px.
                int rvRange = recyclerView_index5_poster.computeHorizontalScrollRange();
                int rvOffset = recyclerView_index5_poster.computeHorizontalScrollOffset();
                int rvExtent = recyclerView_index5_poster.computeHorizontalScrollExtent();
                float rvPercent = (float) ((double) rvOffset / (rvRange - rvExtent));
                float lineFrameLayoutTranslationX = (lineFrameLayout.getWidth() - mainLine.getWidth()) * rvPercent;
                mainLine.setTranslationX(lineFrameLayoutTranslationX);
            }
        });
    }



    @Override
    protected void initEvent() {
        smartRefreshLayout_poster_welvato.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again at page 1 and reloads both the topic list and the category
                // strip.
                page = 1;
                requestTask(3, "refresh");
                requestTask(2, "refresh");
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page; onSuccess undoes this increment if the request
                // fails.
                page++;
                requestTask(3, "loadMore");
            }
        });
    }

    @Override
    public void onRequestData(int requestCode, String... type) {
        // Case 3 reads type[0], so code 3 must come with "refresh" or another label; any value
        // other than "refresh" is sent as a load-more request.
        Map<String, String> parameter = new HashMap<>();
        switch (requestCode) {
            case 4:
                posterPresenter.createPosterWorks(requestCode, 4, topicBeanSelect.getId() + "", App.loginSmsBean.getUserid() + "");
                break;
            case 2:
                posterPresenter.getIndexCategory(1, requestCode, 4);
                break;
            case 3:
                if (type[0].equals("refresh")) {
                    // The last argument, 4 for refresh and 5 for load-more, matches the values
                    // onSuccess compares its page parameter against.
                    posterPresenter.getNewPostTopic(page, requestCode, 4);
                } else {
                    posterPresenter.getNewPostTopic(page, requestCode, 5);
                }
                break;
        }
    }

    @Override
    public void onSuccess(int what, Object obj, int page) {
        super.onSuccess(what, obj, page);
        RequestResultBean requestResultBean = (RequestResultBean) obj;
        if (requestResultBean.getError() == 0) {
            switch (what) {
                case 4:
                    workBean = (WorkBean) requestResultBean.getData();
                    BaseActivity.workBean = workBean;
                    searchFont();
                    break;
                case 2:
                    IndexH5TopicListBean indexPostersBean = (IndexH5TopicListBean) requestResultBean.getData();
                    // The category strip is always replaced whole, never appended.
                    list_template.clear();
                    list_template.addAll(indexPostersBean.getList());
                    templateIndexAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    PostNewTopicInfo data = (PostNewTopicInfo) requestResultBean.getData();
                    // A value of 4 clears the list and re-enables loading more; otherwise an empty
                    // page marks the end of data. The new items are appended in both cases.
                    if (page == 4) {
                        listBeans.clear();
                        smartRefreshLayout_poster_welvato.setNoMoreData(false);//还原
                    } else if (data.getList().size() == 0) {
                        smartRefreshLayout_poster_welvato.setNoMoreData(true);
                    }
                    listBeans.addAll(data.getList());
                    postIndexTemplateAdapter.notifyDataSetChanged();
                    smartRefreshLayout_poster_welvato.finishRefresh();
                    smartRefreshLayout_poster_welvato.finishLoadMore();
                    break;
            }
        } else {
                // On an error response the server message is shown; a failed load-more (code 3
                // with 5) steps the page counter back so the same page is asked for next time.
                ToastUtil.show(requestResultBean.getMsg());
                if (what == 3 && page == 5) {
                    this.page--;
                }
                smartRefreshLayout_poster_welvato.finishLoadMore();
            }
            // Runs for both success and error, so the refresh spinner always stops.
            smartRefreshLayout_poster_welvato.finishRefresh();
        }

        /**
         * If workBean needs no fonts it goes straight to the editor; otherwise it shows the
         * preparation dialog and onFinished opens the editor once every download has reported.
         */
        public void searchFont () {
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), workBean);
            if (list_font.size() > 0) {
                materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();
                countNum = 0;
                downloadFonts(list_font);
            } else {
                skipPostEditActivity();
            }
        }

        private void downloadFonts (List < FontsNewBean.ListBean.FontlistBean > list) {
            for (int i = 0; i < list.size(); i++) {
                // The saved file keeps the extension of the remote path: "a/b/font.ttf" splits on
                // dots to give ".ttf", stored as App.fontDir plus the font label plus ".ttf".
                String[] strings = list.get(i).getFilepath().split("\\.");
                String suffix = "." + strings[strings.length - 1];
                XutilsHttp.getInstance().downFile(list.get(i).getFilepath(), App.fontDir + list.get(i).getLabel() + suffix, this);
            }
        }

        /**
         * The intent carries no extras; the work was stored in BaseActivity.workBean before this
         * runs. A work with no work list shows a toast saying the template cannot be used yet.
         */
        private void skipPostEditActivity () {
            if (workBean.getWorkListBeans() != null) {
                startActivity(new Intent(getActivity(), PosterEditNewActivity.class));
            } else {
                ToastUtil.show("该模板暂时不能使用");
            }
        }

        @Override
        public void onItemClick (View view, int position){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(getActivity(), PosterCategoryListActivity.class);
            // The last cell of the category strip sends cate_id 0 instead of its own id; every
            // other cell sends its bean's id.
            if (position == list_template.size() - 1) {
                bundle.putInt("cate_id", 0);
            } else {
                bundle.putInt("cate_id", list_template.get(position).getId());
            }
            bundle.putInt("type", 1);
            bundle.putString("name", "海报");
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }

        @Override
        public void onFinished () {
            // Each finished download adds one; only when the count equals the number of needed
            // fonts is the dialog closed and the editor opened.
            countNum++;
            if (countNum == list_font.size() && materialPrepareDialog != null) {
                materialPrepareDialog.stopAnimation();
                materialPrepareDialog.disMissDialog();
                skipPostEditActivity();
            }
        }

        @Override
        public void onLinearLayoutClick ( int position){
            openMoreSubject(position);
        }

        private void openMoreSubject ( int position){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Records an analytics event, then opens the topic template screen with the topic id
            // as a string and its name, both taken from listBeans at position.
            MobclickAgent.onEvent(this.getContext(),"posterTopicButton");
            intent.setClass(getActivity(), PosterTopicTemplateActivity.class);
            bundle.putString("topicId", String.valueOf(listBeans.get(position).getId()));
            bundle.putString("name", listBeans.get(position).getName());
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }



        @Override
        public void onRecycleViewItemClick (View view, PosterTopicTemplateModelBean.ListBean.TopicListBean
        listBean){
            // Entries flagged as "more" open their parent topic instead of a preview, using the
            // position stored in the entry.
            if (listBean.isMoreSubject()){
                openMoreSubject(listBean.getParentPosition());
                return;
            }
            topicBeanSelect = listBean;
            // The preview model is built from the selected template's thumbnail, title, id and
            // size, with an empty small thumbnail and status 0.
            PosterPreviewModelBean.Builder builder = new PosterPreviewModelBean.Builder();
            builder.setThumb(topicBeanSelect.getThumb())
                    .setTitle(topicBeanSelect.getTitle()).setId(String.valueOf(topicBeanSelect.getId()))
                    .setWidth(topicBeanSelect.getW_size()).setHeight(topicBeanSelect.getH_size())
                    .setSmall_thumb("").setStatus(0).build();
            PosterPreviewModelBean posterPreviewModelBean = new PosterPreviewModelBean(builder);
            posterPreviewPop.setData(posterPreviewModelBean);
            posterPreviewPop.showPopupWindow(getActivity());

        }

        /**
         * The other download callbacks do nothing; progress is tracked only through the count in
         * onFinished.
         */
        @Override
        public void onSuccess (File file){

        }

        @Override
        public void onFail (String s){

        }

        @Override
        public void onLoading (long l, long l1,boolean b){

        }

        @Override
        public void onstart () {

        }
    }
