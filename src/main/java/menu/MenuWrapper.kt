package menu

import android.content.Context
import androidx.appcompat.view.menu.MenuWrapperICS

/** A platform Menu that hands every call on to a support action mode's menu ([menu]). */
class MenuWrapper(context: Context, menu: BannerData) : MenuWrapperICS(context, menu)
