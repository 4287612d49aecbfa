package action

import android.content.Context
import androidx.appcompat.view.SupportActionModeWrapper

/** A platform ActionMode that hands every call on to a support action mode ([mode]). */
class ActionModeWrapper(context: Context, mode: ActionModeHandle) : SupportActionModeWrapper(context, mode)
