/*
 * Gathers three text inputs and a length choice, and requests generated text of demand type 11
 * through PosterPresenter, showing the reply with its character count. initEvent attaches live
 * counters to all three inputs and stores the radio choice in contentLength. A create click checks
 * that the first two fields are filled, then calls requestTask with code 1. onRequestData builds
 * the request map, and onSuccess, matched on the same code, displays the result and keeps it in
 * chatGptInfo for the copy button. A failure shows the server message, and error -4 opens
 * OpenVipDialog.
 */
package com.welvato.diy.ai.xzview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.ai.bean.ChatGptInfo;
import com.welvato.diy.ai.util.AiUtil;
import com.welvato.diy.ai.util.OpenVipDialog;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;

import java.util.HashMap;

public class AiBaoGaoActivity extends BaseActivity {
    @BindView(R.id.tittle_num)
    TextView tittleNum;
    @BindView(R.id.style_num)
    TextView styleNum;
    @BindView(R.id.xiaoshuo_tittle)
    EditText xiaoshuo_tittle;
    @BindView(R.id.xiaoshuo_style)
    EditText xiaoshuo_style;
    /**
     * Optional third input. Its text goes to AiUtil.getDemandContent as an extra argument, and
     * clear_kaitou empties it.
     */
    @BindView(R.id.ai_desc_edit)
    EditText aiDescEdit;
    @BindView(R.id.kaitou_num)
    TextView kaitouNum;
    @BindView(R.id.content_group)
    RadioGroup content_group;
    @BindView(R.id.ai_xiaoshuo_result_text)
    TextView aiXiaoshuoResultText;
    @BindView(R.id.result_number)
    TextView resultNumber;
    @BindView(R.id.reuslt_layout)
    RelativeLayout reuslt_layout;


    private PosterPresenter posterPresenter;
    private ChatGptInfo chatGptInfo;
    private LoadingDailog loadingDailog;
    /**
     * Null until a radio button in content_group is checked; passed on unchanged.
     */
    private String contentLength;


    @Override
    protected void setContentLayout() {
        // Binding after setContentView lets ButterKnife resolve the ids in this layout.
        setContentView(R.layout.activity_ai_ads);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        // No intent extra is read here; the demand type is fixed at 11 in onRequestData.
        posterPresenter = new PosterPresenter(this);
    }

    @Override
    protected void initEvent() {
        xiaoshuo_tittle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tittleNum.setText(String.valueOf(s.length()));
            }
        });

        xiaoshuo_style.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                styleNum.setText(String.valueOf(s.length()));
            }
        });

        aiDescEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires on clear_kaitou's setText(""), which resets the counter to 0.
                kaitouNum.setText(String.valueOf(s.length()));
            }
        });
        content_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id keeps the previous contentLength.
                switch (checkedId) {
                    case R.id.short_content:
                        contentLength = "简短";
                        break;
                    case R.id.more_content:
                        contentLength = "详细";
                        break;
                    case R.id.center_content:
                        contentLength = "适中";
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestData(int requestCode, String... params) {

        // Only code 1 is used; onClick passes no other code to requestTask.
        if (requestCode == 1) {
            HashMap<String, String> map = new HashMap<>();
            // Type 11 is sent both as demandType and as the first argument of getDemandContent.
            // The five-argument form adds the third field's text.
            map.put("demandType", "11");
            map.put("demandContent", AiUtil.getDemandContent(11, xiaoshuo_tittle.getText().toString(), xiaoshuo_style.getText().toString(), aiDescEdit.getText().toString(), contentLength));
            // Needs App.loginSmsBean to be filled before a request is sent.
            map.put("userid", App.loginSmsBean.getUserid());
            posterPresenter.getChatGPT(map, requestCode, 4);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object o, int code) {
        // Calls super first and then dismisses the dialog; both happen before the error code is
        // checked.
        super.onSuccess(requestCode, o, code);
        loadingDailog.dismiss();
        RequestResultBean requestResultBean = (RequestResultBean) o;
        // Zero means success. Otherwise the message is shown as a toast, and -4 also opens
        // OpenVipDialog.
        if (requestResultBean.getError() == 0) {
            if (requestCode == 1) {
                chatGptInfo = (ChatGptInfo) requestResultBean.getData();
                reuslt_layout.setVisibility(View.VISIBLE);
                aiXiaoshuoResultText.setText(chatGptInfo.getContent());
                // Counts the displayed characters; for example, a 120-character reply shows 120.
                resultNumber.setText(String.valueOf(aiXiaoshuoResultText.length()));
            }
        } else {
            ToastUtil.showLong(requestResultBean.getMsg());
            if (requestResultBean.getError() == -4) {
                new OpenVipDialog(this).showDialog();
            }
        }

    }


    @OnClick({R.id.ai_create_btn, R.id.return_btn, R.id.ai_create_btn_again, R.id.clear_style, R.id.copy_content, R.id.clear_kaitou, R.id.clear_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ai_create_btn_again:
            case R.id.ai_create_btn:
                // The first and second fields are checked in order, so only the first empty one is
                // reported. The third field may be left empty.
                if (xiaoshuo_tittle.getText().toString().equalsIgnoreCase("")) {
                    ToastUtil.showLong("请输入主题");
                    return;
                }
                if (xiaoshuo_style.getText().toString().equalsIgnoreCase("")) {
                    ToastUtil.showLong("请输入报告对象");
                    return;
                }

                // Request code 1 links this click to onRequestData and onSuccess. Regenerating
                // reuses the current inputs.
                requestTask(1, "noDialog");
                loadingDailog = showLoadingDialog3();
                break;
            case R.id.return_btn:
                finish();
                break;
            case R.id.clear_title:
                xiaoshuo_tittle.setText("");
                break;
            case R.id.clear_style:
                xiaoshuo_style.setText("");
                break;
            case R.id.clear_kaitou:
                aiDescEdit.setText("");
                break;
            case R.id.copy_content:
                // Before the first successful result chatGptInfo is null, so copying does nothing
                // and shows no toast.
                if (chatGptInfo != null) {
                    AiUtil.copyStr(this, chatGptInfo.getContent());
                    ToastUtil.showLong("复制成功");
                }

                break;
        }
    }
}
