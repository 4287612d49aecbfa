package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

/** The V club benefits page (getVClubBenefits); PayViewModel posts it as received, the app reads none of its fields. */
class VClubResult : BaseBean
