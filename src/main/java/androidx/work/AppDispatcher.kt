package androidx.work

import com.sylabex.ofo.business.analyse.GAEvent

/** Builds the tracking events of the two common kinds: a click, and an impression (a view shown). */
object AppDispatcher {

    @JvmStatic
    fun clickEvent(): GAEvent = GAEvent("click")

    @JvmStatic
    fun newClickEvent(): GAEvent = clickEvent()

    @JvmStatic
    fun newEvent(): GAEvent = clickEvent()

    @JvmStatic
    fun imprEvent(): GAEvent = GAEvent("impr")

    @JvmStatic
    fun newShowEvent(): GAEvent = imprEvent()

    @JvmStatic
    fun createEvent(): GAEvent = imprEvent()
}
