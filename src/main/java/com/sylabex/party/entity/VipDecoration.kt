package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

/** An element of the VIP payloads; the server's fields are kept by Gson only where declared. */
class VipDecoration : BaseBean
