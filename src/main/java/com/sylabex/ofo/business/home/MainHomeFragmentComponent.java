/*
 * Empty interface that MainHomeFragmentBase casts its generated component to on attach.
 */
package com.sylabex.ofo.business.home;

public interface MainHomeFragmentComponent {
}
