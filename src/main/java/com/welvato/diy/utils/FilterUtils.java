/*
 * Builds the filter picker list, in which each entry's position is the filter index later passed
 * to GPUImageUtil.getFilterBitmap.
 */
package com.welvato.diy.utils;

import com.welvato.diy.R;
import com.welvato.diy.model.bean.Filter_Effect_Info;

import java.util.ArrayList;
import java.util.List;

/**
 * The image filters offered to the user, in GPUImageUtil's index order (0 is the original).
 */
public class FilterUtils {

    /**
     * Returns a fresh list on every call, so callers may reorder or trim it without affecting
     * other callers; reordering breaks the position-to-index match, though.
     */
    public static List<Filter_Effect_Info> getEffectList() {
        List<Filter_Effect_Info> list = new ArrayList<>();
        // Index 0 has no case in GPUImageUtil's switch, so it falls to the identity matrix and
        // yields an unchanged copy.
        list.add(new Filter_Effect_Info("原图", R.drawable.filter_original));
        list.add(new Filter_Effect_Info("黑白", R.drawable.filter_gray));
        list.add(new Filter_Effect_Info("怀旧", R.drawable.filter_sepia));
        list.add(new Filter_Effect_Info("暖色", R.drawable.filter_warm));
        list.add(new Filter_Effect_Info("冷色", R.drawable.filter_cool));
        list.add(new Filter_Effect_Info("鲜艳", R.drawable.filter_vivid));
        list.add(new Filter_Effect_Info("淡雅", R.drawable.filter_soft));
        list.add(new Filter_Effect_Info("明亮", R.drawable.filter_bright));
        list.add(new Filter_Effect_Info("反色", R.drawable.filter_invert));
        return list;
    }
}
