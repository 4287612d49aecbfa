package events;

/** Hands events on to their subscribers (DataCollectionState publishes a change of the data collection default). */
public interface DataCollectionPublisher {
    void publish(Event<?> event);
}
