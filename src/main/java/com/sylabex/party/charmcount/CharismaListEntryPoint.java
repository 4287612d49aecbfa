/*
 * Empty interface that the list dialog's component is cast to.
 */
package com.sylabex.party.charmcount;

public interface CharismaListEntryPoint {
}
