// Stand-in for one of the Facebook SDK's app-event jobs, run once its gatekeepers are known.
package appevents

fun interface AppEventTask {
    fun run()
}
