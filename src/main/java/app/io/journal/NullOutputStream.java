/*
 * OutputStream that discards every byte written to it.
 */
package app.io.journal;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {

    @Override
    public final void write(int i) {
    }
}
