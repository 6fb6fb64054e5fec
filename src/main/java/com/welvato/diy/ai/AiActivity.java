/*
 * Shows one grid that lists twelve assistant personas and then eight writing tools. A tap is
 * mapped by its position to a persona key for AiAssistantChatActivity, or to a tool screen with
 * its type number. entryGrid is found in setContentLayout and must be set before obtainData fills
 * it and initEvent wires its taps.
 */
package com.welvato.diy.ai;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.welvato.diy.R;
import com.welvato.diy.ai.xzview.AiDaGangActivity;
import com.welvato.diy.ai.xzview.AiMusicActivity;
import com.welvato.diy.ai.xzview.AiSignatureActivity;
import com.welvato.diy.ai.xzview.AiSocialActivity;
import com.welvato.diy.ai.xzview.AiVideoScriptActivity;
import com.welvato.diy.view.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The AI hub: a grid of the assistant personas (each opens AiAssistantChatActivity with its key)
 * followed by the writing tools that no other screen opens. The AI home opens it for a logged-in
 * user only.
 */
public class AiActivity extends BaseActivity {

    /**
     * Persona keys by grid position. Its length splits persona taps from tool taps in open, so it
     * must keep the same length and order as PERSONA_NAMES.
     */
    private static final String[] PERSONAS = {AiAssistantChatActivity.GUIDE, AiAssistantChatActivity.DOCTOR,
            AiAssistantChatActivity.STUDY, AiAssistantChatActivity.COOK, AiAssistantChatActivity.LAWYER,
            AiAssistantChatActivity.TRANSLATE, AiAssistantChatActivity.SELL, AiAssistantChatActivity.LOVE,
            AiAssistantChatActivity.INTERVIEWER, AiAssistantChatActivity.SCENARIST,
            AiAssistantChatActivity.PROGRAMMER, AiAssistantChatActivity.ARRANGEMENT};
    /** The titles AiAssistantChatActivity gives the personas above, in the same order. */
    private static final String[] PERSONA_NAMES = {"旅行导游", "健康助理", "学习顾问", "私人大厨", "律师助理",
            "翻译秘书", "营销专家", "恋爱大师", "面试官", "编剧", "代码专家", "作词作曲助手"};
    /**
     * Tool labels come after the personas in the grid, and their order must match the cases of the
     * switch in open.
     */
    private static final String[] TOOL_NAMES = {"短视频脚本", "社交文案", "个性签名", "好评文案", "节日祝福",
            "学科出题", "工作日报", "知乎答案"};

    private GridView entryGrid;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai);
        entryGrid = findViewById(R.id.ai_entry_grid);
    }

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        // Copying into an ArrayList is needed because the list from Arrays.asList has a fixed
        // size, and addAll on it would throw.
        List<String> names = new ArrayList<>(Arrays.asList(PERSONA_NAMES));
        names.addAll(Arrays.asList(TOOL_NAMES));
        entryGrid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        entryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(position);
            }
        });
    }

    private void open(int position) {
        // Positions 0 to 11 are personas; for example, position 3 opens the COOK chat.
        if (position < PERSONAS.length) {
            AiAssistantChatActivity.start(this, PERSONAS[position]);
            return;
        }
        // Tools are counted from zero after the personas: position 14 gives 14 − 12 = 2, which
        // opens the signature screen with type 26. A position past the last case does nothing.
        switch (position - PERSONAS.length) {
            case 0:
                AiVideoScriptActivity.start(this);
                break;
            case 1:
                AiSocialActivity.start(this);
                break;
            case 2:
                // Two tools share one screen each here, told apart only by the number passed.
                AiSignatureActivity.start(this, 26);
                break;
            case 3:
                AiSignatureActivity.start(this, 27);
                break;
            case 4:
                AiMusicActivity.start(this, 23);
                break;
            case 5:
                AiMusicActivity.start(this, 28);
                break;
            case 6:
                // Two tools open AiDaGangActivity directly, passing their type under the extra key
                // tittleType.
                startActivity(new Intent(this, AiDaGangActivity.class).putExtra("tittleType", 21));
                break;
            case 7:
                startActivity(new Intent(this, AiDaGangActivity.class).putExtra("tittleType", 29));
                break;
        }
    }

    /**
     * This screen makes no requests, so the hook is empty.
     */
    @Override
    public void onRequestData(int requestCode, String... params) {

    }

    /**
     * Opens the hub with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AiActivity.class));
    }
}
