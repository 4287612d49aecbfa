package com.sylabex.party.gift.fragments

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiTypeBinding

/*
 * The gift list page's views (BaseGiftListFragment builds MultiTypeBinding type 23), under the
 * names the child fragments read them by.
 */
internal val MultiTypeBinding.flExpirationView get() = extraObject as ConstraintLayout
internal val MultiTypeBinding.llEmpty get() = container as LinearLayout
internal val MultiTypeBinding.giftRecycler get() = footerView as RecyclerView
