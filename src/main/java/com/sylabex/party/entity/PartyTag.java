/*
 * Describes a party tag whose equality and hash rest on resource_id alone, so tags with the same
 * resource_id but a different name or is_show count as the same, and two null ids match.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.Objects;

public class PartyTag implements BaseBean {
    public boolean is_show;
    public String name;
    public String resource_id;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartyTag)) {
            return false;
        }
        return Objects.equals(this.resource_id, ((PartyTag) obj).resource_id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.resource_id});
    }
}
