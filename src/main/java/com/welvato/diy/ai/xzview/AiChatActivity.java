/*
 * Runs a chat screen where typed text, preset sample questions or recognised speech become user
 * messages, each followed by a placeholder row, before a request goes out with tag 1.
 * onRequestData reads the question from msgEdit and clears it, and onSuccess removes the
 * placeholders and appends the reply or reports the error. The same chatMsgList is shared with the
 * adapter, and every change is pushed back with setNewData before scrollToEnd scrolls the outer
 * NestedScrollView. Replies can be copied or read aloud through XunFeiUtil, with one message
 * marked as playing at a time, and playback stops on clear and on destroy.
 */
package com.welvato.diy.ai.xzview;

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

/**
 * Message types in use here are 1 for the user's text, 2 for the waiting placeholder and 0 for a
 * received reply.
 */
public class AiChatActivity extends BaseActivity {
    @BindView(R.id.clear_btn)
    ImageView clearBtn;
    @BindView(R.id.chat_list)
    RecyclerView chat_list;
    @BindView(R.id.send_msg)
    TextView send_msg;
    @BindView(R.id.xiaoshuo_tittle)
    EditText msgEdit;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nested_scroll_view;
    private PosterPresenter posterPresenter;
    private AiChatAdapter aiChatAdapter;
    /**
     * Shared with aiChatAdapter, so every add, remove or clear here must be followed by setNewData
     * to redraw the list.
     */
    private List<ChatMsg> chatMsgList = new ArrayList<>();
    @BindView(R.id.lzjc)
    TextView lzjc;
    @BindView(R.id.ysmyy)
    TextView ysmyy;
    @BindView(R.id.jindian)
    TextView jindian;
    @BindView(R.id.ads_text)
    TextView adsText;
    @BindView(R.id.wenxue)
    TextView wenxue;
    @BindView(R.id.yjg)
    TextView yjg;
    @BindView(R.id.suanfa)
    TextView suanfa;
    @BindView(R.id.zuoyu)
    TextView zuoyu;
    @BindView(R.id.xdedm)
    TextView xdedm;
    @BindView(R.id.img_audio_or_fingerboard)
    ImageView img_audio_or_fingerboard;//切换成语音或文字
    @BindView(R.id.layout_speak)
    LinearLayout layout_speak;
    @BindView(R.id.shouqi_layout)
    LinearLayout shouqi_layout;
    @BindView(R.id.shili_layout)
    LinearLayout shili_layout;
    @BindView(R.id.more_question)
    ImageView moreQuestion;
    @BindView(R.id.shouqi_question)
    ImageView shouqiQuestion;

