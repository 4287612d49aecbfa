/*
 * Turns one map entry into "key=value" text for logs. Values under token or password, in any
 * letter case, become "***" and nulls print as null.
 */
package com.sylabex.party.agora

private object AgoraLogParamFormatter : (Map.Entry<String, Any?>) -> CharSequence {
    override fun invoke(entry: Map.Entry<String, Any?>): CharSequence {
        val key = entry.key
        val value = entry.value
        val text = when {
            key.equals("token", ignoreCase = true) || key.equals("password", ignoreCase = true) ->
                "***"

            value == null -> "null"
            // For example, a 120-character string prints its first 50 characters plus "...(120
            // chars)", while a 100-character string prints whole.
            value is String -> if (value.length > 100) {
                value.take(50) + "...(${value.length} chars)"
            } else {
                value.toString()
            }

            else -> value.toString()
        }
        return "$key=$text"
    }
}
