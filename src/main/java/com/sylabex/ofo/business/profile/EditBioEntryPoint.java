/*
 * Empty interface; EditBioBottomSheetBase casts its generated component to this type.
 */
package com.sylabex.ofo.business.profile;

public interface EditBioEntryPoint {
}
