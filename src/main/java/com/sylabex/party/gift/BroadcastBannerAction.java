/*
 * Reacts to a broadcast banner dialog. Confirming builds a request for the "/party/room" path with
 * the broadcast's from_party value as "id", adds a "fromParam" tag chosen by the broadcast type,
 * and starts it. Cancelling does nothing.
 */
package com.sylabex.party.gift;

import com.sylabex.ofo.business.components.DialogCallback;
import com.sylabex.party.entity.BroadcastInfo;

public final class BroadcastBannerAction implements DialogCallback {
    public final BroadcastInfo broadcastInfo;

    public BroadcastBannerAction(BroadcastInfo broadcastInfo) {
        this.broadcastInfo = broadcastInfo;
    }

    // Opens the party room the broadcast came from, tagged with the banner type.
    @Override
    public final void onConfirm() {
        com.didi.drouter.router.h_2 builder = com.didi.drouter.router.h_2.y("/party/room");
        com.didi.drouter.router.h_2 request = (com.didi.drouter.router.h_2) builder.u("id", this.broadcastInfo.getFrom_party());
        String type = this.broadcastInfo.getType();
        // The hash is checked first and then equals confirms the text. Any type outside these
        // three leaves fromParam unset, and the room is still opened. The type must be non-null
        // here.
        switch (type.hashCode()) {
            case -1146597267:
                if (type.equals("suit_bonus")) {
                    request.u("fromParam", "outfit_banner");
                    break;
                }
                break;
            case -1098090894:
                if (type.equals("extravagant_resource")) {
                    request.u("fromParam", "big_gift_banner");
                    break;
                }
                break;
            case 1343430023:
                if (type.equals("inparty_sky_dream")) {
                    request.u("fromParam", "sky_wheel_banner");
                    break;
                }
                break;
        }
        request.A(null);
    }

    @Override
    public final void onCancel() {
    }
}
