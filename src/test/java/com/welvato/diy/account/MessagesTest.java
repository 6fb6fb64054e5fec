/*
 * Opens a new user's messages from the mine page and walks the list in order. Each row tap must
 * start the screen that the row's jump_type indexes, mark that row read (status 1) and lower the
 * mine page's unread badge by one. For jump types 0, 2, 3 and 5 the started intent is checked
 * further: by the detail text, by the template count, or by its flag extra. The badge's first
 * number fixes how many rows the list must hold.
 */
package com.welvato.diy.account;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.message.bean.MessageListInfo;
import com.welvato.diy.message.ui.MessageDetailActivity;
import com.welvato.diy.message.ui.MineMessageActivity;
import com.welvato.diy.poster.activity.PosterCategoryListActivity;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.AgreementActivity;
import com.welvato.diy.view.activity.FeedbackActivity;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.activityzhangu.SubjectActivityWelvato;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** M5: the messages from the mine page: listed, read one by one (the badge falls), each jump opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void messagesAreListedReadAndOpenTheirScreens() {
        Screens.newUser("13900000501", "看消息");
        MainActivity main = Screens.open(MainActivity.class, null);
        main.findViewById(R.id.main_tab_mine).performClick();
        TextView badge = main.findViewById(R.id.mine_message_text);
        // The badge is empty until the unread count arrives. Because the list must hold exactly
        // that many rows, every message of the new user starts unread.
        waitUntil(() -> badge.length() > 0);
        int unread = Integer.parseInt(badge.getText().toString());
        main.findViewById(R.id.relativeLayout_mine_message_welvato).performClick();
        MineMessageActivity messages = Screens.next(main, MineMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.message_recycle_view);
        waitUntil(() -> list.getAdapter().getItemCount() == unread);
        @SuppressWarnings("unchecked")
        List<MessageListInfo.ListsBean.DataBean> rows = ((BaseQuickAdapter<MessageListInfo.ListsBean.DataBean, ?>) list.getAdapter()).getData();
        // Indexed by jump_type from 0 to 6: detail, agreement, poster category, topic, search,
        // main and member upgrade. A jump_type outside that range would throw on the lookup.
        String[] screens = {MessageDetailActivity.class.getName(), AgreementActivity.class.getName(),
                PosterCategoryListActivity.class.getName(), SubjectActivityWelvato.class.getName(),
                IndexSearchActivity.class.getName(), MainActivity.class.getName(), UpdateMemberActivity.class.getName()};
        for (int i = 0; i < rows.size(); i++) {
            MessageListInfo.ListsBean.DataBean row = rows.get(i);
            Screens.row(list, i).performClick();
            Intent next = shadowOf(messages).getNextStartedActivity();
            assertEquals(screens[row.getJump_type()], next.getComponent().getClassName());
            // After the tap on row i the badge must read unread minus i plus 1; with 7 unread, the
            // first tap leaves "6". The row object itself is polled, so its status must change to
            // 1 in place.
            String left = String.valueOf(unread - i - 1);
            waitUntil(() -> row.getStatus() == 1 && badge.getText().toString().equals(left));
            if (row.getJump_type() == 0) {
                // The started intent is opened as a real screen. It must show the message's
                // content, and its feedback button must lead to FeedbackActivity.
                MessageDetailActivity detail = Screens.open(MessageDetailActivity.class, next);
                assertEquals(row.getContent(), ((TextView) detail.findViewById(R.id.message_detail_text)).getText().toString());
                detail.findViewById(R.id.yjfk_btn).performClick();
                Screens.next(detail, FeedbackActivity.class);
            } else if (row.getJump_type() == 2 || row.getJump_type() == 3) {
                // the category (春节, 6 posters) and the topic (婚礼视频专题, 8 videos) the messages name
                Class<? extends Activity> screen = row.getJump_type() == 2 ? PosterCategoryListActivity.class : SubjectActivityWelvato.class;
                Activity shown = Screens.open(screen, next);
                // The category must show 6 posters and the topic 8 videos. The list is polled with
                // null checks, because neither the RecyclerView nor its adapter need exist right
                // away.
                int count = row.getJump_type() == 2 ? 6 : 8;
                waitUntil(() -> {
                    RecyclerView templates = shown.findViewById(R.id.recyclerview);
                    return templates != null && templates.getAdapter() != null && templates.getAdapter().getItemCount() == count;
                });
            } else if (row.getJump_type() == 5) {
                // Jump type 5 restarts MainActivity with the "flag" extra set to 3.
                assertEquals(3, next.getIntExtra("flag", 0));
            }
        }
    }
}
