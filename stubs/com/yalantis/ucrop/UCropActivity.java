// Replacement for uCrop's UCropActivity: crops the source image to the requested aspect ratio about its centre,
// writes it as JPEG to the destination URI and returns that URI (no interactive crop frame).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final int MAX_SIDE = 4096;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (source == null || destination == null) {
            fail(new IllegalArgumentException("Both the input and the output URI are required"));
            return;
        }
        String type = getContentResolver().getType(source);
        String path = String.valueOf(source.getPath()).toLowerCase();
        if (intent.getBooleanExtra(UCrop.EXTRA_FORBID_GIF_WEBP, false)
                && ("image/gif".equals(type) || "image/webp".equals(type) || path.endsWith(".gif") || path.endsWith(".webp"))) {
            fail(new IllegalArgumentException("GIF and WebP images are not cropped"));
            return;
        }
        UCropImageEngine engine = UCrop.imageEngine;
        if (intent.getBooleanExtra(UCrop.EXTRA_CUSTOM_LOADER_BITMAP, false) && engine != null) {
            engine.loadImage(this, source, MAX_SIDE, MAX_SIDE, bitmap -> {
                if (bitmap == null) {
                    fail(new IOException("The image could not be loaded: " + source));
                } else {
                    cropAndFinish(bitmap, destination);
                }
            });
            return;
        }
        // The image is decoded at full size, whereas uCrop samples large images down to a maximum
        // bitmap size before cropping.
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                fail(new IOException("The image could not be decoded: " + source));
                return;
            }
            cropAndFinish(bitmap, destination);
        } catch (IOException | SecurityException e) {
            fail(e);
        }
    }

    private void cropAndFinish(Bitmap bitmap, Uri destination) {
        Intent intent = getIntent();
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (ratioX > 0f && ratioY > 0f) {
            // The largest centred rectangle of the requested ratio: 1000x1000 at 3:4 gives 750x1000.
            if ((float) width / height > ratioX / ratioY) {
                cropWidth = Math.max(1, Math.round(height * ratioX / ratioY));
            } else {
                cropHeight = Math.max(1, Math.round(width * ratioY / ratioX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        int quality = intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90);
        try (OutputStream out = getContentResolver().openOutputStream(destination)) {
            if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                fail(new IOException("The cropped image could not be written: " + destination));
                return;
            }
        } catch (IOException | SecurityException e) {
            fail(e);
            return;
        }
        // The result holds only the URI and the crop size, whereas uCrop's result also carries the
        // crop aspect ratio and the X and Y offsets.
        setResult(RESULT_OK, new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, destination)
                .putExtra("com.yalantis.ucrop.ImageWidth", cropWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", cropHeight));
        finish();
    }

    private void fail(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
