/*
 * Gives Gson the HashMap<String, String> type used to decode download metadata JSON.
 */
package com.sylabex.party.util;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
    public StringMapTypeToken() {
    }
}
