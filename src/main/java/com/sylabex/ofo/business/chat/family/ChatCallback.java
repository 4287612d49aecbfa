/*
 * Action callback that flips the chat manager's remote-audio mute on success and ignores failures.
 */
package com.sylabex.ofo.business.chat.family;

public final class ChatCallback implements com.sylabex.ofo.business.chat.family.ActionCallback {
    public final FamilyChatViewModel viewModel;

    public ChatCallback(FamilyChatViewModel familyChatViewModel) {
        this.viewModel = familyChatViewModel;
    }

    @Override
    public final void onSuccess() {
        FamilyVoiceManager familyVoiceManager = this.viewModel.getChatManager().getVoiceManager();
        // Toggle: a muted value of true becomes false and false becomes true. The value is read
        // from and written to the same voice manager.
        familyVoiceManager.setRemoteAudioMuted(!familyVoiceManager.getRemoteAudioMuted());
    }

    @Override
    public final void onFail(int errorCode, String message) {
    }
}
