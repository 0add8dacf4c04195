/*
 * Wraps a PopupWindow around a white ListView built from the given entries. The index in selected
 * is passed on to ListPopAdapter. The constructor only builds the window: showAtLocation displays
 * it, dismiss closes it if it is showing, and the given dismiss listener runs on close.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.bean.ListPopEntity;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.trannergypro.R;

import java.util.List;

/**
 * Popup list of text rows (ListPopAdapter), as wide as the screen. A row tap goes to the given
 * listener; a tap outside closes the popup.
 */
public class ListPop {

    private final PopupWindow mPopWindow;

    public ListPop(Context context, List<ListPopEntity> entities, int selected,
                   AdapterView.OnItemClickListener onItemClickListener,
                   PopupWindow.OnDismissListener onDismissListener) {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ListPopAdapter(context, entities, selected));
        listView.setOnItemClickListener(onItemClickListener);

        // MATCH_PARENT stretches the popup to the full width, while WRAP_CONTENT sizes its height
        // to the rows.
        mPopWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take the back key while it is open, and keeps touches from
        // reaching the window beneath.
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        // a background is needed for outside taps to close the popup
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopWindow.setAnimationStyle(R.style.popuStyle);
        mPopWindow.setOnDismissListener(onDismissListener);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Showing can throw, for example when the parent's window token is no longer valid. The
        // exception goes to ExceptionUtil instead of crashing, and the popup then stays hidden.
        try {
            mPopWindow.showAtLocation(parent, gravity, x, y);
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    public void dismiss() {
        // When the popup is not showing, this method does nothing.
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopWindow.isShowing();
    }
}
