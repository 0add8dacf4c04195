// Stand-in for the RxPermissions 0.9.x library (not served by Maven Central); not the library
// itself: only the members this app calls.
package com.tbruyelle.rxpermissions;

/**
 * The outcome of one permission request.
 */
public class Permission {

    public final String name;

    public final boolean granted;

    /**
     * True when the user refused without ticking "don't ask again".
     */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
