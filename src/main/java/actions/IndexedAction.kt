package actions

/** Something a posted RunnableDispatcher runs by index (the dispatcher's codes past 9 run index 0). */
interface IndexedAction {
    fun perform(index: Int)
}
