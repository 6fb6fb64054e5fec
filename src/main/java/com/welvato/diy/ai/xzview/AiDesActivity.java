/*
 * Runs a one-field AI request screen whose wording and request type come from the tittleType
 * intent extra. obtainData reads the extra and sets the title, label and hint. A create button
 * checks that the field is not empty, calls requestTask(1, "noDialog") and opens a loading dialog.
 * For id 1, onRequestData builds the map for PosterPresenter.getChatGPT, and onSuccess closes the
 * dialog and shows the returned content. chatGptInfo keeps the last result for the copy button,
 * and an error code of -4 also opens OpenVipDialog.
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

/**
 * One-field tool on the outline screen's layout: tittleType 16 asks for a recipe, 18 for the
 * second line of a couplet. The type sets the labels and is sent as demandType.
 */
public class AiDesActivity extends BaseActivity {
    @BindView(R.id.ai_tittle)
    TextView ai_tittle;
    @BindView(R.id.tittle_desc)
    TextView tittle_desc;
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
    private LoadingDailog loadingDailog;
    private PosterPresenter posterPresenter;
    private ChatGptInfo chatGptInfo;
    /**
     * Falls back to 16 when there is no intent or no extra. Any value other than 18 gets the
     * recipe wording, but it is still sent unchanged as demandType: for example, 17 shows the
     * recipe labels and sends "17".
     */
    private int tittleType = 16;//16美食菜谱 18对对联

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_dagang);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        posterPresenter = new PosterPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            tittleType = intent.getIntExtra("tittleType", 16);
        }
        // Only 18 selects the couplet wording; every other value, 16 included, takes the else
        // branch.
        if (tittleType == 18) {
            ai_tittle.setText("对对联");
            tittle_desc.setText("上联");
            aiDgEdit.setHint("请输入上联");
        } else {
            ai_tittle.setText("美食菜谱");
            tittle_desc.setText("菜名");
            aiDgEdit.setHint("请输入菜名，比如：佛跳墙");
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
                // Runs after every edit, including the clear button's setText(""), so the count
                // drops back to 0 when the field is cleared.
                kaitouNum.setText(String.valueOf(editable.length()));
            }
        });
    }

    @Override
    public void onRequestData(int id, String... arg) {
        // Only request id 1 builds a request, and it is the same id the create buttons pass to
        // requestTask. onSuccess also acts only on id 1.
        if (id == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("demandType", String.valueOf(tittleType));
            // The prompt text is whatever AiUtil.getDemandContent returns for this type and the
            // raw field text. The type is also sent on its own as demandType.
            map.put("demandContent", AiUtil.getDemandContent(tittleType, aiDgEdit.getText().toString()));
            // Reads App.loginSmsBean, so a logged-in user bean must be present before a request is
            // built.
            map.put("userid", App.loginSmsBean.getUserid());
            posterPresenter.getChatGPT(map, id, 4);
        }
    }

    @Override
    public void onSuccess(int id, Object data, int code) {
        super.onSuccess(id, data, code);
        // Dismisses before the error check, so the dialog from the create click closes on success
        // and on error alike.
        loadingDailog.dismiss();
        RequestResultBean requestResultBean = (RequestResultBean) data;
        // Error 0 is success. Any other code shows the server message, and -4 also opens the VIP
        // dialog.
        if (requestResultBean.getError() == 0) {
            if (id == 1) {
                chatGptInfo = (ChatGptInfo) requestResultBean.getData();
                reusltLayout.setVisibility(View.VISIBLE);
                aiXiaoshuoResultText.setText(chatGptInfo.getContent());
                // Counts the characters now held by the result view, which is the length of the
                // returned content.
                resultNumber.setText(String.valueOf(aiXiaoshuoResultText.length()));
            }
        } else {
            ToastUtil.showLong(requestResultBean.getMsg());
            if (requestResultBean.getError() == -4) {
                new OpenVipDialog(this).showDialog();
            }
        }
    }

    @OnClick({R.id.ai_create_btn, R.id.ai_create_btn_again, R.id.clear_kaitou, R.id.return_btn, R.id.copy_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ai_create_btn:
            case R.id.ai_create_btn_again:
                // With an empty field, only a toast naming the missing input is shown and no
                // request is made.
                if (aiDgEdit.getText().toString().equalsIgnoreCase("")) {
                    ToastUtil.showLong(tittleType == 18 ? "请输入上联" : "请输入菜名");
                    return;
                }
                // The loading dialog is opened here and kept in loadingDailog so that onSuccess
                // can dismiss it.
                requestTask(1, "noDialog");
                loadingDailog = showLoadingDialog3();
                break;
            case R.id.clear_kaitou:
                aiDgEdit.setText("");
                break;
            case R.id.copy_content:
                // Does nothing until a successful result has set chatGptInfo. After that it copies
                // the latest result, even if the field has changed since.
                if (chatGptInfo != null) {
                    AiUtil.copyStr(AiDesActivity.this, chatGptInfo.getContent());
                    ToastUtil.showLong("复制成功");
                }
                break;
            case R.id.return_btn:
                finish();
                break;
        }
    }
}
