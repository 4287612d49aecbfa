/*
 * Hosts a full-screen Flutter page. onCreate makes sure FlutterHelper's shared engine group
 * exists, builds a CustomEngine from the "route" intent extra, and attaches a FlutterFragment
 * bound to the cached engine ENGIN_ID. Back, lifecycle, permission and memory callbacks are passed
 * on to that fragment, because a FlutterFragment hosted this way relies on its activity to relay
 * them. While alive, the activity listens to PaymentManager and tells Flutter about a recharge
 * through the engine. onDestroy removes the listener and detaches the engine.
 */
package com.sylabex.multiple.flutter

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.UpdateListener
import com.sylabex.multiple.flutter.engine.impl.CustomEngine
import io.flutter.embedding.android.FlutterFragment

class CustomFlutterActivity : Hilt_CustomFlutterActivity(), UpdateListener {
    companion object {
        private const val TAG_FLUTTER_FRAGMENT = "flutter_fragment"
    }

    /**
     * Created in onCreate before super.onCreate, and stays null when no engine group could be
     * made.
     */
    private var customEngine: CustomEngine? = null
    private var flutterFragment: FlutterFragment? = null

    override fun finish() {
        super.finish()
        // 代表进入的动画和退出的动画
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    }
    /**
     * Does not call super, so the Flutter side alone decides what back does, including whether the
     * page closes.
     */
    override fun onBackPressed() {
        flutterFragment?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val route = intent.getStringExtra("route") ?: ""
        if (FlutterHelper.engineGroup == null) {
            FlutterHelper.initWithGroupEngines(application)
        }
        customEngine = FlutterHelper.engineGroup?.let {
            CustomEngine(this@CustomFlutterActivity, it, "", route)
        }
        // Passing null stops the system from restoring old fragments, and a recreated instance
        // (non-null state) closes itself right away instead.
        super.onCreate(null)
        if (savedInstanceState != null) {
            finish()
            return
        }
        setContentView(R.layout.activity_flutter)
        val fragmentManager: FragmentManager = supportFragmentManager
        // Reuses a fragment already added under the tag, so only one FlutterFragment sits in the
        // container.
        flutterFragment =
            fragmentManager.findFragmentByTag(TAG_FLUTTER_FRAGMENT) as FlutterFragment?
        if (flutterFragment == null) {
            val newFlutterFragment: FlutterFragment =
                FlutterFragment.withCachedEngine(FlutterHelper.ENGIN_ID)
                    .build()
            flutterFragment = newFlutterFragment
            fragmentManager.beginTransaction()
                .add(2131365124, newFlutterFragment, TAG_FLUTTER_FRAGMENT)
                .commit()
        }
        PaymentManager.addListener(this)
    }

    override fun onDestroy() {
        PaymentManager.removeListener(this)
        super.onDestroy()
        customEngine?.detach()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        flutterFragment?.onNewIntent(intent)
    }

    override fun onPostResume() {
        super.onPostResume()
        flutterFragment?.onPostResume()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        flutterFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        overridePendingTransition(2130837545, 2130837544)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        flutterFragment?.onTrimMemory(level)
    }

    /**
     * The balance is not passed on; Flutter gets only the method name with an empty JSON payload.
     */
    override fun onUpdate(remainingDiamond: Long) {
        customEngine?.native2Flutter(
            method = "rechargedSuccessfully",
            json = ""
        )
    }

    override fun onUserLeaveHint() {
        flutterFragment?.onUserLeaveHint()
    }
}
