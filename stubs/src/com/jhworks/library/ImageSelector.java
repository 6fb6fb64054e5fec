// Stand-in for ImageSelector (com.jhworks.library), not served by the registry: only the members this app calls.
package com.jhworks.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jhworks.library.bean.MediaSelectConfig;

/**
 * Starts ImageSelectorActivity for a result. A pick comes back as RESULT_OK with the chosen file
 * paths in the string list extra "select_result"; backing out returns no data.
 */
public class ImageSelector {
    private MediaSelectConfig config = new MediaSelectConfig();

    private ImageSelector() {
    }

    public static ImageSelector create() {
        return new ImageSelector();
    }

    public void setMediaConfig(MediaSelectConfig config) {
        this.config = config;
    }

    public void startImageAction(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }

    public void startImageAction(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity()), requestCode);
    }

    private Intent intent(Context context) {
        return new Intent(context, ImageSelectorActivity.class)
                .putExtra(ImageSelectorActivity.EXTRA_CONFIG, config);
    }
}
