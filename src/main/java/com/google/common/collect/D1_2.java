package com.google.common.collect;

import java.util.ArrayList;
import java.util.List;

/** The app's list helper: a list cut into pages. */
public final class D1_2 {
    private D1_2() {
    }

    /** The list in consecutive pages of size items each; the last page may be shorter. */
    public static <T> List<List<T>> T(int size, List<T> list) {
        if (size <= 0) {
            throw new IllegalArgumentException("size must be > 0");
        }
        List<List<T>> pages = new ArrayList<>();
        for (int start = 0; start < list.size(); start += size) {
            pages.add(new ArrayList<>(list.subList(start, Math.min(start + size, list.size()))));
        }
        return pages;
    }
}
