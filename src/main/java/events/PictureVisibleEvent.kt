package events

import com.sylabex.ofo.business.login.entity.UserInfo

/** Photo [pictureId] of [user] came on screen. */
class PictureVisibleEvent(val user: UserInfo, val pictureId: String?)
