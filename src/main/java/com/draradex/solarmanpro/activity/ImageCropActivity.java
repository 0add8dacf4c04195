package com.draradex.solarmanpro.activity;

import com.theartofdev.edmodo.cropper.CropImageActivity;

/**
 * The cropper's own screen under the app's name; the licence photo of the registration is cropped
 * here (CropImage.activity(..).start(activity, ImageCropActivity.class)).
 */
public class ImageCropActivity extends CropImageActivity {
}
