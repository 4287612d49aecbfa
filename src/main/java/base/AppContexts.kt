package base

import android.app.Application

/** The running application. */
fun appContext(): Application = app.context.AppHelper.getApplication()
