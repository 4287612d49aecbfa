/*
 * Wraps one MyPartner so it can be used wherever a BaseBean is expected.
 */
package com.sylabex.party.partner

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.MyPartner

class MyPartnerItem(val partner: MyPartner) : BaseBean
