/*
 * Frame layout that hosts an inflated Toolbar and a separate title view. It pads its top by the
 * status bar height and measures to exactly the toolbar height plus that height, so its content
 * sits below the status bar. The constructor reads styled attributes for elevation, transparency,
 * title size and a dark style. The dark style sets the popup theme, title colour and navigation
 * icon, and setupWithActivity also uses it to pick the icon when installing the Toolbar as the
 * activity's support action bar.
 */
package com.sylabex.compat

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import res.Styleable

class BaseToolbar(context : Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {
    val toolbar : Toolbar
    val titleView : TextView
    val moreView : View
    /**
     * Read once in init and used again by setupWithActivity to choose the navigation icon.
     */
    private val darkStyle : Boolean

    init {
        inflate(context, 2131558518, this)
        // The same status bar height is added back in onMeasure, so the padding does not take
        // space from the toolbar itself.
        val topInset = DensityUtils.getStatusBarHeight(this)
        setPadding(0, topInset, 0, 0)
        toolbar = findViewById(2131363360)
        this.titleView = findViewById(2131365631)
        this.moreView = findViewById(2131364286)
        val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.BaseToolbar)
        obtainStyledAttributes.getBoolean(2, false)
        val hasElevation = obtainStyledAttributes.getBoolean(2, false)
        val transparent = obtainStyledAttributes.getBoolean(6, false)
        obtainStyledAttributes.getBoolean(0, false)
        this.darkStyle = obtainStyledAttributes.getBoolean(1, false)
        if (hasElevation) {
            elevation = DensityUtils.dpToPx(this, 1.5f).toFloat()
        }
        if (transparent) {
            val color = ContextCompat.getColor(context, android.R.color.transparent)
            toolbar.setBackgroundColor(color)
            setBackgroundColor(color)
        }
        // Falls back to 21 when the attribute is absent; the TextView textSize setter reads the
        // value in sp.
        setTitleSize(obtainStyledAttributes.getFloat(5, 21.0f))
        // Recycled after the last attribute read; the typed array must not be used after this.
        obtainStyledAttributes.recycle()
        // Clears the Toolbar's content insets so that the navigation icon and title start without
        // the default gap.
        toolbar.setContentInsetsAbsolute(0, 0)
        if (Build.VERSION.SDK_INT >= 24) {
            toolbar.contentInsetStartWithNavigation = 0
            toolbar.setTitleMargin(0, 0, 0, 0)
        }
        if (this.darkStyle) {
            toolbar.popupTheme = 2131951672
            setTitleColor(-1)
            setNavigationIcon(2131690915)
        }
    }

    var title: CharSequence?
        get() = titleView.text
        /**
         * JvmName keeps this setter from clashing on the JVM with the setTitle(CharSequence?)
         * method, which it simply calls.
         */
        @JvmName("setTitleText") set(value) { setTitle(value) }

    fun setupWithActivity(activity: AppCompatActivity, displayHomeAsUp: Boolean) {
        val toolbar = this.toolbar
        // The Toolbar's own title is cleared so that only titleView shows text.
        toolbar.setTitle("")
        setTitleStyle(2131952244)
        setNavigationIcon(if (darkStyle) 2131690915 else 2131690914)
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(displayHomeAsUp)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val statusBarHeight = DensityUtils.getStatusBarHeight(this)
        // Height is forced to the toolbar height plus the status bar height whatever the parent
        // allows; width keeps the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DensityUtils.getToolbarHeight(context) + statusBarHeight, 1073741824))
    }

    fun setNavigationIcon(resId: Int) {
        toolbar.setNavigationIcon(resId)
    }

    fun setSubTitleStyle(resId: Int) {
        toolbar.setSubtitleTextAppearance(context, resId)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    fun setTitleSize(textSize: Float) {
        titleView.textSize = textSize
    }

    fun setTitleStyle(resId: Int) {
        toolbar.setTitleTextAppearance(context, resId)
    }
}
