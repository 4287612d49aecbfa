package androidx.appcompat.view.menu

/** CascadingMenuPopup's package-private submenu state, for the app's own delayed submenu step. */
object CascadingMenuAccess {
    /** popup: a CascadingMenuPopup. While set, closing a menu skips the exit animation. */
    @JvmStatic
    fun setShouldCloseImmediately(popup: Any, value: Boolean) {
        (popup as CascadingMenuPopup).mShouldCloseImmediately = value
    }

    /** info: a CascadingMenuPopup.CascadingMenuInfo (a private class); its public menu field. */
    @JvmStatic
    fun menu(info: Any): MenuBuilder = info.javaClass.getField("menu").get(info) as MenuBuilder
}
