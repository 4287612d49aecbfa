/*
 * Empty marker interface; the daily recommend dialog base casts its component to it.
 */
package com.sylabex.ofo.business.home.tipsdialog;

public interface DailyRecommendDialogComponent {
}
