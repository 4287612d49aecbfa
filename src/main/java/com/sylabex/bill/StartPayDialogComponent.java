/*
 * Empty interface that HiltStartPayDialog casts its generated component to.
 */
package com.sylabex.bill;

public interface StartPayDialogComponent {
}
