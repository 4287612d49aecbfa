/*
 * Stateless ADD action, used through the shared INSTANCE. Any two PartyAddAction objects compare
 * equal, and hashCode returns one constant, which keeps it consistent with equals. toString yields
 * "ADD".
 */
package com.sylabex.party;

public final class PartyAddAction extends PartyAction {
    public static final PartyAddAction INSTANCE = new PartyAddAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartyAddAction)) {
            return false;
        }
        PartyAddAction other = (PartyAddAction) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 429984264;
    }

    @Override
    public final String toString() {
        return "ADD";
    }
}
