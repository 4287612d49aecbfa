/*
 * Single boolean callback; list refresh passes false and load-more passes true.
 */
package com.sylabex.ofo.business.components;

public interface LoadingListener {
    void onLoadingChanged(boolean loading);
}
