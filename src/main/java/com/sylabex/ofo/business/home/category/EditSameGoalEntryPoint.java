/*
 * Empty interface; Hilt_EditSameGoalBottomSheetDialogFragment casts its component to it on attach.
 */
package com.sylabex.ofo.business.home.category;

public interface EditSameGoalEntryPoint {}
