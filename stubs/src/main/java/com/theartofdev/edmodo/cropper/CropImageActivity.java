// Stand-in for the Android-Image-Cropper library (not served by Maven Central); not the library
// itself: only the members this app calls.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crop screen. Without a source image it first offers the gallery and the camera. The image is
 * then cropped around its centre to the aspect ratio of the requested size, scaled down to fit
 * inside that size, written as JPEG to a file in the cache folder, and returned: RESULT_OK with a
 * CropImage.ActivityResult holding the file's Uri, or CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with
 * the error. Back out of the picker returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

    private CropImageView mCropImageView;

    private Uri mCropImageUri;

    private Bundle mOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCropImageView = new CropImageView(this);
        setContentView(mCropImageView);

        mCropImageUri = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        mOptions = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        if (mOptions == null) {
            mOptions = new Bundle();
        }
        CharSequence title = mOptions.getCharSequence(CropImage.OPTION_ACTIVITY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        if (savedInstanceState == null) {
            if (mCropImageUri == null || Uri.EMPTY.equals(mCropImageUri)) {
                startActivityForResult(getPickImageChooserIntent(), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
            } else {
                cropImage();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            try {
                mCropImageUri = getPickImageResultUri(data);
            } catch (IOException e) {
                setResult(null, e);
                return;
            }
            cropImage();
        } else {
            setResultCancel();
        }
    }

    /**
     * Crops the source image, writes the output file and finishes with the result.
     */
    protected void cropImage() {
        try {
            Bitmap source = decode(mCropImageUri);
            mCropImageView.setImageBitmap(source);
            Bitmap cropped = cropToRequestedSize(source,
                    mOptions.getInt(CropImage.OPTION_REQUESTED_WIDTH), mOptions.getInt(CropImage.OPTION_REQUESTED_HEIGHT));
            File outputFile = File.createTempFile("cropped", ".jpg", getCacheDir());
            OutputStream out = new FileOutputStream(outputFile);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            setResult(Uri.fromFile(outputFile), null);
        } catch (Exception e) {
            setResult(null, e);
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Failed to open image: " + uri);
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Failed to decode image: " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    /**
     * Centre crop to reqWidth:reqHeight, then scale down (never up) to fit inside reqWidth x
     * reqHeight. A 1000 x 1000 image with 800 x 600 requested gives the middle 1000 x 750 scaled
     * to 800 x 600. Without a requested size the image is returned whole.
     */
    static Bitmap cropToRequestedSize(Bitmap source, int reqWidth, int reqHeight) {
        if (reqWidth <= 0 || reqHeight <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float aspect = reqWidth / (float) reqHeight;
        int cropWidth = width;
        int cropHeight = height;
        if (width / (float) height > aspect) {
            cropWidth = Math.max(1, Math.round(height * aspect));
        } else {
            cropHeight = Math.max(1, Math.round(width / aspect));
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        if (cropWidth > reqWidth || cropHeight > reqHeight) {
            float scale = Math.min(reqWidth / (float) cropWidth, reqHeight / (float) cropHeight);
            cropped = Bitmap.createScaledBitmap(cropped,
                    Math.max(1, Math.round(cropWidth * scale)), Math.max(1, Math.round(cropHeight * scale)), true);
        }
        return cropped;
    }

    protected void setResult(Uri uri, Exception error) {
        int resultCode = error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
        Intent intent = new Intent();
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(uri, error));
        setResult(resultCode, intent);
        finish();
    }

    protected void setResultCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Chooser between the gallery and the camera. The camera is asked for its small result
     * picture (no output file), so no file Uri leaves the app.
     */
    private Intent getPickImageChooserIntent() {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent chooserIntent = Intent.createChooser(galleryIntent, null);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
        return chooserIntent;
    }

    /**
     * The picked image's Uri; for a camera result, its picture saved to a cache file.
     */
    private Uri getPickImageResultUri(Intent data) throws IOException {
        if (data != null && data.getData() != null) {
            return data.getData();
        }
        Bitmap picture = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (picture == null) {
            throw new IOException("No image returned");
        }
        File file = new File(getCacheDir(), "pickImageResult.jpeg");
        OutputStream out = new FileOutputStream(file);
        try {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }
}
