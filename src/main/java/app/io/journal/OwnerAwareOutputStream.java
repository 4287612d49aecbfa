/*
 * Wraps a file stream for a journal editor so that write, flush and close never throw. Any
 * IOException is swallowed and recorded by setting the owning editor's c flag, which the editor
 * can check afterwards.
 */
package app.io.journal;

import androidx.credentials.JournalEditor;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

public final class OwnerAwareOutputStream
        extends FilterOutputStream {
    public final JournalEditor owner;

    public OwnerAwareOutputStream(JournalEditor owner, FileOutputStream out) {
        super(out);
        this.owner = owner;
    }

    @Override
    public final void close() {
        try {
            this.out.close();
        } catch (IOException e) {
            this.owner.c = true;
        }
    }

    @Override
    public final void flush() {
        try {
            this.out.flush();
        } catch (IOException e) {
            this.owner.c = true;
        }
    }

    @Override
    public final void write(int oneByte) {
        try {
            this.out.write(oneByte);
        } catch (IOException e) {
            this.owner.c = true;
        }
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) {
        try {
            this.out.write(buffer, offset, length);
        } catch (IOException e) {
            this.owner.c = true;
        }
    }

}
