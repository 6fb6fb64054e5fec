/*
 * A screen that requests AI-written text from the xiaoshuo_tittle, xiaoshuo_style and aiDescEdit
 * inputs plus a length chosen in a radio group. Text watchers keep a character count beside each
 * input, and the create buttons check the title before starting request code 1. onRequestData
 * packs the inputs, tittleType and the user id into a map for PosterPresenter.getChatGPT.
 * onSuccess shows the returned content; on an error it shows a toast, and for -4 it also opens an
 * OpenVipDialog. chatGptInfo, set only by a successful result, is what the copy button copies.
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

//小说工具
public class AiXiaoShuoActivity extends BaseActivity {

    @BindView(R.id.xiaoshuo_tittle)
    EditText xiaoshuo_tittle;

    @BindView(R.id.tittle_num)
    TextView tittleNum;
    @BindView(R.id.style_num)
    TextView styleNum;

    @BindView(R.id.xiaoshuo_style)
    EditText xiaoshuo_style;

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

    /**
     * Assigned when a create button starts a request, and dismissed in onSuccess.
     */
    private LoadingDailog loadingDailog;

    /**
     * Stays null until one of the three radio buttons is checked. After that it holds that
     * button's label string, which is passed to AiUtil.getDemandContent.
     */
    private String contentLength;

    private PosterPresenter posterPresenter;


    /**
     * Set only by a successful code-1 result; copy_content does nothing while it is null.
     */
    private ChatGptInfo chatGptInfo;

    private int tittleType = 1;//1：小说 2：作文

    @BindView(R.id.ai_xiezuo_tittle)
    TextView ai_xiezuo_tittle;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_xz_xiaoshuo);
        // bind must follow setContentView, because the binding searches the window's decor view
        // for the layout's ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        posterPresenter = new PosterPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 1, and only the value 2 changes the header text. Any value
            // that arrives is still sent as demandType; for example, 3 keeps the default header
            // and sends "3".
            tittleType = intent.getIntExtra("tittleType", 1);
            if (tittleType == 2) {
                ai_xiezuo_tittle.setText("作文");
            }
        }
    }

    @Override
    protected void initEvent() {
        xiaoshuo_tittle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including setText("") from the clear buttons. Clearing
                // the title therefore resets the count to 0, and typing "abcd" shows 4.
                tittleNum.setText(String.valueOf(editable.length()));
            }
        });

        xiaoshuo_style.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                styleNum.setText(String.valueOf(editable.length()));
            }
        });

        aiDescEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                kaitouNum.setText(String.valueOf(editable.length()));
            }
        });

        content_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Ids other than these three leave contentLength unchanged.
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
    public void onRequestData(int requestCode, String... params) {
        if (requestCode == 1) {
            HashMap<String, String> params2 = new HashMap<String, String>();
            // The same tittleType is sent as demandType and also given to getDemandContent, so
            // both values describe one request.
            params2.put("demandType", String.valueOf(tittleType));
            params2.put("demandContent", AiUtil.getDemandContent(tittleType, xiaoshuo_tittle.getText().toString(),
                    xiaoshuo_style.getText().toString(),
                    aiDescEdit.getText().toString(), contentLength));
            params2.put("userid", App.loginSmsBean.getUserid());
            // requestCode goes to the presenter as it is; onSuccess acts only on code 1.
            posterPresenter.getChatGPT(params2, requestCode, 4);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data, int extra) {
        super.onSuccess(requestCode, data, extra);
        loadingDailog.dismiss();
        RequestResultBean requestResultBean = (RequestResultBean) data;
        // Error 0 with code 1 fills and shows the result panel. Any other error shows the server
        // message, and -4 also opens the VIP dialog after that toast.
        if (requestResultBean.getError() == 0) {
            if (requestCode == 1) {
                chatGptInfo = (ChatGptInfo) requestResultBean.getData();
                reuslt_layout.setVisibility(View.VISIBLE);
                aiXiaoshuoResultText.setText(chatGptInfo.getContent());
                // Counts the characters now in the TextView; for example, returned content "abc"
                // shows 3.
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

    @OnClick({R.id.clear_title, R.id.clear_style, R.id.clear_kaitou, R.id.ai_create_btn, R.id.ai_create_btn_again, R.id.copy_content, R.id.return_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_title:
                xiaoshuo_tittle.setText("");
                break;
            case R.id.clear_style:
                xiaoshuo_style.setText("");
                break;
            case R.id.clear_kaitou:
                aiDescEdit.setText("");
                break;
            case R.id.ai_create_btn:
            case R.id.ai_create_btn_again:
                // Only a fully empty title is refused; a title made only of spaces passes this
                // check.
                if (xiaoshuo_tittle.getText().toString().equalsIgnoreCase("")) {
                    ToastUtil.showLong("请输入标题");
                    return;
                }
                // Both create buttons start the same request with code 1, the only code
                // onRequestData acts on. A later success replaces the result already shown.
                requestTask(1, "noDialog");
                loadingDailog = showLoadingDialog3();
                break;
            case R.id.copy_content:
                if (chatGptInfo != null) {
                    // Copies the stored reply, not the TextView text, so it matches the last
                    // successful result.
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
