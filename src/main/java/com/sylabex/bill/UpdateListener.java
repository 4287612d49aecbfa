/*
 * Single-method callback that receives a coin count as a long.
 */
package com.sylabex.bill;

public interface UpdateListener {
    void onUpdate(long coins);
}
