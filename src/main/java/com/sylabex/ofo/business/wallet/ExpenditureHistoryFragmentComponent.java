/*
 * Empty interface that the expenditure history fragment's component is cast to on attach.
 */
package com.sylabex.ofo.business.wallet;

public interface ExpenditureHistoryFragmentComponent {
}
