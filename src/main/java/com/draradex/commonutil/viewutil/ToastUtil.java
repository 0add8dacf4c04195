/*
 * Shows short Android toasts: plain system toasts from text or a string resource, or a custom
 * centered toast built from a layout with a message and an optional icon. Custom toasts are kept
 * in a shared static list so each new one cancels those before it; plain toasts are not tracked.
 */
package com.draradex.commonutil.viewutil;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draradex.commonutil.R;

import java.util.ArrayList;
import java.util.List;

public class ToastUtil {

    /**
     * Custom toasts not yet cancelled; after each custom call it holds just the toast that call
     * showed.
     */
    private static List<Toast> toasts = new ArrayList<>();

    public static void showShort(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showViewToastShort(Context context, CharSequence text) {
        showViewToastShort(context, text, -1);
    }

    /**
     * Cancels any custom toast still showing and shows a centered toast with the given text;
     * resId is an optional drawable for the icon, -1 keeps the layout's default.
     */
    public static void showViewToastShort(Context context, CharSequence text, int resId) {
        // Cancelling earlier custom toasts first makes rapid calls replace the visible toast
        // instead of queueing behind it.
        for (Toast toast : toasts) {
            toast.cancel();
        }
        toasts.clear();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout root's own layout parameters are not applied.
        View layout = inflater.inflate(R.layout.toast_layout, null);
        TextView msg = (TextView) layout.findViewById(R.id.textView1);
        ImageView iv = (ImageView) layout.findViewById(R.id.iv);
        if (resId != -1) {
            iv.setImageResource(resId);
        }
        msg.setText(text);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
        // Recorded after showing so the next custom call can cancel it.
        toasts.add(toast);
    }
}
