/*
 * Shows a Flutter route inside a dialog, using a transparent FlutterFragment bound to the cached
 * engine ENGIN_ID. The route JSON comes from the "route" argument set by
 * FlutterHelper.openDialogFragment. A CustomEngine for that route is made in onViewCreated, before
 * the child fragment is added. The dialog closes itself when a CloseSelfEvent arrives on the
 * default EventBus, and onDestroy unregisters it and detaches the engine.
 */
package com.sylabex.multiple.flutter

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.eventbus.EventBus
import app.eventbus.Subscribe
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.multiple.flutter.engine.impl.CustomEngine
import event.CloseSelfEvent
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.TransparencyMode

class CustomFlutterDialogFragment : BaseDialogFragment() {
    companion object {
        const val TAG_FLUTTER_DIALOG_FRAGMENT = "flutter_dialog_fragment"
    }

    private var customEngine: CustomEngine? = null
    private var flutterFragment: FlutterFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Null is passed so no saved state is restored, and a recreated dialog dismisses itself
        // before registering with EventBus or setting its style.
        super.onCreate(null)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        EventBus.getDefault().register(this)
        setStyle(STYLE_NORMAL, com.sylabex.ofo.R.style.ActionUp_DialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fixdialog_flutter_dialog_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        customEngine?.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val route = arguments?.getString("route") ?: ""
        // The engine is made only when both the engine group and a context exist; otherwise
        // customEngine stays null and the fragment still attaches by ENGIN_ID.
        FlutterHelper.engineGroup?.let { group ->
            customEngine = context?.let {
                CustomEngine(it, group, "", route)
            }
        }
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.also { fragmentManager ->
            flutterFragment =
                fragmentManager.findFragmentByTag(TAG_FLUTTER_DIALOG_FRAGMENT) as? FlutterFragment
            if (flutterFragment == null) {
                val newFlutterFragment: FlutterFragment =
                    FlutterFragment.withCachedEngine(FlutterHelper.ENGIN_ID)
                        .transparencyMode(TransparencyMode.transparent)
                        .build()
                flutterFragment = newFlutterFragment
                fragmentManager.beginTransaction()
                    .add(R.id.container, newFlutterFragment, TAG_FLUTTER_DIALOG_FRAGMENT)
                    .commit()
            }
            // Dialogs receive key events themselves, so back is caught here. A finished press
            // (ACTION_UP, not canceled) goes to Flutter and is consumed, while ACTION_DOWN and
            // other keys return false to keep the default handling.
            dialog?.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                    flutterFragment?.onBackPressed()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }
    }

    /**
     * Any posted CloseSelfEvent dismisses every registered instance, and allowing state loss lets
     * this work even after the host has saved its state.
     */
    @Subscribe
    fun onCloseSelf(event: CloseSelfEvent) {
        dismissAllowingStateLoss()
    }
}
