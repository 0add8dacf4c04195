// Stand-in for the BGAQRCode ZBar module (not served by Maven Central, and native); not the
// library itself: only the members this app calls.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Scanner view without a camera or a decoder: startCamera only marks the camera as on, and a run
 * hands in the text a scan would decode through deliverScannedText, which reaches the delegate's
 * onScanQRCodeSuccess while spotting is on (after startSpot, until stopSpot/stopCamera).
 */
public class ZBarView extends QRCodeView {

    private boolean mCameraOn;

    private boolean mFlashlightOn;

    public ZBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ZBarView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void startCamera(int cameraFacing) {
        mCameraOn = true;
    }

    @Override
    public void stopCamera() {
        super.stopCamera();
        mCameraOn = false;
        mFlashlightOn = false;
    }

    @Override
    public void openFlashlight() {
        mFlashlightOn = mCameraOn;
    }

    @Override
    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    /**
     * No frames come in, so nothing is decoded here.
     */
    @Override
    public String processData(byte[] data, int width, int height, boolean isRetry) {
        return null;
    }

    /**
     * Hands in the decoded text of a scan. Like a real decode, it reaches the delegate only while
     * spotting and only if not empty. Returns whether it was delivered.
     */
    public boolean deliverScannedText(String result) {
        if (!mCameraOn || !mSpotAble || mDelegate == null || TextUtils.isEmpty(result)) {
            return false;
        }
        mDelegate.onScanQRCodeSuccess(result);
        return true;
    }
}
