/*
 * A screen that asks for an AI reply from the aiDescEdit text and a chosen length. A text watcher
 * keeps zyNum equal to the text's length, and the radio group keeps contentLength in step with the
 * checked button. A create button with non-empty text starts request code 1. onRequestData then
 * sends demand type 6, the built content and the user id through PosterPresenter.getChatGPT.
 * onSuccess shows the reply or an error toast, plus an OpenVipDialog for -4, and copy_content
 * copies the last successful reply.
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

public class AiZyActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind from the ids in these annotations, together with the fields
     * below.
     */
    @BindView(R.id.zy_num)
    TextView zyNum;
    @BindView(R.id.ai_desc_edit)
    EditText aiDescEdit;
    @BindView(R.id.content_group)
    RadioGroup contentGroup;
    @BindView(R.id.ai_xiaoshuo_result_text)
    TextView aiXiaoshuoResultText;
    @BindView(R.id.result_number)
    TextView resultNumber;
    @BindView(R.id.reuslt_layout)
    RelativeLayout reusltLayout;

    /**
     * Starts as the same string the short_content button sets, so a request sent before any radio
     * change still carries a length.
     */
    private String contentLength = "简短";

    private PosterPresenter posterPresenter;

    private LoadingDailog loadingDailog;


    /**
     * Set only after a successful code-1 reply; until then, copy_content does nothing.
     */
    private ChatGptInfo chatGptInfo;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_zaiyao);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        posterPresenter = new PosterPresenter(this);
    }

    @Override
    protected void initEvent() {
        aiDescEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Also fires for the clear_zy setText(""), so the count goes back to 0; pasting
                // ten characters shows 10.
                zyNum.setText(String.valueOf(editable.length()));
            }
        });

        contentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.short_content:
                        contentLength = "简短";
                        break;
                    case R.id.center_content:
                        contentLength = "适中";
                        break;
                    case R.id.more_content:
                        contentLength = "详细";
                        break;
                }
            }
        });
    }

    @Override
    public void onSuccess(int requestCode, Object data, int extra) {
        super.onSuccess(requestCode, data, extra);
        // Dismisses the dialog that onClick stored when the request started.
        loadingDailog.dismiss();
        RequestResultBean requestResultBean = (RequestResultBean) data;
        // Only error 0 with code 1 shows a result. Other errors show the server message, and -4
        // also offers the VIP dialog.
        if (requestResultBean.getError() == 0) {
            if (requestCode == 1) {
                chatGptInfo = (ChatGptInfo) requestResultBean.getData();
                reusltLayout.setVisibility(View.VISIBLE);
                aiXiaoshuoResultText.setText(chatGptInfo.getContent());
                resultNumber.setText(String.valueOf(aiXiaoshuoResultText.length()));
            }
        } else {
            ToastUtil.showLong(requestResultBean.getMsg());
            if (requestResultBean.getError() == -4) {
                OpenVipDialog openVipDialog = new OpenVipDialog(this);
                openVipDialog.showDialog();
            }
        }
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        if (requestCode == 1) {
            HashMap<String, String> params2 = new HashMap<String, String>();
            // The "6" sent here and the 6 given to getDemandContent carry the same value, so they
            // must change together.
            params2.put("demandType", "6");
            params2.put("demandContent", AiUtil.getDemandContent(6, aiDescEdit.getText().toString(), contentLength));
            params2.put("userid", App.loginSmsBean.getUserid());
            posterPresenter.getChatGPT(params2, requestCode, 4);
        }
    }

    @OnClick({R.id.clear_zy, R.id.ai_create_btn, R.id.ai_create_btn_again, R.id.copy_content, R.id.return_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_zy:
                aiDescEdit.setText("");
                break;
            case R.id.ai_create_btn:
            case R.id.ai_create_btn_again:
                // Only a completely empty text is refused; whitespace alone passes.
                if (aiDescEdit.getText().toString().equalsIgnoreCase("")) {
                    ToastUtil.showLong("请输入摘要");
                    return;
                }
                // Both create buttons use code 1, the only code onRequestData handles. A
                // successful retry overwrites the shown reply and chatGptInfo.
                requestTask(1, "noDialog");
                loadingDailog = showLoadingDialog3();
                break;
            case R.id.copy_content:
                if (chatGptInfo != null) {
                    // Copies the stored reply rather than the TextView text.
                    AiUtil.copyStr(this, chatGptInfo.getContent());
                    ToastUtil.showLong("复制成功");
                }
                break;
            case R.id.return_btn:
                finish();
                break;
        }
    }
}
