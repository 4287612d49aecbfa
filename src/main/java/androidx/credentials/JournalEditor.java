package androidx.credentials;

import app.io.journal.JournalEntry;
import app.io.journal.OwnerAwareOutputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * An open edit of one entry of the journaled disk cache (app.io.journal). New values are written
 * to the entry's dirty files through streams that never throw: a failed write sets {@link #c}
 * (the edit has errors) instead, and the owner checks it before keeping the values.
 */
public final class JournalEditor {
    public final JournalEntry entry;
    /** Set when a write, flush or close of one of this edit's streams failed. */
    public boolean c;

    public JournalEditor(JournalEntry entry) {
        this.entry = entry;
    }

    /** A stream writing value [index] of the entry to its dirty file. */
    public OutputStream newOutputStream(int index) throws FileNotFoundException {
        if (index < 0 || index >= entry.lengths.length) {
            throw new IllegalArgumentException("Expected index " + index + " to be less than " + entry.lengths.length);
        }
        File dirty = entry.getDirtyFile(index);
        FileOutputStream out;
        try {
            out = new FileOutputStream(dirty);
        } catch (FileNotFoundException e) {
            // The cache directory may have been deleted meanwhile: make it again and retry once.
            entry.journal.directory.mkdirs();
            out = new FileOutputStream(dirty);
        }
        return new OwnerAwareOutputStream(this, out);
    }
}
