package statusbar

/** com.gyf.immersionbar.ImmersionBar under the name these callers import. */
typealias BarHelper = com.gyf.immersionbar.ImmersionBar
