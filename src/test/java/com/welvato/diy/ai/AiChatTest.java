/*
 * Robolectric tests that drive the free chat screen and the AI hub's persona chats against the
 * local TestServer, reading the chat list's adapter data to see questions, placeholders and
 * answers. setUp starts the server. tearDown destroys the main screen when a test built one, then
 * logs out so the next test starts with no user. Screens are reached as a user would reach them: a
 * tap, then next() builds whatever activity that tap started. Answers arrive asynchronously, so
 * each check waits with waitUntil until the list holds the expected rows instead of asserting
 * right after sending.
 */
package com.welvato.diy.ai;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.ai.AiScreens.click;
import static com.welvato.diy.ai.AiScreens.count;
import static com.welvato.diy.ai.AiScreens.next;
import static com.welvato.diy.ai.AiScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.ai.bean.ChatMsg;
import com.welvato.diy.ai.xzview.AiChatActivity;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.dialog.SpeakToTxtDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** I4, I5: the free chat (answers, copy, clear, read aloud, voice input) and the personas of the AI hub. */
@RunWith(RobolectricTestRunner.class)
public class AiChatTest {

    /**
     * Set only by the tests that open the AI home; the voice-input test builds the chat screen
     * directly and leaves this null.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        // Guarded because one test never builds the main screen.
        if (main != null) {
            main.destroy();
        }
        // Logging in with null credentials clears the user, so one test's login does not carry
        // into the next.
        TestServer.login(null, null);
    }

    @SuppressWarnings("unchecked")
    private static List<ChatMsg> messages(RecyclerView list) {
        // The cast is unchecked because getAdapter returns a plain RecyclerView.Adapter. It holds
        // only while the list's adapter is a BaseQuickAdapter of ChatMsg; otherwise a
        // ClassCastException fails the test.
        return ((BaseQuickAdapter<ChatMsg, ?>) list.getAdapter()).getData();
    }

    /** Waits for the answer to the question just sent: the list ends with an answer (type 0) after it. */
    private static String answer(RecyclerView list, int count) {
        // Both conditions must hold: the list has exactly count rows and its last row is an
        // answer. For the first question count is 2, with the question at 0 and its answer at 1.
        // For the second question count is 4, with the answer at 3.
        waitUntil(() -> count(list) == count && messages(list).get(count - 1).getType() == 0);
        return messages(list).get(count - 1).getContent();
    }

    private static View rowView(RecyclerView list, int position, int id) {
        // Runs pending main-looper work first so the row is laid out;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // call would then throw.
        AiScreens.idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void ask(Activity chat, String question) {
        ((EditText) chat.findViewById(R.id.xiaoshuo_tittle)).setText(question);
        // Sending reads the text just set in xiaoshuo_tittle; the answer comes later, so callers
        // follow with answer().
        chat.findViewById(R.id.send_msg).performClick();
    }

    @Test
    public void chatAnswersEachQuestionAndCopiesClearsAndReadsAloud() {
        // Each test registers its own mobile number, so server rows from different tests do not
        // mix.
        AiScreens.user("13900001201", false);
        main = AiScreens.aiHome();
        click(main.get(), R.id.layout_czds);
        AiChatActivity chat = next(main.get(), AiChatActivity.class);
        RecyclerView list = chat.findViewById(R.id.chat_list);

        ask(chat, "怎么养多肉");
        // Checked at once, before any waiting: the placeholder row sits at position 1 as soon as
        // the question is sent.
        assertEquals("AI组织语言中...", messages(list).get(1).getContent());
        String first = answer(list, 2);
        assertTrue(first, first.contains("怎么养多肉"));
        // The lzjc shortcut sends a ready question without typing; the test expects its answer, at
        // row 3, to contain that question.
        click(chat, R.id.lzjc);
        String second = answer(list, 4);
        assertTrue(second, second.contains("量子纠缠是什么"));

        // Row 3 is the second answer; its copy button must put exactly that text on the clipboard
        // and show the toast.
        rowView(list, 3, R.id.copy_content).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(second, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        rowView(list, 3, R.id.img_audio_play).performClick();
        // The read-aloud failure is reported by a toast that arrives later, so the test waits
        // instead of reading the latest toast at once.
        waitUntil(() -> "语音朗读暂不可用".equals(ShadowToast.getTextOfLatestToast()));

        click(chat, R.id.clear_btn);
        // Clearing must empty the adapter entirely.
        assertEquals(0, count(list));
    }

    @Test
    public void voiceInputAsksForTheMicrophoneThenRecognisesNothingHere() {
        AiScreens.user("13900001202", false);
        // Built directly, without the main screen, so main stays null and tearDown skips it.
        AiChatActivity chat = Robolectric.buildActivity(AiChatActivity.class).setup().get();
        // Switches input from keyboard to speaking: the speak area shows and the text field hides.
        click(chat, R.id.img_audio_or_fingerboard);
        View speak = chat.findViewById(R.id.layout_speak);
        assertTrue(shown(speak));
        assertFalse(shown(chat.findViewById(R.id.xiaoshuo_tittle)));

        // A down touch starts voice input. Without RECORD_AUDIO granted it only requests that
        // permission and opens no listening dialog.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(ShadowDialog.getLatestDialog() instanceof SpeakToTxtDialog);

        // Once the permission is granted on the application, the same touch opens a showing
        // SpeakToTxtDialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Dialog listening = ShadowDialog.getLatestDialog();
        assertTrue(listening instanceof SpeakToTxtDialog && listening.isShowing());
        // Running queued work lets recognition fail: a toast appears and the dialog is dismissed.
        AiScreens.idle();
        assertEquals("语音识别暂不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(listening.isShowing());
    }

    @Test
    public void theHubOpensEachPersonaWithItsGreetingAndThePersonaAnswers() {
        AiScreens.user("13900001203", false);
        main = AiScreens.aiHome();
        click(main.get(), R.id.layout_zyzl);
        AiActivity hub = next(main.get(), AiActivity.class);
        GridView grid = hub.findViewById(R.id.ai_entry_grid);
        AiAssistantChatActivity persona = null;
        // The grid's first twelve entries must each open AiAssistantChatActivity, titled with the
        // entry's name and starting with a non-empty type-3 greeting. The entries after them open
        // other screens, so the loop stops at 12.
        for (int i = 0; i < 12; i++) {
            String name = grid.getAdapter().getItem(i).toString();
            // performItemClick is given a view made by the adapter, with i as both position and
            // id.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            // next() reads the latest started intent, so each iteration checks the screen its own
            // click started.
            persona = next(hub, AiAssistantChatActivity.class);
            assertEquals(name, ((TextView) persona.findViewById(R.id.tv_title)).getText().toString());
            ChatMsg greeting = messages(persona.findViewById(R.id.chat_list)).get(0);
            assertEquals(3, greeting.getType());
            assertFalse(greeting.getContent().isEmpty());
        }
        // The last one, the songwriting assistant, answers a question.
        ask(persona, "帮我写首歌，歌曲名夏天");
        // Three rows: the greeting at 0, the question at 1 and the answer at 2.
        String answer = answer(persona.findViewById(R.id.chat_list), 3);
        assertTrue(answer, answer.contains("帮我写首歌，歌曲名夏天"));
    }
}
