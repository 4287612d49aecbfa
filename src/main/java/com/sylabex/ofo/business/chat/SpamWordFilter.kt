/*
 * Detects sensitive words in text with a character trie, drops matches that lie inside whitelisted
 * words, and reports hits through the app's spam API. The same class also carries an emoji glyph
 * check, an emoji backspace helper and a reader for the messaging auto-init flag. The untyped
 * fields change meaning by use: for word filtering, primary and secondary hold the spam and
 * whitelist tries; for the glyph check, primary holds the checker; for auto-init, store is the
 * event subscriber, primary the cached flag and secondary the messaging instance. filterSpamWord
 * drives detectWords, which runs findMatches on each trie and toSortedList before comparing
 * ranges.
 */
package com.sylabex.ofo.business.chat

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.text.Editable
import android.text.Selection
import android.view.KeyEvent
import androidx.core.graphics.PaintCompat
import androidx.emoji2.text.EmojiSpan
import com.google.firebase.components.EventBus
import com.google.firebase.messaging.FirebaseMessaging
import com.sylabex.DeviceInfo
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.tencent.mmkv.MMKV
import wordfilter.WordTrie
import java.io.File
import java.io.FileOutputStream
import java.util.Collections

/**
 * Sensitive word matching, together with emoji and messaging auto-init helpers.
 * The helpers share the fields below, each reading them as its own type.
 */
class SpamWordFilter {

    /**
     * Set once initialize has read the persisted flag, so later calls return at once.
     */
    @JvmField
    var initialized: Boolean = false

    /** Preferences of the word filter, or the subscriber of the auto-init helper. */
    @JvmField
    var store: Any? = null

    /**
     * Holds the auto-init listener created by initialize, or whatever the second constructor was
     * given.
     */
    @JvmField
    var callback: Any? = null

    /** Spam word trie, glyph checker or cached auto-init flag. */
    @JvmField
    var primary: Any? = null

    /** Whitelist trie or the messaging instance. */
    @JvmField
    var secondary: Any? = null

    /** The spam word trie that detectWords searches first (held in primary). */
    var spamWords: WordTrie?
        get() = primary as? WordTrie
        set(value) {
            primary = value
        }

    /** The whitelist ("fake word") trie that detectWords checks matches against (held in secondary). */
    var fakeWords: WordTrie?
        get() = secondary as? WordTrie
        set(value) {
            secondary = value
        }

    /** The app config the word lists are loaded for; set once with the first load. */
    @JvmField
    var config: Any? = null

    /**
     * Used by getInstance; all fields start null and initialized starts false.
     */
    constructor()

