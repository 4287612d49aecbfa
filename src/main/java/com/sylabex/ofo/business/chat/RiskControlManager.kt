package com.sylabex.ofo.business.chat

class RiskControlManager {
  /**
   * The names are sent as the check's scene, so keep them stable.
   */
  enum class RiskScene {
    FAMILY,     //家族
    CHAT,       //私聊
    PARTY_CHAT  //语音房聊天
  }
}
