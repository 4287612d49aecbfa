/*
 * Empty interface that declares no methods for implementers to provide.
 */
package com.sylabex.ofo.business.match;

public interface MatchHostActivityComponent {
}
