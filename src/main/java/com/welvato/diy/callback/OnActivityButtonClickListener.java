/*
 * Lets an activity hand over its cancel and submit image views and forward repeal, cancel_repeal,
 * add-scene, move-scene and delete-scene-by-position actions.
 */
package com.welvato.diy.callback;

import android.widget.ImageView;

public interface OnActivityButtonClickListener {
    void callButton(ImageView cancel, ImageView submit);

    void repeal();

    void cancel_repeal();

    void addScene();

    void deleteScene(int position);

    void moveScene();
}
