/*
 * Draws each page of a poster work as a white frame that holds its elements at their css
 * positions, scaled so the furthest right edge meets the screen width. The user can change texts,
 * their colour and images in place. Edits go straight into the WorkBean's content objects, and
 * elementViews finds the view drawn for each one so it can be refreshed. An image pick first
 * fetches an upload signature (request 2) and then uploads; saving (request 1) serialises the
 * whole work with Gson. bean shares the page being edited with other classes, current points at
 * the editor on screen, and onDestroy clears both.
 */
package com.welvato.diy.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.OssModelBean;
import com.welvato.diy.model.bean.PosterResult;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.WorkBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.StringUtils;
import com.welvato.diy.utils.htmlspanner.HtmlSpanner;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.widget.posterViews.ColorSelectView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Poster editor. Lays out each page of a WorkBean, its elements placed by their out css; a tapped
 * text gets new content and colour (ColorSelectView), a tapped image is replaced by a picked one
 * uploaded through v3/oss/signature. "保存" sends the work to v3/works/saveposter and opens
 * PosterPreviewActivity with the saved poster. The work comes in the "bean" extra.
 */
public class PosterEditActivity extends BaseActivity implements View.OnClickListener, FilesUploader.Listener {

    /**
     * Page whose text is being edited; ColorSelectView and CustomView_bak1 write into its content.
     */
    public static WorkBean.WorkListBean bean;
    /**
     * The editor on screen, which changeTextColor reaches when it is called on another instance.
     */
    private static PosterEditActivity current;
    /**
     * Request code of the image picker, checked in onActivityResult.
     */
    private static final int PICK_IMAGE = 1000;

    @BindView(R.id.left_jiantou_back)
    ImageView left_jiantou_back;
    @BindView(R.id.textView_save)
    TextView textView_save;
    @BindView(R.id.linearLayout_poster_pages)
    LinearLayout linearLayout_pages;

