/*
 * Generates one of two kinds of short text through the server, choosing labels, hints and the
 * request's demand type from an integer passed in the launching intent. start packs that integer
 * into the intent, obtainData reads it back and relabels the two input rows, and initEvent wires a
 * length counter to each input. A create tap checks the first input, starts request type 1 and
 * shows a loading dialog; onRequestData sends both inputs with the type, and onSuccess closes the
 * dialog and shows the reply or the error. The last reply is kept for the copy button.
 */
package com.welvato.diy.ai.xzview;

import android.content.Context;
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

public class AiSignatureActivity extends BaseActivity {
    @BindView(R.id.ai_tittle)
    TextView ai_tittle;
    @BindView(R.id.tv_title_one)
    TextView tv_title_one;
    @BindView(R.id.edit_one)
    EditText edit_one;
    @BindView(R.id.tv_num_one)
    TextView tv_num_one;
    @BindView(R.id.tv_title_two)
    TextView tv_title_two;
    @BindView(R.id.edit_two)
    EditText edit_two;
    @BindView(R.id.tv_num_two)
    TextView tv_num_two;

    private ChatGptInfo chatGptInfo;
    @BindView(R.id.ai_xiaoshuo_result_text)
    TextView aiXiaoshuoResultText;
    @BindView(R.id.result_number)
    TextView resultNumber;
    @BindView(R.id.reuslt_layout)
    RelativeLayout reuslt_layout;

    private PosterPresenter posterPresenter;
    private LoadingDailog loadingDailog;
    /**
     * This starting value only lasts until obtainData, which replaces it with the intent extra, or
     * with 4 when the extra is absent.
     */
    private int tittleType=26;//26个性签名 27好评文案

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_signature);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        posterPresenter = new PosterPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A value other than 26 or 27, such as the fallback 4, matches neither branch and
            // leaves the layout's own labels and hints in place.
            tittleType= intent.getIntExtra("tittleType",4);
            if (tittleType ==26) {
                ai_tittle.setText("个性签名");
                tv_title_one.setText("社交平台");
                edit_one.setHint("请输入社交平台");
                tv_title_two.setText("风格");
                edit_two.setHint("请输入风格内容");
            }else if (tittleType ==27) {
                ai_tittle.setText("好评文案");
                tv_title_one.setText("产品");
                edit_one.setHint("请输入产品");
                tv_title_two.setText("风格");
                edit_two.setHint("请输入风格");
            }
        }
    }

    @Override
    protected void initEvent() {
        edit_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the first input's current length, e.g. 12 after typing twelve characters;
                // clear_one resets it to 0 through this same watcher.
                tv_num_one.setText(String.valueOf(s.length()));
            }
        });
        edit_two.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_num_two.setText(String.valueOf(s.length()));
            }
        });
    }

    @Override
    public void onRequestData(int type, String... args) {
        if (type == 1) {
            HashMap<String, String> map = new HashMap<>();
            // The type number is sent as text, so 26 becomes "26", and the same number selects the
            // prompt that getDemandContent builds from both inputs.
            map.put("demandType", ""+tittleType);
            map.put("demandContent", AiUtil.getDemandContent(tittleType,edit_one.getText().toString(),edit_two.getText().toString()));
            map.put("userid", App.loginSmsBean.getUserid());
            posterPresenter.getChatGPT(map, type, 4);
        }
    }

    @Override
    public void onSuccess(int type, Object result, int action) {
        super.onSuccess(type, result, action);
        // Closes the dialog created by the create tap before checking the result, so it is
        // dismissed on both success and error.
        loadingDailog.dismiss();
        RequestResultBean requestResultBean = (RequestResultBean) result;
        if (requestResultBean.getError() == 0) {
            if (type == 1) {
                chatGptInfo = (ChatGptInfo) requestResultBean.getData();
                reuslt_layout.setVisibility(View.VISIBLE);
                aiXiaoshuoResultText.setText(chatGptInfo.getContent());
                // The counter shows the length of the reply now displayed, not of the inputs.
                resultNumber.setText(String.valueOf(aiXiaoshuoResultText.length()));
            }
        } else {
            ToastUtil.showLong(requestResultBean.getMsg());
            // -4 additionally opens the membership dialog after the server message is shown.
            if (requestResultBean.getError() == -4) {
                new OpenVipDialog(this).showDialog();
            }
        }

    }


    @OnClick({R.id.return_btn, R.id.clear_one,R.id.clear_two,R.id.ai_create_btn, R.id.ai_create_btn_again, R.id.copy_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.clear_one:
                edit_one.setText("");
                break;
            case R.id.clear_two:
                edit_two.setText("");
                break;
            case R.id.ai_create_btn:
            case R.id.ai_create_btn_again:
                // Only the first input is required, and only an exactly empty one is refused; the
                // second input may be blank and is still sent.
                if (edit_one.getText().toString().equalsIgnoreCase("")) {
                    // For a type that is neither 26 nor 27 no message is shown, but the request is
                    // still blocked.
                    if(tittleType==26)
                    ToastUtil.showLong("请输入社交平台");
                   else if(tittleType==27)
                        ToastUtil.showLong("请输入产品类型");
                    return;
                }
                requestTask(1, "noDialog");
                loadingDailog = showLoadingDialog3();
                break;

            case R.id.copy_content:
                // Nothing is copied until a successful reply has set chatGptInfo.
                if (chatGptInfo != null) {
                    AiUtil.copyStr(this, chatGptInfo.getContent());
                    ToastUtil.showLong("复制成功");
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param tittleType 26个性签名 27好评文案
     */
    public static void start(Context context, int tittleType) {
        // The extra key must match the one read in obtainData, or the screen falls back to 4.
        Intent intent = new Intent(context, AiSignatureActivity.class);
        intent.putExtra("tittleType",tittleType);
        context.startActivity(intent);
    }
}
