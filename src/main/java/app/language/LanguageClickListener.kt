/*
 * Handles a click on the language page. Action 0 closes the page and records "back". Any other
 * action reads the adapter's payload as a Locale, passes it to s_2.b, closes the page and records
 * "done".
 */
package app.language

import android.view.View
import com.sylabex.ofo.business.change.ChangeLanguageActivity
import java.util.Locale
import kotlin.jvm.internal.s_2

class LanguageClickListener(val activity: ChangeLanguageActivity, val action:Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        // 0 closes the page, any other action applies the selected language
        when(action){
            0 ->{
                activity.finish()
                activity.trackLanguageSelection("back")
            }
            else->{
                // If the payload is null, the click does nothing: the page stays open and no event
                // is tracked.
                val locale = activity.adapter.payload as Locale?
                if (locale != null) {
                    //设新语言
                    s_2.b(locale)
                    activity.finish()
                    activity.trackLanguageSelection("done")
                }
            }
        }
    }

}
