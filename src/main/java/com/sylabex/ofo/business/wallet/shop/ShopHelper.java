/*
 * Final class with no members, so it holds no state or behavior.
 */
package com.sylabex.ofo.business.wallet.shop;

public final class ShopHelper {
}
