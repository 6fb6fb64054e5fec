/*
 * Runs the translation screen: the user types text, picks a target language from a NiceSpinner
 * filled by getData, and taps create. The click checks for empty text, calls requestTask(1,
 * "noDialog") and opens a loading dialog. For id 1, onRequestData sends demandType 7 with content
 * built from the text and the language field. onSuccess dismisses the dialog and shows the
 * returned content. The spinner listener writes language and the request reads it, and chatGptInfo
 * keeps the last result for the copy button.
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

/**
 * Translation tool: sends the text and the target language chosen in the spinner as demandType 7
 * and shows the returned text. The copy button copies that text.
 */
public class AiFyActivity extends BaseActivity {

    /**
     * Created in obtainData and used only by onRequestData to send the request.
     */
    private PosterPresenter posterPresenter;
    @BindView(R.id.xiaoshuo_tittle)
    EditText xiaoshuoTittle;
    @BindView(R.id.tittle_num)
    TextView tittleNum;
    /**
     * Set by the create click and dismissed in onSuccess.
     */
    private LoadingDailog loadingDailog;
    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;
    /**
     * Starts as the first spinner entry, so a request sent before any choice still names a language.
     */
    private String language = "英语";

    /**
     * Holds the last successful result. It is null until one arrives, so the copy button does
     * nothing before then.
     */
    private ChatGptInfo chatGptInfo;
    @BindView(R.id.ai_xiaoshuo_result_text)
    TextView aiXiaoshuoResultText;
    @BindView(R.id.result_number)
    TextView resultNumber;
    @BindView(R.id.reuslt_layout)
    RelativeLayout reuslt_layout;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_fy);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        posterPresenter = new PosterPresenter(this);
        // The adapter list's order decides which text each spinner position maps to in the
        // selection listener.
        niceSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.item_nicespinner, getData()));
    }

    /**
     * Builds a fresh list on each call. Entry 0 equals the starting value of language, so a
     * request sent before any pick names the first entry.
     */
    private List<String> getData() {
        List<String> list = new ArrayList<>();
        list.add("英语");
        list.add("中文");
        list.add("日语");
        list.add("韩语");
        list.add("法语");
        list.add("德语");
        list.add("俄语");
        list.add("西班牙语");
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
                // Runs after every edit, including the clear button's setText(""), which resets
                // the count to 0.
                tittleNum.setText(String.valueOf(s.length()));
            }
        });
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen entry's text; for example, position 2 stores 日语, which the
                // next request then reads.
                language = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onRequestData(int type, String... args) {
        // Only request id 1 builds a request, matching the id the create buttons pass to
        // requestTask.
        if (type == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("demandType", "7");
            // Here the type is fixed at 7, and the chosen language goes to getDemandContent as a
            // third argument after the text.
            map.put("demandContent", AiUtil.getDemandContent(7, xiaoshuoTittle.getText().toString(), language));
            // Reads App.loginSmsBean, so a logged-in user bean must be present before a request is
            // built.
            map.put("userid", App.loginSmsBean.getUserid());
            posterPresenter.getChatGPT(map, type, 4);
        }
    }

    @Override
    public void onSuccess(int type, Object result, int action) {
        super.onSuccess(type, result, action);
        // Dismisses before the error check, so the dialog closes whether the request succeeded or
        // not.
        loadingDailog.dismiss();
        RequestResultBean requestResultBean = (RequestResultBean) result;
        // Error 0 is success. Any other code shows the server message, and -4 also opens the VIP
        // dialog.
        if (requestResultBean.getError() == 0) {
            if (type == 1) {
                chatGptInfo = (ChatGptInfo) requestResultBean.getData();
                reuslt_layout.setVisibility(View.VISIBLE);
                aiXiaoshuoResultText.setText(chatGptInfo.getContent());
                resultNumber.setText(String.valueOf(aiXiaoshuoResultText.length()));
            }
        } else {
            ToastUtil.showLong(requestResultBean.getMsg());
            if (requestResultBean.getError() == -4) {
                new OpenVipDialog(this).showDialog();
            }
        }
    }

    @OnClick({R.id.return_btn, R.id.clear_title, R.id.ai_create_btn, R.id.ai_create_btn_again, R.id.copy_content})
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
                // With an empty field, only a toast is shown and no request is made.
                if (xiaoshuoTittle.getText().toString().equalsIgnoreCase("")) {
                    ToastUtil.showLong("请输入翻译内容");
                    return;
                }
                // The loading dialog is opened here and kept in loadingDailog so that onSuccess
                // can dismiss it.
                requestTask(1, "noDialog");
                loadingDailog = showLoadingDialog3();
                break;
            case R.id.copy_content:
                // Copies the latest result, even if the text or language has changed since it
                // arrived.
                if (chatGptInfo != null) {
                    AiUtil.copyStr(this, chatGptInfo.getContent());
                    ToastUtil.showLong("复制成功");
                }
                break;
            // Only the five ids in the annotation are routed here by the binding, so this branch
            // does nothing.
            default:
                break;
        }
    }
}
