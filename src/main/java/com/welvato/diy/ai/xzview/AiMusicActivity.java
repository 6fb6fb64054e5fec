/*
 * Hosts a three-field form that asks the server's ChatGPT endpoint for text, and reuses one layout
 * for three request kinds chosen by the tittleType extra. obtainData relabels the titles and hints
 * for type 4 (song), 23 (holiday greeting) or 28 (subject questions), and initEvent keeps a live
 * character count beside each field. A create click checks that the first field is filled, then
 * calls requestTask with id 1 and opens a loading dialog. onRequestData builds the post for id 1,
 * and onSuccess dismisses that dialog and shows the reply with its length. The reply is kept in
 * chatGptInfo so the copy button can copy it later.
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

public class AiMusicActivity extends BaseActivity {
    @BindView(R.id.reuslt_layout)
    RelativeLayout reuslt_layout;
    @BindView(R.id.result_number)
    TextView resultNumber;
    @BindView(R.id.ai_xiaoshuo_result_text)
    TextView aiXiaoshuoResultText;
    /**
     * Assigned by the create click right after the request starts, and dismissed in onSuccess; it
     * stays null until the first create click.
     */
    private LoadingDailog loadingDailog;
    private PosterPresenter posterPresenter;
    /**
     * Last successful reply; it is null until one arrives, and while null the copy button does
     * nothing.
     */
    private ChatGptInfo chatGptInfo;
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
    @BindView(R.id.tv_title_three)
    TextView tv_title_three;
    @BindView(R.id.edit_three)
    EditText edit_three;
    @BindView(R.id.tv_num_three)
    TextView tv_num_three;
    /**
     * Request kind, sent as demandType and used to pick the labels and the empty-field toast; it
     * is 4 unless the starting intent carries another value.
     */
    private int tittleType=4;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_music);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        posterPresenter = new PosterPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to 4, and a value other than 4, 23 or 28 leaves the
            // layout's own titles and hints in place.
            tittleType = getIntent().getIntExtra("tittleType", 4);
            if (tittleType == 4) {
                ai_tittle.setText("歌曲");
                tv_title_one.setText("主题");
                edit_one.setHint("请输入主题内容");
                tv_title_two.setText("风格");
                edit_two.setHint("请输入风格内容");
                tv_title_three.setText("参考歌手");
                edit_three.setHint("请输入歌手");
            }else if (tittleType == 23) {
                ai_tittle.setText("节日祝福");
                tv_title_one.setText("节日");
                edit_one.setHint("请输入节日");
                tv_title_two.setText("风格");
                edit_two.setHint("请输入风格");
                tv_title_three.setText("祝福对象");
                edit_three.setHint("请输入祝福对象");
            }else if (tittleType == 28) {
                ai_tittle.setText("学科出题");
                tv_title_one.setText("学课");
                edit_one.setHint("请输入学课");
                tv_title_two.setText("知识点");
                edit_two.setHint("请输入知识点");
                tv_title_three.setText("题目类型");
                edit_three.setHint("请输入题目类型");
            }

        }
    }

    @Override
    protected void initEvent() {
        // Each watcher writes its field's current length to the counter beside it after every
        // edit, so typing "abc" shows 3 and a clear button resets it to 0.
        edit_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_num_one.setText(String.valueOf(editable.length()));
            }
        });
        edit_two.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_num_two.setText(String.valueOf(editable.length()));
            }
        });
        edit_three.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_num_three.setText(String.valueOf(editable.length()));
            }
        });
    }


    /**
     * Builds the request for id 1, the id both create buttons pass to requestTask; any other id
     * sends nothing. demandType is tittleType as text (23 becomes "23"), and
     * AiUtil.getDemandContent combines the type and the three field texts into the demand string.
     */
    @Override
    public void onRequestData(int i, String... ss) {
        if (i == 1) {
            HashMap<String, String> postParams = new HashMap<>();
            postParams.put("demandType", "" + tittleType);
            String content = AiUtil.getDemandContent(tittleType,
                            edit_one.getText().toString(), edit_two.getText().toString(),edit_three.getText().toString());
            postParams.put("demandContent", content);
            // App.loginSmsBean must be set by the time the request is built, because the user id
            // is read from it.
            postParams.put("userid", App.loginSmsBean.getUserid());
            posterPresenter.getChatGPT(postParams, i, 4);
        }

    }

    /**
     * The loading dialog is dismissed before the result is checked, so it also closes on error
     * replies; error 0 with id 1 shows the content, and any non-zero error shows the server
     * message.
     */
    @Override
    public void onSuccess(int i, Object o, int i1) {
        super.onSuccess(i, o, i1);
        // loadingDailog must have been set by a create click before any reply arrives.
        loadingDailog.dismiss();
        RequestResultBean bean = (RequestResultBean) o;
        if (bean.getError() == 0) {
            if (i == 1) {
                chatGptInfo = (ChatGptInfo) bean.getData();
                reuslt_layout.setVisibility(View.VISIBLE);
                aiXiaoshuoResultText.setText(chatGptInfo.getContent());
                // Counts the characters of the text now shown, so a 120-character reply shows 120.
                resultNumber.setText(String.valueOf(aiXiaoshuoResultText.length()));
            }
        } else {
            ToastUtil.showLong(bean.getMsg());
            // Error -4 also opens OpenVipDialog after the toast.
            if (bean.getError() == -4) {
                OpenVipDialog dialog = new OpenVipDialog(AiMusicActivity.this);
                dialog.showDialog();
            }
        }
    }

    @OnClick({R.id.return_btn, R.id.clear_one, R.id.clear_two, R.id.clear_three,
            R.id.ai_create_btn, R.id.ai_create_btn_again, R.id.copy_content})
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
            case R.id.clear_three:
                edit_three.setText("");
                break;
            case R.id.ai_create_btn:
            case R.id.ai_create_btn_again:
                // Only the first field is required; the other two may be empty. The toast text
                // follows tittleType, and for a type other than 4, 23 or 28 the click still stops
                // here but shows no message.
                if (edit_one.getText().toString().equalsIgnoreCase("")) {
                    if (tittleType == 4) {
                        ToastUtil.showLong("请输入主题");
                    }else if (tittleType == 23) {
                        ToastUtil.showLong("请输入节日");
                    }else if (tittleType == 28) {
                        ToastUtil.showLong("请输入学课");
                    }
                    return;
                }
                // Create and create-again behave the same: each click starts a new request, and
                // the new reply replaces the one shown.
                requestTask(1, "noDialog");
                loadingDailog = showLoadingDialog3();
                break;
            case R.id.copy_content:
                // Copying before any successful reply does nothing and shows no toast.
                if (chatGptInfo != null) {
                    AiUtil.copyStr(this, chatGptInfo.getContent());
                    ToastUtil.showLong("复制成功");
                }
                break;
        }
    }

    /**
     * Lets callers open this screen for one request kind, which is passed as the tittleType extra
     * that obtainData reads.
     */
    public static void start(Context context,int tittleType){
        Intent intent=new Intent(context, AiMusicActivity.class);
        intent.putExtra("tittleType",  tittleType);
        context.startActivity(intent);

    }


}
