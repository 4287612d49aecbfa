/*
 * Empty type that HiltLookForBottomSheetFragment casts its generated component to.
 */
package com.sylabex.ofo.business.home.fragment;

public interface HiltLookForComponent {
}
