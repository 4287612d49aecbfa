/*
 * Party message handler contract: binds and sends RtmMessageWrapper messages with a session, and
 * reports its supported types plus a reflective data Type.
 */
package app.party.message;

import com.sylabex.ofo.business.chat.family.FamilyVoiceSession;
import com.sylabex.party.PartySession;

import java.lang.reflect.Type;
import java.util.List;

public interface PartyMessageHandler {

    void onBind(RtmMessageWrapper m, FamilyVoiceSession session);

    void onSend(PartySession session, RtmMessageWrapper message);

    List getSupportedTypes();

    Type getDataType();

}
