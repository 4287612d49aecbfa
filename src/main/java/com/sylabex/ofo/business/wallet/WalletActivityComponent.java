/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.sylabex.ofo.business.wallet;

public interface WalletActivityComponent {}
