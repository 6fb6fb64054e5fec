/*
 * Binds each message entry to a list row: BaseQuickAdapter calls convert for each row it shows,
 * which fills the title, content and time text and shows a red dot for unread entries.
 * MineMessageActivity notifies a single row after marking it read, so convert runs again for that
 * row and hides the dot.
 */
package com.welvato.diy.message.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.message.bean.MessageListInfo;
import com.welvato.diy.utils.DateUtils;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageListInfo.ListsBean.DataBean, BaseViewHolder> {


    public MessageAdapter(int layoutResId, @Nullable List<MessageListInfo.ListsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListInfo.ListsBean.DataBean item) {
        ImageView redCircleImg = helper.getView(R.id.red_circle_img);
        TextView titleText = helper.getView(R.id.message_title_text);
        TextView timeText = helper.getView(R.id.message_time_text);
        TextView contentText = helper.getView(R.id.message_content_text);
        // Status 0 means unread; any other value uses GONE, so the hidden dot takes no layout
        // space.
        redCircleImg.setVisibility(item.getStatus() == 0 ? View.VISIBLE:View.GONE);
        titleText.setText(item.getSubject());
        contentText.setText(item.getContent());
        timeText.setText(DateUtils.timesTwo(String.valueOf(item.getCreate_time())));
    }
}
