package events

import com.sylabex.party.entity.MenuSetting

/** A party tools item was clicked. */
class PartyToolsItemClickEvent(val item: MenuSetting.Data)
