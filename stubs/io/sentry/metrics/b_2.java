// Stand-in for a shrunk Sentry metrics interface under the short name the code names: the merged class
// com.sylabex.party.ranking.RankingUtils declares it among its supertypes; nothing calls a member of it.
package io.sentry.metrics;

public interface b_2 {
}
