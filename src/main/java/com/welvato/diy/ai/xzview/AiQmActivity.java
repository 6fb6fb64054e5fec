/*
 * Collects a surname, a style text, a gender and one of five elements, and asks the server's
 * ChatGPT endpoint, as demand type 17, for a result shown below the form. Text watchers keep
 * character counts beside the two text fields, and radio-group listeners record the chosen gender
 * and element in xingbie and wuxing. A create click requires a surname, calls requestTask with id
 * 1 and opens a loading dialog. onRequestData builds the post from the current inputs, and
 * onSuccess dismisses the dialog and shows the reply with its length. The last reply is kept for
 * the copy button.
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

public class AiQmActivity extends BaseActivity {
    @BindView(R.id.xiaoshuo_tittle)
    EditText xiaoshuoTittle;
    @BindView(R.id.tittle_num)
    TextView tittleNum;
    @BindView(R.id.xiaoshuo_style)
    EditText xiaoshuoStyle;
    @BindView(R.id.style_num)
    TextView styleNum;
    @BindView(R.id.reuslt_layout)
    RelativeLayout reuslt_layout;
    @BindView(R.id.result_number)
    TextView resultNumber;
    @BindView(R.id.ai_xiaoshuo_result_text)
    TextView aiXiaoshuoResultText;
    @BindView(R.id.xb_group)
    RadioGroup xb_group;

    @BindView(R.id.wx_group)
    RadioGroup wx_group;
    private LoadingDailog loadingDailog;
    private PosterPresenter posterPresenter;
    private ChatGptInfo chatGptInfo;
    /**
     * Set only by the radio-group listeners; each stays null until a check in its group is
     * reported, and it is passed on as it is, null included.
     */
    private String xingbie, wuxing;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_qm);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        posterPresenter = new PosterPresenter(this);
    }

    @Override
    protected void initEvent() {
        xiaoshuoTittle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writes the field length after each edit, so a two-character surname shows 2 and
                // clearing the field shows 0.
                tittleNum.setText(String.valueOf(editable.length()));
            }
        });
        xiaoshuoStyle.addTextChangedListener(new TextWatcher() {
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
        xb_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the two listed buttons, such as -1 when the group's check is
                // cleared, leaves xingbie unchanged.
                switch (checkedId) {//判断被选中RadioButton的ID
                    case R.id.man_btn:
                        xingbie = "男";
                        break;
                    case R.id.wuman_btn:
                        xingbie = "女";
                        break;
                }
            }
        });
        wx_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each of the five buttons to its element character; an unmatched id keeps
                // the previous value.
                switch (checkedId) {//判断被选中RadioButton的ID
                    case R.id.jin_btn:
                        wuxing = "金";
                        break;
                    case R.id.mu_btn:
                        wuxing = "木";
                        break;
                    case R.id.shui_btn:
                        wuxing = "水";
                        break;
                    case R.id.huo_btn:
                        wuxing = "火";
                        break;
                    case R.id.tu_btn:
                        wuxing = "土";
                        break;
                }
            }
        });

    }


    /**
     * Handles request id 1 from the create buttons. The type is fixed at 17, both as demandType
     * and as the first argument to AiUtil.getDemandContent, which then takes surname, gender,
     * style and element in that order.
     */
    @Override
    public void onRequestData(int i, String... ss) {
        if (i == 1) {
            HashMap<String, String> postParams = new HashMap<>();
            postParams.put("demandType", "17");
            String content = AiUtil.getDemandContent(17,
                    xiaoshuoTittle.getText().toString(), xingbie, xiaoshuoStyle.getText().toString(), wuxing);
            postParams.put("demandContent", content);
            // App.loginSmsBean must be set here, because the user id is read from it.
            postParams.put("userid", App.loginSmsBean.getUserid());
            posterPresenter.getChatGPT(postParams, i, 4);
        }

    }

    /**
     * The loading dialog is dismissed before the result is checked, so it also closes on error
     * replies; error 0 with id 1 shows the reply, and any other error shows the server message.
     */
    @Override
    public void onSuccess(int i, Object o, int i1) {
        super.onSuccess(i, o, i1);
        // loadingDailog must have been opened by a create click before a reply arrives.
        loadingDailog.dismiss();
        RequestResultBean bean = (RequestResultBean) o;
        if (bean.getError() == 0) {
            if (i == 1) {
                chatGptInfo = (ChatGptInfo) bean.getData();
                reuslt_layout.setVisibility(View.VISIBLE);
                aiXiaoshuoResultText.setText(chatGptInfo.getContent());
                // Shows the character count of the displayed reply, so a 45-character answer shows
                // 45.
                resultNumber.setText(String.valueOf(aiXiaoshuoResultText.length()));
            }
        } else {
            ToastUtil.showLong(bean.getMsg());
            // Error -4 also opens OpenVipDialog after the toast.
            if (bean.getError() == -4) {
                OpenVipDialog dialog = new OpenVipDialog(AiQmActivity.this);
                dialog.showDialog();
            }
        }
    }

    @OnClick({R.id.return_btn, R.id.clear_title, R.id.clear_style, R.id.ai_create_btn, R.id.ai_create_btn_again, R.id.copy_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;

            case R.id.clear_title:
                xiaoshuoTittle.setText("");
                break;
            case R.id.clear_style:
                xiaoshuoStyle.setText("");
                break;
            case R.id.ai_create_btn:
            case R.id.ai_create_btn_again:
                // Only the surname is required; style, gender and element may be left empty or
                // unset.
                if (xiaoshuoTittle.getText().toString().equalsIgnoreCase("")) {
                    ToastUtil.showLong("请输入姓氏");
                    return;
                }
                // Both create buttons start a new request, and its reply replaces the one shown.
                requestTask(1, "noDialog");
                loadingDailog = showLoadingDialog3();
                break;
            case R.id.copy_content:
                // Before any successful reply, copy does nothing and shows no toast.
                if (chatGptInfo != null) {
                    AiUtil.copyStr(this, chatGptInfo.getContent());
                    ToastUtil.showLong("复制成功");
                }
                break;
        }
    }
}
