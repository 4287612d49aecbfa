/*
 * Empty interface that declares no methods or constants.
 */
package com.sylabex.ofo.business.home.tipsdialog;

public interface TipsDialogCallback {
}
