/*
 * Runs a keyword search screen that shows server hot words and a locally stored search history
 * until a keyword is chosen, then hands that keyword to three result fragments in a tabbed pager.
 * A keyword can come from the launching intent, a tapped hot-word or history chip, or the
 * keyboard's search action, and every path sets kwd and calls showSearchList, which swaps the hint
 * panels for the tabs. History is kept in shared preferences under CommonConstants.TAB_SEARCH as a
 * list with the newest entry last, and it is only trimmed and reversed for display. The fragments
 * and titles built in initView must exist before obtainData builds the pager or any search runs.
 */
package com.welvato.diy.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.model.bean.HotWordBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.FragmentAdapter;
import com.welvato.diy.view.fragment.IndexSearchFragment_H5;
import com.welvato.diy.view.fragment.IndexSearchFragment_poster;
import com.welvato.diy.view.fragment.IndexSearchFragment_video;
import com.welvato.diy.view.widget.wideght.OnSearchItemClick;
import com.welvato.diy.view.widget.wideght.SearchTipsGroupView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as its own click, editor-action and text-change listener, and initEvent registers it on
 * the views.
 */
public class IndexSearchActivity extends BaseActivity
            implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher{

    @BindView(R.id.mTabLayout)
    XTabLayout mTabLayout;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.et_search_text)
    EditText et_search_text;

    @BindView(R.id.clearTxt)
    ImageView clearTxt;

    @BindView(R.id.searchCancel)
    TextView searchCancel;

    @BindView(R.id.searchTips_tab)
    SearchTipsGroupView searchTips_tab;// 热门搜索布局

    @BindView(R.id.relativeLayout_caixiang)
    LinearLayout relativeLayout_caixiang;// 热门搜索与历史搜索条目布局

    @BindView(R.id.delete_history_btn)
    ImageView deleteHistoryBtn;// 删除历史按钮

    @BindView(R.id.search_history_btn)
    RelativeLayout searchHistoryBtn;// 历史记录布局

    @BindView(R.id.searchTips_history)
    SearchTipsGroupView searchTipsHistory;//历史记录搜索分类布局

    private FragmentAdapter fragmentAdapter;

    private IndexSearchFragment_poster fragment_poster;

    private IndexSearchFragment_video fragment_video;

    private IndexSearchFragment_H5 fragment_h5;


    private PosterPresenter posterPresenter;
    /**
     * Current search keyword, set just before each call to showSearchList, which passes it to all
     * three fragments.
     */
    private String kwd;


    /**
     * List order sets tab order. Poster is page 0, video is page 1 and H5 is page 2, paired with
     * the title at the same index in mTitle.
     */
    private List<Fragment> mFragment = new ArrayList<>();

    /**
     * Tab titles filled in initView and passed to FragmentAdapter together with mFragment, so
     * index i of this list labels page i.
     */
    private List<String> mTitle;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_index_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitle = new ArrayList<>();
        mTitle.add("海报");
        mTitle.add("视频");
        mTitle.add("H5");

        // The creation order here does not matter, because only the order of adds to mFragment
        // below sets the tab order.
        fragment_video = new IndexSearchFragment_video(this);
        fragment_poster = new IndexSearchFragment_poster(this);
        fragment_h5 = new IndexSearchFragment_H5(this);

        mFragment.add(fragment_poster);
        mFragment.add(fragment_video);
        mFragment.add(fragment_h5);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);

        initViewPager();

        // Task id 1 is the only id that onRequestData and onSuccess handle, and they use it for
        // the hot-word request.
        requestTask(1);

        // The first build passes false because the history group has no chips yet to remove.
        initHistory(false);

        Intent intent = getIntent();
        String key_word = intent.getStringExtra("key_word");
        // A key_word extra starts a search at once with the hint panels hidden. Without it, the
        // hot words and history stay on screen.
        if(key_word != null){
            et_search_text.setText(intent.getStringExtra("key_word"));
            kwd = intent.getStringExtra("key_word");
            relativeLayout_caixiang.setVisibility(View.GONE);
            searchTips_tab.setVisibility(View.GONE);
            showSearchList();
        }

    }


    /**
     * 获取本地展示搜索历史记录
     */
    private void initHistory(boolean flag) {
        // 添加搜索历史记录栏
        @SuppressWarnings("unchecked")
        ArrayList<String> strings = (ArrayList<String>) SPUtils.getObjFromSp(this,
                CommonConstants.TAB_SEARCH);
        // A missing or empty stored list hides both the history header and its chip group.
        if (strings == null || strings.size() == 0) {
            searchHistoryBtn.setVisibility(View.GONE);
            searchTipsHistory.setVisibility(View.GONE);
        } else {
            searchHistoryBtn.setVisibility(View.VISIBLE);
            searchTipsHistory.setVisibility(View.VISIBLE);
            // Keeps the ten newest entries, then reverses them to put the newest first. For
            // example, twelve stored entries a to l become c to l and are shown as l down to c.
            final ArrayList<String> finalList = minusListToTen(strings, 10);
            Collections.reverse(finalList);


            // When flag is true, the chips already in the group are removed before initViews fills
            // it again from the current list.
            if(flag){
                searchTipsHistory.removeAllViews();
            }

            searchTipsHistory.initViews(finalList, new OnSearchItemClick() {

                @Override
                public void onSearchClick(int num) {

                    // num indexes the newest-first finalList, so chip 0 is the most recent search.
                    int length = finalList.get(num).length();

                    // Setting the text fires the text watcher. The clear icon appears, and because
                    // the text is non-empty, afterTextChanged does not rebuild history.
                    et_search_text.setText("" + finalList.get(num));
                    // Puts the cursor after the inserted word.
                    et_search_text.setSelection(length);

                    kwd = et_search_text.getText().toString();
                    showSearchList();
                    relativeLayout_caixiang.setVisibility(View.GONE);
                    searchTips_tab.setVisibility(View.GONE);

                }
            });
        }
    }




    /**
     * 限制搜索历史记录最多为num条
     * @param strings ：List数组
     * @param num ：要保存的条数
     * @return 去掉最早记录后的列表
     */
    private ArrayList<String> minusListToTen(ArrayList<String> strings, int num) {
        int size = strings.size();

        // Removes index 0 of the passed list itself, where the oldest entries sit, until num
        // remain. For example, size 13 and num 10 give count 3, so the three oldest go. Lists of
        // num or fewer come back unchanged.
        if(size > num){
            int count = size - num;
            for(int i = 0 ; i < count ;i++){
                strings.remove(0);
            }
        }
        return strings;
    }

    private void initViewPager() {
        // The limit equals the page count, three, so no result page is destroyed while swiping
        // between tabs.
        mViewPager.setOffscreenPageLimit(mFragment.size());

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),mFragment,mTitle);
        mViewPager.setAdapter(fragmentAdapter);

        mTabLayout.setupWithViewPager(mViewPager);

        // A search_position extra chooses the starting tab. It defaults to 0, the poster page.
        mViewPager.setCurrentItem(getIntent().getIntExtra("search_position",0));
    }


    @Override
    protected void initEvent() {
        // Moves the cursor to the end of any text already placed, such as a key_word from the
        // intent.
        et_search_text.setSelection(et_search_text.getText().length());

        et_search_text.setOnEditorActionListener(this);

        et_search_text.addTextChangedListener(this);
        searchCancel.setOnClickListener(this);

        clearTxt.setOnClickListener(this);

        deleteHistoryBtn.setOnClickListener(this);

    }

    /**
     * 请求热门搜索
     *
     * @param task
     * @param params
     */
    @Override
    public void onRequestData(int task, String... params) {
        // Tasks other than 1 are ignored.
        if(task == 1){
            posterPresenter.getHotWord(task, 4, 1);
        }
    }

    @Override
    public void onSuccess(int task, Object result, int from) {
        super.onSuccess(task, result, from);

        RequestResultBean bean = (RequestResultBean) result;
        // Only error code 0 is processed. Any other code leaves the hot-word group as it was.
        if(bean.getError() == 0){
            if(task == 1){
                final HotWordBean hotWordBean = (HotWordBean) bean.getData();
                searchTips_tab.initViews(hotWordBean.getList(), new OnSearchItemClick() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSearchClick(int num) {

                        // The tap index num points into the same list the chips were built from,
                        // so the word shown is the word searched.
                        int length = hotWordBean.getList().get(num).length();

                        et_search_text.setText("" + hotWordBean.getList().get(num));
                        et_search_text.setSelection(length);
                        kwd = et_search_text.getText().toString();
                        showSearchList();
                        relativeLayout_caixiang.setVisibility(View.GONE);
                        searchTips_tab.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    private void showSearchList() {
        // Each fragment gets the same keyword, then the adapter is told its data changed.
        fragment_poster.update(kwd);
        fragment_video.update(kwd);
        fragment_h5.update(kwd);
        fragmentAdapter.notifyDataSetChanged();

        mTabLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchCancel :
                finish();
                break;

            case R.id.clearTxt :
                // Clearing fires the text watcher, which hides the clear icon. With the length now
                // 0, afterTextChanged also rebuilds the history chips.
                et_search_text.setText(null);
                mTabLayout.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                relativeLayout_caixiang.setVisibility(View.VISIBLE);
                searchTips_tab.setVisibility(View.VISIBLE);
                break;

            case R.id.delete_history_btn :
                // Removes the stored history and only hides the history views. The next
                // initHistory finds no list and keeps them hidden.
                SPUtils.clearSp(this, CommonConstants.TAB_SEARCH);
                searchHistoryBtn.setVisibility(View.GONE);
                searchTipsHistory.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is handled. Other actions return false so the editor keeps its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager)textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(textView.getWindowToken(), 0);
            kwd = textView.getText().toString();
            // An empty keyword hides the tabs and pager but leaves the hint panels' visibility
            // unchanged.
            if(!kwd.isEmpty()){
                relativeLayout_caixiang.setVisibility(View.GONE);
                searchTips_tab.setVisibility(View.GONE);
                showSearchList();
            }else{
                mTabLayout.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
            }
            // Only non-empty text is saved, so an empty search never enters history.
            if (et_search_text.getText().toString().length() > 0) {
                saveSearchHistoryToSharePreference();
            }
            return true;
        }
        return false;
    }

    /**
     * 保存历史记录
     */
    private void saveSearchHistoryToSharePreference() {
        ArrayList<String> strings = (ArrayList<String>) SPUtils.getObjFromSp(
                this, CommonConstants.TAB_SEARCH);
        if(strings != null){

            String status = et_search_text.getText().toString();
            // Removes at most one equal entry, then appends the keyword. For example, [a, b, c]
            // plus b becomes [a, c, b], which moves a repeated search to newest.
            for (int i = 0; i < strings.size(); i++) {
                if (strings.get(i).equals(status)) {
                    strings.remove(i);
                    break;
                }
            }
            strings.add(status);
        }else{
            // With no stored list yet, history starts with this single keyword.
            strings = new ArrayList<>();
            strings.add(et_search_text.getText().toString());
        }
        SPUtils.saveObj2SP(this, strings, CommonConstants.TAB_SEARCH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String source = s.toString();
        // The clear icon shows only while there is text.
        clearTxt.setVisibility(!source.isEmpty()?View.VISIBLE:View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reaching empty text, whether by the clear button or by deleting every character,
        // rebuilds the history chips with removal of the old ones.
        if(s.toString().length() == 0){
            initHistory(true);
        }
    }

}
