/*
 * Empty interface: it declares no methods, constants or supertypes.
 */
package com.sylabex.ofo.business.profile;

public interface GenderEntryPoint {
}
