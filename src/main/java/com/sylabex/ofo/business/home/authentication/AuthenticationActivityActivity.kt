/*
 * Runs a front-camera photo capture screen. onCreate checks that a front camera exists, wires four
 * click targets to AuthenticationClickListener, and observes the home model for an upload result
 * or an error. The camera preview is opened in onResume and released in onPause, so it exists only
 * while the screen is in the foreground. A result closes the screen and posts AuthDialogParams.
 * onDestroy stops the camera layout's timer and posts a page event naming where the flow came
 * from.
 */
package com.sylabex.ofo.business.home.authentication

import analytics.Analytics
import android.hardware.Camera
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import auth.AuthDialogParams
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.business.home.authentication.camera.CameraPreview
import com.sylabex.ofo.business.home.authentication.camera.CircleCameraLayout
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CameraAuthBinding
import eventbus.EventCenter
import events.PageEvent
import global.AppHelper
import app.listeners.DispatchRunnable
import thread.ThreadUtils
import viewutil.ViewFinder

@AndroidEntryPoint
class AuthenticationActivityActivity : Hilt_AuthenticationActivityActivity<CameraAuthBinding>() {

    /**
     * Holds the path of the captured photo; a resume after the first one clears it, and the
     * confirm click needs it to be non-null.
     */
    var picturePath: String? = null
    /**
     * Stays empty until onCreate reads the "pageName" extra, which falls back to "home".
     */
    var pageName: String = ""
    /**
     * viewModels() returns a Lazy, so the model is only created when onCreate reads .value.
     */
    val homeModelLazy: Lazy<OfoHomeModel> = viewModels()
    /**
     * Replaced on each onResume and set to null in onPause, so click handlers must null-check it.
     */
    var cameraPreview: CameraPreview? = null;

    /**
     * False until the first onResume ends, whether it succeeds or fails; every later onResume then
     * clears picturePath and calls scheduleTask on the camera layout.
     */
    var cameraRetry = false

