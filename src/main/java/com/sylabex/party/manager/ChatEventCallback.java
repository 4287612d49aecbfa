/*
 * Declares no methods, so implementing it imposes no obligations.
 */
package com.sylabex.party.manager;

public interface ChatEventCallback {

}