    /**
     * Stores the given objects straight into the shared fields, which keep these types until
     * something replaces them.
     */
    constructor(
        store: File?,
        initialized: Boolean,
        callback: io.sentry.h0_2?,
        primary: FileOutputStream?,
        secondary: io.sentry.SentryOptions?
    ) {
        this.store = store
        this.initialized = initialized
        this.callback = callback
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * 扫描敏感词
     * @param text
     * @return matched ranges and whether any of them lies inside a whitelisted word
     */
    fun detectWords(text: String): Pair<Set<MatchRange>, Boolean> {
        // Searches primary as the spam trie. An exception here is caught and printed, leaving
        // matches null, so the method returns an empty set and false.
        var matches: Set<MatchRange>? = null
        try {
            matches = findMatches(primary as WordTrie?, text)
            JsonUtils.toJson(matches)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var has = false
        if (matches != null && !matches.isEmpty()) {
            val result = HashSet<MatchRange>()
            // When the text contains no whitelisted word, every spam match is kept and the flag
            // stays false.
            val whiteList = findMatches(secondary as WordTrie?, text)
            if (whiteList.isEmpty()) {
                result.addAll(matches)
            } else {
                val whiteListmatches = toSortedList(whiteList)
                val validMatches = toSortedList(matches)
                JsonUtils.toJson(validMatches)
                JsonUtils.toJson(whiteListmatches)
                has = false
                //开始逐个比较是否包含词组
                for (i in 0 until validMatches.size) {
                    val k = validMatches[i]
                    JsonUtils.toJson(k)
                    var needAdd = false
                    for (j in 0 until whiteListmatches.size) {
                        val k2 = whiteListmatches[j]
                        //找到白名单
                        if (k2.end >= k.end && k2.start <= k.start) {
                            needAdd = true
                            break
                        }
                    }
                    if (!needAdd) {
                        result.add(k)
                    }
                    has = has or needAdd
                }
            }
            return Pair(result, has)
        }
        return Pair(HashSet<MatchRange>(), false)
    }

    /**
     * The preferences are created on the first call, kept in store and reused by every later call.
     */
    fun getPreferences(): SharedPreferences {
        if (this.store as SharedPreferences? == null) {
            this.store = MMKV.j(0, "SpamWordModel_sp")
        }
        return this.store as SharedPreferences
    }

    /**
     * Caches each entry's answer in emoji.c, where 0 means unchecked, so the glyph test runs only
     * once per entry; after that, 2 answers true and 1 answers false.
     */
    fun isEmojiSequence(
        charSequence: CharSequence,
        start: Int,
        end: Int,
        emoji: androidx.emoji2.text.EmojiEntry
    ): Boolean {
        if (emoji.c == 0) {
            val callback = this.primary as androidx.emoji2.text.EmojiCompat.GlyphChecker
            val metadata = emoji.c()
            val sdkAdded = metadata.a(8)
            if (sdkAdded != 0) {
                metadata.b.getShort(sdkAdded + metadata.a)
            }
            val emojiStringBuilder = callback as androidx.emoji2.text.p_2
            val stringBuilder = androidx.emoji2.text.p_2.b
            if (stringBuilder.get() == null) {
                stringBuilder.set(StringBuilder())
            }
            // The shared builder is cleared and refilled with the characters from start up to end,
            // so it holds just this candidate sequence.
            val sb = stringBuilder.get() as StringBuilder
            sb.setLength(0)
            for (i in start until end) {
                sb.append(charSequence[i])
            }
            val a = emojiStringBuilder.a
            val string = sb.toString()
            // The result of PaintCompat.hasGlyph for the sequence is stored as 2 for yes and 1 for
            // no.
            emoji.c = if (PaintCompat.hasGlyph(a, string)) 2 else 1
        }
        return emoji.c == 2
    }

    /**
     * Reads the persisted auto-init flag once and, when none is set, subscribes
     * to data collection changes.
     */
    @Synchronized
    fun initialize() {
        if (initialized) {
            return
        }

        // primary now caches the persisted flag; null means neither the preferences nor the
        // manifest set one.
        primary = getPersistedAutoInitEnabled()

        // It subscribes for changes only when no flag is persisted. The listener is kept in
        // callback and registered on store, the subscriber, with that subscriber's default
        // executor.
        if (primary == null) {
            // subscribe to changes in auto init status
            val listener = com.google.firebase.messaging.MessagingAutoInitHandler(this)
            callback = listener
            val subscriber = store as EventBus
            subscriber.subscribe(subscriber.defaultExecutor, listener)
        }
        initialized = true
    }

    /**
     * Checks if auto initialization is enabled.
     *
     * @return `true` if auto initialization is enabled, `false` otherwise.
     */
    @Synchronized
    fun isDataCollectionEnabled(): Boolean {
        initialize()

        // An explicit persisted value wins; otherwise the answer comes from
        // isDataCollectionDefaultEnabled.
        val autoInitCache = primary as Boolean?
        if (autoInitCache != null) {
            return autoInitCache
        }
        return (secondary as FirebaseMessaging).a.isDataCollectionDefaultEnabled()
    }

    /**
     * Resolves the flag in this order: the auto_init entry in the private
     * com.google.firebase.messaging preferences, then the firebase_messaging_auto_init_enabled
     * manifest meta-data, then null.
     */
    fun getPersistedAutoInitEnabled(): Boolean? {
        val appContext = (secondary as FirebaseMessaging).a.applicationContext
        val sharedPreferences =
            appContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)

        // contains is checked first because getBoolean's default of false could not be told apart
        // from a stored false.
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", /* defValue= */ false)
        }

        // A NameNotFoundException is swallowed and falls through to null.
        try {
            val packageManager = appContext.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    appContext.packageName, PackageManager.GET_META_DATA
                )
                if (applicationInfo != null) {
                    val metaData = applicationInfo.metaData
                    if (metaData != null
                        && metaData.containsKey("firebase_messaging_auto_init_enabled")
                    ) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // This shouldn't happen since it's this app's package.
        }

        return null
    }

