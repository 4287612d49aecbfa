package events;

/** One event handed to a publisher's subscribers: its payload (DataCollectionState sends a DataCollectionDefaultChange). */
public final class Event<T> {
    public final T payload;

    public Event(T payload) {
        this.payload = payload;
    }
}
