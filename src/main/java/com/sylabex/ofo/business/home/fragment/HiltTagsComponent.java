/*
 * Empty type that HiltTagsBottomSheetFragment casts its generated component to.
 */
package com.sylabex.ofo.business.home.fragment;

public interface HiltTagsComponent {
}
