/*
 * Shows a live preview from a legacy android.hardware.Camera on this SurfaceView and fits it to
 * the window. The camera, activity, holder and cameraId fields are not assigned in this class, so
 * the caller must fill them before the surface callbacks fire. surfaceCreated binds the camera to
 * the holder. surfaceChanged stops the preview, sets its display rotation and sizes, and starts it
 * again. surfaceDestroyed frees everything through release, and a touch asks the camera to
 * autofocus when it supports auto mode.
 */
package com.sylabex.ofo.business.home.authentication.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sylabex.ofo.util.LiveDataUtils;
import com.sylabex.ofo.util.LogUtils;

import java.util.List;

import app.camera.capture.ActivityResolver;

import AppRouter.ViewFinder;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public Camera camera;
    public Activity activity;
    public SurfaceHolder holder;
    /**
     * Last rotation passed to setDisplayOrientation; it is recomputed on each surfaceChanged and
     * stays 0 until the first one.
     */
    public int displayOrientation;
    /**
     * Passed to Camera.getCameraInfo to read the lens facing and mounting orientation, so the
     * rotation math is only right when it names the camera held in the camera field.
     */
    public int cameraId;

    public CameraPreview(Context context) {
        super(context);
    }

    /**
     * Synchronized and null-checked, so a second call, such as surfaceDestroyed after a manual
     * release, finds both fields null and does nothing. The preview callback is cleared and the
     * preview stopped before the camera is released, and any exception is only printed.
     */
    public final synchronized void release() {
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            if (holder != null) {
                holder.removeCallback(this);
                holder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks from the supported picture sizes against a 215 dp by 215 dp target. surfaceChanged
     * uses the result as the picture size. Returns null when no camera is set.
     */
    public Camera.Size getCameraSize() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            return LiveDataUtils.findOptimalSize(com.sylabex.compat.DensityUtils.dpToPx(activity, 215.0F), com.sylabex.compat.DensityUtils.dpToPx(activity, 215.0F), parameters.getSupportedPictureSizes());
        }

        return null;
    }

    /**
     * Picks the best of the supported preview sizes for a 330 dp by 440 dp target using
     * LiveDataUtils.findOptimalSize. Returns null when no camera is set, or when reading the
     * parameters throws, in which case the error is logged.
     */
    public Camera.Size getPreViewSize() {
        Context context = activity;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                context.getResources().getDisplayMetrics();

                return LiveDataUtils.findOptimalSize(com.sylabex.compat.DensityUtils.dpToPx(context, 330.0F), com.sylabex.compat.DensityUtils.dpToPx(context, 440.0F), parameters.getSupportedPreviewSizes());
            } catch (Exception e) {
                LogUtils.logError("CameraPreview", "getPreViewSize error,msg:" + e.getLocalizedMessage());
            }
        }

        return null;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Returns without touching the camera until both a surface and a camera exist.
        if (this.holder.getSurface() == null || camera == null) {
            return;
        }

        // The preview has to be stopped before its size can change, so it is halted here and
        // restarted at the end.
        camera.stopPreview();

        Camera.Parameters params = camera.getParameters();
        Camera.Size previewSize = getPreViewSize();
        Camera.Size pictureSize = getCameraSize();
        Camera camera = CameraPreview.this.camera;

        // 1. 预览时修复旋转角度
        // 1.1 获取摄像头信息
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);

        // 1.2 获取当前win 方向
        Display display = activity.getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        int degree = 0;
        // Maps the display rotation constant to degrees; an unknown value leaves degree at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
            default:
                break;
        }

        // 1.3 比较得到角度
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front lens: add the screen rotation, then mirror. For example, orientation 270 with
            // ROTATION_90 gives (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0; with ROTATION_0 it
            // gives 270, then 90.
            displayOrientation = ((cameraInfo.orientation + degree) % 360);
            // 1.3.2 0度角反转，镜像预览
            displayOrientation = (360 - displayOrientation) % 360;
        } else {
            // Back lens: subtract, adding 360 first so the result never goes negative. For
            // example, orientation 90 with ROTATION_270 gives (90 - 270 + 360) % 360 = 180.
            displayOrientation = (cameraInfo.orientation - degree + 360) % 360;
        }

        // 1.4 角度回传
        camera.setDisplayOrientation(displayOrientation);

        // Sizes are applied except on Xiaomi ROMs, where the camera keeps the sizes it already
        // has.
        if (!com.blankj.utilcode.util.RomUtils.isXiaomi()) {
            // 2. 预览宽高设置到Camera parameter
            try {
                // If either size is null or the camera rejects the parameters, the exception is
                // swallowed and the preview restarts with the sizes the camera already had.
                params.setPreviewSize(previewSize.width, previewSize.height);
                params.setPictureSize(pictureSize.width, pictureSize.height);

                camera.setParameters(params);
            } catch (Exception e) {
            }
        }

        try {
            // A failure to restart is logged, and the preview stays stopped.
            camera.startPreview();
        } catch (Exception e) {
            LogUtils.logError("CameraPreview", "startPreview error,msg:" + e.getLocalizedMessage());
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        try {
            // Binds the holder field, not the argument. If binding fails, the camera is released
            // and nulled, so surfaceChanged and onTouchEvent then skip their work.
            camera.setPreviewDisplay(this.holder);
        } catch (Exception e) {

            camera.release();
            camera = null;
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        this.release();
    }

    public ActivityResolver cameraListener;

    public void setCameraListener(ActivityResolver cameraListener) {
        this.cameraListener = cameraListener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Runs on every touch event delivered to this view, not just a tap, and only when the
        // camera lists FOCUS_MODE_AUTO. The null callback means no one is told when focusing ends,
        // any error from autoFocus is ignored, and the event still goes to the superclass.
        if (camera != null) {
            Camera.Parameters p = camera.getParameters();
            List<String> modes = p.getSupportedFocusModes();
            if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                try {
                    camera.autoFocus(null);
                } catch (Throwable tr) {

                }
            }
        }
        return super.onTouchEvent(event);
    }
}
