/*
 * Serves as a launch activity that always ends by forwarding to SplashActivity and finishing
 * itself. When it is not the root of its task, it forwards at once. Otherwise it shows a panel of
 * four images and a text view, then forwards after 300 ms through a delayed runnable. Both paths
 * build their intent with buildSplashIntent, so the splash screen receives the launching intent's
 * extras and data.
 */
package com.sylabex.ofo.business

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PartyBoostBinding
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.R
import java.lang.ref.WeakReference
import views.ViewFinder

class ColdStartActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When not the task root, forward straight to the splash screen
        if (!isTaskRoot) {
            startActivity(buildSplashIntent())
            finish()
            return
        }
        // The view is inflated without a parent, and its root must be a ConstraintLayout because
        // the binding below casts it to one.
        val rootView = layoutInflater.inflate(R.layout.partyboost_coupon_panel, null, false)
        // Look up each required child view; the last id tried is reported if one is missing
        var missingId = 2131363728
        // Each lookup runs only if the previous view was found, and missingId is advanced just
        // before it. For example, if the first two images are found but the third is not,
        // missingId is left at 2131363730.
        val firstImage = ViewFinder.findChildViewById(2131363728, rootView) as ImageView?
        if (firstImage != null) {
            missingId = 2131363729
            val secondImage = ViewFinder.findChildViewById(2131363729, rootView) as ImageView?
            if (secondImage != null) {
                missingId = 2131363730
                val thirdImage = ViewFinder.findChildViewById(2131363730, rootView) as ImageView?
                if (thirdImage != null) {
                    missingId = 2131363731
                    val fourthImage = ViewFinder.findChildViewById(2131363731, rootView) as ImageView?
                    if (fourthImage != null) {
                        missingId = 2131365698
                        val textView = ViewFinder.findChildViewById(2131365698, rootView) as TextView?
                        if (textView != null) {
                            val binding = PartyBoostBinding(
                                rootView as ConstraintLayout,
                                firstImage,
                                secondImage,
                                thirdImage,
                                fourthImage,
                                textView,
                                0
                            )
                            setContentView(binding.asConstraintLayout())
                            // The runnable holds the activity only through a WeakReference, so the
                            // pending post does not keep the activity reachable during the delay.
                            Handler(Looper.getMainLooper()).postDelayed(AntiDelayedStartTask(this), 300L)
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; the id is turned into its
        // resource name for the exception message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Extras are copied only when the source intent has a bundle. The data URI is assigned either
     * way, so a source without data leaves the splash intent with null data.
     */
    fun buildSplashIntent(): Intent {
        val sourceIntent = intent
        val splashIntent = Intent(this, SplashActivity::class.java)
        if (sourceIntent != null) {
            sourceIntent.extras?.let { splashIntent.putExtras(it) }
        }
        splashIntent.data = sourceIntent?.data
        return splashIntent
    }

    private class AntiDelayedStartTask internal constructor(coldStartActivity: ColdStartActivity) :
        Runnable {
        private val weakReferenceCls =
            WeakReference<ColdStartActivity>(coldStartActivity)

        override fun run() {
            val coldStartActivity = weakReferenceCls.get()
            // If the activity was collected, destroyed or finished during the 300 ms delay,
            // nothing is started, so the splash screen is never opened for an activity the user
            // already left.
            if (coldStartActivity == null || coldStartActivity.isDestroyed ||
                coldStartActivity.isFinishing
            ) {
                return
            }
            coldStartActivity.startActivity(coldStartActivity.buildSplashIntent())
            coldStartActivity.finish()
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
