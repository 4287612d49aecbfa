/*
 * Declares BasicWebActivityComponent, an interface with no members.
 */
package com.sylabex.ofo.business;

public interface BasicWebActivityComponent {
}
