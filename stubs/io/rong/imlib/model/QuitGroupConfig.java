// Replacement for RongCloud IM's QuitGroupConfig: what is removed along with a member who quits.
package io.rong.imlib.model;

public class QuitGroupConfig {
    private boolean removeMuteStatus = true;

    public boolean isRemoveMuteStatus() { return removeMuteStatus; }
    public void setRemoveMuteStatus(boolean removeMuteStatus) { this.removeMuteStatus = removeMuteStatus; }
}
