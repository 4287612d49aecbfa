package action

import android.content.Context
import androidx.appcompat.view.SupportActionModeWrapper

/** A platform ActionMode that hands every call on to a support action mode ([actionMode]). */
class ActionModeWrapper(context: Context, @JvmField val actionMode: ActionModeHandle) : SupportActionModeWrapper(context, actionMode)
