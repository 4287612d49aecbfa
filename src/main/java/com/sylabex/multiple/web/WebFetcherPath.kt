/*
 * Returns the frontCache folder in the app's internal files directory, used as the root for
 * offline pages.
 */
package com.sylabex.multiple.web

import app.context.AppHelper
import java.io.File

internal object WebFetcherPath : () -> String {
    override fun invoke(): String {
        return AppHelper.getApplication().filesDir.absolutePath + File.separator + "frontCache"
    }
}