    private WorkBean work;
    private PosterPresenter posterPresenter;
    /**
     * Filled by showPages and looked up with the element object after an edit or an upload.
     */
    private final Map<WorkBean.WorkListBean.ContentBean, View> elementViews = new HashMap<>();
    /**
     * Image element waiting for its replacement to be uploaded.
     */
    private WorkBean.WorkListBean.ContentBean imageElement;
    /**
     * Holds only the picked image while its upload runs.
     */
    private final List<File> list_file = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_poster_edit);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // Set first, so changeTextColor calls made on other instances reach this one.
        current = this;
        posterPresenter = new PosterPresenter(this);
        work = loadWork();
        // A missing work or page list closes the screen before anything is drawn.
        if (work == null || work.getWorkListBeans() == null) {
            ToastUtil.show("该模板暂时不能使用");
            finish();
            return;
        }
        showPages();
    }

    /**
     * The work to edit.
     */
    protected WorkBean loadWork() {
        // Protected, so a subclass may override where the work comes from; this version casts the
        // "bean" extra.
        return (WorkBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initEvent() {
        left_jiantou_back.setOnClickListener(this);
        textView_save.setOnClickListener(this);
    }

    private void showPages() {
        // Both are cleared first, so calling showPages again redraws from scratch without stale
        // map entries.
        linearLayout_pages.removeAllViews();
        elementViews.clear();
        int pageWidth = getResources().getDisplayMetrics().widthPixels;
        for (final WorkBean.WorkListBean page : work.getWorkListBeans()) {
            List<WorkBean.WorkListBean.ContentBean> contents = page.getContent();
            // Pages with no content list are skipped and get no frame.
            if (contents == null) {
                continue;
            }
            // The page is as wide and as tall as its furthest element.
            float designWidth = 0, designHeight = 0;
            for (WorkBean.WorkListBean.ContentBean content : contents) {
                WorkBean.WorkListBean.ContentBean.OutBean.CssBeanX css = content.getOut() == null ? null : content.getOut().getCss();
                if (css != null) {
                    designWidth = Math.max(designWidth, px(css.getLeft()) + px(css.getWidth()));
                    designHeight = Math.max(designHeight, px(css.getTop()) + px(css.getHeight()));
                }
            }
            // For example, a furthest right edge of 750px on a 1080px-wide screen gives scale
            // 1.44, so a page reaching 1200px down becomes 1728px tall. With no css at all the
            // scale stays 1 and the height is held at 1.
            float scale = designWidth > 0 ? pageWidth / designWidth : 1;
            FrameLayout pageLayout = new FrameLayout(this);
            pageLayout.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(pageWidth, Math.max(1, (int) (designHeight * scale)));
            // Leaves 10dp of space below each page.
            pageParams.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
            linearLayout_pages.addView(pageLayout, pageParams);
            for (int i = 0; i < contents.size(); i++) {
                addElement(pageLayout, page, i, scale);
            }
        }
    }

    private void addElement(FrameLayout pageLayout, final WorkBean.WorkListBean page, final int index, float scale) {
        final WorkBean.WorkListBean.ContentBean content = page.getContent().get(index);
        WorkBean.WorkListBean.ContentBean.OutBean.CssBeanX out = content.getOut() == null ? null : content.getOut().getCss();
        // Elements without out css are not drawn and can't be edited.
        if (out == null) {
            return;
        }
        // Size and offsets are scaled by the page's factor, and the int casts drop any fractions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (px(out.getWidth()) * scale), (int) (px(out.getHeight()) * scale));
        params.leftMargin = (int) (px(out.getLeft()) * scale);
        params.topMargin = (int) (px(out.getTop()) * scale);
        View view;
        // Type "2" becomes a text view; every other type is drawn as an image.
        if ("2".equals(content.getType())) {
            TextView textView = new TextView(this);
            WorkBean.WorkListBean.ContentBean.InBean.CssBean in = content.getIn() == null ? null : content.getIn().getCss();
            if (in != null) {
                textView.setTextColor(parseColor(in.getColor()));
                float fontSize = px(in.getFontSize());
                // A missing or zero font size keeps the default size; otherwise the size is scaled
                // like the layout.
                if (fontSize > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * scale);
                }
                setTypeface(textView, in.getFontFamily());
            }
            // Content is HTML, rendered with HtmlSpanner.
            textView.setText(new HtmlSpanner().fromHtml(content.getContent()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // page and index are captured rather than the content, and editText looks the
                    // element up again.
                    editText(page, index);
                }
            });
            view = textView;
        } else {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // An element with no src leaves the image empty but still tappable.
            if (content.getSrc() != null && !content.getSrc().equals("")) {
                Glide.with(this).load(content.getSrc()).into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembered here because the upload result arrives later, through onUploaded.
                    imageElement = content;
                    skipToGallery();
                }
            });
            view = imageView;
        }
        // Stored before the view is added, so later edits find this view by its content object.
        elementViews.put(content, view);
        pageLayout.addView(view, params);
    }

    /**
     * Dialog to change the text of element index of page: its content in the box, its colour in
     * the ColorSelectView grid.
     */
    private void editText(WorkBean.WorkListBean page, int index) {
        // Set before the dialog opens, so the colour grid writes into this page.
        bean = page;
        final WorkBean.WorkListBean.ContentBean content = page.getContent().get(index);
        LinearLayout dialogView = new LinearLayout(this);
        dialogView.setOrientation(LinearLayout.VERTICAL);
        final EditText editText = new EditText(this);
        editText.setText(new HtmlSpanner().fromHtml(content.getContent()));
        dialogView.addView(editText);
        if (content.getIn() != null && content.getIn().getCss() != null) {
            // The colour grid appears only for texts that have inner css, and it gets the
            // element's index within the page.
            dialogView.addView(new ColorSelectView(this, index));
        }
        new AlertDialog.Builder(this)
                .setTitle("编辑文字")
                .setView(dialogView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The box holds rendered text, so what is stored is that plain text with
                        // typed line breaks turned into <br>, which the renderer shows as breaks
                        // again.
                        content.setContent(editText.getText().toString().replace("\n", "<br>"));
                        View view = elementViews.get(content);
                        if (view instanceof TextView) {
                            ((TextView) view).setText(new HtmlSpanner().fromHtml(content.getContent()));
                        }
                    }
                })
                .show();
    }

    /**
     * Shows the colour already set in content's css on its text.
     */
    public void changeTextColor(WorkBean.WorkListBean.ContentBean content) {
        // Calls made on an instance other than the one on screen are passed to current, whose
        // elementViews holds the views.
        if (current != null && current != this) {
            current.changeTextColor(content);
            return;
        }
        View view = elementViews.get(content);
        // Nothing changes for a view that isn't text, or for an element without inner css.
        if (view instanceof TextView && content.getIn() != null && content.getIn().getCss() != null) {
            ((TextView) view).setTextColor(parseColor(content.getIn().getCss().getColor()));
        }
    }

    private void skipToGallery() {
        ImageSelector imageSelector = ImageSelector.create();
        MediaSelectConfig config = new MediaSelectConfig();
        config.setMediaType(10);
        config.setShowCamera(true);
        config.setImageSpanCount(3);
        config.setSelectMode(0);
        imageSelector.setMediaConfig(config);
        imageSelector.startImageAction(this, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            // Only the first path is uploaded, and it replaces whatever list_file held.
            if (paths != null && paths.size() > 0) {
                list_file.clear();
                list_file.add(new File(paths.get(0)));
                // The upload can't begin until the signature from request 2 arrives in onSuccess.
                requestTask(2);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_jiantou_back:
                finish();
                break;
            case R.id.textView_save:
                // Without a login, the save goes to LoginActivity instead and nothing is sent;
                // save must be tapped again after logging in.
                if (App.loginSmsBean == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                } else {
                    requestTask(1);
                }
                break;
        }
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        switch (requestCode) {
            case 1:
                HashMap<String, String> map = new HashMap<>();
                // is_draft is sent as 0, and work carries the whole WorkBean, with every edit, as
                // JSON.
                map.put("is_draft", "0");
                map.put("work", new Gson().toJson(work));
                posterPresenter.savePoster(requestCode, 4, App.loginSmsBean.getUserid(), map);
                break;
            case 2:
                posterPresenter.getOssKey(requestCode, 4);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object obj, int viewType) {
        super.onSuccess(requestCode, obj, viewType);
        RequestResultBean resultBean = (RequestResultBean) obj;
        // Any non-zero error only shows the message, for saving and signing alike.
        if (resultBean.getError() != 0) {
            ToastUtil.show(resultBean.getMsg());
            return;
        }
        switch (requestCode) {
            case 1:
                Intent intent = new Intent(this, PosterPreviewActivity.class);
                // The saved poster from the response goes to the preview as its "data" extra.
                intent.putExtra("data", (PosterResult) resultBean.getData());
                startActivity(intent);
                break;
            case 2:
                new FilesUploader(this, this).start(list_file, (OssModelBean) resultBean.getData());
                break;
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, String msg, int viewType) {
        super.onError(requestCode, errorCode, msg, viewType);
        ToastUtil.show(msg);
    }

    @Override
    public void onUploaded(int position, String url) {
        // The url becomes the element's src, so a later save sends the uploaded image, and the
        // image on screen reloads from it.
        if (imageElement != null) {
            imageElement.setSrc(url);
            View view = elementViews.get(imageElement);
            if (view instanceof ImageView) {
                Glide.with(this).load(url).into((ImageView) view);
            }
        }
    }

    @Override
    public void onAllUploaded() {
    }

    @Override
    protected void onDestroy() {
        // Only the instance on screen clears the statics, so a newer editor that has replaced
        // current keeps its own.
        if (current == this) {
            current = null;
            bean = null;
        }
        super.onDestroy();
    }

    /**
     * A css length such as "120px" or "120" in px; 0 when absent.
     */
    private static float px(String value) {
        // For example, " 120px " becomes "120" before conversion, and null gives 0.
        return value == null ? 0 : StringUtils.stringToFloat(value.replace("px", "").trim());
    }

    /**
     * "#rgb", "#rrggbb" or "rgb(r, g, b)"; black when absent or unreadable.
     */
    private static int parseColor(String color) {
        try {
            if (color != null && color.startsWith("rgb")) {
                // Takes the first three numbers between the brackets, so "rgb(10, 20, 30)" gives
                // Color.rgb(10, 20, 30), and any fourth rgba part is ignored.
                String[] rgb = color.substring(color.indexOf('(') + 1, color.indexOf(')')).split(",");
                return Color.rgb(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
            }
            if (color != null && color.length() == 4 && color.startsWith("#")) {
                // Short hex is doubled out, so "#abc" becomes "#aabbcc", since Color.parseColor
                // accepts only the longer forms.
                color = "#" + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2) + color.charAt(3) + color.charAt(3);
            }
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }

    /**
     * The downloaded font of that family from App.fontDir (.ttf or .otf), if there is one.
     */
    private static void setTypeface(TextView textView, String fontFamily) {
        if (fontFamily == null) {
            return;
        }
        // Suffixes are tried in this order and the first existing file wins; the path joins
        // fontDir and the family with no separator added.
        for (String suffix : new String[]{".ttf", ".otf", ".TTF"}) {
            File file = new File(App.fontDir + fontFamily + suffix);
            if (file.exists()) {
                // Without a matching file, the view keeps its default typeface.
                textView.setTypeface(Typeface.createFromFile(file));
                return;
            }
        }
    }
}
