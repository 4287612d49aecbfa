/*
 * Empty interface that HiltCpDialog casts its generated component to.
 */
package com.sylabex.party.couple;

public interface CpDialogComponent {
}