    /**
     * Returns the word unchanged in every case; the Boolean is true when a spam match exists,
     * either directly or after stripping. Risk reports are queued in the background and their
     * replies are ignored.
     */
    fun filterSpamWord(word: String, extra: HashMap<String, Any>): Pair<String, Boolean> {
        if (kotlin.reflect.full.a.D(word)) {
            return Pair(word, false)
        }
        val baseResult = detectWords(word)
        val matches = baseResult.first
        var careful = baseResult.second
        var spcMatches: Set<*> = HashSet<Any>()
        var tipsMatches: Set<*> = HashSet<Any>()
        // Only when the raw text has no match is it searched again with dots, asterisks and
        // underscores removed, so b.a_d can hit a listed bad. Whitelist hits from these passes
        // also set careful.
        if (matches.isEmpty()) {
            val spcBaseResult = detectWords(word.replace(".", "").replace("*", "").replace("_", ""))
            spcMatches = spcBaseResult.first
            careful = careful or spcBaseResult.second

            val tipsBaseResult = detectWords(word.replace(".", "").replace("*", "").replace("_", ""))
            tipsMatches = tipsBaseResult.first
            careful = careful or tipsBaseResult.second
        }
        // Any whitelisted hit is reported as type fake_word, together with the caller's extra
        // entries, whether or not a spam match remains.
        if (careful) {
            val params = HashMap<String, Any>()
            if (extra.size > 0) {
                params.putAll(extra)
            }
            params["word"] = word
            params["type"] = "fake_word"
            LogUtils.logInfo("reportFakeWord: $params", "RiskReport")
            if (params.containsKey("source")) {
                val source = params["source"] as String?
            }
            RequestHelper.api.create(OfoApiService::class.java).reportSpam(params)
                ?.enqueue(ignoreReply)
        }
        // A spam hit is reported only when extra is non-empty, but true is returned either way.
        if (!matches.isEmpty() || !spcMatches.isEmpty() || !tipsMatches.isEmpty()) {
            if (!extra.isEmpty()) {
                val params = HashMap<String, Any>()
                if (extra.size > 0) {
                    params.putAll(extra)
                }
                params["word"] = word
                LogUtils.logInfo("reportSpam: $params", "RiskReport")
                RequestHelper.api.create(OfoApiService::class.java).reportSpam(params)
                    ?.enqueue(ignoreReply)
            }
            return Pair(word, true)
        }
        return Pair(word, false)
    }

