package androidx.activity.result

/** Told the index of the tab the user selected in the main tab bar (NaviTabView). */
fun interface TabSelectListener {
    fun f(index: Int)
}
