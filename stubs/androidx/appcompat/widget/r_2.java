// Stand-in for a shrinker-merged class that, among other roles, is VAP's animation resource (an image or text slot
// handed to IFetchResource): field d holds the slot's tag. Other roles add their own members here.
package androidx.appcompat.widget;

public class r_2 {
    /** The slot's tag, as written in the animation's config. */
    public Object d;

    public r_2() {
    }

    // Kind 2: the event-transport library's event builder (FloatingView.send). d and e hold the
    // event and uptime stamps (Long), a_4 the transport name, f the metadata, b the event code;
    // k() sets the encoded payload and c() builds the event, refusing a missing required part.
    public int kind;
    public Object e;
    public String a_4;
    public java.util.Map<String, String> f;
    public Integer b;
    private transport.EncodedData payload;

    public r_2(int kind) {
        this.kind = kind;
    }

    public r_2 k(transport.EncodedData payload) {
        if (payload == null) throw new NullPointerException("Null encodedPayload");
        this.payload = payload;
        return this;
    }

    public transport.DeliveryEvent c() {
        String missing = "";
        if (a_4 == null) missing += " transportName";
        if (payload == null) missing += " encodedPayload";
        if (d == null) missing += " eventMillis";
        if (e == null) missing += " uptimeMillis";
        if (f == null) missing += " autoMetadata";
        if (!missing.isEmpty()) throw new IllegalStateException("Missing required properties:" + missing);
        return new transport.DeliveryEvent(a_4, payload, (Long) d, (Long) e, b, f);
    }
}
