package events

import com.sylabex.party.entity.MenuSetting

/** A party tools menu entry was clicked. */
class MenuClickEvent(val data: MenuSetting.Data)
