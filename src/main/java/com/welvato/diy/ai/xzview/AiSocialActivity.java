/*
 * Screen that asks PosterPresenter.getChatGPT for a social-media post. The user types a topic and
 * a style, picks a platform label from a spinner, and taps one of the two create buttons. onClick
 * checks that both texts are non-empty, starts request code 1 and shows a loading dialog.
 * onRequestData packs platform, topic and style into a demand map of type 25. onSuccess closes the
 * dialog and either shows the returned text with its length or toasts the error. The latest reply
 * is kept in chatGptInfo for the copy button, and deT tracks the spinner choice.
 */
package com.welvato.diy.ai.xzview;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class AiSocialActivity extends BaseActivity {

    @BindView(R.id.xiaoshuo_tittle)
    EditText xiaoshuoTittle;
    @BindView(R.id.tittle_num)
    TextView tittleNum;
    @BindView(R.id.edit_style)
    EditText edit_style;
    @BindView(R.id.tittle_num_style)
    TextView tittle_num_style;
    @BindView(R.id.ai_xiaoshuo_result_text)
    TextView aiXiaoshuoResultText;
    @BindView(R.id.result_number)
    TextView resultNumber;
    @BindView(R.id.reuslt_layout)
    RelativeLayout reuslt_layout;
    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;
    private LoadingDailog loadingDailog;
    /**
     * Platform label sent with each request. It starts equal to the first entry of getData's list,
     * so a request made before any selection still carries a valid label.
     */
    private String deT="朋友圈";
    private PosterPresenter posterPresenter;
    /**
     * Last successful reply. It stays null until the first successful response, which is why
     * copy_content does nothing before then.
     */
    private ChatGptInfo chatGptInfo;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_social);
        // Binding must follow setContentView, because it looks up the views in the layout just
        // set.
        ButterKnife.bind(this);

    }

    @Override
    protected void obtainData() {
        posterPresenter=new PosterPresenter(this);
        initSp();
    }
    /**
     * Sets the bar style and fills the spinner with getData's labels as item_nicespinner rows. The
     * list order defines the positions that the selection listener reads.
     */
    private void initSp() {
        setTransparentBar(false);
        List<String> dataset = getData();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.item_nicespinner, dataset);
        niceSpinner.setAdapter(adapter);
    }
    private List<String> getData() {
        List<String> dataset = new ArrayList<>();

        dataset.add("朋友圈");
        dataset.add("微博");
        dataset.add("小红书");

        return dataset;
    }
    @Override
    protected void initEvent() {
        xiaoshuoTittle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live character count. This also runs when clear_title sets empty text,
                // which resets the count to 0.
                tittleNum.setText(String.valueOf(s.length()));
            }
        });

        edit_style.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tittle_num_style.setText(String.valueOf(s.length()));
            }
        });


    niceSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Stores the label text rather than the position, so deT is exactly the string passed
            // into demandContent.
            deT=parent.getItemAtPosition(position).toString();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    });
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        // Only request code 1 is handled, the code that the create branch of onClick passes to
        // requestTask. The text fields are read when this method runs.
        if(requestCode==1)
        {
            HashMap<String,String> hashMap= new HashMap<>();
            // Type 25 is passed both as demandType and as the first argument to
            // AiUtil.getDemandContent, followed by the platform, topic and style. userid comes
            // from the logged-in session in App.loginSmsBean.
            hashMap.put("demandType","25");
            hashMap.put("demandContent", AiUtil.getDemandContent(25,   deT,xiaoshuoTittle.getText().toString(),edit_style.getText().toString()));
            hashMap.put("userid",App.loginSmsBean.getUserid());
            posterPresenter.getChatGPT(hashMap,requestCode,4);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data, int extra) {
        super.onSuccess(requestCode, data, extra);
        // loadingDailog is the dialog opened by the create branch of onClick. It is dismissed
        // before the outcome is examined, so the dialog closes on errors as well as on success.
        loadingDailog.dismiss();
        RequestResultBean requestResultBean = (RequestResultBean) data;
        // Error 0 means success. For code 1, the reply fills the result panel and resultNumber
        // shows the displayed text's length, so a 120-character reply shows 120.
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
            // Any nonzero error shows the server message, and error -4 also opens OpenVipDialog.
            ToastUtil.showLong(requestResultBean.getMsg());
            if(requestResultBean.getError()==-4)
            {
                OpenVipDialog openVipDialog=new OpenVipDialog(this);
                openVipDialog.showDialog();
            }
        }
    }

    @OnClick({R.id.clear_title, R.id.return_btn, R.id.clear_style,R.id.ai_create_btn,R.id.ai_create_btn_again,R.id.copy_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.clear_title:
                xiaoshuoTittle.setText("");
                break;
            case R.id.clear_style:
                edit_style.setText("");
                break;
            case R.id.ai_create_btn:
            case R.id.ai_create_btn_again:
                // equalsIgnoreCase("") only rejects empty text, so whitespace-only input passes.
                // Topic is checked before style, so only the first missing field is reported.
                if(xiaoshuoTittle.getText().toString().equalsIgnoreCase("")){
                    ToastUtil.showLong("请输入主题内容");
                    return;
                }
                if(edit_style.getText().toString().equalsIgnoreCase("")){
                    ToastUtil.showLong("请输入主题风格");
                    return;
                }
                // Both create buttons share this path, so regenerating resends whatever the fields
                // hold now. The loading dialog opened here is closed in onSuccess.
                requestTask(1,"noDialog");
                loadingDailog=showLoadingDialog3();
                break;
            case R.id.copy_content:
                // Before a successful reply exists, a tap neither copies nor shows a toast.
                if(chatGptInfo!=null)
                {
                    AiUtil.copyStr(this,chatGptInfo.getContent());
                    ToastUtil.showLong("复制成功");
                }
                break;
        }
    }
    /**
     * Launches this screen from any Context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AiSocialActivity.class);
        context.startActivity(intent);
    }
}
