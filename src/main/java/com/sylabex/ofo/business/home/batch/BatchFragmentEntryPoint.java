/*
 * Empty interface; Hilt_BatchFragment casts its generated component to this type during attach.
 */
package com.sylabex.ofo.business.home.batch;

public interface BatchFragmentEntryPoint {}
