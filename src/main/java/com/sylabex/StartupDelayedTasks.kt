/*
 * After ad initialisation finishes, posts AppInitTask numbers 2 to 6 to the main handler, spread
 * from at once to 2.2 seconds later.
 */
package com.sylabex

import ad.AdInitCallback

class StartupDelayedTasks(@JvmField val app: OfoApp) : AdInitCallback {

    override fun onInitFinished() {
        app.getMainHandler().post(AppInitTask(app, 2))
        // Each delay is measured from this callback, not from the previous task.
        app.getMainHandler().postDelayed(AppInitTask(app, 3), 600L)
        app.getMainHandler().postDelayed(AppInitTask(app, 4), 1200L)
        app.getMainHandler().postDelayed(AppInitTask(app, 5), 1800L)
        app.getMainHandler().postDelayed(AppInitTask(app, 6), 2200L)
    }
}
