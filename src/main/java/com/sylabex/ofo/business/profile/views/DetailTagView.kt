/*
 * A constraint layout that binds its own children through ViewHolderBinding once inflated from
 * XML. Reading binding before onFinishInflate has run throws.
 */
package com.sylabex.ofo.business.profile.views

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.ViewHolderBinding

class DetailTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    lateinit var binding: ViewHolderBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewHolderBinding.bind(this)
    }
}
