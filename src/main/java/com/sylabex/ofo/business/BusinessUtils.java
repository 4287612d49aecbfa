/*
 * Declares BusinessUtils as a final class with an empty body.
 */
package com.sylabex.ofo.business;

public final class BusinessUtils {
}
