/*
 * Empty interface that HiltPaymentDialog casts its generated component to.
 */
package com.sylabex.bill;

public interface PaymentDialogComponent {
}
