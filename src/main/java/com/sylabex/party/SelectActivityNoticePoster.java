package com.sylabex.party;

/** A poster chosen for a new activity notice; poster is its image url. */
public final class SelectActivityNoticePoster {
    public final String poster;

    public SelectActivityNoticePoster(String poster) {
        this.poster = poster;
    }
}
