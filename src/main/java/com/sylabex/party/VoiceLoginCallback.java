/*
 * Receives the login outcome as a success flag and an Agora ErrorInfo; VoiceEngineHolder passes
 * null with success.
 */
package com.sylabex.party;

import io.agora.rtm.ErrorInfo;

public interface VoiceLoginCallback {
    void onResult(boolean loginSuccess, ErrorInfo errorInfo);
}
