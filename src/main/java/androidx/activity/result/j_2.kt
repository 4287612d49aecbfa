package androidx.activity.result

/** Told the index of the tab the user selected in the main tab bar (NaviTabView). */
fun interface j_2 {
    fun f(index: Int)
}
