// Stand-in for AlertView (com.bigkoo.alertview), not served by the registry: only the members this app calls.
package com.bigkoo.alertview;

/**
 * Told when an AlertView goes away, whether by a button, back or a tap outside.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
