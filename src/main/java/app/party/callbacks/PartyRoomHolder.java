/*
 * Base for room controllers, holding the room, its session and a family room as public fields that
 * stay null until assigned.
 */
package app.party.callbacks;

import com.sylabex.ofo.business.chat.family.FamilyRoom;
import com.sylabex.party.PartySession;
import com.sylabex.party.entity.PartyRoom;

public abstract class PartyRoomHolder {
    public PartyRoom partyRoom;
    public PartySession partyManager;
    public FamilyRoom familyRoom;

    public PartyRoomHolder() {
    }
}
