// Stand-in for a class of the app's pull-to-refresh fork (the fork is not served by Maven Central;
// the served 2.1.1 apklib lacks it); not the library itself: only the members this app calls.
package com.handmark.pulltorefresh.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scrolling view inside a pull-to-refresh container (see widget.SubScrollView): a
 * NestedScrollView, so nested scrolling children work inside the refreshable page.
 */
public class RefreshInnerNestedScrollView extends NestedScrollView {

    public RefreshInnerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
