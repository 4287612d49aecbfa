package tabstyle

import com.google.common.reflect.s_2

/** A tab's icon style; QTabView shows no icon, so it only keeps the icon settings. */
class ActivityResolver {
    @JvmField
    var iconBuilder: s_2? = null
}
