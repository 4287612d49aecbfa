/*
 * Abstract class with no members, usable only as a supertype.
 */
package com.sylabex.core.functional;

public abstract class FunctionalBase {
}
