package com.chad.library.adapter.base

/** The merged click listener [d_2] under the name some screens construct. */
typealias ActionClickListener = d_2
