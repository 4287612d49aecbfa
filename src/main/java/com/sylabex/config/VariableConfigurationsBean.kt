/*
 * Groups the BioBean, MyLikesTab, FriendRequest and BoostExposure beans; each starts null.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class VariableConfigurationsBean : BaseBean {

    var bio: BioBean? = null
    var my_likes_tab: MyLikesTab? = null
    var friend_request: FriendRequest? = null
    var boost_exposure: BoostExposure? = null

}
