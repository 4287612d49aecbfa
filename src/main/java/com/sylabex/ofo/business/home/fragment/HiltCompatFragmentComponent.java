/*
 * Empty type that HiltCompatFragment casts its generated component to.
 */
package com.sylabex.ofo.business.home.fragment;

public interface HiltCompatFragmentComponent {
}
