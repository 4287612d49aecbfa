/*
 * Holds a language's display name, country label and code, and derives its Locale from the code,
 * mapping "zh" to Traditional Chinese.
 */
package com.sylabex.ofo.business.change

import android.text.TextUtils
import com.sylabex.core.platform.BaseBean
import java.util.Locale

class LocEntity(var language: String, var country: String, var code: String) :
    BaseBean {
    var locale: Locale
    init {
       locale =  if (TextUtils.equals(code, "zh")) {
            Locale.TRADITIONAL_CHINESE
        } else {
            Locale(code)
        }
    }
}
