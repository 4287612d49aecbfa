/*
 * Empty interface with no methods or uses anywhere in these files.
 */
package com.sylabex.bill;

public interface PurchaseFragmentComponent {
}