    // Binds the layout; the last four text views are required but not kept in the binding
    override fun createBinding(layoutInflater: LayoutInflater): CameraAuthBinding {
        val view = layoutInflater.inflate(2131558433, null, false)
        // Views are checked one by one and missingId always holds the ID being checked, so the
        // exception below names the first absent view.
        var missingId = 2131362108
        val title = ViewFinder.findChildViewById(2131362108, view) as TextView?
        if (title != null) {
            missingId = 2131362259
            val cameraView = ViewFinder.findChildViewById(2131362259, view) as CircleCameraLayout?
            if (cameraView != null) {
                missingId = 2131362312
                val coverView = ViewFinder.findChildViewById<View>(2131362312, view)
                if (coverView != null) {
                    missingId = 2131362503
                    val image = ViewFinder.findChildViewById(2131362503, view) as ImageView?
                    if (image != null) {
                        missingId = 2131362546
                        val comfirmLl = ViewFinder.findChildViewById(2131362546, view) as LinearLayout?
                        if (comfirmLl != null) {
                            missingId = 2131362553
                            val tvA = ViewFinder.findChildViewById(2131362553, view) as TextView?
                            if (tvA != null) {
                                // The cast assumes the inflated layout's root is a
                                // ConstraintLayout; any other root throws ClassCastException.
                                val root = view as ConstraintLayout
                                missingId = 2131365512
                                val takePicture = ViewFinder.findChildViewById(2131365512, view) as TextView?
                                if (takePicture != null) {
                                    missingId = 2131365590
                                    if ((ViewFinder.findChildViewById(2131365590, view) as TextView?) != null) {
                                        missingId = 2131365888
                                        if ((ViewFinder.findChildViewById(2131365888, view) as TextView?) != null) {
                                            missingId = 2131365889
                                            if ((ViewFinder.findChildViewById(2131365889, view) as TextView?) != null) {
                                                missingId = 2131365890
                                                if ((ViewFinder.findChildViewById(2131365890, view) as TextView?) != null) {
                                                    return CameraAuthBinding(root, title, cameraView, coverView, image,
                                                        comfirmLl, tvA, takePicture)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun trackPhotoAction(eleName: String) {
        // Sends one click event for element certify_freeze_photo, with the action name in "type"
        // and campaign "picture".
        GAEvent("click").pageName(pageName).pageElement("certify_freeze_photo").putString("type", eleName).campaign("picture").track()
    }

    fun trackImpression(eleName: String) {
        val event = GAEvent("impr")
        event.putString("page_name", pageName)
        // addParams takes alternating keys and values, adding page_element=eleName and
        // campaign=picture.
        Analytics.addParams(event, "page_element", eleName, "campaign", "picture")
        event.track()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        // The loop stops at the first front-facing camera; with zero cameras it never runs, and
        // the screen closes.
        val cameras = Camera.getNumberOfCameras()
        var hasFrontCamera = false
        for (i in 0 until cameras) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                hasFrontCamera = true
                break
            }
        }
        if (!hasFrontCamera) {
            ToastUtils.showToast(AppHelper.getApplication().getString(R.string.no_front_camera), 0, 3)
            // finish() does not end this method, so the no-camera event below is still tracked.
            finish()
            GAEvent("has_no_front_camera").track()
        } else {
            // Listener modes: 0 takes the picture, 1 goes back to the live preview, 2 confirms,
            // and 3 (the image) falls to the close branch.
            binding.takePicture.setOnClickListener(AuthenticationClickListener(this, 0))
            binding.title.setOnClickListener(AuthenticationClickListener(this, 1))
            binding.tvA.setOnClickListener(AuthenticationClickListener(this, 2))
            binding.image.setOnClickListener(AuthenticationClickListener(this, 3))
            val homeModel = homeModelLazy.value
            // A result hides loading, closes the screen and posts AuthDialogParams carrying the
            // page name and the result's certify value.
            LiveDataUtils.observe(this, homeModel.photoAuthResult) {
                hideLoading()
                finish()
                EventCenter.getDefault().post(AuthDialogParams(pageName, it.certify))
            }
            LiveDataUtils.observe(this, homeModel.errorLiveData) {
                hideLoading()
                // A toast appears only when the error has a message; code -9999 picks the fail
                // icon and any other code picks the success icon.
                it.message?.let { message ->
                    ToastUtils.showToast(message, if (it.code == -9999) R.drawable.icon_photo_fail else R.drawable.icon_photo_success, 2)
                }
            }
            pageName = intent.getStringExtra("pageName") ?: "home"
            trackImpression("certify_take_photo")

            // DispatchRunnable with code 23 runs after a 1000 ms delay.
            ThreadUtils.postDelayed(1000L, DispatchRunnable(this, 23))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases any preview still held; onPause has usually nulled it already.
        cameraPreview?.release()
        // stop the camera layout's pending timer
        val cameraView = binding.cameraView
        // The camera layout's TimerTask and Timer are both cancelled and cleared so neither can
        // fire once the screen is gone.
        val timerTask = cameraView.scheduledTask
        if (timerTask != null) {
            timerTask.cancel()
            cameraView.scheduledTask = null
        }
        val timer = cameraView.timer
        if (timer != null) {
            timer.cancel()
            cameraView.timer = null
        }
        val pageEvent = PageEvent("home")
        pageEvent.fromPageName = pageName
        EventCenter.getDefault().post(pageEvent)
    }

    override fun onPause() {
        super.onPause()
        // The front camera is given back while paused; onResume opens a new preview.
        cameraPreview?.release()
        cameraPreview = null
    }

    override fun onResume() {
        super.onResume()
        // Any preview still held gives up the front camera before a new one opens it.
        cameraPreview?.release()
        val myCameraPreview: CameraPreview
        try {
            myCameraPreview = CameraPreview(this)
            myCameraPreview.cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT
            // The preview's display orientation is fixed at 270 degrees.
            myCameraPreview.displayOrientation = 270
            myCameraPreview.activity = this
            myCameraPreview.camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT)
            myCameraPreview.holder = myCameraPreview.getHolder()
            // The preview acts as its own SurfaceHolder callback.
            myCameraPreview.getHolder().addCallback(myCameraPreview)
            myCameraPreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
            cameraPreview = myCameraPreview
        } catch (e: Exception) {
            ToastUtils.showToast("Fail to connect to camera service", 0, 3)
            LogUtils.logError("AuthenticationActivityActivity", "open camera error,msg:${e.localizedMessage}")
            finish()
            // On failure the screen closes, cameraRetry is set, and the return skips attaching a
            // preview.
            cameraRetry = true
            return
        }
        // Removes the previous preview view before the new one is attached.
        binding.cameraView.removeAllViews()
        binding.cameraView.setCameraPreview(cameraPreview)
        // On any resume after the first, the old photo path is dropped and the layout's task is
        // scheduled again.
        if (cameraRetry) {
            picturePath = null
            binding.cameraView.scheduleTask()
        }
        // The !! cannot fail here, because cameraPreview was assigned in the try block above.
        cameraPreview!!.setCameraListener(com.sylabex.bill.MultiCallbackAdapter(this, 2))
        cameraRetry = true
    }
}
