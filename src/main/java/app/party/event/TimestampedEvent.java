/*
 * Event task that carries only a fixed timestamp, which getTimestamp returns as given.
 */
package app.party.event;

public final class TimestampedEvent extends EventTask {
   public final long timestamp;

   public TimestampedEvent(long timestamp) {
      this.timestamp = timestamp;
   }

   @Override
   public final long getTimestamp() {
      return this.timestamp;
   }
}
