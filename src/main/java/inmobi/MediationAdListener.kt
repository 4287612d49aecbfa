package inmobi

/**
 * Stand-in for the InMobi mediation adapter's ad factory/listener that the waterfall ad formats
 * are built with (the ad SDK is not available here); the adapters only hand it to their base.
 */
interface MediationAdListener
