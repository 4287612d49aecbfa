package com.sylabex.compat

/** The base fragment under the name some callers give it; the type argument is not used. */
typealias BaseFragment<VB> = BaseFragment2

/** DensityUtils under the name some callers give it. */
typealias ScreenUtils = DensityUtils
