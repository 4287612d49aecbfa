/*
 * Empty interface that HiltCompatFragment casts its generated component to.
 */
package com.sylabex.bill;

public interface HiltCompatFragmentComponent {
}
