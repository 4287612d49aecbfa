/*
 * Confirm handler for dialogs on the find-my-one home screen, where actionType picks the action: 0
 * hides the user's post card and records an analytics event, and any other value opens the photo
 * picker. Cancel does nothing.
 */
package com.sylabex.party.findmyone;

import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.business.components.DialogCallback;

import java.util.concurrent.atomic.AtomicInteger;

public final class FindMyOneActionCallback implements DialogCallback {
    public final int actionType;
    public final FindMyOneHomeActivity activity;

    public FindMyOneActionCallback(FindMyOneHomeActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override // com.sylabex.ofo.business.components.DialogCallback
    public final void onCancel() {
    }

    @Override // com.sylabex.ofo.business.components.DialogCallback
    public final void onConfirm() {
        // For type 0 the loading indicator is shown before the model is told to set the show
        // status to false, and then a post_card_hide event is tracked with page, campaign and
        // source set.
        switch (this.actionType) {
            case 0:
                FindMyOneHomeActivity activity = this.activity;
                activity.showLoading();
                activity.getModel().updateShowStatus(false);
                AtomicInteger atomicInteger = GAEvent.eventCount;
                GAEvent gaEvent = androidx.work.n_2.f();
                gaEvent.setPageName("find_my_one");
                gaEvent.setPageElement("post_card_hide");
                gaEvent.setCampaign("party");
                gaEvent.setSource("auto");
                gaEvent.track();
                return;
            default:
                // Every value other than 0, negative ones included, ends here.
                FindMyOneHomeActivity.Companion.showPhotoPicker(this.activity);
                return;
        }
    }
}
