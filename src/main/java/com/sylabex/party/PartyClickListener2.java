/*
 * Click listener whose behavior depends on the type fixed at construction. Type 0 passes
 * "/party/homesearch" to h_2.y, calls A on the result, then calls A_2.C with "room_list", "search"
 * and "party". Any other type opens the Flutter club page from the current top activity, with
 * source set to "badge".
 */
package com.sylabex.party;

import android.view.View;

import appcontext.AppContextHolder;

import com.sylabex.multiple.flutter.FlutterCons;
import com.sylabex.multiple.flutter.FlutterHelper;
import com.sylabex.ofo.business.analyse.GAEvent;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;

public final class PartyClickListener2 implements View.OnClickListener {
    public final int type;

    public PartyClickListener2(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched; negative and positive values alike take the default branch.
        switch (this.type) {
            case 0:
                String pageName = PartyHomeFragment.referPageName;
                com.didi.drouter.router.h_2.y("/party/homesearch").A(null);
                AtomicInteger atomicInteger = GAEvent.eventCount;
                com.applovin.exoplayer2.e.i.A_2.C("room_list", "search", "party");
                return;
            default:
                String referPage = PartyUserDetailFragment.referPage;
                FlutterHelper.INSTANCE.jumpTo(tracker.ActivityTracker.getTopActivity(), FlutterCons.Route.V_CLUB_PAGE,
                        kotlin.collections.MapsKt.mapOf(new Pair<>("source", "badge")));
                return;
        }
    }
}
