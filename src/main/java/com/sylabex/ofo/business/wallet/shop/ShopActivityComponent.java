/*
 * Empty interface; the shop activity's component is cast to it before injection.
 */
package com.sylabex.ofo.business.wallet.shop;

public interface ShopActivityComponent {}
