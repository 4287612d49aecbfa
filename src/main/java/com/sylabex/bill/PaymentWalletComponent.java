/*
 * Empty interface that HiltPaymentWalletFragment casts its generated component to.
 */
package com.sylabex.bill;

public interface PaymentWalletComponent {
}
