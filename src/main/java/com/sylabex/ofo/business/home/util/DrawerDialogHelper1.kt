/*
 * Gson type token for a map of string keys to boolean flags.
 */
package com.sylabex.ofo.business.home.util

import com.google.gson.reflect.TypeToken

class DrawerDialogFlagsType : TypeToken<Map<String, Boolean>>(){
}
