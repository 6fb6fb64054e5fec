// Stand-in for AlertView (com.bigkoo.alertview), not served by the registry: only the members this app calls.
package com.bigkoo.alertview;

/**
 * Told which button of an AlertView was tapped: -1 for the cancel button, else the button's index
 * among the other buttons, in the order given.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
