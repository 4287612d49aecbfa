/*
 * Callback that receives a single int code when an operation completes.
 */
package com.sylabex.party;

public interface CompletionCallback {
    void onComplete(int code);
}
