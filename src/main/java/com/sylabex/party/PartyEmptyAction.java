package com.sylabex.party;

/**
 * Stateless EMPTY action, shared through INSTANCE. Every PartyEmptyAction equals every other one,
 * and hashCode is a fixed constant, so the two stay consistent. toString returns "EMPTY".
 */
public final class PartyEmptyAction extends PartyAction {
    public static final PartyEmptyAction INSTANCE = new PartyEmptyAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartyEmptyAction)) {
            return false;
        }
        PartyEmptyAction other = (PartyEmptyAction) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 901993716;
    }

    @Override
    public final String toString() {
        return "EMPTY";
    }
}
