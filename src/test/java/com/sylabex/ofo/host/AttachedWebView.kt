package com.sylabex.ofo.host

import android.os.Handler
import android.view.View
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Host: Robolectric's WebView answers getHandler() with null and measures and places nothing, where a device's WebView
 * has its window's handler while attached and takes the size its parent gives. This one does as a device does.
 */
@Implements(WebView::class)
class AttachedWebView : ShadowWebView() {
    @RealObject private lateinit var view: WebView

    @Implementation
    protected fun getHandler(): Handler? = if (view.isAttachedToWindow) view.rootView.handler else null

    @Implementation
    protected fun onMeasure(widthSpec: Int, heightSpec: Int) {
        ReflectionHelpers.callInstanceMethod<Any>(View::class.java, view, "setMeasuredDimension",
            ClassParameter.from(Int::class.javaPrimitiveType, View.getDefaultSize(0, widthSpec)),
            ClassParameter.from(Int::class.javaPrimitiveType, View.getDefaultSize(0, heightSpec)))
    }

    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean = Shadow.directlyOn(view, View::class.java, "setFrame",
        *listOf(left, top, right, bottom).map { ClassParameter.from(Int::class.javaPrimitiveType, it) }.toTypedArray())
}
