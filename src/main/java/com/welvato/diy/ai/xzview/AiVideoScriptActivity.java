/*
 * Screen that asks PosterPresenter.getChatGPT for a video script. The user fills in a topic, a
 * scene and an opening description, then taps create. The reply is shown with its character count
 * and can be copied. Only the topic is required; scene and description may be empty. The cycle is
 * the same request code 1 flow: onClick validates and shows the loading dialog, onRequestData
 * builds the map with demand type tittleType, and onSuccess closes the dialog and shows the text
 * or reports the error.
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

public class AiVideoScriptActivity extends BaseActivity {

    @BindView(R.id.xiaoshuo_tittle)
    EditText xiaoshuo_tittle;
    @BindView(R.id.tittle_num)
    TextView tittleNum;
    @BindView(R.id.ai_scene_edit)
    EditText ai_scene_edit;
    @BindView(R.id.scene_num)
    TextView sceneNum;
    @BindView(R.id.ai_desc_edit)
    EditText aiDescEdit;
    @BindView(R.id.kaitou_num)
    TextView kaitouNum;
    @BindView(R.id.ai_xiaoshuo_result_text)
    TextView aiXiaoshuoResultText;
    @BindView(R.id.result_number)
    TextView resultNumber;
    @BindView(R.id.reuslt_layout)
    RelativeLayout reuslt_layout;
    private LoadingDailog loadingDailog;
    private PosterPresenter posterPresenter;
    /**
     * Fixed at 22 and never reassigned in this class. It is used both as demandType and as the
     * first argument of AiUtil.getDemandContent, so the two values always match.
     */
    private int tittleType=22;
    /**
     * Last successful reply. It stays null until one arrives, which keeps copy_content inert
     * before then.
     */
    private ChatGptInfo chatGptInfo;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_video_script);
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // The presenter is created here, so it exists only after obtainData has run. Any request
        // issued earlier would find it null.
        setTransparentBar(false);
         posterPresenter=new PosterPresenter(this);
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
                // Live length of the topic. Clearing the field via clear_title also passes through
                // here and shows 0.
                tittleNum.setText(String.valueOf(s.length()));
            }
        });

        ai_scene_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sceneNum.setText(String.valueOf(s.length()));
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
                // Counter for aiDescEdit. It is reset to 0 when clear_kaitou empties the field.
                kaitouNum.setText(String.valueOf(s.length()));
            }
        });
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        // Only request code 1 is built. It sends topic, scene and description exactly as typed at
        // the time this runs, with empty strings allowed for the last two.
        if(requestCode==1)
        {
            HashMap<String,String> hashMap= new HashMap<>();
            hashMap.put("demandType",String.valueOf(tittleType));
            hashMap.put("demandContent", AiUtil.getDemandContent(tittleType,   xiaoshuo_tittle.getText().toString(),ai_scene_edit.getText().toString(),aiDescEdit.getText().toString()));
            // userid comes from the logged-in session held in App.loginSmsBean.
            hashMap.put("userid",App.loginSmsBean.getUserid());
            posterPresenter.getChatGPT(hashMap,requestCode,4);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data, int extra) {
        super.onSuccess(requestCode, data, extra);
        // Closes the dialog opened by the create branch of onClick before looking at the result,
        // so it also closes on errors.
        loadingDailog.dismiss();
        RequestResultBean requestResultBean = (RequestResultBean) data;
        // Error 0 is success. For code 1, the reply text fills the result panel and resultNumber
        // shows its length, so an 80-character script shows 80.
        if(requestResultBean.getError()==0)
        {
            if(requestCode==1)
            {
                chatGptInfo= (ChatGptInfo) requestResultBean.getData();
                reuslt_layout.setVisibility(View.VISIBLE);
                aiXiaoshuoResultText.setText(chatGptInfo.getContent());
                resultNumber.setText(String.valueOf(aiXiaoshuoResultText.length()));
            }
        }else
        {
            // Any nonzero error toasts the server message, and error -4 also opens OpenVipDialog.
            ToastUtil.showLong(requestResultBean.getMsg());
            if(requestResultBean.getError()==-4)
            {
                OpenVipDialog openVipDialog=new OpenVipDialog(this);
                openVipDialog.showDialog();
            }
        }
    }

    /**
     * Seven ids are listed here. Each needs a matching case below, or its taps are silently
     * ignored.
     */
    @OnClick({R.id.clear_title, R.id.return_btn, R.id.clear_scene,R.id.ai_create_btn,R.id.ai_create_btn_again,R.id.copy_content,R.id.clear_kaitou})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.clear_title:
                xiaoshuo_tittle.setText("");
                break;
            case R.id.clear_scene:
                ai_scene_edit.setText("");
                break;
            case R.id.clear_kaitou:
                aiDescEdit.setText("");
                break;
            case R.id.ai_create_btn:
            case R.id.ai_create_btn_again:
                // Only the topic is validated. An empty check with equalsIgnoreCase("") lets
                // whitespace-only text through.
                if(xiaoshuo_tittle.getText().toString().equalsIgnoreCase("")){
                    ToastUtil.showLong("请输入视频主题");
                    return;
                }
                // Both create buttons use this path, so "again" resends the current field
                // contents. The dialog opened here is dismissed in onSuccess.
                requestTask(1,"noDialog");
                loadingDailog=showLoadingDialog3();
                break;
            case R.id.copy_content:
                // A tap before any successful reply neither copies nor shows a toast.
                if(chatGptInfo!=null)
                {
                    AiUtil.copyStr(this,chatGptInfo.getContent());
                    ToastUtil.showLong("复制成功");
                }
                break;
        }
    }

    /**
     * Starts this screen from any Context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AiVideoScriptActivity.class);
        context.startActivity(intent);
    }
}
