/*
 * Binds one chat message per row of a BaseQuickAdapter list. Each message is shown as an assistant
 * answer, a waiting animation or a message the user sent, by choosing which of three layouts in
 * the shared row layout is visible. The optional type string, fixed at construction, picks the
 * assistant avatar loaded into both the answer row and the waiting row. For answers it registers
 * child click ids for copy, play and pause, so the hosting screen handles those taps through the
 * adapter's item-child click listener. It also mirrors each message's play status onto the play
 * and pause icons.
 */
package com.welvato.diy.ai.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvato.diy.R;
import com.welvato.diy.ai.AiAssistantChatActivity;
import com.welvato.diy.ai.bean.ChatMsg;
import com.welvato.diy.utils.StringUtils;
import com.welvato.diy.view.App;

import java.util.List;

public class AiChatAdapter extends BaseQuickAdapter<ChatMsg, BaseViewHolder> {
    private Context context;
    /**
     * Empty by default, so an adapter built with the three-argument constructor skips the avatar
     * choice in convert and leaves both avatar images as the layout defines them.
     */
    private String type = "";
    public AiChatAdapter(int layoutResId, @Nullable List<ChatMsg> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }
    /**
     * Use this form when rows should show a role-specific avatar; the type is compared
     * case-insensitively against the role constants on AiAssistantChatActivity.
     */
    public AiChatAdapter(int layoutResId, @Nullable List<ChatMsg> data, Context context, String type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    /**
     * Every view is looked up and every layout's visibility is set again on each call, because the
     * holder may be recycled from a row of a different message kind; leaving out a setVisibility
     * call here would let the old row's layout keep showing.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatMsg item) {
        final ImageView chat_img, chat_wait_img,wait_img;

        final TextView chat_answer_text, chat_send_text;

        final SimpleDraweeView user_img;
        //文本布局
        final RelativeLayout chat_answer_layout,chat_send_layout,chat_wait_layout;
        chat_img = helper.getView(R.id.chat_img);//ai头像
        chat_wait_img = helper.getView(R.id.chat_wait_img);//ai头像

        chat_answer_text = helper.getView(R.id.chat_answer_text);//回答的内容
        wait_img = helper.getView(R.id.wait_img);//等待
        chat_send_text = helper.getView(R.id.chat_send_text);//我发送的内容
        user_img = helper.getView(R.id.user_img);//用户的头像
        chat_answer_layout = helper.getView(R.id.chat_answer_layout);//回答的布局
        chat_send_layout = helper.getView(R.id.chat_send_layout);//发送布局
        chat_wait_layout = helper.getView(R.id.chat_wait_layout);//等待布局
        final ImageView copy_content = helper.getView(R.id.copy_content);//复制文字的图标
        final ImageView img_audio_play = helper.getView(R.id.img_audio_play);//播放语音的图标
        final ImageView img_audio_pause = helper.getView(R.id.img_audio_pause);//暂停语音的图标

        // A value that matches none of the constants below loads nothing, so the avatars keep
        // whatever the layout or an earlier load put there.
        if (StringUtils.isNotEmpty(type)) {
            if (type.equalsIgnoreCase(AiAssistantChatActivity.COOK)){
                Glide.with(context).load(R.drawable.icon_srdc).into(chat_img);
                Glide.with(context).load(R.drawable.icon_srdc).into(chat_wait_img);
            }else if (type.equalsIgnoreCase(AiAssistantChatActivity.DOCTOR)){
                Glide.with(context).load(R.drawable.icon_jkzl).into(chat_img);
                Glide.with(context).load(R.drawable.icon_jkzl).into(chat_wait_img);
            }else if (type.equalsIgnoreCase(AiAssistantChatActivity.GUIDE)){
                Glide.with(context).load(R.drawable.icon_lxdy).into(chat_img);
                Glide.with(context).load(R.drawable.icon_lxdy).into(chat_wait_img);
            }else if (type.equalsIgnoreCase(AiAssistantChatActivity.LAWYER)){
                Glide.with(context).load(R.drawable.icon_lszl).into(chat_img);
                Glide.with(context).load(R.drawable.icon_lszl).into(chat_wait_img);
            }else if (type.equalsIgnoreCase(AiAssistantChatActivity.TRANSLATE)){
                Glide.with(context).load(R.drawable.icon_fyms).into(chat_img);
                Glide.with(context).load(R.drawable.icon_fyms).into(chat_wait_img);
            }else if (type.equalsIgnoreCase(AiAssistantChatActivity.SELL)){
                Glide.with(context).load(R.drawable.icon_yxzj).into(chat_img);
                Glide.with(context).load(R.drawable.icon_yxzj).into(chat_wait_img);
            }else if (type.equalsIgnoreCase(AiAssistantChatActivity.LOVE)){
                Glide.with(context).load(R.drawable.icon_lads).into(chat_img);
                Glide.with(context).load(R.drawable.icon_lads).into(chat_wait_img);
            }else if (type.equalsIgnoreCase(AiAssistantChatActivity.PROGRAMMER)){
                Glide.with(context).load(R.drawable.icon_dmzj).into(chat_img);
                Glide.with(context).load(R.drawable.icon_dmzj).into(chat_wait_img);
            }else if (type.equalsIgnoreCase(AiAssistantChatActivity.STUDY)){
                Glide.with(context).load(R.drawable.icon_xxgw).into(chat_img);
                Glide.with(context).load(R.drawable.icon_xxgw).into(chat_wait_img);
            }else if (type.equalsIgnoreCase(AiAssistantChatActivity.INTERVIEWER)){
                Glide.with(context).load(R.drawable.icon_msg).into(chat_img);
                Glide.with(context).load(R.drawable.icon_msg).into(chat_wait_img);
            }else if (type.equalsIgnoreCase(AiAssistantChatActivity.SCENARIST)){
                Glide.with(context).load(R.drawable.icon_bj).into(chat_img);
                Glide.with(context).load(R.drawable.icon_bj).into(chat_wait_img);
            }else if (type.equalsIgnoreCase(AiAssistantChatActivity.ARRANGEMENT)){
                Glide.with(context).load(R.drawable.icon_zczqzs).into(chat_img);
                Glide.with(context).load(R.drawable.icon_zczqzs).into(chat_wait_img);
            }
        }




        // Type 0 is a full answer with text, copy icon and audio controls; type 2 is the waiting
        // row, type 3 is an answer without the copy icon, and any other value is drawn as a
        // message the user sent.
        if (item.getType() == 0) {
            chat_answer_text.setText(item.getContent());
            chat_answer_layout.setVisibility(View.VISIBLE);
            chat_send_layout.setVisibility(View.GONE);
            // Hiding the other two layouts matters because a recycled holder may still show a
            // waiting or sent layout from its previous message.
            chat_wait_layout.setVisibility(View.GONE);
            copy_content.setVisibility(View.VISIBLE);

            // Registering these ids lets the hosting screen's item-child click listener receive
            // taps on the icons together with the row position; they are registered only on answer
            // rows.
            helper.addOnClickListener(R.id.copy_content);
            helper.addOnClickListener(R.id.img_audio_play);
            helper.addOnClickListener(R.id.img_audio_pause);
            // Status 0 shows the play icon and status 1 the pause icon; any other value leaves
            // both icons as the recycled row last set them.
            if (item.getMusicPlayStatus() == 0) {
                img_audio_play.setVisibility(View.VISIBLE);
                img_audio_pause.setVisibility(View.GONE);
            }else if (item.getMusicPlayStatus() == 1) {
                img_audio_play.setVisibility(View.GONE);
                img_audio_pause.setVisibility(View.VISIBLE);
            }
        } else if (item.getType() == 2) {
            chat_answer_layout.setVisibility(View.GONE);
            chat_send_layout.setVisibility(View.GONE);
            chat_wait_layout.setVisibility(View.VISIBLE);
            // The animation is read as a GIF from the app's assets folder;
            // DiskCacheStrategy.SOURCE makes Glide keep the source data on disk rather than
            // resized results.
            Glide.with(context).load("file:///android_asset/new_wait.gif").asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(wait_img);
        } else if (item.getType() == 3) {
            chat_answer_text.setText(item.getContent());
            chat_answer_layout.setVisibility(View.VISIBLE);
            chat_send_layout.setVisibility(View.GONE);
            chat_wait_layout.setVisibility(View.GONE);
            // Unlike type 0, the copy icon is hidden and its click id is not registered, so only
            // play and pause respond on this row.
            copy_content.setVisibility(View.GONE);

            if (item.getMusicPlayStatus() == 0) {
                img_audio_play.setVisibility(View.VISIBLE);
                img_audio_pause.setVisibility(View.GONE);
            }else if (item.getMusicPlayStatus() == 1) {
                img_audio_play.setVisibility(View.GONE);
                img_audio_pause.setVisibility(View.VISIBLE);
            }
            helper.addOnClickListener(R.id.img_audio_play);
            helper.addOnClickListener(R.id.img_audio_pause);
        } else {
            chat_send_text.setText(item.getContent());
            chat_send_layout.setVisibility(View.VISIBLE);
            chat_answer_layout.setVisibility(View.GONE);
            chat_wait_layout.setVisibility(View.GONE);
            // The avatar comes from the login data held statically on App, so every sent row shows
            // the same picture; App.loginSmsBean must be set before such a row is bound.
            user_img.setImageURI(App.loginSmsBean.getAvatar());
        }
    }
}
