/*
 * Runnable that passes its JSON params to one OfoBridge handler chosen by an action code. Wrapping
 * the call this way lets it be handed to any executor or handler and run later.
 */
package com.sylabex.multiple;

import org.json.JSONObject;

public final class BridgeTask implements Runnable {
    public final JSONObject params;
    public final int action;

    public BridgeTask(JSONObject params, int action) {
        this.action = action;
        this.params = params;
    }

    @Override
    public final void run() {
        // Codes 0 through 5 each map to one handler. Any other value, negatives included, falls
        // through to runToast.
        switch (this.action) {
            case 0:
                OfoBridge.runJumpToParty(this.params);
                return;
            case 1:
                OfoBridge.runJumpToProfile(this.params);
                return;
            case 2:
                OfoBridge.runShowPayDialogNew(this.params);
                return;
            case 3:
                OfoBridge.runShowVClubPage(this.params);
                return;
            case 4:
                OfoBridge.runJumpToVirtualProfile(this.params);
                return;
            case 5:
                OfoBridge.runJumpToWeb(this.params);
                return;
            default:
                OfoBridge.runToast(this.params);
                return;
        }
    }
}
