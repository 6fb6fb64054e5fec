/*
 * Shows a short, centered toast whose view is a button from the hint_toast layout, carrying the
 * given text and color on one of two backgrounds chosen by isBlack.
 */
package com.welvato.diy.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.welvato.diy.R;

public class ToastUtils {
    public static void show(Context context,String content,int textColor,boolean isBlack){
        Context ctx = context;
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // The null parent is needed because the toast window, not a view group, hosts the view.
        View v = inflater.inflate(R.layout.hint_toast, null);
        Button textView = (Button) v.findViewById(R.id.button_toast);
        textView.setText(content);
        textView.setTextColor(textColor);
        if(isBlack){
            textView.setBackgroundResource(R.drawable.circle_shape);
        }else{
            textView.setBackgroundResource(R.drawable.circle_shape2);
        }
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(v);
        toast.show();
    }
}
