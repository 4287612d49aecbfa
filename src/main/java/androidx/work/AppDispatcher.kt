package androidx.work

import com.sylabex.ofo.business.analyse.GAEvent

/** The analytics event factories of [n_2] under the names some screens call. */
object AppDispatcher {
    @JvmStatic fun clickEvent(): GAEvent = n_2.clickEvent()
    @JvmStatic fun newClickEvent(): GAEvent = n_2.clickEvent()
    @JvmStatic fun newEvent(): GAEvent = n_2.clickEvent()
    @JvmStatic fun createEvent(): GAEvent = n_2.clickEvent()
    @JvmStatic fun imprEvent(): GAEvent = n_2.imprEvent()
    @JvmStatic fun newShowEvent(): GAEvent = n_2.imprEvent()
}
