/*
 * Result callback: onSuccess2 with no data, or onFailure with a code and message.
 */
package com.sylabex.party;

public interface ResultCallback2 {
        void onSuccess2();
        void onFailure(int code, String message);
    }
