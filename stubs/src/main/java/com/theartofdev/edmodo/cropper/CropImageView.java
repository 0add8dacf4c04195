// Stand-in for the Android-Image-Cropper library (not served by Maven Central); not the library
// itself: only the members this app calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows the image being cropped (CropImageActivity's content); holds the option enums.
 */
public class CropImageView extends ImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
