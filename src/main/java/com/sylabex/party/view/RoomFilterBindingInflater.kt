package com.sylabex.party.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RoomFilterBinding
import views.ViewFinder

/**
 * Implemented as a function type, so callers get a fresh RoomFilterBinding each time they invoke
 * it. The root is inflated with no parent, so the caller must attach it.
 */
internal class RoomFilterBindingInflater(private val context: Context) : () -> RoomFilterBinding {

    // Inflates the room filter layout and binds its required child views.
    override fun invoke(): RoomFilterBinding {
        val view = LayoutInflater.from(context).inflate(2131559509, null, false)
        // id always holds the child currently being looked up. The three children are checked in
        // order.
        var id = 2131365139
        val recyclerView = ViewFinder.findChildViewById(2131365139, view) as RecyclerView?
        if (recyclerView != null) {
            id = 2131365333
            val view2 = ViewFinder.findChildViewById<View>(2131365333, view)
            if (view2 != null) {
                id = 2131365472
                val view3 = ViewFinder.findChildViewById<View>(2131365472, view)
                if (view3 != null) {
                    return RoomFilterBinding(view as ConstraintLayout, recyclerView, view2, view3)
                }
            }
        }
        // Names the first missing child: if the RecyclerView is found but the second view is not,
        // id is still 2131365333 and that name is reported.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