    companion object {

        /** Risk reports are sent and forgotten: their reply is not used. */
        private val ignoreReply = object : Callback<IResult<Any?>> {
            override fun onResponse(call: Call<IResult<Any?>>, response: Response<IResult<Any?>>) {}
            override fun onFailure(call: Call<IResult<Any?>>, t: Throwable) {}
        }

        @Volatile
        @JvmField
        var instance: SpamWordFilter? = null

        /**
         * Double-checked locking on the volatile instance creates the shared filter once, even
         * when threads race.
         */
        @JvmStatic
        fun getInstance(): SpamWordFilter {
            if (instance == null) {
                synchronized(SpamWordFilter::class.java) {
                    if (instance == null) {
                        instance = SpamWordFilter()
                    }
                }
            }
            return instance!!
        }

        /** The key the cached spam word set is stored under (see getSpanWordKey). */
        @JvmStatic
        fun getCacheKey(): String = getSpanWordKey()

        /**
         * The key is span_word_ followed by DeviceInfo.keySuffix, so each suffix keeps its own
         * cached set.
         */
        @JvmStatic
        fun getSpanWordKey(): String {
            return "span_word_" + DeviceInfo.keySuffix
        }

        /**
         * Scans the text left to right. At each start position it follows trie nodes one character
         * at a time and stops at the first node whose isEnd is the string 1, so the shortest
         * listed word from that position wins. After a hit, scanning resumes at the hit's end, so
         * hits never overlap. A null trie or no hit gives an empty set.
         */
        @JvmStatic
        fun findMatches(node: WordTrie?, text: String): HashSet<MatchRange> {
            if (kotlin.reflect.full.a.D(text)) {
                return HashSet()
            }
            val matches = HashSet<MatchRange>()
            if (node != null) {
                val results = HashSet<MatchRange>()
                val uniqueResults = HashMap<String, MatchRange>()

                // 遍历文本中的每个字符
                var i = 0
                while (i < text.length) {
                    var matchedLength = 0

                    // 从当前字符开始尝试匹配
                    if (text.length != 0) {
                        // 当前从根节点开始
                        @Suppress("UNCHECKED_CAST")
                        var currentNode: Map<Any?, Any?> = node.root as HashMap<Any?, Any?>
                        var isMatched = false
                        var j = i
                        while (j < text.length) {
                            // 获取当前字符
                            val currentChar = text[j]
                            // 检查当前字符是否在 Trie 树中
                            @Suppress("UNCHECKED_CAST")
                            val nextNode = currentNode[currentChar] as Map<Any?, Any?>?

                            // 如果当前字符不存在于 Trie 树中，则停止匹配
                            if (nextNode == null) {
                                break
                            }
                            currentNode = nextNode
                            matchedLength++
                            // 如果已经到达单词的结尾，标记为匹配
                            if ("1" == currentNode["isEnd"]) {
                                isMatched = true
                                break
                            }
                            j++
                        }
                        // Running off the trie or the text before an end marker discards the
                        // partial path; for example, text ab against a trie holding only abc
                        // yields nothing.
                        if (matchedLength < 1 || !isMatched) {
                            matchedLength = 0
                        }
                    }

                    // 如果找到匹配，记录结果
                    if (matchedLength > 0) {
                        // Example: with a trie holding ab and the text xabab, position 0 fails at
                        // x, position 1 yields 1..3, and scanning resumes at 3, which yields 3..5.
                        val endIndex = i + matchedLength
                        val matchedWord = text.substring(i, endIndex)
                        val key = matchedWord + "_" + i
                        val range = MatchRange()
                        range.start = i
                        range.end = endIndex
                        uniqueResults[key] = range
                        // 跳过已经匹配的部分
                        i = endIndex - 1
                    }
                    i++
                }
                // Ranges are first collected in a map keyed by matched word and start, then copied
                // into the returned set.
                if (!uniqueResults.isEmpty()) {
                    for (key in uniqueResults.keys) {
                        results.add(uniqueResults[key]!!)
                    }
                }
                if (!results.isEmpty()) {
                    return results
                }
            }
            return matches
        }

        /**
         * Copies the ranges into a list ordered by start, highest first; ranges with equal starts
         * follow the set's iteration order.
         */
        @JvmStatic
        fun toSortedList(ranges: Set<MatchRange>): ArrayList<MatchRange> {
            val list = ArrayList<MatchRange>(ranges.size)
            list.addAll(ranges)
            Collections.sort(list) { o1, o2 -> o2.start.compareTo(o1.start) }
            return list
        }

        /**
         * Like Backspace, except that an emoji span touching or containing the cursor is
         * deleted as a whole with one keystroke.
         *
         * @param event Previously received key event.
         * @param canvasTextDirectionIsLtr when true a span starting at the cursor is deleted,
         * otherwise a span ending at it.
         * @return `true` if a span was deleted.
         */
        @JvmStatic
        fun handleEmojiBackspace(
            editable: Editable,
            event: KeyEvent,
            canvasTextDirectionIsLtr: Boolean
        ): Boolean {
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                return false // only backspaces without modifiers here
            }
            // Only a collapsed cursor is handled; a selection or a missing cursor returns false.
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                val spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
                if (spans != null && spans.size > 0) {
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        // A span is removed when the cursor sits at its start for left-to-right
                        // text, at its end otherwise, or strictly inside it. For example, a span
                        // over 3..5 with the cursor at 4 deletes 3..5. The first span that
                        // qualifies is the one deleted.
                        if ((canvasTextDirectionIsLtr && spanStart == selectionStart)
                            || (!canvasTextDirectionIsLtr && spanEnd == selectionStart)
                            || (selectionStart > spanStart && selectionStart < spanEnd)
                        ) {
                            editable.delete(spanStart, spanEnd)
                            return true
                        }
                    }
                }
            }
            return false
        }
    }
}
