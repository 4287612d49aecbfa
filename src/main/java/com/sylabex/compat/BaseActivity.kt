/*
 * Base activity that applies the locale from SupportedLocales to its context, plays transitions on
 * create and finish, logs each lifecycle callback and tracks one loading dialog at a time. The
 * loading state lives in progressDialog, isDialogShow and unlockLoadingRunnable. showLoading sets
 * them, hideLoading dismisses the dialog and clears them, and resetLoadingState clears them
 * without dismissing; the dialog's own cancel and dismiss listeners call resetLoadingState.
 * onDestroy ends with hideLoading so a shown dialog is closed with the activity. On API 26, when
 * LiveDataUtils.needsOrientationFix holds, onCreate clears the fixed orientation and
 * setRequestedOrientation is ignored.
 */
package com.sylabex.compat

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.language.SupportedLocales
import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import dialogs.DialogUtils
import app.context.AppHelper
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

abstract class BaseActivity : SwipeBackActivity() {
    /**
     * Set by showLoading and set back to null by hideLoading and resetLoadingState, so the next
     * showLoading after either of them builds a new dialog.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Created on the first getActivityViewModel call and reused afterwards, so models are scoped
     * to this activity.
     */
    private var mActivityProvider: ViewModelProvider? = null
    private val loadingHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so that hideLoading, resetLoadingState and a later showLoading can remove the pending
     * unlock before it runs.
     */
    private var unlockLoadingRunnable: Runnable? = null
    /**
     * True from showLoading until hideLoading or resetLoadingState; while it is true, showLoading
     * returns the current dialog unchanged.
     */
    var isDialogShow = false

    /**
     * Called at the end of onCreate; open so subclasses can change the enter animation.
     */
    open fun onTransitionCreate() {
        overridePendingTransition(2130837545, 2130837544)
    }

    open fun onTransitionFinish() {
        overridePendingTransition(2130837543, 2130837546)
    }

    /**
     * Copies the base configuration and sets the current locale and its layout direction on the
     * copy, so resources resolved through this activity follow that locale while newBase's own
     * configuration stays as it was.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = SupportedLocales.getCurrentLocale()
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun finish() {
        super.finish()
        onTransitionFinish()
    }

    /**
     * Returns the same instance for the same class on repeated calls while this activity's
     * ViewModelStore lives.
     */
    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T? {
        if (mActivityProvider == null) {
            mActivityProvider = ViewModelProvider(this)
        }
        val provider = mActivityProvider
        return provider?.get(modelClass)
    }

    /**
     * When no dialog is tracked as shown, it only clears the state. Otherwise it cancels the
     * pending unlock, dismisses with state loss allowed, and then clears the fields.
     */
    fun hideLoading() {
        val progressDialog = this.progressDialog
        if (!this.isDialogShow || progressDialog == null) {
            resetLoadingState()
            return
        }
        val runnable = unlockLoadingRunnable
        if (runnable != null) {
            loadingHandler.removeCallbacks(runnable)
        }
        // A failing dismissal is only logged; the fields below are cleared in either case.
        try {
            progressDialog.dismissAllowingStateLoss()
        } catch (e: Exception) {
            LogUtils.logError("BaseActivity", "hideLoading error, msg:${e.localizedMessage}")
        }
        this.isDialogShow = false
        this.progressDialog = null
    }

    fun isUIAvailable(): Boolean {
        return (!isDestroyed && !isFinishing)
    }

    /**
     * Drops the dialog reference without dismissing it, because it runs from the dialog's cancel
     * and dismiss listeners once the dialog is already going away.
     */
    fun resetLoadingState() {
        unlockLoadingRunnable?.let {
            loadingHandler.removeCallbacks(it)
        }
        unlockLoadingRunnable = null
        isDialogShow = false
        progressDialog = null
    }

