package com.welvato.diy.ai.util;

import android.view.View;

/**
 * 按离中心的距离缩放卡片：居中为原大，相距一张卡片及以上缩到 minScale。
 */
public class ScaleTransformer {

    private float minScale = 0.8f;

    /**
     * position is the item's distance from the centre in item sizes: 0 centred, -1 or 1 one item
     * away.
     */
    public void transformItem(View item, float position) {
        float closeness = 1 - Math.min(Math.abs(position), 1f);
        float scale = minScale + (1 - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
