/*
 * Declares an empty final class that holds no state or behaviour.
 */
package com.sylabex.ofo.business.home.adapter;

public final class HomeAdapterStub {
}
