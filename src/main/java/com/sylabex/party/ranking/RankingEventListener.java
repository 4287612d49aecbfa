/*
 * Declares no methods, so implementing it only tags the implementing type.
 */
package com.sylabex.party.ranking;

public interface RankingEventListener {
}
