package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

/**
 * Remote config "photo_optimization" of the sign-up photo step: num is how many photos the step
 * asks for.
 */
data class RegisterPhotoOptimizationConfig(
    var num: Int = 1,
) : BaseBean
