package action

/** A support (appcompat) action mode as the app's action-mode callbacks receive it. */
abstract class ActionModeHandle : androidx.appcompat.view.ActionMode()
