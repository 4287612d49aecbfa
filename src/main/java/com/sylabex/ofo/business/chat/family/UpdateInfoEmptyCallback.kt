/*
 * A String callback with an empty body, so any value passed to it is discarded.
 */
package com.sylabex.ofo.business.chat.family

val updateInfoEmptyCallback: (String) -> Unit = {

}
