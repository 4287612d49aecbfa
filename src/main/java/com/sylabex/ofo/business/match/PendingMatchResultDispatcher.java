/*
 * Implements C_2 with two callbacks: c() reads the MatchModel singleton and, when a current match
 * exists, stops it by its type; d(Activity) does nothing.
 */
package com.sylabex.ofo.business.match;

import android.app.Activity;

import com.blankj.utilcode.util.C_2;
import com.sylabex.ofo.business.match.entity.StartMatchResult;

import java.util.LinkedHashSet;

public final class PendingMatchResultDispatcher implements C_2 {
    // Stops the running match, if there is one.
    @Override
    public final void c() {
        LinkedHashSet listeners = MatchModel.INSTANCE.getListeners();
        StartMatchResult currentMatch = MatchModel.INSTANCE.getCurrentMatch();
        if (currentMatch != null) {
            String type = currentMatch.getType();
            // A null type reaches stopMatch as "" instead.
            MatchModel.INSTANCE.stopMatch(type != null ? type : "");
        }
    }

    @Override
    public final void d(Activity activity) {
    }
}
