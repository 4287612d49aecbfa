/*
 * Holds one raw List in a public field, null by default.
 */
package com.sylabex.party;

import java.util.List;

public final class PartyListHolder {
    public List list;
}
