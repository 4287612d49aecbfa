package events

import com.sylabex.ofo.business.login.entity.UserInfo

/** Photo [pictureId] of [user] left the screen. */
class LeaveCardPhotoEvent(val user: UserInfo, val pictureId: String?)
