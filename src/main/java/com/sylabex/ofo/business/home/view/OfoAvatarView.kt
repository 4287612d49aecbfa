/*
 * Sets the inherited isCircle flag to true at construction, for each constructor overload that
 * @JvmOverloads generates.
 */
package com.sylabex.ofo.business.home.view

import android.content.Context
import android.util.AttributeSet
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.login.entity.UserInfo

class OfoAvatarView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LitCornerImageView(context, set, defStyleAttr){

    init{
        isCircle = true
    }

    fun setData(info: UserInfo) {

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }
}
