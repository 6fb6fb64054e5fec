/*
 * Robolectric tests for the AI writing tools. Each tool screen is reached from the writing hub or
 * the AI hub, and its text fields are filled. Its generate button must then send a writing whose
 * demandType matches the tables below and whose stored content is the text the screen shows. The
 * server's ai_writings table records what was sent, and lastWriting reads the user's newest row
 * from it. A second test checks that a non-VIP user gets three answers from one tool and the VIP
 * dialog on the fourth filled request.
 */
package com.welvato.diy.ai;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.ai.AiScreens.click;
import static com.welvato.diy.ai.AiScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.ai.util.OpenVipDialog;
import com.welvato.diy.ai.xzview.AiDesActivity;
import com.welvato.diy.ai.xzview.AiQmActivity;
import com.welvato.diy.ai.xzview.AiSocialActivity;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** I6: every writing tool of the writing hub and of the AI hub sends its own demandType and shows the answer; -4. */
@RunWith(RobolectricTestRunner.class)
public class AiWritingTest {

    /** The writing hub's buttons and the demandType each tool sends. */
    private static final int[][] HUB = {{R.id.xiaoshuo, 1}, {R.id.zuowen, 2}, {R.id.shici, 3}, {R.id.gequ, 4},
            {R.id.scdg, 5}, {R.id.zjzy, 6}, {R.id.znfy, 7}, {R.id.cyjs, 8}, {R.id.dyjh, 9}, {R.id.youjian, 10},
            {R.id.baogao, 11}, {R.id.wzrs, 12}, {R.id.ggy, 13}, {R.id.zcwa, 14}, {R.id.bkbt, 15}, {R.id.mscp, 16},
            {R.id.znqm, 17}, {R.id.sjdt, 18}, {R.id.xqs, 19}, {R.id.xjt, 20}};
    /** The demandTypes of the tools after the twelve personas in the AI hub's grid. */
    private static final int[] AI_HUB = {22, 25, 26, 27, 23, 28, 21, 29};

    /**
     * Set only by the first test; tearDown destroys it when present.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.destroy();
        }
        // Logging in with null credentials clears the user so the next test starts logged out.
        TestServer.login(null, null);
    }

    /** The screen the activity started last, whatever its class, built and shown. */
    private static Activity started(Activity from) throws Exception {
        // Unlike AiScreens.next, this accepts any class: the component's class is loaded by name
        // and built, because the hubs' buttons open several screen classes.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Fills each text field of the screen with words of its own ("词1", "词2" ...). */
    private static int fill(View view, int n) {
        // Walks the view tree depth first, numbering each EditText in that order, and threads n
        // through the recursion to return the last number used. For a screen with two fields,
        // fill(decor, 0) sets them to 词1 and 词2 and returns 2.
        if (view instanceof EditText) {
            ((EditText) view).setText("词" + ++n);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n = fill(((ViewGroup) view).getChildAt(i), n);
            }
        }
        return n;
    }

    private static String text(Activity tool, int id) {
        return ((TextView) tool.findViewById(id)).getText().toString();
    }

