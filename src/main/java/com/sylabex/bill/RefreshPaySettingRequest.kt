/*
 * Asks the service for the pay setting that matches the product id lists in params, and returns
 * its result.
 */
package com.sylabex.bill

import com.sylabex.ofo.network.IResult
import java.util.ArrayList
import java.util.HashMap

internal suspend fun refreshPaySettingRequest(params: HashMap<String, ArrayList<String>>): IResult<CodaSetting> {
    return service.getPaySettingByProductId(params)
}
