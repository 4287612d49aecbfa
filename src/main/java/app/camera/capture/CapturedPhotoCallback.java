/*
 * Turns the raw bytes from a camera capture into a rotated bitmap and passes it to the preview's
 * listener. Rotation happens in a second bitmap. If memory runs out, the unrotated decode is
 * passed on instead, and whichever bitmap is not passed on is recycled.
 */
package app.camera.capture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.sylabex.ofo.business.home.authentication.camera.CameraPreview;

public final class CapturedPhotoCallback implements Camera.PictureCallback {
    public final CameraPreview preview;

    public CapturedPhotoCallback(CameraPreview cameraPreview) {
        this.preview = cameraPreview;
    }

    @Override // android.hardware.Camera.PictureCallback
    public final void onPictureTaken(byte[] data, Camera camera) {
        CameraPreview cameraPreview = this.preview;
        // With no listener, the bytes are not decoded at all.
        if (cameraPreview.cameraListener != null) {
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            // A rotation of 270 degrees swaps the sides, so a 640×480 capture becomes 480×640.
            matrix.postRotate(270);
            Bitmap bitmap = null;
            try {
                bitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            // Fall back to the unrotated picture when rotation failed.
            if (bitmap == null) {
                bitmap = decodeByteArray;
            }
            // The decode is recycled only when a separate rotated bitmap exists, so the bitmap
            // given to the listener is never recycled.
            if (decodeByteArray != bitmap) {
                decodeByteArray.recycle();
            }
            cameraPreview.cameraListener.onPictureTaken(bitmap);
        }
    }
}
