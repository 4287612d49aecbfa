// Stand-in for Firebase Messaging's protobuf encoder under the short name the code uses: a_4 is the
// one instance, and T writes a client event extension in its wire form (its event as field 1,
// length-delimited; an envelope without an event writes nothing).
package com.google.firebase.messaging;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

import payload.EventPayload;

public final class o_2 {
    public static final o_2 a_4 = new o_2();

    private o_2() {
    }

    public void T(EventPayload payload, OutputStream out) throws IOException {
        if (payload.event == null) {
            return;
        }
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        coded.writeMessage(1, payload.event);
        coded.flush();
    }
}
