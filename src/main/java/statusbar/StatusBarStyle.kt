package statusbar

/** com.gyf.immersionbar.ImmersionBar under the name these callers import. */
typealias StatusBarStyle = com.gyf.immersionbar.ImmersionBar
