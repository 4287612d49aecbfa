/*
 * Empty interface with no methods, so implementing it demands nothing.
 */
package com.sylabex.ofo.business.home.batch;

public interface BatchSendEntryPoint {}
