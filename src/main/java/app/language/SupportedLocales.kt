/*
 * Holds a fixed list of locales and resolves which one is current. It tries the stored KEY_LOCALE
 * string first, then s_2.o(), and falls back to English. The result is matched against the list by
 * language code.
 */
package app.language

import android.text.TextUtils
import com.bumptech.glide.f_2
import com.google.common.collect.ImmutableList
import java.util.Locale
import kotlin.jvm.internal.s_2

object SupportedLocales {
    val supportedLocales: ImmutableList<Locale> = ImmutableList.builder<Locale>().add(
        Locale("en"),
        Locale("zh"),
        Locale("hi"),
        Locale("ur"),
        Locale("bn"),
        Locale("fil"),
        Locale("id"),
        Locale("ms"),
    ).build()

    /**
     * This set includes "tl" and leaves out "zh", so it is not the same set of codes as
     * supportedLocales.
     */
    val supportedLanguages = setOf(
        "en",
        "hi",
        "ur",
        "bn",
        "fil",
        "tl",
        "id",
        "ms",
    )

    fun getCurrentLocale(): Locale {
        val raw: String = f_2.P().a.getString("KEY_LOCALE", "")
        var currentLocale: Locale? = null
        // An empty stored value or VALUE_FOLLOW_SYSTEM skips the stored string, so the lookup goes
        // straight to s_2.o().
        if (!TextUtils.isEmpty(raw) && !"VALUE_FOLLOW_SYSTEM".equals(raw)) {
            currentLocale = s_2.u(raw)
        }
        if (currentLocale == null) {
            currentLocale = s_2.o()
        }
        if (currentLocale == null) {
            return Locale.ENGLISH
        }
        // Example: a "tl" locale matches Locale("fil") from the list, and any country part is
        // dropped. A "fr" locale matches nothing and returns English.
        val currentLanguage = if (currentLocale.language == "tl") "fil" else currentLocale.language
        for (locale in supportedLocales) {
            if (locale.language == currentLanguage) {
                return locale
            }
        }
        return Locale.ENGLISH
    }
}
