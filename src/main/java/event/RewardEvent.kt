package event

/** The result of a rewarded ad: whether the reward was earned, and the id it was shown for. */
class RewardEvent(@JvmField val rewardedResult: Boolean, @JvmField val id: String)
