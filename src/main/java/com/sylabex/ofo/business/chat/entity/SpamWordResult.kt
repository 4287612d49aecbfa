/*
 * Holds a list of spam words, which is empty by default.
 */
package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

class SpamWordResult(
    var spam_words: List<String> = listOf()
) : BaseBean