    override fun onBackPressed() {
        // Only on API level 29 does back go through finishAfterTransition; every other level keeps
        // the default handling.
        if (Build.VERSION.SDK_INT == 29) {
            finishAfterTransition()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Class loaders are set before super.onCreate so that Parcelable values in the saved state and
     * in the intent extras load with this app's classes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        var fixApply: Boolean
        if (savedInstanceState != null) {
            savedInstanceState.setClassLoader(javaClass.classLoader)
        }

        intent?.setExtrasClassLoader(javaClass.classLoader)

        if (disableEdgeToEdge()) {
            // With force set to false, applyStyle keeps any attribute that the theme already
            // defines and fills in only the missing ones.
            getTheme().applyStyle(2131951938, false)
        }
        // setRequestedOrientation checks the same condition, so orientation cannot be fixed again
        // later on these devices.
        if (Build.VERSION.SDK_INT == 26 && LiveDataUtils.needsOrientationFix(this)) {
            // On Android 8.0, clear the fixed screen orientation through reflection
            try {
                // Reads the private mActivityInfo field of Activity; any failure is logged and
                // fixApply ends up false.
                val declaredField = Activity::class.java.getDeclaredField("mActivityInfo")
                declaredField.setAccessible(true)
                (declaredField.get(this) as ActivityInfo).screenOrientation = -1
                declaredField.setAccessible(false)
                fixApply = true
            } catch (e: Exception) {
                LogUtils.logError("fixOrientation", "error msg:${e.localizedMessage}")
                fixApply = false
            }
            val fixTag = "onCreate fixOrientation when Oreo, result = $fixApply"
            val fixMessage = StringBuilder().toString()
            if (!TextUtils.isEmpty(fixTag) && !TextUtils.isEmpty(fixMessage)) {
                LogUtils.log(4, 2, fixTag, fixMessage)
            }
        }
        super.onCreate(savedInstanceState)
        // Logs "<simple class name> onCreate" under the LifeCycle tag; onStart, onResume, onPause,
        // onStop and onDestroy repeat the same pattern.
        val messages = arrayOf("${javaClass.simpleName} onCreate")
        val builder = StringBuilder()
        for (message in messages) {
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(TAG_LIFECYCLE) && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, TAG_LIFECYCLE, text)
        }

        try {
            // Layout stable and fullscreen, so content is drawn behind the status bar
            window.decorView.systemUiVisibility = 1280
        } catch (e: Exception) {
        }
        // isLightStatusBar returns true by default; subclasses override it, or setLightStatusBar
        // itself, to change the status bar style.
        setLightStatusBar(isLightStatusBar())

        onTransitionCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        val messages = arrayOf("${javaClass.simpleName} onDestroy")
        val builder = StringBuilder()
        for (message in messages) {
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(TAG_LIFECYCLE) && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, TAG_LIFECYCLE, text)
        }
        // Runs after super.onDestroy, so a dialog that is still showing is dismissed and the
        // loading fields are cleared.
        hideLoading()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) button finishes the activity, and the result still comes from super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        val messages = arrayOf("${javaClass.simpleName} onPause")
        val builder = StringBuilder()
        for (message in messages) {
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(TAG_LIFECYCLE) && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, TAG_LIFECYCLE, text)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        try {
            // The report is sent when the decor view is not a ViewGroup; exceptions from this
            // block, including super.onPostCreate, are caught and not rethrown.
            if (window.decorView !is ViewGroup) {
                LogUtils.reportToFeishu(linkedMapOf<String, Any?>("activityName" to javaClass.simpleName))
            }
            super.onPostCreate(savedInstanceState)
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        val messages = arrayOf("${javaClass.simpleName} onResume")
        val builder = StringBuilder()
        for (message in messages) {
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(TAG_LIFECYCLE) && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, TAG_LIFECYCLE, text)
        }
    }

    override fun onStart() {
        super.onStart()
        val messages = arrayOf("${javaClass.simpleName} onStart")
        val builder = StringBuilder()
        for (message in messages) {
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(TAG_LIFECYCLE) && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, TAG_LIFECYCLE, text)
        }
    }

    override fun onStop() {
        super.onStop()
        val messages = arrayOf("${javaClass.simpleName} onStop")
        val builder = StringBuilder()
        for (message in messages) {
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(TAG_LIFECYCLE) && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, TAG_LIFECYCLE, text)
        }
    }

    public override fun setRequestedOrientation(requestedOrientation: Int) {
        // Under the API 26 condition the call returns without reaching super, so the requested
        // orientation is not applied.
        if (Build.VERSION.SDK_INT == 26 && LiveDataUtils.needsOrientationFix(this)) {
            val text = StringBuilder().toString()
            if (!TextUtils.isEmpty("avoid calling setRequestedOrientation when Oreo.") && !TextUtils.isEmpty(text)) {
                LogUtils.log(4, 2, "avoid calling setRequestedOrientation when Oreo.", text)
            }
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // Also sets the support action bar's title when there is one, so both show the same text.
        supportActionBar?.title = title
    }

    open fun setLightStatusBar(isLight: Boolean) {
        StatusBarHelper.styler
            .applyStatusBarStyle(window, isLight)
    }

    /**
     * Replaces the content without adding to the back stack.
     */
    fun showFragment(fragment: Fragment) {
        showFragment(fragment, false)
    }

    open fun isLightStatusBar(): Boolean {
        return true
    }

    /**
     * If a dialog is already shown, it returns that dialog. If no dialog exists, AppHelper creates
     * and shows one; an existing dialog that is not added is shown again through DialogUtils. New
     * and re-shown dialogs both get listeners that call resetLoadingState.
     */
    fun showLoading(): LoadingDialog? {
        if (this.isDialogShow) {
            return this.progressDialog
        }
        var loadingDialog = this.progressDialog
        if (loadingDialog == null) {
            loadingDialog = AppHelper.showLoadingDialog(this)
            loadingDialog.cancelListener = ActivityCancelListener(this)
            loadingDialog.setOnDismissListener { this.resetLoadingState() }
            this.progressDialog = loadingDialog
        } else if (!loadingDialog.isAdded) {
            DialogUtils.showDialog(this, loadingDialog)
            loadingDialog.cancelListener = ActivityCancelListener(this)
            loadingDialog.setOnDismissListener { this.resetLoadingState() }
        }
        val currentDialog = this.progressDialog
        if (currentDialog != null) {
            // Each call that reaches here locks cancelling and restarts the 5000 ms timer,
            // replacing any earlier runnable.
            currentDialog.applyCancelable(false)
            unlockLoadingRunnable?.let { loadingHandler.removeCallbacks(it) }
            // Make the dialog cancelable again if it is still the one shown after the delay
            val runnable = Runnable {
                // The identity check makes a runnable left over from an earlier dialog do nothing
                // once progressDialog has been replaced or cleared.
                if (progressDialog === currentDialog && currentDialog.isAdded) {
                    currentDialog.applyCancelable(true)
                }
            }
            unlockLoadingRunnable = runnable
            loadingHandler.postDelayed(runnable, 5000L)
        }
        this.isDialogShow = true
        return this.progressDialog
    }

    /**
     * Returning true, the default, makes onCreate apply the extra theme style; override it and
     * return false to skip that.
     */
    open fun disableEdgeToEdge(): Boolean {
        return true
    }

    fun showFragment(fragment: Fragment, addToBack: Boolean) {
        // Does nothing while finishing or destroyed. commitAllowingStateLoss does not throw after
        // state is saved, but such a transaction can be lost on restore.
        if (this.isFinishing || this.isDestroyed) {
            return
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        val replace = beginTransaction.replace(2131363067, fragment)
        if (addToBack) {
            replace.addToBackStack(null)
        }
        replace.commitAllowingStateLoss()
    }

    companion object {
        private const val TAG_LIFECYCLE = "LifeCycle"
    }
}
