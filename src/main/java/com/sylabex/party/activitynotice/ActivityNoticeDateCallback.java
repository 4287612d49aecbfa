/*
 * Single-method callback that receives a Date through onDateSelected.
 */
package com.sylabex.party.activitynotice;

import java.util.Date;

public interface ActivityNoticeDateCallback {
    void onDateSelected(Date date);
}
