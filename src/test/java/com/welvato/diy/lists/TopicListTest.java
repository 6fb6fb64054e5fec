package com.welvato.diy.lists;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.lists.Screens.list;
import static com.welvato.diy.lists.Screens.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.poster.activity.PosterTopicTemplateActivity;
import com.welvato.diy.view.activity.SubjectActivity;
import com.welvato.diy.view.activityzhangu.SubjectActivityWelvato;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T2: a topic's templates, for each kind of topic, in the topic's own order. */
@RunWith(RobolectricTestRunner.class)
public class TopicListTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void topicsListTheirTemplates() {
        // The home page's topic buttons: video topics as type "2", H5 topics as type "5" with category 1.
        SubjectActivityWelvato video = start(SubjectActivityWelvato.class,
                new Intent().putExtra("link", "21").putExtra("name", "婚礼视频专题").putExtra("type", "2"));
        assertEquals("婚礼视频专题", ((android.widget.TextView) video.findViewById(R.id.titleTxt)).getText().toString());
        list(video.getWindow().getDecorView(), R.id.recyclerview, 8);

        SubjectActivityWelvato h5 = start(SubjectActivityWelvato.class,
                new Intent().putExtra("link", "8").putExtra("name", "H5邀请函").putExtra("type", "5").putExtra("category", 1));
        list(h5.getWindow().getDecorView(), R.id.recyclerview, 5);

        PosterTopicTemplateActivity poster = start(PosterTopicTemplateActivity.class,
                new Intent().putExtra("topicId", "31").putExtra("name", "春节海报精选"));
        list(poster.getWindow().getDecorView(), R.id.recyclerview, 6);
    }

    @Test
    public void pushedTopicOpensOnItsVideoTabAndListsEachKindOnItsTab() {
        // A push's topic (App's click handler) gives only the link; the first of its three tabs is video.
        SubjectActivity activity = start(SubjectActivity.class, new Intent().putExtra("link", "22").putExtra("name", "企业宣传片"));
        View root = activity.getWindow().getDecorView();
        RadioGroup tabs = activity.findViewById(R.id.rgChannel);
        assertEquals(3, tabs.getChildCount());
        list(root, R.id.recyclerview, 4);
        // The video topic holds no posters: its 海报 tab shows the no-data view.
        ((RadioButton) tabs.getChildAt(2)).setChecked(true);
        waitUntil(() -> Screens.shown(root, R.id.relativeLayout_workPoster_noData) != null);
    }
}
