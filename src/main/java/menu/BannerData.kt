package menu

import androidx.core.internal.view.SupportMenu

/** The menu of a support action mode, as its callback fills it. */
interface BannerData : SupportMenu
