/*
 * Runnable that, when run, sets its owning VoiceManager's client role to 2.
 */
package com.sylabex.party.manager;

public final class RoleSwitchTask implements Runnable {
    public final VoiceManager owner;

    public RoleSwitchTask(VoiceManager voiceManager) {
        this.owner = voiceManager;
    }

    @Override
    public final void run() {
        owner.setRole(2);
    }
}