    /** The user's last writing on the server. */
    private static JsonObject lastWriting(JsonObject user) {
        // Scans from the end so the newest matching row wins; it returns null when the user has no
        // row, and the caller's get then throws.
        List<JsonObject> rows = TestServer.start().store().table("ai_writings");
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).get("userid").getAsString().equals(user.get("userid").getAsString())) {
                return rows.get(i);
            }
        }
        return null;
    }

    /** Fills the tool, asks for its text and checks the demand it sent and the answer it shows. */
    private static JsonObject write(Activity tool, JsonObject user, int type) {
        // Starting at the decor view reaches every field on the screen, so each field gets a
        // distinct word.
        fill(tool.getWindow().getDecorView(), 0);
        click(tool, R.id.ai_create_btn);
        // The result text stays empty until the answer arrives, so non-empty text marks its
        // arrival.
        waitUntil(() -> !text(tool, R.id.ai_xiaoshuo_result_text).isEmpty());
        JsonObject writing = lastWriting(user);
        // The screen's class name is the failure message, naming which tool sent the wrong type.
        assertEquals(tool.getClass().getSimpleName(), type, writing.get("demandType").getAsInt());
        assertEquals(writing.get("content").getAsString(), text(tool, R.id.ai_xiaoshuo_result_text));
        return writing;
    }

    @Test
    public void eachWritingToolSendsItsOwnDemandAndShowsTheAnswer() throws Exception {
        JsonObject me = AiScreens.user("13900001301", true);
        // The main screen is built directly, and its ai_xiezuo button opens the writing hub.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        AiScreens.idle();
        main.get().findViewById(R.id.ai_xiezuo).performClick();
        AiXieZuoActivity hub = next(main.get(), AiXieZuoActivity.class);
        for (int[] tool : HUB) {
            click(hub, tool[0]);
            Activity screen = started(hub);
            // For AiQmActivity, wuman_btn and tu_btn are tapped before writing. Its demandContent
            // must then be exactly the sentence checked below, with 词1 and 词2 where the two filled
            // fields go.
            if (screen instanceof AiQmActivity) {
                click(screen, R.id.wuman_btn);
                click(screen, R.id.tu_btn);
            }
            JsonObject writing = write(screen, me, tool[1]);
            if (screen instanceof AiQmActivity) {
                assertEquals("帮我给小孩起个名，姓词1，性别女，名字风格要词2，名字里要带土部首", writing.get("demandContent").getAsString());
            }
            // Finishing the tool leaves the hub as the screen that starts the next one, and
            // started(hub) reads the hub's newest intent.
            screen.finish();
        }

        // Back on the AI tab, layout_zyzl opens the AI hub.
        click(main.get(), R.id.main_tab_ai);
        click(main.get(), R.id.layout_zyzl);
        AiActivity aiHub = next(main.get(), AiActivity.class);
        GridView grid = aiHub.findViewById(R.id.ai_entry_grid);
        for (int i = 0; i < AI_HUB.length; i++) {
            // Positions from 12 on are the tools after the personas, so position 12 + i must send
            // AI_HUB[i].
            grid.performItemClick(grid.getAdapter().getView(12 + i, null, grid), 12 + i, 12 + i);
            Activity screen = started(aiHub);
            JsonObject writing = write(screen, me, AI_HUB[i]);
            if (screen instanceof AiSocialActivity) {
                // platform, then what to say, then the style
                assertEquals("生成一段朋友圈文案，表达内容是词1，风格是词2", writing.get("demandContent").getAsString());
            }
            // Finished so that started(aiHub) in the next iteration reads the intent from the next
            // grid tap.
            screen.finish();
        }
    }

    @Test
    public void withoutVipTheFourthAnswerOpensTheVipDialog() {
        AiScreens.user("13900001302", false);
        // tittleType 18, the demandType that HUB gives for sjdt, opens AiDesActivity; the user is
        // not VIP.
        Activity couplet = Robolectric.buildActivity(AiDesActivity.class, new Intent().putExtra("tittleType", 18)).setup().get();
        click(couplet, R.id.ai_create_btn);
        // With the field still empty, the tap produces no answer, and the dialog is still expected
        // only on the fourth filled request.
        assertTrue(text(couplet, R.id.ai_xiaoshuo_result_text).isEmpty());
        String[] firstLines = {"春风送暖", "旭日东升", "瑞雪兆丰年", "花开富贵"};
        for (int i = 0; i < 3; i++) {
            ((EditText) couplet.findViewById(R.id.ai_dg_edit)).setText(firstLines[i]);
            click(couplet, R.id.ai_create_btn);
            String line = firstLines[i];
            // The line is copied to a local because the lambda needs an effectively final value;
            // each answer must contain the first line it was sent.
            waitUntil(() -> text(couplet, R.id.ai_xiaoshuo_result_text).contains(line));
        }
        ((EditText) couplet.findViewById(R.id.ai_dg_edit)).setText(firstLines[3]);
        click(couplet, R.id.ai_create_btn);
        // The fourth request must show a showing OpenVipDialog instead of an answer.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OpenVipDialog && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's btn_open_vip_go must start UpdateMemberActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_vip_go).performClick();
        assertEquals(UpdateMemberActivity.class.getName(), shadowOf(couplet).getNextStartedActivity().getComponent().getClassName());
    }
}
