/*
 * Adds view binding to BaseActivity: after the base onCreate, it takes a binding from
 * createBinding, stores it in binding and sets its root as the content view.
 */
package com.sylabex.compat

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.viewbinding.ViewBinding
import com.oblavex.litdownloader.library.ViewUtils

abstract class BaseCompatActivity<VB : ViewBinding> : BaseActivity() {
    /**
     * Throws if read before onCreate assigns it.
     */
    lateinit var binding: VB
    /** Subclasses override one of the two names; each falls back on the other. */
    open fun createBinding(inflater: LayoutInflater): ViewBinding = inflateBinding(inflater)
    /**
     * At least one of the pair must be overridden, or the two calls recurse without end.
     */
    open fun inflateBinding(inflater: LayoutInflater): ViewBinding = createBinding(inflater)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        @Suppress("UNCHECKED_CAST")
        val viewBinding = createBinding(layoutInflater) as VB
        binding = viewBinding
        setContentView(viewBinding.root)
        if (Build.VERSION.SDK_INT >= 26) {
            ViewUtils.configureDecorView(window.decorView)
        }
    }
}
