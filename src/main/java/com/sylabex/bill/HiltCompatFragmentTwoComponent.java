/*
 * Empty interface that HiltCompatFragmentTwo casts its generated component to.
 */
package com.sylabex.bill;

public interface HiltCompatFragmentTwoComponent {
}
