/*
 * Single-method contract; AsrConfigRefresher implements it by rebuilding ConfigValues.cache.
 */
package com.sylabex.config;

public interface Refreshable {
    void refresh();
}
