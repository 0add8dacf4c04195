// Stand-in for MPAndroidChart 2.x (not served by Maven Central); not the library itself: only the
// members this app and the chart stand-ins call.
package com.github.mikephil.charting.components;

/**
 * The chart legend; this app only switches it off.
 */
public class Legend extends ComponentBase {
}
