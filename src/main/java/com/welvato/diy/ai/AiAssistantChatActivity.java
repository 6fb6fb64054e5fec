/*
 * Runs a chat screen with a remote assistant whose persona comes from the "type" extra. The title
 * and an opening greeting are picked from that key, and messages are kept in chatMsgList, the one
 * list the adapter shows. A question, typed or recognized from speech, goes through sendMsg, which
 * appends the user's entry and a placeholder and then requests action 1. onRequestData posts the
 * text held in msgEdit through PosterPresenter, and onSuccess drops the placeholders before
 * appending the reply or reporting the error. Rows can be read aloud with text-to-speech, and the
 * content's bottom padding follows the soft keyboard.
 */
package com.welvato.diy.ai;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cykjlibrary.util.ToastUtil;
import com.iflytek.cloud.RecognizerResult;
import com.welvato.diy.R;
import com.welvato.diy.ai.adapter.AiChatAdapter;
import com.welvato.diy.ai.bean.ChatGptInfo;
import com.welvato.diy.ai.bean.ChatMsg;
import com.welvato.diy.ai.util.AiUtil;
import com.welvato.diy.ai.util.KeyBoardUtils;
import com.welvato.diy.ai.util.OpenVipDialog;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.PermissionUtils;
import com.welvato.diy.utils.StringUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.dialog.SpeakToTxtDialog;
import com.welvato.diy.xfspeak.XunFeiCallbackListener;
import com.welvato.diy.xfspeak.XunFeiSpeakCallbackListener;
import com.welvato.diy.xfspeak.XunFeiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AiAssistantChatActivity extends BaseActivity{

    /**
     * Persona keys that start sends as the "type" extra; setFirstChatMessage compares them
     * ignoring case, and the same key is handed to the adapter.
     */
    public static String GUIDE ="guide";
    public static String DOCTOR ="doctor";
    public static String STUDY ="study";
    public static String COOK ="cook";
    public static String LAWYER ="lawyer";

    public static String TRANSLATE ="translate";
    public static String SELL ="sell";
    public static String LOVE ="love";
    public static String  INTERVIEWER ="interviewer";
    public static String  SCENARIST ="scenarist";
    public static String  PROGRAMMER ="programmer";

    public static String  ARRANGEMENT ="arrangement";






    private AiChatAdapter aiChatAdapter;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nested_scroll_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_chat_assistant);
        // Binding must follow setContentView, because the views it looks up come from that layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // A missing extra leaves type null, so setFirstChatMessage adds no greeting and the title
        // stays as laid out.
        if (getIntent()!=null){
            type = getIntent().getStringExtra("type");
        }
        initKeyboardListener();
        setTransparentBar(false);
        judgeCanShowSpeakView();
        posterPresenter = new PosterPresenter(this);
        // Vertical scrolling is turned off so the list lays out every row inside the
        // NestedScrollView, which is the view scrollToEnd scrolls.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chat_list.setLayoutManager(layoutManager);
        // The adapter is given chatMsgList itself, and every later setNewData call passes that
        // same list back after it changes.
        aiChatAdapter = new AiChatAdapter(R.layout.adapter_chat_item_layout, chatMsgList, AiAssistantChatActivity.this,type);
        chat_list.setAdapter(aiChatAdapter);
        // Runs only after the adapter exists, because it calls setNewData and scrollToEnd.
        setFirstChatMessage();
        // Played by onClick on the mode toggle icon.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.click_anim);
    }

    /**
     * Chooses the title and greeting by persona key. A non-empty key that matches none of the
     * branches still appends a greeting, with empty text, and keeps the laid-out title; when
     * StringUtils.isNotEmpty rejects type, nothing is added.
     */
    private void setFirstChatMessage(){
        if (StringUtils.isNotEmpty(type)){
            String msg = "";
            if (type.equalsIgnoreCase(COOK)){
                tv_title.setText("私人大厨");
                 msg ="您好，我是你的美食大厨，可以为您提供 精致美食菜谱，比如：佛跳墙这道菜要怎么做？";
            }else if (type.equalsIgnoreCase(DOCTOR)){
                tv_title.setText("健康助理");
                msg = "您好，我可以为您提供些营养健康方面的问题咨询，比如：我嘴唇经常干裂是缺什么维生素？";
            }else if (type.equalsIgnoreCase(GUIDE)){
                tv_title.setText("旅行导游");
                msg = "您好，您可以提供游玩地区，我将为您制定最佳游玩路线，比如：我想从合肥出发去南京游玩，怎么规划路线？";
            }else if (type.equalsIgnoreCase(LAWYER)){
                tv_title.setText("律师助理");
                msg = "您好，您有法律方面的疑问可以咨询我，比如：房屋买卖合同纠纷怎么处理？";
            }else if (type.equalsIgnoreCase(TRANSLATE)){
                tv_title.setText("翻译秘书");
                msg = "您好，我是您的翻译秘书，您可以输入任和一种语言，并说明翻译成的国家语言，即可翻译哦";
            }else if (type.equalsIgnoreCase(SELL)){
                tv_title.setText("营销专家");
                msg = "您好，您可以提出你想要的方案，越详细越好，比如：帮我写个有创意的艺术培训，要求高大上。";
            }else if (type.equalsIgnoreCase(LOVE)){
                tv_title.setText("恋爱大师");
                msg = "您好，你有什么恋爱中的疑惑和苦恼或许可以向我倾诉，比如：女朋友总是对我发脾气怎么办？";
            }else if (type.equalsIgnoreCase(PROGRAMMER)){
                tv_title.setText("代码专家");
                msg = "您好，我可以帮你写一些简单的代码，比如：请用python帮我写个计算器";
            }else if (type.equalsIgnoreCase(STUDY)){
                tv_title.setText("学习顾问");
                msg = "你好，我是您的学习顾问，您在语文、英语、数学、物理等各科学习中遇到问题都可以来问我哦";
            }else if (type.equalsIgnoreCase(INTERVIEWER)){
                tv_title.setText("面试官");
                msg = "你好，我是你的面试官，您可以与我模拟面试场景。您可以这样与我开始面试模拟：“面试官你好,我是来应聘的安卓开发（或者其他职位）”";
            }else if (type.equalsIgnoreCase(SCENARIST)){
                tv_title.setText("编剧");
                msg = "你好，我将担任您的编剧老师，为您提供主题相关的剧本内容。您可以这样描述您的需求：“我想要一个...的剧本”";
            }else if (type.equalsIgnoreCase(ARRANGEMENT)){
                tv_title.setText("作词作曲助手");
                msg = "您好，我是你的歌曲作词助手，我可以为您制作音乐歌词，您可以这样描述您的需求：“帮我写首歌，歌曲名...，风格...，....”";
            }
            // Type 3 marks the greeting, so it survives onSuccess, which removes only type 2
            // entries.
            ChatMsg chat1 = new ChatMsg(msg, 3);
            chatMsgList.add(chat1);
            aiChatAdapter.setNewData(chatMsgList);
            scrollToEnd();
        }
    }

    private String type;

    @Override
    protected void initEvent() {
        aiChatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which is chatMsgList, so chatMsg is the
                // tapped row.
                ChatMsg chatMsg = (ChatMsg) adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.copy_content:
                        AiUtil.copyStr(AiAssistantChatActivity.this,chatMsg.getContent());
                        ToastUtil.showLong("复制成功");
                        break;
                    case R.id.img_audio_play:

                        // Every row is reset to status 0 first so earlier rows stop showing as
                        // playing. The callbacks below then switch the tapped row to 1 while it is
                        // spoken and back to 0 when paused or done. An error leaves the status
                        // unchanged.
                        for (int i = 0; i <chatMsgList.size() ; i++) {
                            chatMsgList.get(i).setMusicPlayStatus(0);
                        }
                        adapter.notifyDataSetChanged();
                        XunFeiUtil.tts(getApplicationContext(), chatMsg.getContent(), new XunFeiSpeakCallbackListener() {
                            @Override
                            public void onSpeakBegin() {
                                chatMsg.setMusicPlayStatus(1);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onSpeakPaused() {
                                chatMsg.setMusicPlayStatus(0);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onSpeakResumed() {
                                chatMsg.setMusicPlayStatus(1);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCompleted() {
                                chatMsg.setMusicPlayStatus(0);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(String errorMsg) {
                                if (StringUtils.isNotEmpty(errorMsg)){
                                    ToastUtil.show(errorMsg);
                                }
                            }
                        });

                        break;
                    case R.id.img_audio_pause:
                        XunFeiUtil.pauseMusic();
                        break;
                    default:
                        break;
                }
            }
        });
        send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected; a field holding only spaces is still
                // sent.
                if (msgEdit.getText().toString().equalsIgnoreCase("")){
                    ToastUtil.showLong("请输入问题");
                    return;
                }

                sendMsg(msgEdit.getText().toString());

            }
        });

        // startSpeak runs for each touch event delivered here, and returning false leaves the
        // touch unconsumed.
        layout_speak.setOnTouchListener((v, event) -> {
            startSpeak();
            return false;
        });
    }






    @Override
    public void onRequestData(int action, String... param) {
        switch (action) {
            case 1:
                // demandType is "31" for every persona. The question is read from msgEdit, so
                // sendMsg must have written it there first, and userid expects App.loginSmsBean to
                // be set.
                HashMap<String,String> map =new HashMap<String,String>()  ;
                map.put("demandType","31");
                map.put("demandContent",msgEdit.getText().toString());
                map.put("userid", App.loginSmsBean.getUserid());
                posterPresenter.getChatGPT(map,action,4);
                // Cleared only after the map holds the text; clearing it first would send an empty
                // question.
                msgEdit.setText("");
                break;

            default:
                break;
        }
    }

    @Override
    public void onSuccess(int action, Object result, int id) {
        super.onSuccess(action, result, id);
        // Type 2 placeholders are removed before the result is examined, on success and on error
        // alike. If two questions are pending, the first result removes both placeholders.
        Iterator<ChatMsg> iterator = chatMsgList.iterator();
        while (iterator.hasNext()) {
            ChatMsg item = iterator.next();
            if (item.getType() == 2) {
                iterator.remove(); // 安全移除元素
            }
        }

        RequestResultBean resultBean = (RequestResultBean) result;
        // Error 0 means success. For action 1 the data is a ChatGptInfo, whose content becomes a
        // type 0 reply row.
        if (resultBean.getError() == 0) {
            switch (action) {
                case 1:
                    ChatGptInfo chatGptInfo = (ChatGptInfo) resultBean.getData();
                    ChatMsg chat = new ChatMsg(chatGptInfo.getContent(), 0);
                    chatMsgList.add(chat);
                    aiChatAdapter.setNewData(chatMsgList);
                    scrollToEnd();
                    break;

                default:
                    break;
            }
        } else {
            ToastUtil.showLong(resultBean.getMsg());
            // For every error the adapter is refreshed so the removed placeholder vanishes. Error
            // -4 also offers the VIP dialog.
            if (resultBean.getError() == -4){ //vip 过期
                aiChatAdapter.setNewData(chatMsgList);
               OpenVipDialog openVipDialog = new OpenVipDialog(getContext());
                openVipDialog.showDialog();
            }else if (resultBean.getError() == 7000){
                aiChatAdapter.setNewData(chatMsgList);
            }else {
                aiChatAdapter.setNewData(chatMsgList);
            }
        }
    }


    /**
     * The whole conversation, shared by reference with aiChatAdapter. The entry types added here
     * are 3 for the greeting, 1 for the user, 2 for the placeholder and 0 for a reply.
     */
    private List<ChatMsg> chatMsgList = new ArrayList<>();

    @BindView(R.id.chat_list)
    RecyclerView chat_list;

    @BindView(R.id.xiaoshuo_tittle)
    EditText msgEdit;

    @BindView(R.id.send_msg)
    TextView send_msg;

    @BindView(R.id.layout_speak)
    LinearLayout layout_speak;

    @BindView(R.id.img_audio_or_fingerboard)
    ImageView img_audio_or_fingerboard;


    private PosterPresenter posterPresenter;
    /**
     * false shows the text field and true the hold-to-speak layout; onClick flips it and
     * judgeCanShowSpeakView applies it.
     */
    private boolean canShowSpeak = false;

    /**
     * Shared by the send button and the speech dialog. The text is written back into msgEdit
     * because onRequestData reads the question from there and not from a parameter.
     */
    private  void sendMsg(String msg){
        msgEdit.setText(msg);
        ChatMsg chat = new ChatMsg(msg, 1);
        chatMsgList.add(chat);

        // The waiting placeholder; onSuccess removes it when a result arrives, whether success or
        // error.
        ChatMsg chat1 = new ChatMsg("AI组织语言中...", 2);
        chatMsgList.add(chat1);
        aiChatAdapter.setNewData(chatMsgList);
        scrollToEnd();
        // Action 1 is the only action that onRequestData and onSuccess handle.
        requestTask(1, "noDialog");
    }

    private String[] permissions = {
            Manifest.permission.RECORD_AUDIO,

    };

    private void startSpeak() {
        if (PermissionUtils.getInstance().lacksPermissions(getContext(), permissions)) {
            // The dialog collects recognized text. onSend routes it through sendMsg like a typed
            // question, and onCancel stops recognition.
            SpeakToTxtDialog speakToTxtDialog = new SpeakToTxtDialog(getContext(), R.style.FreeTrialDialog2,new SpeakToTxtDialog.OnSendClickListen() {
                @Override
                public void onCancel() {
                    XunFeiUtil.cancelAudioToTxt();
                }

                @Override
                public void onSend(String txt) {
                    sendMsg(txt);

                }
            });
            speakToTxtDialog.showDialog();
            // Each recognition result is parsed to plain text and placed in the open dialog. On
            // error, any message is shown and the dialog is closed.
            XunFeiUtil.startVoice(getContext(), new XunFeiCallbackListener() {
                @Override
                public void onFinish(RecognizerResult results) {
                    String txt = XunFeiUtil.parseIatResult(results.getResultString());
                        speakToTxtDialog.setTxt(txt);
                }

                @Override
                public void onError(String errorMsg) {
                    if (StringUtils.isNotEmpty(errorMsg)){
                        ToastUtil.show(errorMsg);
                    }
                    speakToTxtDialog.dismissDialog();
                }
            });
        } else {
            PermissionUtils.getInstance().chekPermissions(this, permissions, new PermissionUtils.IPermissionsResult() {
                @Override
                public void passPermissons() {

                }
                @Override
                public void forbitPermissons() {
                    ToastUtil.show("权限被禁止后,不能使用语音文字识别功能");
                }
            });
        }
    }

    /**
     * Swaps between the hold-to-speak layout and the text field, so only one input is visible at a
     * time, and sets the toggle icon to match the mode.
     */
    private void judgeCanShowSpeakView() {
        if (canShowSpeak) {
            layout_speak.setVisibility(View.VISIBLE);
            msgEdit.setVisibility(View.GONE);
            img_audio_or_fingerboard.setBackground(getResources().getDrawable(R.drawable.icon_fingerboard));

        } else {
            layout_speak.setVisibility(View.GONE);
            msgEdit.setVisibility(View.VISIBLE);
            img_audio_or_fingerboard.setBackground(getResources().getDrawable(R.drawable.icon_audio_to_txt));
        }
    }

    private Animation animation;

    /**
     * Hides the keyboard, then posts the scroll so it runs after the current pass, once the rows
     * just added through setNewData are laid out at the bottom.
     */
    private void scrollToEnd() {
        KeyBoardUtils.closeKeyboard(getContext(), msgEdit);
        nested_scroll_view.post(new Runnable() {
            @Override
            public void run() {
                nested_scroll_view.fullScroll(View.FOCUS_DOWN); // 滚动到底部
            }
        });

    }

    //监听软键盘弹出和隐藏
    private void initKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                getGlobalLayoutListener(decorView, contentView));
    }

    /**
     * Keyboard height is the screen height minus the bottom of the visible frame. For example,
     * heightPixels 2340 with r.bottom 1500 gives 840 px of bottom padding, and r.bottom 2340 gives
     * 0, which clears it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override

            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int keyboardHeight = screenHeight - r.bottom;
                if (keyboardHeight != 0) {
                    if (contentView.getPaddingBottom() != keyboardHeight) {
                        contentView.setPadding(0, 0, 0, keyboardHeight); // 键盘弹出，底部留出键盘高度
                    }
                } else {
                    // 键盘隐藏
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0); // 清除底部padding
                    }
                }
            }
        };
    }

    @OnClick({
            R.id.img_back,
            R.id.img_audio_or_fingerboard,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_audio_or_fingerboard:
                findViewById(R.id.img_audio_or_fingerboard).startAnimation(animation);
                // Each tap flips the input mode, and the click animation plays on the tapped icon.
                canShowSpeak =! canShowSpeak;
                judgeCanShowSpeakView();
                break;
            default:
        }
    }

    /**
     * The "type" key must match the one obtainData reads; passing one of the persona constants
     * lets setFirstChatMessage find a title and greeting.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, AiAssistantChatActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any speech still playing so it does not outlive the screen.
        XunFeiUtil.stopMusic();

    }
}
