/*
 * Static helpers for the AI screens: building Chinese prompt sentences from form fields, copying
 * text to the system clipboard, and supplying fixed option lists (art styles with drawable
 * thumbnails, painting styles, artists, modifiers) plus a random sample prompt. Nothing is cached
 * or shared between calls; each list method builds a fresh list from literal arrays on every call,
 * so a caller may modify what it gets. getStyleIndex depends on getAiStyle, matching a style label
 * back to the position it was given there.
 */
package com.welvato.diy.ai.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.welvato.diy.R;
import com.welvato.diy.ai.bean.AiDesc;
import com.welvato.diy.ai.bean.AiStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AiUtil {

    /**
     * Puts message on the clipboard as plain text under a fixed label; any exception, such as a
     * null service lookup, is caught and dropped, so a failure is silent and the caller gets no
     * signal.
     */
    public static void copyStr(Context context, String message) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", message);
            cmb.setPrimaryClip(clipData);
        } catch (Exception e) {
        }
    }

    /**
     * Selects a prompt template by index 1 to 29 and fills it from content by position. Slots
     * tested with equalsIgnoreCase("") are optional but must be non-null, or a
     * NullPointerException escapes; length-like slots are left out only when null. Passing too few
     * arguments for the chosen index throws ArrayIndexOutOfBoundsException.
     */
    public static String getDemandContent(int index, String... content) {

        // Novel prompt: content is title, style, opening, length. Example: (1, "Spring", "",
        // "Once", null) skips the empty style and the null length and gives
        // 写一篇小说，标题是Spring，开头是Once.
        if (index == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("写一篇小说，标题是");
            sb.append(content[0]);
            if (!content[1].equalsIgnoreCase("")) {
                sb.append("，风格是");
                sb.append(content[1]);
            }
            if (!content[2].equalsIgnoreCase("")) {
                sb.append("，开头是");
                sb.append(content[2]);
            }
            // Only a null length is omitted; an empty string still appends the 长度 label with
            // nothing after it.
            if (content[3] != null) {
                sb.append("，长度");
                sb.append(content[3]);
            }
            return sb.toString();
        } else if (index == 2) {
            StringBuilder sb = new StringBuilder();
            sb.append("写一篇作文，标题是");
            sb.append(content[0]);
            if (!content[1].equalsIgnoreCase("")) {
                sb.append("，风格是");
                sb.append(content[1]);
            }
            if (!content[2].equalsIgnoreCase("")) {
                sb.append("，开头是");
                sb.append(content[2]);
            }
            if (content[3] != null) {
                sb.append("，长度");
                sb.append(content[3]);
            }
            return sb.toString();
        } else if (index == 3) {
            // Poem: content[0] is the theme and content[1] the poem form; both are required and
            // nothing is optional.
            return "以" + content[0] + "为主题，写一首" + content[1];
        } else if (index == 4) {
            // Song: theme, optional style, optional reference singer; there is no length slot, so
            // only three arguments are read.
            StringBuilder sb = new StringBuilder();
            sb.append("写一首歌曲，主题是");
            sb.append(content[0]);
            if (!content[1].equalsIgnoreCase("")) {
                sb.append("，风格是");
                sb.append(content[1]);
            }
            if (!content[2].equalsIgnoreCase("")) {
                sb.append("，参考歌手是");
                sb.append(content[2]);
            }

            return sb.toString();
        } else if (index == 5) {
            return "写一写个大纲，主题是" + content[0];
        } else if (index == 6) {
            // The argument order is reversed in the output: the length content[1] is written
            // before the article text content[0].
            return "为文章写个摘要，长度" + content[1] + "，文章内容：" + content[0];
        } else if (index == 7) {
            return "将" + content[0] + "翻译成" + content[1];
        } else if (index == 8) {
            return "解释" + content[0] + "是什么意思";
        } else if (index == 9) {
            // Free text is passed through unchanged, the same as index 29.
            return content[0];
        } else if (index == 10) {
            // Email: the slots are swapped compared with the other branches, content[1] is the
            // required subject and content[0] the optional outline.
            StringBuilder sb = new StringBuilder();
            sb.append("写一封邮件，主题是");
            sb.append(content[1]);
            if (!content[0].equalsIgnoreCase("")) {
                sb.append("，邮件概述是");
                sb.append(content[0]);
            }
            return sb.toString();
        } else if (index == 11) {
            // Report: topic, optional audience, optional occasion, nullable length.
            StringBuilder sb = new StringBuilder();
            sb.append("写一篇报告，主题是");
            sb.append(content[0]);
            if (!content[1].equalsIgnoreCase("")) {
                sb.append("，报告对象是");
                sb.append(content[1]);
            }
            if (!content[2].equalsIgnoreCase("")) {
                sb.append("，使用场合是");
                sb.append(content[2]);
            }
            if (content[3] != null) {
                sb.append("，长度");
                sb.append(content[3]);
            }
            return sb.toString();
        } else if (index == 12) {
            return "为以下文章润色：" + content[0];
        } else if (index == 13) {
            // Indexes 13 to 15 share one shape, product, optional features, nullable length,
            // differing only in asking for a slogan, a recommendation post or a marketing title.
            StringBuilder sb = new StringBuilder();
            sb.append("写一个");
            sb.append(content[0]);
            sb.append("的广告语");
            if (!content[1].equalsIgnoreCase("")) {
                sb.append("，特点是");
                sb.append(content[1]);
            }
            if (content[2] != null) {
                sb.append("，长度");
                sb.append(content[2]);
            }
            return sb.toString();
        } else if (index == 14) {
            StringBuilder sb = new StringBuilder();
            sb.append("写一个");
            sb.append(content[0]);
            sb.append("的种草文案");
            if (!content[1].equalsIgnoreCase("")) {
                sb.append("，特点是");
                sb.append(content[1]);
            }
            if (content[2] != null) {
                sb.append("，长度");
                sb.append(content[2]);
            }
            return sb.toString();

        } else if (index == 15) {
            StringBuilder sb = new StringBuilder();
            sb.append("写一个");
            sb.append(content[0]);
            sb.append("的营销标题");
            if (!content[1].equalsIgnoreCase("")) {
                sb.append("，特点是");
                sb.append(content[1]);
            }
            if (content[2] != null) {
                sb.append("，长度");
                sb.append(content[2]);
            }
            return sb.toString();
        } else if (index == 16) {
            // Recipe: the dish name followed by 的做法, asking how to make it.
            return content[0] + "的做法";
        } else if (index == 17) {
            StringBuilder sb = new StringBuilder();
            // Baby name: the surname is required; gender and radical are dropped only when null,
            // style only when empty; 部首 is appended after content[3], so the bare radical is
            // expected.
            sb.append("帮我给小孩起个名，姓");
            sb.append(content[0]);
            if (content[1] != null) {
                sb.append("，性别");
                sb.append(content[1]);
            }
            if (!content[2].equalsIgnoreCase("")) {
                sb.append("，名字风格要");
                sb.append(content[2]);
            }
            if (content[3] != null) {
                sb.append("，名字里要带");
                sb.append(content[3] + "部首");
            }
            return sb.toString();
        } else if (index == 18) {
            return "帮我对副对联，上联是" + content[0] + "，给出下联和横批，要对仗工整。";
        } else if (index == 19) {
            return "写一封情书，" + content[0];
        } else if (index == 20) {
            StringBuilder sb = new StringBuilder();
            // Self-criticism: the only branch that null-checks before the empty check, so
            // content[1], the person addressed, may be null or empty.
            sb.append("写一篇检讨，因为");
            sb.append(content[0]);
            if (content[1] != null && !content[1].equalsIgnoreCase("")) {
                sb.append("，检讨对象是");
                sb.append(content[1]);
            }
            if (content[2] != null) {
                sb.append("，长度");
                sb.append(content[2]);
            }
            return sb.toString();
        } else if (index == 21) {
            return "生成一份工作日报，内容是" + content[0];
        } else if (index == 22) {
            StringBuilder sb = new StringBuilder();
            sb.append("写一个短视频脚本,视频主题是");
            sb.append(content[0]);
            if (!content[1].equalsIgnoreCase("")) {
                sb.append("，视频场景简介是");
                sb.append(content[1]);
            }
            // content[2] is appended after an ASCII comma with no label, so it is added as free
            // text.
            if (content[2] != null) {
                sb.append(",");
                sb.append(content[2]);
            }
            return sb.toString();
        } else if (index == 23) {
            StringBuilder sb = new StringBuilder();
            // Holiday greeting: content[0] is the holiday, then optional style and optional
            // recipient.
            sb.append("生成");
            sb.append(content[0] + "的节日祝福");
            if (!content[1].equalsIgnoreCase("")) {
                sb.append("，风格是");
                sb.append(content[1]);
            }
            if (!content[2].equalsIgnoreCase("")) {
                sb.append("，祝福对象是");
                sb.append(content[2]);
            }
            return sb.toString();
        } else if (index == 24) {
            // content[0] is the current mood, placed mid-sentence before the request for a mood
            // log.
            return "现在心情" + content[0] + "，给我生成一段心情日志";
        } else if (index == 25) {
            StringBuilder sb = new StringBuilder();
            sb.append("生成一段");
            sb.append(content[0] + "文案");
            if (!content[1].equalsIgnoreCase("")) {
                sb.append("，表达内容是");
                sb.append(content[1]);
            }
            if (!content[2].equalsIgnoreCase("")) {
                sb.append("，风格是");
                sb.append(content[2]);
            }
            return sb.toString();
        } else if (index == 26) {
            StringBuilder sb = new StringBuilder();
            sb.append("生成一句");
            sb.append(content[0] + "个性签名");
            if (!content[1].equalsIgnoreCase("")) {
                sb.append("，风格");
                sb.append(content[1]);
            }
            return sb.toString();
        } else if (index == 27) {
            StringBuilder sb = new StringBuilder();
            sb.append("生成一段");
            sb.append(content[0] + "的好评文案");
            if (!content[1].equalsIgnoreCase("")) {
                sb.append("，风格");
                sb.append(content[1]);
            }
            return sb.toString();
        } else if (index == 28) {
            StringBuilder sb = new StringBuilder();
            sb.append("生成一道");
            sb.append(content[0] + "的题目");
            if (!content[1].equalsIgnoreCase("")) {
                sb.append("，考察知识点");
                sb.append(content[1]);
            }
            if (!content[2].equalsIgnoreCase("")) {
                sb.append("，题目类型是");
                sb.append(content[2]);
            }
            return sb.toString();
        } else if (index == 29) {
            return content[0];
        }
        // Reached for any index outside 1 to 29, including 0 and negatives.
        return "";
    }

    /**
     * Scans every style without stopping at the first hit, so a duplicate label would give the
     * later index; no match returns 0, the same as the first style 古风. Example: 赛博朋克 returns 8,
     * and LOW POLY matches low poly case-insensitively and returns 4.
     */
    public static int getStyleIndex(String style) {
        int index = 0;
        for (AiStyle aiStyle : getAiStyle()) {
            if (aiStyle.getStyle().equalsIgnoreCase(style)) {
                index = aiStyle.getIndex();
            }
        }
        return index;
    }

    public static List<AiStyle> getAiStyle() {
        String[] style = {"古风", "二次元", "写实风格", "浮世绘", "low poly", "未来主义", "像素风格", "概念艺术", "赛博朋克", "洛丽塔风格", "巴洛克风格", "超现实主义", "水彩画", "蒸汽波艺术", "油画", "卡通画"};
        // Parallel to style: entry i is the thumbnail for style[i], so both arrays must keep the
        // same length and order, or path[i] reads past the end.
        int[] path = {R.drawable.gf_img, R.drawable.ecy_img, R.drawable.xieshi_img,
                R.drawable.fsh_img, R.drawable.lowpoly_img, R.drawable.wlzy_img,
                R.drawable.xsfg_img
                , R.drawable.gnys_img, R.drawable.sbpk_img, R.drawable.llt_img,
                R.drawable.blkfg_img, R.drawable.cxszy_img, R.drawable.sch_img,
                R.drawable.zqbys_img, R.drawable.youhua_img, R.drawable.kth_img};
        List<AiStyle> aiStyles = new ArrayList<>();
        for (int i = 0; i < style.length; i++) {
            AiStyle aiStyle1 = new AiStyle();
            aiStyle1.setStyle(style[i]);
            aiStyle1.setPath(path[i]);
            // The stored index is the array position, which is what getStyleIndex hands back for a
            // label.
            aiStyle1.setIndex(i);
            aiStyles.add(aiStyle1);
        }
        return aiStyles;
    }

    // 画风
    public static List<AiDesc> getPicStyleList() {
        // Fifteen labels, each wrapped one-to-one into an AiDesc with only its description set;
        // list order follows the array.
        String[] stylep = {"水墨画", "动漫", "涂鸦", "浮世绘", "水彩画", "二次元", "炭笔画", "水粉画", "素描画", "矢量画", "哑光画", "铅笔画", "工笔画", "油画", "浮世绘"};
        List<AiDesc> stylpList = new ArrayList<>();
        for (String s : stylep) {
            AiDesc aiDesc = new AiDesc();
            aiDesc.setDesc(s);
            stylpList.add(aiDesc);
        }
        return stylpList;
    }

    //    画家
    public static List<AiDesc> getArtist() {
        // Ten artist names, built the same way as the painting-style list.
        String[] stylep = {"达芬奇", "米开朗基罗", "毕加索", "宫崎骏", "张择端", "莫奈", "彼得保罗·鲁本斯", "托马斯·科尔", "保罗塞尚", "齐白石"};
        List<AiDesc> stylpList = new ArrayList<>();
        for (String s : stylep) {
            AiDesc aiDesc = new AiDesc();
            aiDesc.setDesc(s);
            stylpList.add(aiDesc);
        }
        return stylpList;
    }

    //  修饰词
    public static List<AiDesc> getModifierList() {
        // Twenty-two modifier words, wrapped into AiDesc the same way as the other two lists.
        String[] stylep = {"虚幻引擎", "赛博朋克", "cg渲染", "写实", "高清", "辛烷渲染", "黑白", "像素艺术", "低聚艺术", "精细刻画", "摄影风格",
                "蒸汽朋克", "波普艺术", "对称", "对焦",
                "雾化效果", "体积光", "吉卜力", "丁达尔效应", "明亮", "微距", "精致"};

        List<AiDesc> stylpList = new ArrayList<>();
        for (String s : stylep) {
            AiDesc aiDesc = new AiDesc();
            aiDesc.setDesc(s);
            stylpList.add(aiDesc);
        }
        return stylpList;
    }

    public static String getSmartDesc() {
        String[] desc = {"二次元，绝美壁纸，古装少女，月亮夜晚，祥云，古典纹样，月光柔美，花瓣飘落，多彩炫光，镭射光，浪漫色调，浅粉色，几何构成，丰富细节",
                "中国绘画，意境风景，好雨知时节，当春乃发生， 随风潜入夜，润物细无声，画风有趣，颜色艳丽丰富多彩，雨后天晴的清爽明朗，太阳微光，大师作品",
                "红色灯笼，长城，秋天，高清，奇幻风格，史诗感，艺术站，超现实主义",
                "金凤凰，背景绚烂，高饱和，古风，仙境，高清，4K，古风",
                "短发，高清，精致面容，细节清晰，少年，二次元，cg感",
                "超级逼真的未来世界，真实照片，虚幻引擎",
                "戴贝雷帽的女孩，银色的长发，白色的斗篷，手拿气球，日本动漫风格",
                "中国山水画，青山绿水，溪水长流，古风，青山相看两不厌，丹青水墨，中国风",
                "钛合金，机甲兔子，赛博朋克，未来感，设计作品，cg感，摄影棚光照, 未来主义"};
        // A new Random on each call picks one of the nine samples uniformly; nextInt(desc.length)
        // is bounded by the array, so adding or removing samples needs no other change.
        Random random = new Random();
        return desc[random.nextInt(desc.length)];
    }
}
