package com.sylabex.ofo.business.home.tipsdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher

/**
 * Tells the user a picture of theirs was removed; its button (ViewClickDispatcher 26) opens the
 * profile editor to put up another one.
 */
class DeletePictureDialog : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_delete_picture, container, false)
        view.findViewById<View>(R.id.deletePictureOkay).setOnClickListener(ViewClickDispatcher(this, 26))
        return view
    }
}
