/*
 * Takes a LocalTextParam, lets the user change its words and alignment, and on confirm renders the
 * text into a bitmap that overwrites the param's picture file before returning the param.
 * obtainData fills the edit box and loads the picture, and initEvent wires the buttons and tabs.
 * onClick changes param in place, and showAlign keeps the three alignment buttons in step with it.
 * drawText runs only on confirm, so leaving by back sends nothing back to the caller.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.LocalTextParam;
import com.welvato.diy.utils.SaveBitmapUtils;
import com.welvato.diy.utils.StringUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;

import java.io.File;

/**
 * Edits one text layer of a local (Lottie) template: extra "param" (LocalTextParam) in, the edited
 * param back under "param" with result code 1, its words drawn into the layer's picture (which the
 * editor's grid and the export show). The layer's picture shows above; the "文字" tab edits
 * the words, the "样式" tab sets the alignment (left, center, right) or goes back to the template's
 * default font.
 */
public class TextEditLocalActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.imageView_back_text_edit)
    ImageView imageView_back;
    @BindView(R.id.imageView_head_ok)
    ImageView imageView_head_ok;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.relativeLayout_all)
    RelativeLayout relativeLayout_all;
    @BindView(R.id.radioGroup_menu)
    RadioGroup radioGroup_menu;
    @BindView(R.id.imageView_left)
    ImageView imageView_left;
    @BindView(R.id.imageView_right)
    ImageView imageView_right;
    @BindView(R.id.imageView_center)
    ImageView imageView_center;
    @BindView(R.id.relativeLayout_default_font)
    RelativeLayout relativeLayout_default_font;
    @BindView(R.id.relativeLayout_edit)
    RelativeLayout relativeLayout_edit;
    @BindView(R.id.linearLayout_edit)
    ScrollView relativeLayout_editView;
    @BindView(R.id.imageView_test)
    ImageView imageView_test;

    /**
     * The layer being edited. Alignment and font taps change it at once, but its content is copied
     * from the edit box only on confirm.
     */
    private LocalTextParam param;
    private EditText editText;
    /**
     * styleView is the style tab's panel; it is shown and hidden opposite relativeLayout_edit.
     */
    private View styleView;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_text_edit_local);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        param = (LocalTextParam) getIntent().getSerializableExtra("param");
        // With no param there is nothing to edit, so the screen closes before any view is filled.
        if (param == null) {
            ToastUtil.show(R.string.no_data);
            finish();
            return;
        }
        editText = (EditText) findViewById(R.id.editText_text_edit_local);
        styleView = findViewById(R.id.linearLayout_style_text_edit_local);
        editText.setText(param.getContent());
        // The cursor goes after the last character, so typing appends to the existing words.
        editText.setSelection(editText.getText().length());
        // Loaded from the file path, the picture is the layer's current rendering.
        Glide.with(this).load(new File(param.getPath())).into(imageView_test);
        // The buttons show the param's stored alignment from the start, not only after a tap.
        showAlign();
    }

    @Override
    protected void initEvent() {
        imageView_back.setOnClickListener(this);
        imageView_head_ok.setOnClickListener(this);
        imageView_left.setOnClickListener(this);
        imageView_center.setOnClickListener(this);
        imageView_right.setOnClickListener(this);
        relativeLayout_default_font.setOnClickListener(this);
        radioGroup_menu.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the text tab counts as the style tab.
        boolean text = checkedId == R.id.radioButton_text_edit_local;
        relativeLayout_edit.setVisibility(text ? View.VISIBLE : View.GONE);
        styleView.setVisibility(text ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back_text_edit:
                finish();
                break;
            case R.id.imageView_head_ok:
                // The content is taken only here, so words typed and then left by back are
                // discarded.
                param.setContent(editText.getText().toString());
                // The picture file at param's path already holds the new text by the time the
                // result is set.
                drawText();
                Intent intent = new Intent();
                intent.putExtra("param", param);
                setResult(1, intent);
                finish();
                break;
            case R.id.imageView_left:
                param.setAlgin("left");
                showAlign();
                break;
            case R.id.imageView_center:
                param.setAlgin("center");
                showAlign();
                break;
            case R.id.imageView_right:
                param.setAlgin("right");
                showAlign();
                break;
            case R.id.relativeLayout_default_font:
                // Only the font name is reset. If no matching .ttf exists in the font folder,
                // drawText falls back to Typeface.DEFAULT.
                param.setFontName(param.getDefalutTypeface());
                ToastUtil.show("已使用默认字体");
                break;
        }
    }

    /**
     * Draws the words into the layer's picture (param's path, its width and height), with its colour, size,
     * stroke, font (App.fontDir + name + ".ttf", when there) and alignment.
     */
    private void drawText() {
        // Width and height are strings parsed to float and truncated, so "320.7" gives 320 pixels.
        // A size that parses to 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap((int) StringUtils.stringToFloat(param.getWidth()), (int) StringUtils.stringToFloat(param.getHeight()), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(StringUtils.stringToFloat(param.getTextSize()));
        File font = new File(App.fontDir + param.getFontName() + ".ttf");
        paint.setTypeface(font.exists() ? Typeface.createFromFile(font) : Typeface.DEFAULT);
        // Any alignment other than "left" or "right", null included, draws centred.
        paint.setTextAlign("left".equals(param.getAlgin()) ? Paint.Align.LEFT : "right".equals(param.getAlgin()) ? Paint.Align.RIGHT : Paint.Align.CENTER);
        // x is the anchor for the chosen Align. For a 300-pixel-wide bitmap it is 0 for left, 300
        // for right and 150 for centre.
        float x = paint.getTextAlign() == Paint.Align.LEFT ? 0 : paint.getTextAlign() == Paint.Align.RIGHT ? bitmap.getWidth() : bitmap.getWidth() / 2f;
        // ascent is negative, so this centres the glyph box vertically. For example, height 100,
        // ascent -30 and descent 8 give a baseline of (100+30-8)/2 = 61, so the glyphs span 31 to
        // 69 around the middle at 50.
        float y = (bitmap.getHeight() - paint.ascent() - paint.descent()) / 2;
        Canvas canvas = new Canvas(bitmap);
        float stroke = StringUtils.stringToFloat(param.getStrokeWidth());
        // The outline is drawn first, so the fill drawn on top covers its inner half.
        if (stroke > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            // Color.parseColor throws on a colour string it cannot read.
            paint.setColor(Color.parseColor(param.getStrokeColor()));
            canvas.drawText(param.getContent(), x, y, paint);
            // The style returns to FILL so the second pass fills the glyphs in the text colour
            // instead of stroking them.
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(Color.parseColor(param.getColor()));
        canvas.drawText(param.getContent(), x, y, paint);
        // The layer's picture is replaced in place by a PNG at the same path.
        SaveBitmapUtils.saveBitmapToSD(bitmap, param.getPath(), SaveBitmapUtils.FORMAT_PNG);
    }

    /**
     * The chosen alignment's button shows fully, the others faded.
     */
    private void showAlign() {
        // Alpha 1 marks the chosen alignment and 0.4 the others. An alignment that matches none
        // leaves all three faded.
        imageView_left.setAlpha("left".equals(param.getAlgin()) ? 1f : 0.4f);
        imageView_center.setAlpha("center".equals(param.getAlgin()) ? 1f : 0.4f);
        imageView_right.setAlpha("right".equals(param.getAlgin()) ? 1f : 0.4f);
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
    }
}
