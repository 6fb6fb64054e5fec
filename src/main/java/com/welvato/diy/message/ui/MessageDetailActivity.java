/*
 * Shows one message's title and body, passed in the starting intent, and offers two actions:
 * opening FeedbackActivity, or a dialog that copies a fixed text and opens WeChat when it is
 * installed. BaseActivity drives the lifecycle hooks. setContentLayout binds the views that
 * initData later fills, and the dialog reports the user's choice back through onItemClick because
 * this activity is its listener.
 */
package com.welvato.diy.message.ui;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.utils.IsInstallClient;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activity.FeedbackActivity;

public class MessageDetailActivity extends BaseActivity implements OnItemClickListener {


    @BindView(R.id.message_title_text)
    TextView messageTitleText;
    @BindView(R.id.message_detail_text)
    TextView messageDetailText;
    @BindView(R.id.lxkf_btn)
    TextView lxkfBtn;
    @BindView(R.id.yjfk_btn)
    TextView yjfkBtn;


    @Override
    public void onRequestData(int requestType, String... params) {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_message_detail);
        // Binding must come after setContentView, because the binding looks views up in the
        // window's decor view and fails on any missing required id.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        initData();
    }

    /**
     * Reads the title and content extras that MineMessageActivity puts for jump type 0; a missing
     * extra comes back null and the TextView then shows empty text.
     */
    private void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        messageTitleText.setText(title);
        messageDetailText.setText(content);
    }

    @Override
    protected void initEvent() {

    }


    @OnClick({R.id.lxkf_btn, R.id.yjfk_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lxkf_btn:

                alertDialog();
                break;
            case R.id.yjfk_btn:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }

    /**
     * The last argument makes this activity the click listener, so the button choice lands in
     * onItemClick; setCancelable(true) lets a tap outside dismiss the dialog.
     */
    private void alertDialog() {
        AlertView alertView = new AlertView("温馨提示", "已复制公众号，去微信关注后发送您的问题即可", "取消",
                new String[]{"去往微信"}, null, this, AlertView.Style.Alert, this).setCancelable(true);
        alertView.show();
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Position 0 is the single entry in the other-buttons array and the only position handled;
        // the text reaches the clipboard only when the app is found installed.
        if (position == 0) {
            if (IsInstallClient.isWeixinAvilible(this)) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText("传影记");
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            } else {
                ToastUtil.show(R.string.not_install_weChat);

            }
        }

    }

    @OnClick(R.id.return_btn)
    public void onViewClicked() {
        finish();
    }
}
