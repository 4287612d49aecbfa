package app.party.container

import android.view.View
import android.view.ViewGroup

abstract class ContainerItem {

    var attached = false
    lateinit var container: MessageContainer
    lateinit var parentView: ViewGroup

    abstract fun createView(): View

    abstract fun onAttached()

    abstract fun onShow()

    /**
     * Returning -1 makes attachItem append the view last; any other value is used as the child
     * index.
     */
    open fun getViewIndex(): Int = -1

    open fun getMessageNames(): ArrayList<String> = arrayListOf()

    open fun handleMessage(msg: Any?, msgName: String): Boolean = false

    /** Called when the room screen is destroyed; items that hold animations or queues free them here. */
    open fun release() {}
}
