package ads

/**
 * Stand-in for the InMobi mediation adapter's SDK initializer that the bidding ad formats are
 * built with (the ad SDK is not available here); the adapters only hand it to their base.
 */
interface AdEventListener
