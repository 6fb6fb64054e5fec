/*
 * Edits one text string for a caller and returns it as the activity result. obtainData reads the
 * content, a size limit and a template type from the intent, and a size of 0 means no limit. The
 * type decides how length is counted: in plain characters for "1", otherwise with Chinese
 * characters weighing two. The text watcher recounts after every change, trims over-long text with
 * getWholeText and updates the counter. The confirm button returns the text under "new_content"
 * with result code 1.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.view.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

public class TextEditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imageView_back_text_edit)
    ImageView imageView_back_text_edit;
    @BindView(R.id.imageView_head_ok)
    ImageView imageView_head_ok;
    @BindView(R.id.editText_text_edit)
    EditText editText_text_edit;
    @BindView(R.id.textView_over_limit_text_edit)
    TextView textView_over_limit_text_edit;
    @BindView(R.id.textView_textnum_text_edit)
    TextView textView_textnum_text_edit;
    @BindView(R.id.textView_clearText)
    TextView textView_clearText;
    /**
     * Limit read from "size_content"; Integer.MAX_VALUE stands for unlimited.
     */
    private int sizeAll;
    /**
     * Latest length of the text, in characters or in weighted units depending on template_type.
     */
    private int strLength;
    private String template_type;
    private Timer timer;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_text_edit);

    }

    @Override
    protected void obtainData() {
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        String content = bundle.getString("content");
        String size = bundle.getString("size_content");

        template_type = bundle.getString("template_type");
        // Surrounding spaces are trimmed first; a non-numeric size throws NumberFormatException.
        sizeAll = Integer.parseInt(size.trim());
        if (sizeAll == 0) {
            // With no limit the counter would read "n/2147483647", so it is hidden instead.
            sizeAll = Integer.MAX_VALUE;
            textView_textnum_text_edit.setVisibility(View.GONE);
        }
        editText_text_edit.setText(content);
        Editable text = editText_text_edit.getText();
        Selection.setSelection(text, text.length());//光标

        // Any type other than "1" weighs Chinese characters as two, so "ab中" counts 4 instead of
        // 3.
        if (template_type.equals("1")) {
            strLength = content.length();
        } else {
            char[] strChars = content.toCharArray();
            strLength = caculateCharNum(strChars);
        }
        textView_textnum_text_edit.setText(strLength + "/" + sizeAll);
        // Installed after setText, so it does not cut the initial content. It caps characters, not
        // weighted units, so weighted text can still exceed sizeAll and the watcher has to trim
        // it.
        editText_text_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(sizeAll)});

        timer = new Timer();
        // Opens the soft keyboard from a Timer thread after 100 ms; onDestroy cancels it if it has
        // not yet fired.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                showInputMethod();
            }
        }, 100);

    }

    @Override
    protected void initEvent() {
        textView_clearText.setOnClickListener(this);
        editText_text_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //每次输入改变后截取字符串，判断输入内容是否超过最大限制
                String content = s.toString();
                if (template_type.equals("1")) {
                    strLength = content.length();
                } else {
                    char[] strChars = content.toCharArray();
                    strLength = caculateCharNum(strChars);
                }
                // With sizeAll 4 and weighted counting, typing "ab中文" gives 6, so the text is cut
                // to "ab中" and the over-limit label is shown.
                if (strLength > sizeAll) {
                    content = getWholeText(content, sizeAll);
                    // setText runs this watcher again with the shorter text. That inner pass
                    // updates the counter and hides the label, and this outer pass then shows the
                    // label again.
                    editText_text_edit.setText(content);
                    editText_text_edit.setSelection(editText_text_edit.getText().length());
                    textView_over_limit_text_edit.setVisibility(View.VISIBLE);
                } else {
                    textView_over_limit_text_edit.setVisibility(View.INVISIBLE);
                    textView_textnum_text_edit.setText(strLength + "/" + sizeAll);
                }
            }
        });
        imageView_back_text_edit.setOnClickListener(this);
        imageView_head_ok.setOnClickListener(this);
    }

    //截取一定字节长度的字符串（不乱码！！！）
    public String getWholeText(String staff, int sizeLimit) {
        try {
            // Counts with the same weights as caculateCharNum; the UTF-8 byte check only decides
            // whether to cut at all. With sizeLimit 4, "ab中文" gives running totals 1, 2, 4 and 6,
            // so the loop breaks at index 3 and "ab中" is returned.
            if (staff != null && staff.getBytes("utf-8").length > sizeLimit) {
                int len = 0;
                char[] chars = staff.toCharArray();
                int i;
                for (i = 0; i < chars.length; i++) {
                    if (checkChinese(chars[i])) {
                        len += 2;
                    } else {
                        len++;
                    }
                    if (len > sizeLimit) {
                        break;
                    }
                }
                // 全部字符都未超出限制时返回空串
                if (i == chars.length) {
                    i = 0;
                }
                return String.valueOf(chars, 0, i);
            }
        } catch (UnsupportedEncodingException e) {
        }
        // Also returned for null input, for text within the byte limit, and when UTF-8 is
        // unsupported.
        return staff;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_back_text_edit:
                finish();
                break;
            case R.id.imageView_head_ok:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String text = editText_text_edit.getText().toString();
                if (text.length() == 0) {
                    // An empty result becomes a single space, so the caller never receives an
                    // empty "new_content".
                    text = " ";
                }
                bundle.putString("new_content", text);
                intent.putExtras(bundle);
                // Result code 1 marks a confirmed edit; the back button finishes without setting
                // any result.
                setResult(1, intent);
                finish();
                break;
            case R.id.textView_clearText:
                // Clearing also goes through the watcher, which resets the counter to 0.
                editText_text_edit.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestData(int operId, String... params) {

    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Drops the pending keyboard task if the screen closes within 100 ms.
            timer.cancel();
        }
        super.onDestroy();
    }

    //计算英文加汉字字符数
    private int caculateCharNum(char[] chars) {
        int len = 0;
        // Sums the same per-character weights that getWholeText applies while cutting.
        for (int i = 0; i < chars.length; i++) {

            if (checkChinese(chars[i])) {
                len += 2;
            } else {
                len++;
            }
        }
        return len;
    }

    private void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles rather than forces the keyboard, with flags 0 for showing and HIDE_NOT_ALWAYS
        // for hiding.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public boolean checkChinese(char c) {
        // Only chars from 0x4e00 to 0x9fbb count as Chinese; full-width punctuation such as "，"
        // and all other scripts count as one.
        if (c >= 0x4e00 && c <= 0x9fbb) {
            return true;
        }
        return false;
    }

}