    /**
     * Starts false, so the screen opens with the text box shown and the voice button hidden.
     */
    private boolean canShowSpeak = false;
    private Animation animation;
    /**
     * Checked and requested in startSpeak before speech recognition is used.
     */
    private String[] permissions = {Manifest.permission.RECORD_AUDIO};

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_chat);
        ButterKnife.bind(this);

    }

    @Override
    protected void obtainData() {
        // Installed before the rest of the setup so the keyboard padding also applies to the first
        // layout.
        initKeyboardListener();
        setTransparentBar(false);
        judgeCanShowSpeakView();
        posterPresenter = new PosterPresenter(this);
        // The list never scrolls on its own; all scrolling goes through nested_scroll_view, which
        // is why scrollToEnd scrolls that view rather than the RecyclerView.
        LinearLayoutManager photoManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        photoManager.setOrientation(LinearLayoutManager.VERTICAL);
        chat_list.setLayoutManager(photoManager);
        aiChatAdapter = new AiChatAdapter(R.layout.adapter_chat_item_layout, chatMsgList, this);
        chat_list.setAdapter(aiChatAdapter);
        // Loaded once and reused for every tap on the voice/keyboard toggle.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.click_anim);

    }

    @Override
    protected void initEvent() {
        aiChatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, which is the same list as chatMsgList, so the
                // clicked item is also the one reset in the loop below.
                ChatMsg chatMsg = (ChatMsg) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.copy_content:
                        AiUtil.copyStr(AiChatActivity.this, chatMsg.getContent());
                        ToastUtil.showLong("复制成功");
                        break;
                    case R.id.img_audio_play:
                        //播放时关闭其他播放 只允许都一个语音在播放 要不然乱套了
                        for (int i = 0; i < chatMsgList.size(); i++) {
                            chatMsgList.get(i).setMusicPlayStatus(0);
                        }
                        adapter.notifyDataSetChanged();
                        // The callbacks capture chatMsg, so status changes always land on the
                        // message that started playback, even if the list is redrawn meanwhile.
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
                                if (StringUtils.isNotEmpty(errorMsg)) {
                                    ToastUtil.show(errorMsg);
                                }
                            }
                        });

                        break;
                    case R.id.img_audio_pause:
                        XunFeiUtil.pauseMusic();
                        break;
                }
            }
        });
        send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact empty string is rejected; text of just spaces is still sent.
                if (msgEdit.getText().toString().equalsIgnoreCase("")) {
                    ToastUtil.showLong("请输入问题");
                } else {
                    // The text is left in msgEdit here because onRequestData reads the question
                    // from it and clears it afterwards.
                    ChatMsg myMsg = new ChatMsg(msgEdit.getText().toString(), 1);
                    chatMsgList.add(myMsg);

                    ChatMsg aiMsg = new ChatMsg("AI组织语言中...", 2);
                    chatMsgList.add(aiMsg);

                    aiChatAdapter.setNewData(chatMsgList);
                    scrollToEnd();
                    // Tag 1 is the only tag onRequestData and onSuccess handle.
                    requestTask(1, "noDialog");
                }

            }
        });


        AiChatActivity activity = this;
        /**
         * 语音按下时
         */
        layout_speak.setOnTouchListener((view, motionEvent) -> {
            activity.startSpeak();

            return false;
        });
    }

    @Override
    public void onRequestData(int tag, String... extra) {
        if (tag == 1) {
            // The question is taken from msgEdit at this moment, so sendMsg and the send button
            // must fill the box before calling requestTask.
            HashMap<String, String> par = new HashMap<>();
            par.put("demandType", "31");
            par.put("demandContent", msgEdit.getText().toString());
            par.put("userid", App.loginSmsBean.getUserid());
            posterPresenter.getChatGPT(par, tag, 4);

            // Cleared only after the parameters are built; clearing earlier would send an empty
            // question.
            msgEdit.setText("");
        }
    }

    @Override
    public void onSuccess(int tag, Object e, int randomCode) {
        super.onSuccess(tag, e, randomCode);
        //每次回调进来先删除掉AI组织语言中的提示消息
        Iterator<ChatMsg> iterator = chatMsgList.iterator();
        while (iterator.hasNext()) {
            ChatMsg next = iterator.next();
            if (next.getType() == 2) {
                iterator.remove();
            }
        }

        RequestResultBean mBean = (RequestResultBean) e;
        // Error 0 is success. The adapter is refreshed on success and on every error, so the
        // removed placeholder vanishes; error -4 also offers the VIP dialog.
        if (mBean.getError() == 0) {
            if (tag == 1) {
                // On success with tag 1 the data is expected to be a ChatGptInfo; its content
                // becomes a type 0 reply appended after the user's message.
                ChatGptInfo chatGptInfo = (ChatGptInfo) mBean.getData();
                ChatMsg msg = new ChatMsg(chatGptInfo.getContent(), 0);
                chatMsgList.add(msg);
                aiChatAdapter.setNewData(chatMsgList);
                scrollToEnd();
            }

        } else {
            ToastUtil.showLong(mBean.getMsg());
            if (mBean.getError() == -4) {
                aiChatAdapter.setNewData(chatMsgList);
                new OpenVipDialog(this).showDialog();

            } else if (mBean.getError() == 7000) {
                aiChatAdapter.setNewData(chatMsgList);
            } else {
                aiChatAdapter.setNewData(chatMsgList);
            }
        }
    }


    /**
     * Starts this screen from any Context; it passes no extras.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, AiChatActivity.class);
        mContext.startActivity(intent);
    }

    @OnClick({R.id.clear_btn, R.id.lzjc, R.id.ysmyy, R.id.jindian,
            R.id.ads_text, R.id.wenxue, R.id.yjg, R.id.suanfa,
            R.id.xingkong, R.id.zuoyu, R.id.xdedm, R.id.img_back, R.id.img_audio_or_fingerboard, R.id.shouqi_question, R.id.more_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_btn:
                // Playback is stopped before the list is emptied so no callback keeps updating a
                // message that has been removed.
                XunFeiUtil.stopMusic();
                chatMsgList.clear();
                aiChatAdapter.setNewData(chatMsgList);
                break;
            case R.id.lzjc:
                sendMsg("量子纠缠是什么");
                break;
            case R.id.ysmyy:
                sendMsg("写前端用什么语言");
                break;
            case R.id.jindian:
                sendMsg("海南最值得去的景点");
                break;
            case R.id.ads_text:
                sendMsg("写一句美白精华的广告词");
                break;
            case R.id.wenxue:
                sendMsg("写一首童年主题的民谣，周杰伦风格的");
                break;
            case R.id.yjg:
                sendMsg("写一篇演讲稿，题目是2024共创辉煌");
                break;
            case R.id.suanfa:
                sendMsg("用C++写一段快速排序的算法");
                break;


            case R.id.xingkong:
                sendMsg("写一篇关于星空的短文");
                break;
            case R.id.zuoyu:
                sendMsg("怎么做臭鳜鱼");
                break;
            case R.id.xdedm:
                sendMsg("简单描述薛定谔的猫");
                break;


            case R.id.img_back:
                finish();
                break;
            case R.id.img_audio_or_fingerboard:
                // Looked up by id, which gives the same view as img_audio_or_fingerboard.
                findViewById(R.id.img_audio_or_fingerboard).startAnimation(animation);
                // Flips between voice and text input; judgeCanShowSpeakView then swaps the visible
                // control and the toggle icon.
                canShowSpeak = !canShowSpeak;
                judgeCanShowSpeakView();
                break;
            case R.id.more_question:
                // Expands the sample question area and hides the expand button; shouqi_question
                // below reverses both and swaps the background back.
                shouqi_layout.setVisibility(View.VISIBLE);
                moreQuestion.setVisibility(View.GONE);
                shili_layout.setBackground(getResources().getDrawable(R.drawable.icon_main_long_chat_bg));

                break;
            case R.id.shouqi_question:
                shouqi_layout.setVisibility(View.GONE);
                moreQuestion.setVisibility(View.VISIBLE);
                shili_layout.setBackground(getResources().getDrawable(R.drawable.icon_main_short_chat_bg));
                break;
        }
    }

    private void startSpeak() {
        // When lacksPermissions returns true the dialog opens and recognition starts; otherwise
        // chekPermissions runs, and passing it does nothing more here.
        if (PermissionUtils.getInstance().lacksPermissions(getContext(), permissions)) {
            SpeakToTxtDialog speakToTxtDialog = new SpeakToTxtDialog(getContext(), R.style.FreeTrialDialog2, new SpeakToTxtDialog.OnSendClickListen() {
                @Override
                public void onCancel() {
                    XunFeiUtil.cancelAudioToTxt();
                }

                @Override
                public void onSend(String speakTxt) {
                    // Confirmed speech goes through sendMsg, so it follows the same path as a
                    // tapped sample question.
                    sendMsg(speakTxt);
                }
            });
            speakToTxtDialog.showDialog();
            // Recognition feeds its parsed text into the open dialog; sending happens only when
            // the user confirms in the dialog.
            XunFeiUtil.startVoice(getContext(), new XunFeiCallbackListener() {
                @Override
                public void onFinish(RecognizerResult results) {
                    // 文字
                    String resultTxt = XunFeiUtil.parseIatResult(results.getResultString());
                    speakToTxtDialog.setTxt(resultTxt);
                }

                @Override
                public void onError(String error) {
                    if (StringUtils.isNotEmpty(error)) {
                        ToastUtil.show(error);
                    }
                    // The dialog is closed on any recognition error, even when no message text is
                    // given.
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

    //切换语音或文字输入
    private void judgeCanShowSpeakView() {
        if (canShowSpeak) {//显示语音输入
            layout_speak.setVisibility(View.VISIBLE);
            msgEdit.setVisibility(View.GONE);
            img_audio_or_fingerboard.setBackground(getResources().getDrawable(R.drawable.icon_fingerboard));
        } else {//显示文字输入框
            layout_speak.setVisibility(View.GONE);
            msgEdit.setVisibility(View.VISIBLE);
            img_audio_or_fingerboard.setBackground(getResources().getDrawable(R.drawable.icon_audio_to_txt));
        }
    }

    //发送
    private void sendMsg(String str) {
        // Filled in because onRequestData takes the question from msgEdit, not from str.
        msgEdit.setText(str);
        ChatMsg myMsg = new ChatMsg(str, 1);
        chatMsgList.add(myMsg);
        ChatMsg aiMsg = new ChatMsg("AI组织语言中...", 2);
        chatMsgList.add(aiMsg);
        aiChatAdapter.setNewData(chatMsgList);
        scrollToEnd();
        // Same order as the send button: user message, placeholder, redraw, scroll, then the
        // request.
        requestTask(1, "noDialog");
    }


    /**
     * Listens to the decor view so every layout change, including the keyboard opening or closing,
     * re-checks the visible area.
     */
    private void initKeyboardListener() {
        View decorView = getWindow().getDecorView();
        View mContentView = findViewById(android.R.id.content);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, mContentView));
    }

    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // The gap between the screen height and the bottom of the visible frame is taken
                // as the keyboard height; for example 2340 minus 1500 gives 840 pixels of bottom
                // padding.
                int diff = height - r.bottom;
                if (diff != 0) {
                    // Padding is set only when it changes, because setPadding triggers another
                    // layout and so another call of this listener.
                    if (contentView.getPaddingBottom() != diff) {
                        // Left, top and right padding are always reset to 0 here.
                        contentView.setPadding(0, 0, 0, diff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    /**
     * 滚动视图到底部
     */
    private void scrollToEnd() {
        // The keyboard is closed first so the scroll target is measured without it.
        KeyBoardUtils.closeKeyboard(getContext(), msgEdit);
        // Posted so the scroll runs after the adapter's new rows have been laid out; scrolling at
        // once could stop short of the last message.
        nested_scroll_view.post(new Runnable() {
            public void run() {
                nested_scroll_view.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any speech still playing, since its callbacks refer to this screen's adapter and
        // messages.
        XunFeiUtil.stopMusic();
    }
}
