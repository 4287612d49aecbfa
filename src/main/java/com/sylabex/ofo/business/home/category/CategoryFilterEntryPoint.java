/*
 * Empty interface; Hilt_CategoryFilterFragment casts its component to it on attach.
 */
package com.sylabex.ofo.business.home.category;

public interface CategoryFilterEntryPoint {}
