/*
 * Declares an empty abstract class that adds no state or behaviour.
 */
package com.sylabex.ofo.business.user;

public abstract class UserRecordBase {
}
