package app.io.journal;

import java.io.File;

/**
 * The journaled disk cache its entries ({@link JournalEntry}) belong to: the directory that holds
 * each entry's value files ("key.index", and "key.index.tmp" while an edit is open) and how many
 * values each key has.
 */
public final class Journal {
    public final File directory;
    public final int valueCount;

    public Journal(File directory, int valueCount) {
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        this.directory = directory;
        this.valueCount = valueCount;
    }
}
