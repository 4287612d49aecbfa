/*
 * Empty type that HiltBioBottomSheetFragment casts its generated component to.
 */
package com.sylabex.ofo.business.home.fragment;

public interface HiltBioBottomSheetComponent {
}
