package tabstyle

import titlestyle.CountdownTimerImpl

/** A tab's title style: the settings in [titleBuilder]. */
class BaseFragment2 {
    @JvmField
    var titleBuilder: CountdownTimerImpl? = null
}
