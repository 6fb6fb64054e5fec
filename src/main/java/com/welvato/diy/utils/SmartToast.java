/*
 * Shows toasts through one shared Toast subclass instance, so successive messages reuse the same
 * toast rather than creating a new one each time. Each makeText variant builds a platform toast
 * only to borrow its default view and placement, copies those onto the shared instance and returns
 * it. The show helpers call makeText and then show, taking the context from
 * ChuangYingApplication.getInstance() when none is passed.
 */
package com.welvato.diy.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.cykjlibrary.ChuangYingApplication;

public class SmartToast extends Toast {

    /**
     * This instance is created with the application Context of the first call and kept for the
     * life of the process.
     */
    private static SmartToast mSmartToast;

    public SmartToast(Context context) {
        super(context);
    }

    public static SmartToast makeText(Context context, CharSequence text, int duration) {
        if (mSmartToast == null) {
            mSmartToast = new SmartToast(context.getApplicationContext());
        }
        // The caller's context, not the application one, is used to inflate the borrowed view.
        Toast toast = Toast.makeText(context, text, duration);
        View toastView = toast.getView();
        // Copying the default gravity and offsets undoes any placement set by an earlier call such
        // as showTextCenter.
        mSmartToast.setGravity(toast.getGravity(), toast.getXOffset(), toast.getYOffset());
        mSmartToast.setView(toastView);
        mSmartToast.setDuration(duration);
        return mSmartToast;
    }

    public static SmartToast makeText(Context context, CharSequence text, int duration, int color) {
        if (mSmartToast == null) {
            mSmartToast = new SmartToast(context.getApplicationContext());
        }
        Toast toast = Toast.makeText(context, text, duration);
        View toastView = toast.getView();
        mSmartToast.setGravity(toast.getGravity(), toast.getXOffset(), toast.getYOffset());
        // The color replaces the borrowed view's background for this message only, since the next
        // call borrows a fresh view.
        toastView.setBackgroundColor(color);
        mSmartToast.setView(toastView);
        mSmartToast.setDuration(duration);
        return mSmartToast;
    }

    public static Toast makeText(Context context, int resId, int duration)
            throws Resources.NotFoundException {
        // resId must name a text resource in the given context, or Resources.NotFoundException
        // propagates to the caller.
        return makeText(context, context.getResources().getText(resId), duration);
    }

    public static Toast makeText(int resId, int duration)
            throws Resources.NotFoundException {
        return makeText(ChuangYingApplication.getInstance(), ChuangYingApplication.getInstance().getResources().getText(resId), duration);
    }

    public static Toast makeText(String text, int duration)
            throws Resources.NotFoundException {
        return makeText(ChuangYingApplication.getInstance(), text, duration);
    }

    public static void showText(Context context, int resId) {
        makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showText(Context context, String text) {
        makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showText(int resId) {
        makeText(ChuangYingApplication.getInstance(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showText(String text) {
        makeText(ChuangYingApplication.getInstance(), text, Toast.LENGTH_LONG).show();
    }

    //短时间的toast
    public static void showShortText(String text) {
        makeText(ChuangYingApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showText(String text, int color) {
        makeText(ChuangYingApplication.getInstance(), text, Toast.LENGTH_LONG, color).show();
    }

    public static void showTextCenter(String text) {
        SmartToast toast = makeText(ChuangYingApplication.getInstance(), text, Toast.LENGTH_SHORT);
        // Gravity applies to this toast only, because makeText resets the gravity along with the
        // view and the duration.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void show() {
        super.show();
    }
}
