/*
 * Final wrapper that stores the FamilyChatViewModel passed in; it has no behavior.
 */
package com.sylabex.ofo.business.chat.family;

public final class ViewModelReference {
    public final FamilyChatViewModel viewModel;

    public ViewModelReference(FamilyChatViewModel familyChatViewModel) {
        this.viewModel = familyChatViewModel;
    }
}
