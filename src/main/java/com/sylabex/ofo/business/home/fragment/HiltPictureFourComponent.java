/*
 * Empty type that HiltPictureFourBottomSheetFragment casts its generated component to.
 */
package com.sylabex.ofo.business.home.fragment;

public interface HiltPictureFourComponent {
}
