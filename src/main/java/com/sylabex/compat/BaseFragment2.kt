/*
 * Base fragment that logs each lifecycle step under the LifeCycle tag, runs a one-time
 * onFirstResume hook, and forwards loading-dialog calls to the hosting BaseActivity. isViewActive,
 * both as a companion method and as extensions over any Fragment, checks that a fragment is added,
 * attached and has a view. Only for BaseFragment2 does it also require the view lifecycle to be at
 * least CREATED.
 */
package com.sylabex.compat

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.util.LogUtils
import tracker.ActivityTracker

abstract class BaseFragment2 : Fragment() {

    var firstResumeDone = false   // 记录是否已执行首次 onResume 回调

    open fun onFirstResume() {
        // 子类重写处理首次 onResume 逻辑
    }

    override fun onResume() {
        super.onResume()
        writeLog("LifeCycle", javaClass.simpleName + " onResume")
        // If the fragment is hidden on its first resume, the hook waits for a later onResume while
        // visible; there is no onHiddenChanged override, so becoming visible alone does not
        // trigger it.
        if (!firstResumeDone && !isHidden) {
            onFirstResume()
            // Set only after the hook returns, so a hook that throws leaves it false and the next
            // resume tries again.
            firstResumeDone = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        writeLog("LifeCycle", javaClass.simpleName + " onCreate")
    }

    override fun onStart() {
        super.onStart()
        writeLog("LifeCycle", javaClass.simpleName + " onStart")
    }

    override fun onPause() {
        super.onPause()
        writeLog("LifeCycle", javaClass.simpleName + " onPause")
    }

    final override fun onStop() {
        super.onStop()
        writeLog("LifeCycle", javaClass.simpleName + " onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        writeLog("LifeCycle", javaClass.simpleName + " onDestroy")
        // If the fragment is no longer attached, activity is null, the type check fails and
        // nothing is hidden.
        hideLoading()
    }

    /** 拼接非空的消息片段后写入日志 */
    private fun writeLog(tag: String, vararg message: String) {
        val builder = StringBuilder()
        for (s in message) {
            if (!TextUtils.isEmpty(s)) {
                builder.append(s)
            }
        }
        val s = builder.toString()
        // Nothing is logged when the tag is empty or every piece is empty; writeLog("LifeCycle",
        // "", "") writes nothing.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(s)) {
            LogUtils.log(3, 2, tag, s)
        }
    }

    fun showLoading(): LoadingDialog? {
        return if (activity is BaseActivity) {
            (activity as BaseActivity).showLoading()
        } else {
            null
        }
    }

    fun hideLoading() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).hideLoading()
        }
    }

    /** showLoading/hideLoading under the names other screens call them. */
    fun showLoadingDialog(): LoadingDialog? = showLoading()

    fun dismissLoadingDialog() = hideLoading()

    fun getFormattedString(id: Int, vararg formatArgs: Any): String {
        // Prefers the tracked current activity's resources and falls back to the fragment's own
        // getString only when there is no current activity.
        var targetContext = ActivityTracker.currentActivity()
        return targetContext?.getString(id, *formatArgs) ?: getString(id, *formatArgs)
    }

    companion object {
        /**
         * 判断BaseFragment2的View是否已创建并处于活跃状态
         * @param fragment 目标BaseFragment2实例
         * @return true=View生命周期至少为CREATED，false=未添加/已分离/View未创建
         */
        @JvmStatic
        fun isViewActive(fragment: BaseFragment2): Boolean {
            // 1. 基础校验
            if (!fragment.isAdded || fragment.isDetached || fragment.view == null) {
                return false
            }

            // 2. View生命周期状态
            val viewLifecycleOwner = fragment.viewLifecycleOwnerLiveData.value
            // Null means no view lifecycle owner has been published yet, or it was cleared when
            // the view was destroyed.
            if (viewLifecycleOwner != null) {
                val viewLifecycleState = viewLifecycleOwner.lifecycle.currentState

                // View已创建（CREATED）即可返回true
                return viewLifecycleState.isAtLeast(Lifecycle.State.CREATED)
            }

            // 3. View未创建，无Lifecycle可参考
            return false
        }
    }
}

/** Whether the fragment is added and its view is created (BaseFragment2.isViewActive for those). */
fun androidx.fragment.app.Fragment.isViewActive(): Boolean =
    if (this is BaseFragment2) BaseFragment2.isViewActive(this) else isAdded && !isDetached && view != null

/**
 * The extension and this function would compile to the same static isViewActive(Fragment)
 * signature, so JvmName exposes this one to Java as isViewActiveOf; it only forwards.
 */
@JvmName("isViewActiveOf")
fun isViewActive(fragment: androidx.fragment.app.Fragment): Boolean = fragment.isViewActive()
