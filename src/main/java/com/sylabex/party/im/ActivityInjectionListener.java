/*
 * Shared context-available listener for several Hilt activities. An activity registers an instance
 * with a kind number (Hilt_VoiceRoomMessageListActivity passes 0). onContextAvailable picks the
 * activity class from that number, flips that activity's injected flag and casts its component to
 * the matching type. The one-time flag lives on each activity, so running the listener again does
 * nothing further.
 */
package com.sylabex.party.im;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.compat.BaseCompatActivity;
import com.sylabex.party.medal.Hilt_MedalWallActivity;
import com.sylabex.party.medal.MedalWallActivity;
import com.sylabex.party.medal.MedalWallComponent;
import com.sylabex.party.ranking.RankingMarker;
import com.sylabex.party.ranking.Hilt_RankingActivity;
import com.sylabex.party.ranking.Hilt_RankingRulesActivity;
import com.sylabex.party.ranking.RankingActivity;
import com.sylabex.party.ranking.RankingRulesActivity;
import com.sylabex.party.ranking.RankingEventListener;
import com.sylabex.party.roomreward.DistributeRoomRewardActivity;
import com.sylabex.party.roomreward.DistributeRoomRewardComponent;
import com.sylabex.party.roomreward.Hilt_DistributeRoomRewardActivity;
import com.sylabex.party.search.Hilt_PartyHomeSearchActivity;
import com.sylabex.party.search.PartyHomeSearchActivity;
import com.sylabex.party.search.PartyHomeSearchComponent;

/**
 * Marks an activity as injected once its context is available; {@code kind} selects the activity type.
 */
public final class ActivityInjectionListener implements OnContextAvailableListener {
    /**
     * Chooses the switch branch: 0 to 4 name specific activity classes, and any other value takes
     * the default branch.
     */
    public final int kind;
    /**
     * The activity that registered this listener; each branch casts it to the class its kind
     * expects.
     */
    public final BaseCompatActivity<?> activity;

    public ActivityInjectionListener(BaseCompatActivity<?> baseCompatActivity, int kind) {
        this.kind = kind;
        this.activity = baseCompatActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The kind must match the activity's class: for example, kind 2 on a medal wall activity
        // throws ClassCastException at the cast, and kind 9 is treated as a search activity.
        switch (kind) {
            case 0:
                BaseCompatActivity baseCompatActivity = this.activity;
                Hilt_VoiceRoomMessageListActivity hilt_VoiceRoomMessageListActivity = (Hilt_VoiceRoomMessageListActivity) baseCompatActivity;
                if (!hilt_VoiceRoomMessageListActivity.injected) {
                    // The flag is set before generatedComponent is called, so a repeated call on
                    // the same activity goes straight to return.
                    hilt_VoiceRoomMessageListActivity.injected = true;
                    // The cast checks that the component built for this activity has the expected
                    // injector type.
                    VoiceRoomMessageListInjector voiceRoomMessageListInjector = (VoiceRoomMessageListInjector) hilt_VoiceRoomMessageListActivity.generatedComponent();
                    VoiceRoomMessageListActivity voiceRoomMessageListActivity = (VoiceRoomMessageListActivity) hilt_VoiceRoomMessageListActivity;
                    return;
                }
                return;
            case 1:
                BaseCompatActivity baseCompatActivity2 = this.activity;
                // Kind 1 follows the same order as kind 0: check the flag, set it, then fetch and
                // cast the component.
                Hilt_MedalWallActivity hilt_MedalWallActivity = (Hilt_MedalWallActivity) baseCompatActivity2;
                if (!hilt_MedalWallActivity.injected) {
                    hilt_MedalWallActivity.injected = true;
                    MedalWallComponent medalWallComponent = (MedalWallComponent) hilt_MedalWallActivity.generatedComponent();
                    MedalWallActivity medalWallActivity = (MedalWallActivity) hilt_MedalWallActivity;
                    return;
                }
                return;
            case 2:
                BaseCompatActivity baseCompatActivity3 = this.activity;
                Hilt_RankingActivity hilt_RankingActivity = (Hilt_RankingActivity) baseCompatActivity3;
                if (!hilt_RankingActivity.injected) {
                    hilt_RankingActivity.injected = true;
                    // For kind 2, the ranking activity's component must be a RankingEventListener,
                    // or the cast throws.
                    RankingEventListener rankingEventListener = (RankingEventListener) hilt_RankingActivity.generatedComponent();
                    RankingActivity rankingActivity = (RankingActivity) hilt_RankingActivity;
                    return;
                }
                return;
            case 3:
                BaseCompatActivity baseCompatActivity4 = this.activity;
                Hilt_RankingRulesActivity hilt_RankingRulesActivity = (Hilt_RankingRulesActivity) baseCompatActivity4;
                if (!hilt_RankingRulesActivity.injected) {
                    hilt_RankingRulesActivity.injected = true;
                    // For kind 3, the ranking rules activity's component is cast to RankingMarker.
                    RankingMarker rankingMarker = (RankingMarker) hilt_RankingRulesActivity.generatedComponent();
                    RankingRulesActivity rankingRulesActivity = (RankingRulesActivity) hilt_RankingRulesActivity;
                    return;
                }
                return;
            case 4:
                BaseCompatActivity baseCompatActivity5 = this.activity;
                Hilt_DistributeRoomRewardActivity hilt_DistributeRoomRewardActivity = (Hilt_DistributeRoomRewardActivity) baseCompatActivity5;
                if (!hilt_DistributeRoomRewardActivity.injected) {
                    hilt_DistributeRoomRewardActivity.injected = true;
                    // For kind 4, the component must be a DistributeRoomRewardComponent.
                    DistributeRoomRewardComponent distributeRoomRewardComponent = (DistributeRoomRewardComponent) hilt_DistributeRoomRewardActivity.generatedComponent();
                    DistributeRoomRewardActivity distributeRoomRewardActivity = (DistributeRoomRewardActivity) hilt_DistributeRoomRewardActivity;
                    return;
                }
                return;
            default:
                // Reached for kind 5 and for every value outside 0 to 4, including negative ones.
                BaseCompatActivity baseCompatActivity6 = this.activity;
                Hilt_PartyHomeSearchActivity hilt_PartyHomeSearchActivity = (Hilt_PartyHomeSearchActivity) baseCompatActivity6;
                if (!hilt_PartyHomeSearchActivity.injected) {
                    hilt_PartyHomeSearchActivity.injected = true;
                    PartyHomeSearchComponent partyHomeSearchComponent = (PartyHomeSearchComponent) hilt_PartyHomeSearchActivity.generatedComponent();
                    PartyHomeSearchActivity partyHomeSearchActivity = (PartyHomeSearchActivity) hilt_PartyHomeSearchActivity;
                    return;
                }
                return;
        }
    }
}
