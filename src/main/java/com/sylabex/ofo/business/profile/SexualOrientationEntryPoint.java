/*
 * Empty interface; SexualOrientationDialogBase casts its generated component to this type.
 */
package com.sylabex.ofo.business.profile;

public interface SexualOrientationEntryPoint {
}
