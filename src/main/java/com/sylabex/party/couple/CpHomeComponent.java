/*
 * Empty marker interface with no methods to implement.
 */
package com.sylabex.party.couple;

public interface CpHomeComponent {
}
