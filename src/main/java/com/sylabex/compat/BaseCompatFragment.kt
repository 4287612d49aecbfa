package com.sylabex.compat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseCompatFragment<VB : ViewBinding> : BaseFragment2() {
    lateinit var binding: VB
    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    /**
     * This is final so subclasses only supply the binding. binding is set here, so it is not
     * available before onCreateView.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = inflateViewBinding(inflater, container)
        binding = viewBinding
        return viewBinding.root
    }
}
