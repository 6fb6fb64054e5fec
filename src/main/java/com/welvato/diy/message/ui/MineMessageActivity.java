/*
 * Lists the signed-in user's messages and routes each tap by the message's jump type. initEvent
 * fires request type 1 to load the list, and onSuccess fills the adapter or shows an empty view.
 * Tapping an unread entry fires request type 2 to mark it read. On success, the row is redrawn and
 * a sticky event carries the new count. The tapped entry, its position and its id are kept in
 * fields, because the read response arrives later and needs them.
 */
package com.welvato.diy.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvato.diy.R;
import com.welvato.diy.h5.activity.SmallH5Activity;
import com.welvato.diy.message.adapter.MessageAdapter;
import com.welvato.diy.message.bean.MessageListInfo;
import com.welvato.diy.message.bean.MessageReadBean;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.poster.activity.PosterCategoryListActivity;
import com.welvato.diy.poster.activity.PosterTopicTemplateActivity;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.StringUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.AgreementActivity;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.activity.VideoCategoryActivity;
import com.welvato.diy.view.activityzhangu.SubjectActivityWelvato;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MineMessageActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.message_recycle_view)
    RecyclerView messageRecycleView;
    private MessageAdapter messageAdapter;
    private PosterPresenter posterPresenter;
    private int messageId;//消息id
    /**
     * clickPosition, dataBean and messageId are overwritten on every tap, so a read response
     * updates whichever entry was tapped last.
     */
    private int clickPosition = 0;
    private MessageListInfo.ListsBean.DataBean dataBean;


    /**
     * Request type 1 loads the list for App.loginSmsBean's user id, so a logged-in user is a
     * precondition; type 2 marks messageId as read. Other types do nothing.
     */
    @Override
    public void onRequestData(int requestType, String... params) {
        switch (requestType) {
            case 1:
                posterPresenter.getMineMessageList(App.loginSmsBean.getUserid(), requestType, 4);
                break;
            case 2:
                posterPresenter.readMessage(messageId, requestType, 4);
                break;
        }

    }


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_mine_message);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // The presenter and adapter are created here, and initEvent's request and every later
        // callback use them, so this must run first.
        posterPresenter = new PosterPresenter(this);
        messageAdapter = new MessageAdapter(R.layout.adapter_message_list_item_layout, new ArrayList<MessageListInfo.ListsBean.DataBean>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageRecycleView.setLayoutManager(linearLayoutManager);
        messageRecycleView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initEvent() {
        requestTask(1);
    }


    public void setEmptyView() {
        // Inflating with a null parent drops the root's XML layout params, so MATCH_PARENT is set
        // by hand to let the empty view fill the list.
        View inflate = getLayoutInflater().inflate(R.layout.adapter_empty_view_layout, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        messageAdapter.setEmptyView(inflate);

    }

    @Override
    public void onSuccess(int requestType, Object object, int code) {
        super.onSuccess(requestType, object, code);
        // Every response here is cast to RequestResultBean, and an error of 0 means success.
        RequestResultBean requestResultBean = (RequestResultBean) object;
        switch (requestType) {
            case 1:
                if (requestResultBean.getError() == 0) {
                    MessageListInfo messageListInfo = (MessageListInfo) requestResultBean.getData();
                    // setNewData replaces the whole list; an empty result and a failed request
                    // both end in the empty view.
                    messageAdapter.setNewData(messageListInfo.getLists().getData());
                    if (messageAdapter.getData().size() == 0) {
                        setEmptyView();
                    }
                } else {
                    setEmptyView();
                }
                break;
            case 2:
                if (requestResultBean.getError() == 0) {
                    // Setting status 1 and notifying that position re-runs MessageAdapter.convert,
                    // which hides the unread dot.
                    dataBean.setStatus(1);
                    messageAdapter.notifyItemChanged(clickPosition);
                    HashMap<String, String> dataMap = new HashMap<>();
                    MessageReadBean messageReadBean = (MessageReadBean) requestResultBean.getData();
                    dataMap.put("messageCount", String.valueOf(messageReadBean.getMessageCount()));
                    // EventBus holds a sticky post, so subscribers that register afterwards still
                    // receive the latest count.
                    EventBus.getDefault().postSticky(new MessageEvent("update_message", dataMap));
                }
                break;
        }

    }

    @OnClick(R.id.return_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * 跳转类型：0为不跳转，显示内容。1跳转h5链接界面，2跳转分类，3跳转专题，4跳转搜索，5跳转首页，6跳转会员升级
     * type 类型：1为海报，2为视频，3为H5
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item and its position are saved before the read request so onSuccess can update the
        // same row.
        dataBean = (MessageListInfo.ListsBean.DataBean) adapter.getData().get(position);
        clickPosition = position;
        messageId = dataBean.getId();
        // Only unread entries trigger a read request; navigation below goes ahead without waiting
        // for its answer.
        if (dataBean.getStatus() == 0) {
            //未读消息
            requestTask(2, "noDialog");
        }
        int jump_type = dataBean.getJump_type();
        int type = dataBean.getType();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // Jump type 5 restarts MainActivity in a cleared task with flag 3. Type 1 maps to position
        // 0, and type 3 (H5) to 2, as H5ReleaseActivity. Type 2 maps to 2 when screen_type is 1,
        // otherwise to 1. Any other type adds no position.
        if (jump_type == 5) {
            // NEW_TASK with CLEAR_TASK empties the current task, this list included, before
            // MainActivity starts; the return skips the shared intent below.
            Intent jumpIntent = new Intent(this, MainActivity.class);
            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle jumpBundle = new Bundle();
            jumpBundle.putInt("flag", 3);
            if (type == 1) {//海报
                jumpBundle.putInt("position", 0);
            } else if (type == 2) {//视频
                if (dataBean.getScreen_type() == 1) {
                    jumpBundle.putInt("position", 2);
                } else {
                    jumpBundle.putInt("position",1);
                }
            } else if (type == 3) {
                jumpBundle.putInt("position", 2);
            }
            jumpIntent.putExtras(jumpBundle);
            startActivity(jumpIntent);
            return;
        }
        // Each case sets the target class and the extras that activity reads; jump types not
        // listed here leave the intent without a class.
        switch (jump_type) {
            case 0:
                // Hands the text to MessageDetailActivity, which shows it instead of opening a
                // link.
                intent.setClass(this, MessageDetailActivity.class);
                bundle.putString("title", dataBean.getSubject());
                bundle.putString("content", dataBean.getContent());
                break;
            case 1:
                intent.setClass(this, AgreementActivity.class);
                bundle.putString("url", dataBean.getLink());
                bundle.putString("title", dataBean.getSubject());
                break;
            // A type outside 1 to 3 sets no class, and the check after the switch then skips the
            // launch even though extras were filled.
            case 2:
                if (type == 1) {//海报
                    intent.setClass(this, PosterCategoryListActivity.class);
                    bundle.putString("name", "海报");
                } else if (type == 2) {//视频
                    intent.setClass(this, VideoCategoryActivity.class);
                    bundle.putString("name", "视频");
                } else if (type == 3) {//H5
                    intent.setClass(this, SmallH5Activity.class);
                    bundle.putString("name", "H5");
                }
                // The message's link names the category.
                bundle.putInt("cate_id", (int) StringUtils.stringToFloat(dataBean.getLink()));
                // Here "type" is an int, while case 3 stores a string under the same key, so each
                // target must read it with the matching getter.
                bundle.putInt("type", type);
                break;
            case 3:
                if (type == 1) {//海报
                    intent.setClass(this, PosterTopicTemplateActivity.class);
                    bundle.putString("topicId", dataBean.getLink());
                } else if (type == 2) {//视频
                    intent.setClass(this, SubjectActivityWelvato.class);
                    // Video and H5 topics share one activity and are told apart by the string type
                    // "2" or "5".
                    bundle.putString("type", "2");
                } else if (type == 3) {//H5
                    intent.setClass(this, SubjectActivityWelvato.class);
                    bundle.putString("type", "5");
                }
                bundle.putString("link", dataBean.getLink());
                bundle.putString("name", dataBean.getSubject());
                break;
            case 4:
                intent.setClass(this, IndexSearchActivity.class);
                break;
            case 6:
                intent.setClass(this, UpdateMemberActivity.class);
                break;
        }
        // Unlisted jump types, and cases 2 or 3 with an unknown type, leave no component;
        // returning avoids starting an intent with no target.
        if (intent.getComponent() == null) {
            return;
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
