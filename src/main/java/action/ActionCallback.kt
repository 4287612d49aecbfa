package action

import android.view.MenuItem
import menu.BannerData

/**
 * The callback of a support action mode (the contextual action bar): create/prepare fill its menu,
 * click hears a tapped item, destroy hears the mode end. app.router.hub.CompositeDelegate hands
 * each call on to a platform ActionMode.Callback.
 */
interface ActionCallback {
    fun create(mode: ActionModeHandle, menu: BannerData): Boolean
    fun prepare(mode: ActionModeHandle, menu: BannerData): Boolean
    fun click(mode: ActionModeHandle, item: MenuItem): Boolean
    fun destroy(mode: ActionModeHandle)
}
