/*
 * Edits a multi-page layout that a presenter fetches. Startup sizes the preview box, builds the
 * text-edit view and the font, color and style panels, then requests the page data. On success,
 * each element's CSS box is rescaled and the ViewPager gets one fragment per page. Fragments
 * report taps through onClickType, which swaps the bottom menus and loads a text element's HTML
 * into the edit box. A global layout listener detects the soft keyboard. On each change it flips
 * showKeyBoard, moves the text menu and the preview, and shows or hides the edit view.
 */
package com.welvato.diy.view.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.DensityUtil;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnColorSelectPosterCallBack;
import com.welvato.diy.callback.OnFontSetCallBack;
import com.welvato.diy.callback.OnH5FragmentToH5ActivityListener;
import com.welvato.diy.callback.OnStyleSelectPosterCallBack;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.VideoEditH5Bean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.PhoneInfoUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.htmlspanner.HtmlSpanner;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.H5VideoEditViewPagerAdapter;
import com.welvato.diy.view.fragment.H5PageEditFragment;
import com.welvato.diy.view.widget.ColorSelectPosterView;
import com.welvato.diy.view.widget.StyleSelectPosterView;
import com.welvato.diy.view.widget.posterViews.FontsSelectView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for clicks, fragment taps, layout passes and the three panel
 * callbacks, so all menu state stays in the fields below.
 */
public class VideoEditH5Activity extends BaseActivity implements View.OnClickListener, OnH5FragmentToH5ActivityListener, ViewTreeObserver.OnGlobalLayoutListener, OnFontSetCallBack, OnColorSelectPosterCallBack, OnStyleSelectPosterCallBack {

    @BindView(R.id.relativeLayout_all)
    RelativeLayout relativeLayout_all;
    @BindView(R.id.relativeLayout_h5_video_edit)
    RelativeLayout relativeLayout_h5_video_edit;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * One fragment per page, in the same order as videoEditH5Bean's lists, so a ViewPager position
     * indexes straight into this list; it stays empty until onSuccess fills it.
     */
    private List<H5PageEditFragment> list_h5PageFragment = new ArrayList<>();
    private PosterPresenter posterPresenter;
    @BindView(R.id.radioGroup_menu)
    RadioGroup radioGroup_menu;
    @BindView(R.id.radioGroup_textEditor)
    LinearLayout linearLayout_textEditor;
    @BindView(R.id.relativeLayout_image_menu)
    RelativeLayout relativeLayout_image_menu;
    @BindView(R.id.linearLayout_text_menu)
    LinearLayout linearLayout_text_menu;
    @BindView(R.id.linearLayout_text_exit)
    LinearLayout linearLayout_text_exit;
    @BindView(R.id.linearLayout_image_exit)
    LinearLayout linearLayout_image_exit;
    @BindView(R.id.linearLayout_view)
    LinearLayout linearLayout_view;
    @BindView(R.id.rb_content)
    RadioButton rb_content;
    @BindView(R.id.rb_font)
    RadioButton rb_font;
    @BindView(R.id.rb_color)
    RadioButton rb_color;
    @BindView(R.id.rb_style)
    RadioButton rb_style;

    private View view_editText;
    /**
     * Display height minus status bar in pixels, the reference that onGlobalLayout compares the
     * visible frame's bottom against.
     */
    private int screenHeight;
    /**
     * Last keyboard state seen by onGlobalLayout, so each open or close is acted on once although
     * layout passes fire repeatedly.
     */
    private boolean showKeyBoard = false;
    private InputMethodManager inputMethodManager;
    private PopupWindowUtils popupWindowUtils;
    private View popupWindowView;
    private TextView textView_clear;
    private EditText editText_content;
    private FontsSelectView fontsSelectView;
    private ColorSelectPosterView colorSelectView;
    private StyleSelectPosterView styleSelectPosterView;
    /**
     * Y of the last tapped element as reported by a fragment; when the keyboard opens, the preview
     * is lifted if this lies below the text menu.
     */
    private float locationY;
    /**
     * Resting y of the preview box (20dp top margin plus 47dp, in pixels), restored when the
     * keyboard closes.
     */
    private float originalY;
    private float heightRatio, widthRatio;
    private VideoEditH5Bean videoEditH5Bean;
    private VideoEditH5Bean.ListsBean.ElementsBean elementsBean;
    /**
     * Holds one of the four *_OPTION values set by the menu clicks; it is 0 until the first click,
     * which matches none of them.
     */
    private int option;
    /**
     * These codes are compared by value against option; they are static but not final.
     */
    public static int CONTENT_OPTION = 1;
    public static int FONT_OPTION = 2;
    public static int COLOR_OPTION = 3;
    public static int STYLE_OPTION = 4;

