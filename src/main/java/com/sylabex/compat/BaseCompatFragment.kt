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
}
