/*
 * Lets the user enter a theme, pick one of four poem kinds from a spinner, ask the server for a
 * generated poem, then show and copy the result. Butter Knife fills the annotated fields in
 * setContentLayout, obtainData creates the presenter and fills the spinner, and initEvent attaches
 * the counter and the selection listener. A tap on either create button checks the theme, starts
 * request type 1 and opens a loading dialog; onRequestData builds the parameters for that type,
 * and onSuccess closes the dialog and shows the reply or the server's error. The last successful
 * reply is kept in chatGptInfo for the copy button.
 */
package com.welvato.diy.ai.xzview;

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

public class AiSJActivity extends BaseActivity {

    private PosterPresenter posterPresenter;
    @BindView(R.id.xiaoshuo_tittle)
    EditText xiaoshuoTittle;
    @BindView(R.id.tittle_num)
    TextView tittleNum;
    private LoadingDailog loadingDailog;
    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;
    /**
     * Starts equal to the first entry of getData, so a request sent before any spinner selection
     * still carries a kind; onItemSelected replaces it with the chosen label.
     */
    private  String poemType="五言诗";

    private ChatGptInfo chatGptInfo;
    @BindView(R.id.ai_xiaoshuo_result_text)
    TextView aiXiaoshuoResultText;
    @BindView(R.id.result_number)
    TextView resultNumber;
    @BindView(R.id.reuslt_layout)
    RelativeLayout reuslt_layout;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_shijv);
        // Binding must follow setContentView, since the generated binding searches the window's
        // decor view for the ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        initSp();
    }
    private void initSp() {
        setTransparentBar(false);
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_nicespinner, getData());
        niceSpinner.setAdapter(adapter);
    }

    private List<String> getData() {
        List<String> list = new ArrayList<>();
        list.add("五言诗");
        list.add("七言诗");
        list.add("现代诗");
        list.add("打油诗");
        return list;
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
                // Tracks the current length after each edit: typing three characters shows 3, and
                // clear_title's setText("") also fires this and resets it to 0.
                tittleNum.setText(String.valueOf(s.length()));
            }
        });
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                poemType=parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });
    }

    @Override
    public void onRequestData(int type, String... args) {
        // Type 1 is the only request this screen starts; any other type builds and sends nothing.
        if (type == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("demandType", "3");
            // The demandType 3 and the 3 passed to getDemandContent go together; the theme and the
            // current poemType are folded into the prompt text.
            map.put("demandContent", AiUtil.getDemandContent(3,xiaoshuoTittle.getText().toString(),poemType));
            map.put("userid", App.loginSmsBean.getUserid());
            posterPresenter.getChatGPT(map, type, 4);
        }
    }

    @Override
    public void onSuccess(int type, Object result, int action) {
        super.onSuccess(type, result, action);
        // loadingDailog is assigned when a create button starts the request; closing it before the
        // result is checked means it also goes away on errors.
        loadingDailog.dismiss();
        RequestResultBean requestResultBean = (RequestResultBean) result;
        if (requestResultBean.getError() == 0) {
            if (type == 1) {
                chatGptInfo = (ChatGptInfo) requestResultBean.getData();
                reuslt_layout.setVisibility(View.VISIBLE);
                aiXiaoshuoResultText.setText(chatGptInfo.getContent());
                resultNumber.setText(String.valueOf(aiXiaoshuoResultText.length()));
            }
        } else {
            ToastUtil.showLong(requestResultBean.getMsg());
            // An error of -4 opens the membership dialog after the toast; any other non-zero error
            // only shows the message.
            if (requestResultBean.getError() == -4) {
                new OpenVipDialog(this).showDialog();
            }
        }

    }

    @OnClick({R.id.return_btn, R.id.clear_title, R.id.ai_create_btn, R.id.ai_create_btn_again,  R.id.copy_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.clear_title:
                xiaoshuoTittle.setText("");
                break;

            case R.id.ai_create_btn:
            case R.id.ai_create_btn_again:
                // Only an exactly empty theme is rejected; a theme made of spaces passes and is
                // sent.
                if (xiaoshuoTittle.getText().toString().equalsIgnoreCase("")) {
                    ToastUtil.showLong("请输入主题内容");
                    return;
                }
                requestTask(1, "noDialog");
                loadingDailog=showLoadingDialog3();
                break;
            case R.id.copy_content:
                // Before any successful reply chatGptInfo is null and the copy tap does nothing.
                if(chatGptInfo!=null){
                    AiUtil.copyStr(this,chatGptInfo.getContent());
                    ToastUtil.showLong(  "复制成功");
                }
                break;
            default:
                break;
        }
    }
}
