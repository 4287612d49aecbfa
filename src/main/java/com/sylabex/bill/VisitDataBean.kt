package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

/** The summary block of the older visitors page; the app reads none of its fields. */
class VisitDataBean : BaseBean
