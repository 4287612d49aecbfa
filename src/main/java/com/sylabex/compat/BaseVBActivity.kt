package com.sylabex.compat

/** BaseCompatActivity under the names some activities extend. */
typealias BaseVBActivity<VB> = BaseCompatActivity<VB>

typealias CompatActivity<VB> = BaseCompatActivity<VB>
