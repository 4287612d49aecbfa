/*
 * Empty final class with no members, and it cannot be subclassed.
 */
package com.sylabex.bill;

public final class BillingHelper {
}
