// Stand-in for the video engine's filter (com.quaveren.sxvideoengine, native half not served): it has no native
// config (handle 0); the transit directions only pair each direction with its opposite.
package com.quaveren.sxvideoengine;

public class SXFilter {
    long mNativeConfig;

    public enum SXFilterTransitDirection {
        LEFT_TO_RIGHT(0),
        RIGHT_TO_LEFT(0),
        TOP_TO_BOTTOM(1),
        BOTTOM_TO_TOP(1);

        /**
         * 0 for a horizontal transit, 1 for a vertical one.
         */
        final int mOrientation;

        SXFilterTransitDirection(int orientation) {
            mOrientation = orientation;
        }

        /**
         * Share of the frame covered by the incoming filter.
         */
        float getProgress(float progress) {
            return progress;
        }

        /**
         * Share of the frame still covered by the current filter.
         */
        float getProgressC(float progress) {
            return 1.0f - progress;
        }

        SXFilterTransitDirection getReplaceDir() {
            switch (this) {
                case LEFT_TO_RIGHT:
                    return RIGHT_TO_LEFT;
                case RIGHT_TO_LEFT:
                    return LEFT_TO_RIGHT;
                case TOP_TO_BOTTOM:
                    return BOTTOM_TO_TOP;
                default:
                    return TOP_TO_BOTTOM;
            }
        }
    }
}
