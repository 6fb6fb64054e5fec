/*
 * Collects up to two text inputs and an optional length choice, sends them as a generation request
 * through PosterPresenter, and shows the returned text with its character count. obtainData reads
 * the tittleType extra. That value picks the screen title and field labels, and it is also sent as
 * demandType. initEvent wires live character counters, and the length radio group writes into
 * contentLength. A create click checks the first field and calls requestTask with code 1, which
 * comes back through onRequestData to build the map. The presenter's reply arrives in onSuccess
 * under the same code. chatGptInfo keeps the last result so the copy button can reach it.
 */
package com.welvato.diy.ai.xzview;

import android.content.Intent;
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

public class AiAdsActivity extends BaseActivity {
    /**
     * Bound to the one_edit_tag view despite its name. For type 20, obtainData sets its text
     * together with xiaoshuo_tittle's hint, so it labels the first input.
     */
    @BindView(R.id.one_edit_tag)
    TextView tittle_desc;
    @BindView(R.id.ai_xiezuo_tittle)
    TextView ai_tittle;
    /**
     * Bound to the tittle_desc view. For type 20 it is relabelled together with xiaoshuo_style's
     * hint, so it labels the second input.
     */
    @BindView(R.id.tittle_desc)
    TextView little_desc;
    @BindView(R.id.tittle_num)
    TextView tittleNum;
    @BindView(R.id.style_num)
    TextView styleNum;
    @BindView(R.id.xiaoshuo_tittle)
    EditText xiaoshuo_tittle;
    @BindView(R.id.xiaoshuo_style)
    EditText xiaoshuo_style;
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
     * Defaults to 13 when the intent carries no extra. Values 14, 15 and 20 change the labels, and
     * whatever value is held is sent as demandType.
     */
    private int tittleType = 13;
    /**
     * Stays null until the user checks a button in content_group, and is passed to
     * AiUtil.getDemandContent unchanged.
     */
    private String contentLength;


    @Override
    protected void setContentLayout() {
        // ButterKnife.bind must come after setContentView, because it looks up the @BindView ids
        // in the layout just set.
        setContentView(R.layout.activity_ai_des);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        // Created here before any click can trigger onRequestData, which uses it for every send.
        posterPresenter = new PosterPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, or with any value other than 14, 15 or 20, the layout's own
            // labels stay. For example, 20 relabels both input fields and both hints, while 14 and
            // 15 change only the title.
            tittleType = intent.getIntExtra("tittleType", 13);
            if (tittleType == 14) {
                ai_tittle.setText("种草文案");
            } else if (tittleType == 15) {
                ai_tittle.setText("营销标题");
            } else if (tittleType == 20) {
                ai_tittle.setText("检讨");
                tittle_desc.setText("检讨原因");
                xiaoshuo_tittle.setHint("请输入检讨原因");
                xiaoshuo_style.setHint("请输入检讨对象");
                little_desc.setText("检讨对象");
            }
        }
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
                // Runs after every edit, including setText("") from clear_title, so the counter
                // drops back to 0.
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
        content_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than these three leaves contentLength as it was.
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

        // Only request code 1 is handled; onClick passes no other code to requestTask.
        if (requestCode == 1) {
            HashMap<String, String> map = new HashMap<>();
            // The same tittleType that chose the labels selects the kind of demand; for example,
            // the default sends "13".
            map.put("demandType", String.valueOf(tittleType));
            map.put("demandContent", AiUtil.getDemandContent(tittleType, xiaoshuo_tittle.getText().toString(), xiaoshuo_style.getText().toString(), contentLength));
            // The user id comes from App.loginSmsBean, which must already be filled when a request
            // is sent.
            map.put("userid", App.loginSmsBean.getUserid());
            posterPresenter.getChatGPT(map, requestCode, 4);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object o, int code) {
        // Dismisses the dialog that onClick opened, before the response is examined.
        loadingDailog.dismiss();
        super.onSuccess(requestCode, o, code);
        RequestResultBean requestResultBean = (RequestResultBean) o;
        // Error 0 means success. Any other value shows the server message, and -4 also opens
        // OpenVipDialog.
        if (requestResultBean.getError() == 0) {
            if (requestCode == 1) {
                chatGptInfo = (ChatGptInfo) requestResultBean.getData();
                reuslt_layout.setVisibility(View.VISIBLE);
                aiXiaoshuoResultText.setText(chatGptInfo.getContent());
                // Counts the characters actually shown in the result view; for example, a
                // 120-character reply displays 120.
                resultNumber.setText(String.valueOf(aiXiaoshuoResultText.length()));

            }
        } else {
            ToastUtil.showLong(requestResultBean.getMsg());
            if (requestResultBean.getError() == -4) {
                new OpenVipDialog(this).showDialog();
            }
        }

    }


    @OnClick({R.id.ai_create_btn, R.id.return_btn, R.id.ai_create_btn_again, R.id.clear_style, R.id.copy_content, R.id.clear_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ai_create_btn_again:
            case R.id.ai_create_btn:
                // Only the first field is required; an empty second field is sent as an empty
                // string.
                if (xiaoshuo_tittle.getText().toString().equalsIgnoreCase("")) {
                    ToastUtil.showLong("请输入内容");
                    return;
                }
                // Request code 1 ties this click to the branches in onRequestData and onSuccess.
                // The regenerate button takes the same path with whatever the inputs hold now.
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
            case R.id.copy_content:
                // chatGptInfo is null before any successful result, so a copy click then does
                // nothing and shows no toast.
                if (chatGptInfo != null) {
                    AiUtil.copyStr(this, chatGptInfo.getContent());
                    ToastUtil.showLong("复制成功");
                }

                break;
        }
    }
}
