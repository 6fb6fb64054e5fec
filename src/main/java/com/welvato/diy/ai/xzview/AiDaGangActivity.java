/*
 * Runs a single text-generation screen for one of several request kinds, chosen by the tittleType
 * extra (5 when absent). obtainData relabels the title, description and input hint for kinds 8, 9,
 * 10, 12, 19, 21 and 29, and kind 10 also shows a subject field. Live counters show each input's
 * length. A create click checks the inputs, starts request id 1 and shows a loading dialog, and
 * onRequestData builds the request map for id 1. onSuccess dismisses the dialog and either shows
 * the returned content with its length or reports the error.
 */
package com.welvato.diy.ai.xzview;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class AiDaGangActivity extends BaseActivity {
    @BindView(R.id.ai_dg_edit)
    EditText aiDgEdit;
    @BindView(R.id.kaitou_num)
    TextView kaitouNum;
    @BindView(R.id.ai_xiaoshuo_result_text)
    TextView aiXiaoshuoResultText;
    @BindView(R.id.result_number)
    TextView resultNumber;
    @BindView(R.id.reuslt_layout)
    RelativeLayout reusltLayout;
    /**
     * Set by the create click after the request is started, and dismissed in onSuccess.
     */
    private LoadingDailog loadingDailog;
    private PosterPresenter posterPresenter;
    /**
     * Request kind: 5 unless the launching intent carries tittleType. It is sent as demandType and
     * decides which labels show and whether the subject is required.
     */
    private int tittleType =5;
    /**
     * Last successful result. It stays null until an id 1 request succeeds, and that null check
     * gates the copy button.
     */
    private ChatGptInfo chatGptInfo;

    @BindView(R.id.ai_tittle)
    TextView ai_tittle;
    @BindView(R.id.tittle_desc)
    TextView tittle_desc;
    @BindView(R.id.yjzt_text)
    TextView yjzt_text;
    @BindView(R.id.yjzt_layout)
    RelativeLayout yjzt_layout;
    @BindView(R.id.yjzt_edit)
    EditText yjzt_edit;
    @BindView(R.id.yj_num)
    TextView yj_num;

    @Override
    protected void setContentLayout() {
        // ButterKnife.bind must follow setContentView, since it binds against the window's decor
        // view and every view in AiDaGangActivity_ViewBinding is required.
        setContentView(R.layout.activity_ai_dagang);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        this.setTransparentBar(false);
        posterPresenter = new PosterPresenter(this);

        Intent intent = getIntent();
        if (intent != null) {
            tittleType=intent.getIntExtra("tittleType",5);
            // Kinds not listed here, such as the default 5, keep the texts from the layout.
            if (tittleType==8) {
                ai_tittle.setText("词语解释");
                tittle_desc.setText("文本");
                aiDgEdit.setHint("输入字/词/句，让AI给你解释");
            }else if (tittleType==9) {
                ai_tittle.setText("答疑解惑");
                tittle_desc.setText("文本");
                aiDgEdit.setHint("输入你的困惑，让AI为你解答");
            }else if (tittleType==19) {
                ai_tittle.setText("情书");
                tittle_desc.setText("情书");
                aiDgEdit.setHint("请输入情书要求");
            }else if (tittleType==12) {
                ai_tittle.setText("文章润色");
                tittle_desc.setText("润色文章");
                aiDgEdit.setHint("请输入要润色的文章内容");
            }else if (tittleType==10) {
                ai_tittle.setText("邮件");
                tittle_desc.setText("邮件概述");
                aiDgEdit.setHint("请输入邮件概述内容");
                // Only kind 10 reveals the subject row, and the create click checks the subject
                // only for kind 10.
                yjzt_text.setVisibility(View.VISIBLE);
                yjzt_layout.setVisibility(View.VISIBLE);
            }else if (tittleType==21) {
                ai_tittle.setText("工作日报");
                tittle_desc.setText("工作职位/工作内容");
                aiDgEdit.setHint("比如：社交类app运营日报");
            }else if (tittleType==29) {
                ai_tittle.setText("知乎答案");
                tittle_desc.setText("问题");
                aiDgEdit.setHint("请输入问题:比如“我想问上海哪里好玩”");
            }
        }
    }

    @Override
    protected void initEvent() {
        aiDgEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the character count after every change. For example, typing "abc" shows 3
                // and clearing shows 0.
                kaitouNum.setText(String.valueOf(editable.length()));
            }
        });

        yjzt_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                yj_num.setText(String.valueOf(editable.length()));
            }
        });
    }


    @Override
    public void onRequestData(int id, String... arg) {
        if (id==1){
            HashMap<String, String> map = new HashMap<>();
            map.put("demandType", String.valueOf(tittleType));
            // AiUtil combines the kind, the main text and the subject text into demandContent. The
            // subject is passed for every kind, even though it is only shown for kind 10.
            map.put("demandContent", AiUtil.getDemandContent(tittleType,aiDgEdit.getText().toString(),yjzt_edit.getText().toString()));
            map.put("userid", App.loginSmsBean.getUserid());
            // Request id 1 is passed on so onSuccess can recognise the reply.
            posterPresenter.getChatGPT(map, id,4);
        }
    }

    @Override
    public void onSuccess(int id, Object data, int code) {
        // The dialog is dismissed for every reply, including errors and ids other than 1.
        super.onSuccess(id, data, code);
        loadingDailog.dismiss();
        RequestResultBean requestResultBean = (RequestResultBean) data;
        // Error 0 means success. Any other value shows the server's message, and -4 also opens the
        // VIP dialog.
        if (requestResultBean.getError() == 0) {
            if (id==1){
                chatGptInfo = (ChatGptInfo) requestResultBean.getData();
                reusltLayout.setVisibility(View.VISIBLE);
                aiXiaoshuoResultText.setText(chatGptInfo.getContent());
                // The count is the length of the text the result view now holds: 120 characters of
                // content gives "120".
                resultNumber.setText(String.valueOf(aiXiaoshuoResultText.length()));
            }
        } else {
            ToastUtil.showLong(requestResultBean.getMsg());

            if (requestResultBean.getError()==-4){
                new OpenVipDialog(this).showDialog();
            }
        }
    }

    @OnClick({R.id.ai_create_btn, R.id.ai_create_btn_again,R.id.clear_kaitou,R.id.return_btn,
            R.id.copy_content,R.id.clear_yj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ai_create_btn:
            // Both create buttons share one path, so regenerating sends the current inputs again
            // rather than repeating the previous request.
            case R.id.ai_create_btn_again:
                // equalsIgnoreCase("") only matches exactly empty text, so input made only of
                // spaces passes both checks.
                if (tittleType==10&&yjzt_edit.getText().toString().equalsIgnoreCase("")){
                    ToastUtil.showLong("请输入主题");
                    return;
                }

                if (aiDgEdit.getText().toString().equalsIgnoreCase("")){
                    ToastUtil.showLong("请输入内容");
                    return;
                }
                // Id 1 is the only request id this activity handles in onRequestData and
                // onSuccess.
                requestTask(1, "noDialog");
                loadingDailog = showLoadingDialog3();
                break;
            case R.id.clear_kaitou:
                aiDgEdit.setText("");
                break;
            case R.id.copy_content:
                // Copy does nothing before the first successful result.
                if (chatGptInfo!=null){
                    AiUtil.copyStr(AiDaGangActivity.this, chatGptInfo.getContent());
                    ToastUtil.showLong("复制成功");
                }
                break;
            case R.id.return_btn:
                finish();
                break;
            case R.id.clear_yj:
                yjzt_edit.setText("");
                break;
        }
    }
}
