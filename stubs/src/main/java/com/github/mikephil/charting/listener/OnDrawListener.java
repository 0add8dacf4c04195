// Stand-in for MPAndroidChart 2.x (not served by Maven Central); not the library itself: only the
// members this app and the chart stand-ins call.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Callbacks of the library's finger-drawing mode; the chart stand-ins only keep the listener.
 */
public interface OnDrawListener {

    void onEntryAdded(Entry entry);

    void onEntryMoved(Entry entry);

    void onDrawFinished(DataSet<?> dataSet);
}
