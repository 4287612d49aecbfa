package com.chad.library.adapter.base

/** The click listener that [SwitchClickListener] is, under the name some adapters construct. */
typealias b_2 = SwitchClickListener
