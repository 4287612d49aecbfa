package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

/** The reward part of UrgeRechargeInfo; the app reads none of its fields. */
class UrgeRechargeRewardInfo : BaseBean
