/*
 * Declares an empty interface that has no methods or constants.
 */
package com.sylabex.ofo.business.user;

public interface UserEntryPoint {
}
