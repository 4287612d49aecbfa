/*
 * Single-method callback that receives an int code and a String content.
 */
package com.sylabex.party.activitynotice;

public interface ActivityNoticeResultCallback {
    void onResult2(int code, String content);
}
