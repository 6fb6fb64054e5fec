/*
 * Binds one clear button to one EditText: visibility follows the text length, and a tap empties
 * the field. The click and the watcher work together, because clearing the text fires the watcher,
 * which then hides the button.
 */
package com.welvato.diy.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Ties a clear button to an EditText: shown only while there is text, and a tap empties it.
 */
public class EditTextClearUtils {

    /**
     * Each call adds another TextWatcher, so calling it twice on the same EditText leaves two
     * watchers running.
     */
    public static void addclerListener(final EditText editText, final View clearView) {
        // The watcher fires only on later edits, so the starting visibility has to be set here for
        // text that is already present.
        clearView.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, typed or programmatic, so the button hides as soon as the
                // length reaches 0.
                clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No explicit hide is needed: emptying the text triggers afterTextChanged, which
                // sets the button to GONE.
                editText.setText("");
            }
        });
    }
}
