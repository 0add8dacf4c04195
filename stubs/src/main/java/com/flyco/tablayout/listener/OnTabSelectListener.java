// Stand-in for the FlycoTabLayout library (not served by Maven Central); not the library itself:
// only the members this app calls.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
