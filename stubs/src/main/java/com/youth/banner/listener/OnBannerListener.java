// Stand-in for the Banner library (com.youth.banner, not served by Maven Central); not the library
// itself: only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
