package androidx.recyclerview.widget

/**
 * Reads ItemTouchHelper's package-private swipe state (its RecyclerView, callback and recover
 * animations) for the app's posted swipe dispatch, which runs outside this package.
 */
object ItemTouchSwipeAccess {
    @JvmStatic
    fun recyclerView(helper: ItemTouchHelper): RecyclerView? = helper.mRecyclerView

    @JvmStatic
    fun callback(helper: ItemTouchHelper): ItemTouchHelper.Callback = helper.mCallback

    @JvmStatic
    fun recoverAnimations(helper: ItemTouchHelper): List<Any> = helper.mRecoverAnimations

    /** recoverAnimation: an ItemTouchHelper.RecoverAnimation. */
    @JvmStatic
    fun viewHolder(recoverAnimation: Any): RecyclerView.ViewHolder =
        (recoverAnimation as ItemTouchHelper.RecoverAnimation).mViewHolder

    @JvmStatic
    fun isOverridden(recoverAnimation: Any): Boolean =
        (recoverAnimation as ItemTouchHelper.RecoverAnimation).mOverridden

    @JvmStatic
    fun isEnded(recoverAnimation: Any): Boolean =
        (recoverAnimation as ItemTouchHelper.RecoverAnimation).mEnded
}
