/*
 * Holds audio settings; params is nullable though it starts as an empty list.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

import java.util.ArrayList

class AgoraProfileConfig : BaseBean {
    var agoraAudioProfile = 0
    var params: List<String>? = ArrayList()
    var audioBitrate = 64000
}
