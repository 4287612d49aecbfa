package com.sylabex.third.voice

/** VoiceCallManager under the name the party lock dialog asks whether a voice call leaves room to join (isReady). */
typealias VoiceManager = VoiceCallManager
