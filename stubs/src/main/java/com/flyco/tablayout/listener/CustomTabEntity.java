// Stand-in for the FlycoTabLayout library (not served by Maven Central); not the library itself:
// only the members this app calls.
package com.flyco.tablayout.listener;

/**
 * One tab: its title and its icons for the selected and unselected state (0 or less: none).
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
