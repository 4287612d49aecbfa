package app.party.event;

import com.sylabex.party.PartyModel;
import com.sylabex.party.PartyRoomListener;
import com.sylabex.party.PartySession;

import java.util.ArrayList;

public abstract class EventTask implements Runnable {
   // Hands this event to every listener of the current party session, if there is one.
   @Override
   public final void run() {
      // With no current session the event is dropped.
      PartySession session = PartyModel.getInstance().currentSession;
      if(session == null) {
         return;
      }

      // Listeners must not be added or removed during delivery; the ArrayList iterator would
      // throw.
      for(PartyRoomListener listener : (ArrayList<PartyRoomListener>)session.getListeners()) {
         listener.onEventReceived(this);
      }
   }

   public abstract long getTimestamp();
}
