/*
 * Once the stub inflates, this binds the clock icon and the avatar and loads the entry's avatar
 * image. It starts the icon's frame animation and sets a UserDialogClickListener built from the
 * entry on the inflated root. If either child is missing, it throws with that child's resource
 * name.
 */
package com.sylabex.ofo.business.user

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.user.entity.PartyEntry
import app.ui.binding.ViewHolderBinding
import image.loadImage
import androidx.viewbinding.ViewBindings

class PartyEntryInflateListener(val partyEntry: PartyEntry) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View) {
        // id of the view reported when binding fails
        var missingId = 2131362027
        val clockIcon = ViewBindings.findChildViewById(inflated, 2131362027) as ImageView?
        if (clockIcon != null) {
            // missingId moves ahead to the avatar before it is looked up, so a failure there
            // reports the avatar's id.
            missingId = 2131362082
            val avatar = ViewBindings.findChildViewById(inflated, 2131362082) as OfoAvatarView?
            if (avatar != null) {
                val binding = ViewHolderBinding(inflated as LinearLayout, clockIcon, avatar, 24)
                loadImage(avatar, partyEntry.avatar)
                (clockIcon.drawable as AnimationDrawable).start()
                binding.root.setOnClickListener(UserDialogClickListener(partyEntry, 1))
                // Returning here skips the throw below. That throw is reached only when a child
                // lookup fails.
                return
            }
        }
        val resourceName = inflated.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
