// Stand-in for Firebase Messaging's topic operation (a library internal): one subscribe ("S") or
// unsubscribe ("U") of a topic, and its queued form "operation!topic".
package com.google.firebase.messaging;

public final class v_2 {
    /** The topic. */
    public final String a;
    /** The operation: "S" subscribes, "U" unsubscribes. */
    public final String b;
    /** The operation as it is kept in the topics queue. */
    public final String c;

    public v_2(String operation, String topic) {
        this.a = topic;
        this.b = operation;
        this.c = operation + "!" + topic;
    }
}
