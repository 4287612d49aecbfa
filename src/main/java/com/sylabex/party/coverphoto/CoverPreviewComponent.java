/*
 * Empty marker interface with no methods to implement.
 */
package com.sylabex.party.coverphoto;

public interface CoverPreviewComponent {
}
