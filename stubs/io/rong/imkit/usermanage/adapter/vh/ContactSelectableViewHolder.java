// Replacement for RongCloud IM kit's ContactSelectableViewHolder: a contact row that can be chosen.
package io.rong.imkit.usermanage.adapter.vh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.model.ContactModel;
import io.rong.imkit.usermanage.interfaces.OnActionClickListener;

public class ContactSelectableViewHolder extends RecyclerView.ViewHolder {
    private ContactModel model;

    public ContactSelectableViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(ContactModel model) {
        this.model = model;
    }

    /** A tap flips the row's choice and reports the row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e(ContactSelectableViewHolder holder, OnActionClickListener listener, View view) {
        if (holder.model == null) return;
        holder.model.toggle();
        if (listener != null) listener.onActionClick(holder.model);
    }
}