    @Override
    public void onRequestData(int requestCode, String... params) {
        // Only request code 1 loads pages, and the same code is what onSuccess matches to build
        // the pager.
        if (requestCode == 1) {
            posterPresenter.getSceneH5("748319", "1376355", requestCode, 4);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_videoedith5);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // Order matters here: initPageSize computes widthRatio and heightRatio before requestTask
        // issues the request whose result initElementsId multiplies by them.
        posterPresenter = new PosterPresenter(this);
        screenHeight = PhoneInfoUtils.getDisplayMetricsHeight(this) - PhoneInfoUtils.getStatusHeight(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initPopupWindow();
        initPosterMenu();
        initPageSize();
        requestTask(1);
    }

    private void initPosterMenu() {
        // Inflated with the root only for layout params and not attached; addEditTextView attaches
        // it on first use.
        view_editText = LayoutInflater.from(this).inflate(R.layout.poster_menu_content, relativeLayout_all, false);
        // The tag is how hideViewByTag and addEditTextView find this view, and findViewWithTag
        // returns null for it until it has been attached.
        view_editText.setTag("content");
        view_editText.setVisibility(View.GONE);
        editText_content = (EditText) view_editText.findViewById(R.id.editText_content);
        textView_clear = (TextView) view_editText.findViewById(R.id.textView_clear);
        textView_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText_content.setText("");
            }
        });
        editText_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each panel is built once and reused; the add*SelectView methods swap it into
        // linearLayout_view.
        fontsSelectView = new FontsSelectView(this, 0);
        fontsSelectView.setTag("font");
        fontsSelectView.setOnFontSetCallBack(this);
        colorSelectView = new ColorSelectPosterView(this);
        colorSelectView.init(this);
        colorSelectView.setTag("color");
        colorSelectView.setOnColorSelectPosterCallBack(this);
        styleSelectPosterView = new StyleSelectPosterView(this);
        styleSelectPosterView.setTag("style");
        styleSelectPosterView.setOnStyleSelectPosterCallBack(this);
    }

    private void initPageSize() {
        // This local height shadows the field and also subtracts 200dp. Example: display 1920,
        // status bar 72, density 3 gives 1920-600-72 = 1248, then width (int)(1248*0.6349) = 792.
        int screenHeight = PhoneInfoUtils.getDisplayMetricsHeight(getContext()) - DensityUtil.dp2px(getContext(), 200) - PhoneInfoUtils.getStatusHeight(getContext());
        int screenWidth = (int) ((float) screenHeight * 0.6349f);
        // With the numbers above, widthRatio = 792/720+0.16 = 1.26 and heightRatio =
        // 1248/1134+0.16 ≈ 1.2605.
        widthRatio = (float) screenWidth / 720 + 0.16f;
        heightRatio = (float) screenHeight / 1134 + 0.16f;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.headLay);
        layoutParams.topMargin = DensityUtil.dp2px(this, 20);
        relativeLayout_h5_video_edit.setLayoutParams(layoutParams);
        // Stores the preview's top as a y value so onGlobalLayout can put it back with setY.
        originalY = layoutParams.topMargin + DensityUtil.dp2px(this, 47);
    }

    private void initPopupWindow() {
        popupWindowUtils = PopupWindowUtils.getInstance();
        // Inflated without a parent; its three buttons are routed to onClick, which dismisses the
        // popup through popupWindowUtils.
        popupWindowView = LayoutInflater.from(this).inflate(R.layout.popupwindow_video_edit, null);
        popupWindowView.findViewById(R.id.button_save_popupWindow).setOnClickListener(this);
        popupWindowView.findViewById(R.id.button_no_save_popupWindow).setOnClickListener(this);
        popupWindowView.findViewById(R.id.button_cancel_popupWindow).setOnClickListener(this);
    }

    @Override
    public void onSuccess(int requestCode, Object data, int count) {
        super.onSuccess(requestCode, data, count);
        // The response object is cast to RequestResultBean, and its data to VideoEditH5Bean.
        RequestResultBean resultBean = (RequestResultBean) data;
        if (requestCode == 1) {
            videoEditH5Bean = (VideoEditH5Bean) resultBean.getData();
            // initElementsId runs first so the page beans already carry ids and scaled CSS when
            // initFragments packs them into bundles; the adapter is set only after the fragment
            // list is complete.
            initElementsId();
            initFragments();
            viewPager.setAdapter(new H5VideoEditViewPagerAdapter(getSupportFragmentManager(), list_h5PageFragment));
        }
    }

    private void initElementsId() {
        // Walks every element of every page, giving each the id pageId_index, so the third element
        // of page "12" becomes "12_2".
        for (int i = 0; i < videoEditH5Bean.getLists().size(); i++) {
            VideoEditH5Bean.ListsBean listsBean = videoEditH5Bean.getLists().get(i);
            List<VideoEditH5Bean.ListsBean.ElementsBean> elementsBeans = listsBean.getElements();
            int size = elementsBeans.size();
            for (int j = 0; j < size; j++) {
                VideoEditH5Bean.ListsBean.ElementsBean bean = elementsBeans.get(j);
                String id = listsBean.getId() + "_" + j;
                bean.setId(id);
                String width = bean.getOut().getCss().getWidth(); // 宽度
                String height = bean.getOut().getCss().getHeight(); // 高度
                String left = bean.getOut().getCss().getLeft(); // 左边
                String top = bean.getOut().getCss().getTop(); // 顶部
                // A "px" suffix is stripped before parsing; a value that is not a plain number
                // after that, such as a percentage, makes Float.parseFloat throw
                // NumberFormatException.
                if (width.contains("px")) {
                    width = width.replaceAll("px", "");
                }
                if (height.contains("px")) {
                    height = height.replaceAll("px", "");
                }
                if (left.contains("px")) {
                    left = left.replaceAll("px", "");
                }
                if (top.contains("px")) {
                    top = top.replaceAll("px", "");
                }
                // Horizontal values use widthRatio and vertical ones heightRatio, written back as
                // unitless float strings. Example: "100px" with ratio 1.26 becomes "126.0".
                bean.getOut().getCss().setWidth("" + (Float.parseFloat(width) * widthRatio));
                bean.getOut().getCss().setHeight("" + (Float.parseFloat(height) * heightRatio));
                bean.getOut().getCss().setLeft("" + (Float.parseFloat(left) * widthRatio));
                bean.getOut().getCss().setTop("" + (Float.parseFloat(top) * heightRatio));
            }
        }
    }

    private void initFragments() {
        // Each page gets a fragment whose bundle holds the page bean and both ratios, and the
        // activity registers itself so the fragment's taps reach onClickType.
        int size = videoEditH5Bean.getLists().size();
        for (int i = 0; i < size; i++) {
            H5PageEditFragment h5PageEditFragment = new H5PageEditFragment();
            Bundle bundle = new Bundle();
            VideoEditH5Bean.ListsBean listsBean = videoEditH5Bean.getLists().get(i);
            bundle.putSerializable("bean", (Serializable) listsBean);
            bundle.putFloat("widthRatio", widthRatio);
            bundle.putFloat("heightRatio", heightRatio);
            h5PageEditFragment.setArguments(bundle);
            h5PageEditFragment.setOnH5FragmentToH5ActivityListener(this);
            list_h5PageFragment.add(h5PageEditFragment);
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, String errorMsg, int count) {
        super.onError(requestCode, errorCode, errorMsg, count);
    }

    @Override
    protected void initEvent() {
        // This listener runs on every layout pass of the root, which is how keyboard open and
        // close are observed.
        relativeLayout_all.getViewTreeObserver().addOnGlobalLayoutListener(this);
        rb_color.setOnClickListener(this);
        rb_font.setOnClickListener(this);
        rb_content.setOnClickListener(this);
        rb_style.setOnClickListener(this);
        linearLayout_text_exit.setOnClickListener(this);
        linearLayout_image_exit.setOnClickListener(this);
        radioGroup_menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int childCount = group.getChildCount();
                int currentItem = viewPager.getCurrentItem();
                // Guards against a pager position with no fragment, for example before any data
                // has arrived and the list is still empty.
                if (currentItem >= list_h5PageFragment.size()) {
                    return;
                }
                H5PageEditFragment h5PageEditFragment = list_h5PageFragment.get(currentItem);
                for (int i = 0; i < childCount; i++) {
                    ((RadioButton) group.getChildAt(i)).getId();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Handles the popup buttons, the two menu exit buttons and the four editing buttons. Each
        // editing branch sets all four buttons explicitly, so only the chosen one ends up checked.
        switch (v.getId()) {
            case R.id.imageView_back_h5_video_edit:
                finish();
                break;
            case R.id.button_save_popupWindow:
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.button_no_save_popupWindow:
                popupWindowUtils.dismissPopupWindow();
                finish();
                break;
            case R.id.button_cancel_popupWindow:
                popupWindowUtils.dismissPopupWindow();
                break;
            // Leaving the text or image menu brings back the main radio group that onClickType
            // hid.
            case R.id.linearLayout_text_exit:
                linearLayout_text_menu.setVisibility(View.GONE);
                radioGroup_menu.setVisibility(View.VISIBLE);
                break;
            case R.id.linearLayout_image_exit:
                relativeLayout_image_menu.setVisibility(View.GONE);
                radioGroup_menu.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_content:
                option = CONTENT_OPTION;
                // Only toggles the keyboard; the edit view appears when onGlobalLayout sees the
                // keyboard open and calls addEditTextView.
                showInputMethod();
                rb_style.setChecked(false);
                rb_font.setChecked(false);
                rb_color.setChecked(false);
                rb_content.setChecked(true);
                break;
            case R.id.rb_font:
                option = FONT_OPTION;
                hideViewByTag("content");
                // recoverPosition hides linearLayout_view. In the font, color and style branches it
                // therefore runs before the panel is added, or the new panel would be hidden at
                // once.
                recoverPosition();
                addFontSelectView();
                // If the keyboard was open, its closing later triggers onGlobalLayout, which
                // unchecks all four buttons, including the one checked here.
                hideInputMethod();
                rb_style.setChecked(false);
                rb_font.setChecked(true);
                rb_color.setChecked(false);
                rb_content.setChecked(false);
                break;
            case R.id.rb_color:
                option = COLOR_OPTION;
                hideInputMethod();
                hideViewByTag("content");
                recoverPosition();
                addColorSelectView();
                rb_style.setChecked(false);
                rb_font.setChecked(false);
                rb_color.setChecked(true);
                rb_content.setChecked(false);
                break;
            case R.id.rb_style:
                option = STYLE_OPTION;
                hideInputMethod();
                hideViewByTag("content");
                recoverPosition();
                addStyleSelectView();
                rb_style.setChecked(true);
                rb_font.setChecked(false);
                rb_color.setChecked(false);
                rb_content.setChecked(false);
                break;
        }
    }

    @Override
    public void onClickType(VideoEditH5Bean.ListsBean.ElementsBean elementsBean, String type, float locationY) {
        this.locationY = locationY;
        this.elementsBean = elementsBean;
        if (type.equals("text")) {
            linearLayout_text_menu.setVisibility(View.VISIBLE);
            relativeLayout_image_menu.setVisibility(View.GONE);
            radioGroup_menu.setVisibility(View.GONE);
            CharSequence charSequence = new HtmlSpanner().fromHtml(elementsBean.getContent());
            editText_content.setText(charSequence);
        } else if (type.equals("image")) {
            relativeLayout_image_menu.setVisibility(View.VISIBLE);
            linearLayout_text_menu.setVisibility(View.GONE);
            radioGroup_menu.setVisibility(View.GONE);
        }
    }

    private void showInputMethod() {
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        relativeLayout_all.getWindowVisibleDisplayFrame(r);
        // A gap of 200 pixels or more counts as the keyboard being open. Example: with
        // screenHeight 1848, a visible bottom of 1000 gives 848 (open), while an unobstructed
        // bottom of 1920 gives -72 (closed).
        int heightDifference = screenHeight - r.bottom;
        if (heightDifference < 200) {
            // 键盘隐藏
            if (showKeyBoard) {
                // The edit view is collapsed only in content mode; in the other modes a font,
                // color or style panel stays visible.
                if (option == CONTENT_OPTION) {
                    recoverPosition();
                    hideViewByTag("content");
                }
                relativeLayout_h5_video_edit.setY(originalY);
                rb_style.setChecked(false);
                rb_font.setChecked(false);
                rb_color.setChecked(false);
                rb_content.setChecked(false);
                showKeyBoard = false;
            }
        } else {
            if (!showKeyBoard) {
                // The part of screenHeight outside the visible frame. Example: top 72 and bottom
                // 1000 give 1848-928 = 920, and then yy = 1848-920-270 (90dp at density 3) = 658.
                int navigationBarHeight = screenHeight - (r.bottom - r.top);
                int yy = screenHeight - navigationBarHeight - DensityUtil.dp2px(this, 90);
                linearLayout_text_menu.setY(yy);
                // With yy 658 and a tapped element at 800, the preview moves 142 pixels above the
                // ViewPager's y, so the element stays above the text menu.
                if (yy < locationY) {
                    relativeLayout_h5_video_edit.setY(viewPager.getY() - (locationY - yy));
                }
                // This runs after the text menu is moved because addEditTextView places a newly
                // attached edit view relative to the menu's y.
                addEditTextView();
                showKeyBoard = true;
            }
        }
    }

    /**
     * 隐藏view
     *
     * @param tag
     */
    private void hideViewByTag(String tag) {
        // findViewWithTag checks the root and all its descendants; when nothing carries the tag,
        // the call does nothing.
        View findViewWithTag = relativeLayout_all.findViewWithTag(tag);
        if (findViewWithTag != null) {
            findViewWithTag.setVisibility(View.GONE);
        }
    }

    // 添加颜色菜单
    private void addColorSelectView() {
        // Clearing first keeps a single panel in the container; the color and style panels get a
        // fixed 150dp height, while the font panel wraps its content.
        linearLayout_view.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 150));
        colorSelectView.setLayoutParams(layoutParams);
        linearLayout_view.addView(colorSelectView);
        linearLayout_view.setVisibility(View.VISIBLE);
    }

    private void addStyleSelectView() {
        linearLayout_view.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 150));
        styleSelectPosterView.setLayoutParams(layoutParams);
        linearLayout_view.addView(styleSelectPosterView);
        linearLayout_view.setVisibility(View.VISIBLE);
    }

    private void addFontSelectView() {
        linearLayout_view.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fontsSelectView.setLayoutParams(layoutParams);
        linearLayout_view.addView(fontsSelectView);
        linearLayout_view.setVisibility(View.VISIBLE);
    }

    /**
     * 添加编辑框界面
     */
    private void addEditTextView() {
        // The first call attaches view_editText 50dp below the text menu. Later calls only reveal
        // it, focus the EditText and put the cursor after the last character.
        View findViewWithTag = relativeLayout_all.findViewWithTag("content");
        if (findViewWithTag != null) {
            findViewWithTag.setVisibility(View.VISIBLE);
            editText_content.setFocusableInTouchMode(true);
            editText_content.requestFocus();
            editText_content.setSelection(editText_content.getText().length());
        } else {
            relativeLayout_all.addView(view_editText);
            view_editText.setY(linearLayout_text_menu.getY() + DensityUtil.dp2px(this, 50)); // TODO 目前是固定
            view_editText.setFocusableInTouchMode(true);
            view_editText.requestFocus();
            view_editText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The keyboard is hidden and the menu restored, then the key event still goes to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideInputMethod();
            recoverPosition();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 恢复位置
     */
    private void recoverPosition() {
        linearLayout_view.setVisibility(View.GONE);
        // Puts the text menu flush with the bottom of screenHeight; before the menu's first
        // layout, getHeight is 0, so it sits exactly at screenHeight.
        linearLayout_text_menu.setY(screenHeight - linearLayout_text_menu.getHeight());
    }

    /**
     * 隐藏键盘
     */
    private void hideInputMethod() {
        try {
            // Hides only while the input method reports active; any exception is logged and
            // swallowed, so callers carry on.
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(relativeLayout_all.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            Log.i("MDL", "msg:" + e.getLocalizedMessage());
        }
    }

    @Override
    public void backLetterSpace(float letterSpacing) {

    }

    @Override
    public void backLineSpace(float lineSpacingMultiplier, float lineSpacingExtra) {

    }


    @Override
    public void setFontTypeface(String fontName, String fontPath) {

    }

    @Override
    public void backTextSize(float dp) {

    }

    @Override
    public void backAlginStyle(int align) {

    }

    @Override
    public void onColorSelectBack(String colorStr) {

    }

}
