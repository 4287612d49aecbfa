package com.oblavex.litdownloader

import com.google.gson.reflect.TypeToken

import java.util.HashMap

/**
 * Gson type token for parsing JSON objects into HashMap<String, String>.
 */
class ExtraParamToken : TypeToken<HashMap<String, String>>()
