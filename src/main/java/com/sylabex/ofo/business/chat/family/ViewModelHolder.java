/*
 * Immutable holder that keeps one FamilyChatViewModel reference set at construction.
 */
package com.sylabex.ofo.business.chat.family;

public final class ViewModelHolder {
    public final FamilyChatViewModel viewModel;

    public ViewModelHolder(FamilyChatViewModel familyChatViewModel) {
        this.viewModel = familyChatViewModel;
    }
}
