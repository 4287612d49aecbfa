/*
 * Per-key journal record that builds the clean and temporary file paths for each of the journal's
 * value slots and formats the recorded slot lengths as text.
 */
package app.io.journal;

import androidx.credentials.JournalEditor;

import java.io.File;

public final class JournalEntry {
    public final Journal journal;
    public final String key;
    public final long[] lengths;
    public boolean dirty;
    public JournalEditor editor;
    public long sequence;

    public JournalEntry(Journal journal, String str) {
        this.journal = journal;
        this.key = str;
        // One length per value slot, sized from the journal's valueCount at construction.
        this.lengths = new long[journal.valueCount];
    }

    public final File getCleanFile(int index) {
        return new File(this.journal.directory, this.key + "." + index);
    }

    public final File getDirtyFile(int index) {
        return new File(this.journal.directory, this.key + "." + index + ".tmp");
    }

    public final String formatLengths() {
        StringBuilder sb = new StringBuilder();
        for (long length : this.lengths) {
            // Each length is preceded by a space, so lengths {3, 5} yield " 3 5", and zero slots
            // yield an empty result.
            sb.append(' ').append(length);
        }
        return sb.toString();
    }
}
