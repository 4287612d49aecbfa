/*
 * Contract through which a match reports failure, result, or type change.
 */
package com.sylabex.ofo.business.match;

import com.sylabex.ofo.business.match.entity.OfoMatchResult;

public interface MatchCallback {
    void onMatchFailed(int code, String message);

    void onMatchResult(OfoMatchResult ofoMatchResult);

    void onMatchTypeChanged(String type);
}
