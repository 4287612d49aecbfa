/*
 * Declares BusinessCallbackBase, an abstract class with an empty body.
 */
package com.sylabex.ofo.business;

public abstract class BusinessCallbackBase {
}
