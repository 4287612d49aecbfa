package immersionbar

/** com.gyf.immersionbar.ImmersionBar under the name these callers import. */
typealias ImmersionBar = com.gyf.immersionbar.ImmersionBar
