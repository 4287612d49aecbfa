package com.sylabex.compat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseCompatFragment<VB : ViewBinding> : BaseFragment2() {
    lateinit var binding: VB
    /**
     * Subclasses override one of the names; each falls back on the next. The result must be a VB.
     */
    open fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = createBinding(inflater, container)
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = inflateBinding(inflater, container)
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = createBinding(inflater, container)
    /**
     * This is final so subclasses only supply the binding. binding is set here, so it is not
     * available before onCreateView.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        @Suppress("UNCHECKED_CAST")
        val viewBinding = inflateViewBinding(inflater, container) as VB
        binding = viewBinding
        return viewBinding.root
    }

    /** Sets up the views once the binding is in place; runs from onViewCreated. */
    open fun initView() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /** Reports a tap on an element of this page. */
    fun logUserClick(element: String) {
        val event = com.sylabex.ofo.business.analyse.GAEvent("click")
        event.setPageName(javaClass.simpleName)
        event.setPageElement(element)
        event.track()
    }

    /** Opens a new fragment of the class over the host activity's content, on the back stack. */
    fun startFragment(fragmentClass: Class<out androidx.fragment.app.Fragment>) {
        val host = activity ?: return
        val fragment = fragmentClass.getDeclaredConstructor().newInstance()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack(fragmentClass.simpleName)
            .commitAllowingStateLoss()
    }
}
