/*
 * Declares no members, so implementing it adds a type but no behaviour.
 */
package com.sylabex.party.ranking;

public interface RankingMarker {
}
