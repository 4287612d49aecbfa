/*
 * Shows a dialog inflated from AvatarItemBinding whose one behaviour is the click handler set in
 * onViewCreated. What that click does is decided by ClickActionListener from this dialog and case
 * 11, not here.
 */
package com.sylabex.party.dailytask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import com.sylabex.party.AvatarResultRouter
import app.ui.binding.AvatarItemBinding

class PartyDailyTaskGenericDialog : Hilt_PartyDailyTaskGenericDialog() {
    private lateinit var binding: AvatarItemBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored before the root is returned, because onViewCreated reads it and
        // the lateinit field would throw if it were still unset.
        return AvatarItemBinding.inflate(inflater).also { binding = it }.root
    }

    /**
     * Only the pinned icon (the layout's one image, the binding's firstView) is wired here, passing case 11 to ClickActionListener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.firstView as ImageView).setOnClickListener(ClickActionListener(this, 11))
    }

    companion object
}
