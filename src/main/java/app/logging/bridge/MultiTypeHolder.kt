/*
 * Holds one object in value and reads it through whichever interface is called, so a single class
 * can serve as a Sentry logger, a Retrofit call adapter, a DFS neighbor source, a JSON reader, a
 * phone-pattern matcher, or an ad or permission callback. Each method casts value to the type it
 * needs, so calling a method that doesn't match what the instance was built with throws
 * ClassCastException. Logging runs from log through buildLogAttributes to the scopes' client.
 * readJsonValue recurses through the same shared JsonReadState, so one failure stops the whole
 * read.
 */
package app.logging.bridge

import android.content.ContentProvider
import android.os.Build
import android.os.Handler
import app.ad.AdLoadTrigger
import app.ad.SplashLauncher
import app.ad.AppOpenAdManager
import app.common.CommonHelper
import app.ui.ClickListener
import com.applovin.exoplayer2.e.i.A_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import io.michaelrocks.libphonenumber.android.internal.RegexCache
import io.sentry.NoOpLogger
import io.sentry.android.core.BuildInfoProvider
import io.sentry.vendor.gson.stream.JsonReader
import io.sentry.vendor.gson.stream.JsonToken
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.CompletableFuture
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.PermissionResultListener
import com.sylabex.party.MultiModeResultCallback
import com.sylabex.party.adapter.PartyMemberAdapter
import com.reklamup.ads.admob.AdmobCustomEventRewarded
import io.michaelrocks.libphonenumber.android.Phonemetadata.PhoneNumberDesc
import io.sentry.HostnameCache
import io.sentry.Scopes
import io.sentry.SentryDate
import io.sentry.SentryLogEvent
import io.sentry.SentryLogEventAttributeValue
import io.sentry.logger.ILoggerApi
import io.sentry.logger.SentryLogParameters
import io.sentry.protocol.SentryId
import io.sentry.util.Platform
import io.sentry.util.TracingUtils
import io.sentry.SentryAttributeType
import io.sentry.SentryLevel
import io.sentry.SentryLogLevel
import java.io.Serializable
import java.lang.reflect.Type
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

/**
 * Kind is set once by a constructor and read afterwards only by toString; what an instance can do
 * depends entirely on the runtime type of value.
 */
class MultiTypeHolder : AdLoadTrigger, PermissionResultListener, com.sylabex.ofo.util.PermissionCancelListener, OnUserEarnedRewardListener, ILoggerApi,
    DFS.Neighbors<ClassDescriptor>, CallAdapter<Any?, Any?> {
    /**
     * Role selector; toString treats kind 1 as meaning value is a URL, and the constructors use it
     * to choose a default value.
     */
    @JvmField
    var kind: Int = 0
    /**
     * The wrapped object that every method casts to its own type; nothing checks that it matches
     * kind.
     */
    @JvmField
    var value: Any? = null

    /**
     * Kinds 10, 7, 12 and 8 start with fresh objects for readJsonValue, matchesNationalNumber, an
     * empty set and checkProviderGrantSupport; kind 2 and any other kind leave value null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> value = JsonReadState()

            // A cache of compiled phone number patterns.
            7 -> value = RegexCache(100)
            12 -> value = HashSet<Any?>()
            2 -> {
                // value stays unset
            }

            8 -> value = BuildInfoProvider(NoOpLogger.getInstance())
            else -> value = null
        }
    }

    /**
     * Stores the given object unchanged, for roles whose state comes from outside, such as scopes,
     * a splash launcher or a type.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * With kind 12 the set itself becomes value; any other kind turns the strings into nested maps
     * keyed by character.
     */
    constructor(set: Set<String>, kind: Int) {
        this.kind = kind
        if (kind != 12) {
            // Builds a character trie; "isEnd" marks whether a word ends at a node
            value = HashMap<Any?, Any?>()
            value = HashMap<Any?, Any?>(set.size)
            // Example: inserting "ab" and then "a" creates an 'a' node and a 'b' node, marks 'b'
            // with "1", and on the second word reuses 'a' and marks it "1". An empty string adds
            // nothing.
            for (current in set) {
                var map = value as MutableMap<Any?, Any?>
                for (i in current.indices) {
                    val c = current[i]
                    val existing = map[c]
                    val next: MutableMap<Any?, Any?>
                    if (existing != null) {
                        next = existing as MutableMap<Any?, Any?>
                    } else {
                        // New nodes come from this call and are expected to be mutable maps; the
                        // Char keys never clash with the String key "isEnd".
                        next = A_2.p("isEnd", "0") as MutableMap<Any?, Any?>
                        map[c] = next
                    }
                    map = next
                    // Only the node for a word's last character is marked, so prefixes of other
                    // words keep "0" unless they are words themselves.
                    if (i == current.length - 1) {
                        map["isEnd"] = "1"
                    }
                }
            }
            return
        }
        value = set
    }

    /**
     * Retrofit reads this to convert the body, so value must be a java.lang.reflect.Type here.
     */
    override fun responseType(): Type {
        return value as Type
    }


    /**
     * Clears every pending callback and message on the splash handler before asking the app-open
     * ad manager to load its own unit id.
     */
    override fun startAdLoad() {
        // value: the splash's ad holder.
        ((value as SplashLauncher).handler as Handler).removeCallbacksAndMessages(null)
        val fullScreenAdHolder = value as SplashLauncher
        LogUtils.logInfo("start Ad load", "FullScreenAdHolder")
        val loader = fullScreenAdHolder.adManager as AppOpenAdManager
        loader.load(loader.getUnitId())
    }

    /**
     * The call becomes a no-op with a warning when the instance is disabled or logs are off. A
     * null message is dropped without a warning. Any exception is logged, never rethrown.
     * value: the Sentry scopes the log goes through.
     */
    override fun log(level: SentryLogLevel, params: SentryLogParameters, message: String?, vararg args: Any?) {
        // Options are read outside the try, so a failure here, or a value that isn't Scopes,
        // propagates to the caller instead of being logged.
        val options = (value as Scopes).getOptions()
        try {
            if (!(value as Scopes).isEnabled()) {
                options.getLogger().log(SentryLevel.WARNING, "Instance is disabled and this 'logger' call is a no-op.")
            } else if (!options.getLogs().isEnabled) {
                options.getLogger().log(SentryLevel.WARNING, "Sentry Log is disabled and this 'logger' call is a no-op.")
            } else if (message != null) {
                // The caller's timestamp takes precedence; without one the options' date provider
                // supplies the current time.
                var timestamp: SentryDate? = params.timestamp
                if (timestamp == null) {
                    timestamp = options.getDateProvider().now()
                }
                // Example: "id %d" with args [5] becomes "id 5"; a format that doesn't fit the
                // args logs an error and sends the raw message. With no args the message is never
                // formatted, so a stray % is harmless.
                val formatted = if (args.isNotEmpty()) {
                    try {
                        String.format(message, *args)
                    } catch (throwable: Throwable) {
                        (value as Scopes).getOptions().getLogger()
                            .log(SentryLevel.ERROR, "Error while running log through String.format", throwable)
                        message
                    }
                } else message
                val scopes = value as Scopes
                val scope = scopes.combinedScopeView
                val context = scope.propagationContext
                val span = scope.span
                // Without an active span, the trace and span ids come from the propagation
                // context, and its baggage may be updated first.
                if (span == null) {
                    TracingUtils.maybeUpdateBaggage(scope, options)
                }
                val traceId = if (span == null) context.traceId else span.spanContext.traceId
                val spanId = if (span == null) context.spanId else span.spanContext.spanId
                // The non-null assertion holds, because the timestamp was filled in above when
                // params had none.
                val log = SentryLogEvent(traceId, timestamp!!, formatted, level)
                log.spanId = spanId
                // The attributes get the unformatted template and the raw args, so the server can
                // group messages by template.
                log.attributes = buildLogAttributes(params, message, *args)
                log.severityNumber = level.getSeverityNumber()
                scopes.client.captureLog(log, scope)
            }
        } catch (throwable: Throwable) {
            options.getLogger().log(SentryLevel.ERROR, "Error while capturing log event", throwable)
        }
    }

    // The other entry points of the logger API, each at its level with no parameters set.
    override fun trace(message: String?, vararg args: Any?) = log(SentryLogLevel.TRACE, message, *args)

    override fun debug(message: String?, vararg args: Any?) = log(SentryLogLevel.DEBUG, message, *args)

    override fun info(message: String?, vararg args: Any?) = log(SentryLogLevel.INFO, message, *args)

    override fun warn(message: String?, vararg args: Any?) = log(SentryLogLevel.WARN, message, *args)

    override fun error(message: String?, vararg args: Any?) = log(SentryLogLevel.ERROR, message, *args)

    override fun fatal(message: String?, vararg args: Any?) = log(SentryLogLevel.FATAL, message, *args)

    /**
     * Uses parameters created from two nulls, so the timestamp falls back to the date provider.
     */
    override fun log(level: SentryLogLevel, message: String?, vararg args: Any?) =
        log(level, SentryLogParameters.create(null, null), message, *args)

    /**
     * Passes the caller's timestamp through; a null one still falls back to the date provider in
     * the main overload.
     */
    override fun log(level: SentryLogLevel, timestamp: SentryDate?, message: String?, vararg args: Any?) =
        log(level, SentryLogParameters.create(timestamp, null), message, *args)

    override fun adapt(`call`: Call<Any?>): Any? {
        // The future exists before the callback is registered on the call, so the callback can be
        // handed it: a successful response completes it with the body, an error response or a
        // failure completes it exceptionally, and cancelling it cancels the call.
        val future = object : CompletableFuture<Any?>() {
            override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
                // cancel(false) only marks the future as cancelled, and the HTTP call keeps
                // running.
                if (mayInterruptIfRunning) {
                    `call`.cancel()
                }
                return super.cancel(mayInterruptIfRunning)
            }
        }
        `call`.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                // A successful response completes the future with its body even when that body is
                // null; any other status becomes an HttpException that carries the response.
                if (response.isSuccessful) {
                    future.complete(response.body())
                } else {
                    future.completeExceptionally(HttpException(response))
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                future.completeExceptionally(t)
            }
        })
        return future
    }

    /**
     * Used as the neighbor function of a DFS walk over class descriptors, so the walk follows
     * supertypes that have been swapped for their Java analogues. Value must be a
     * JvmBuiltInsCustomizer.
     */
    override fun getNeighbors(klass: ClassDescriptor): Iterable<ClassDescriptor> {
        val builtIns = value as JvmBuiltInsCustomizer
        val superClasses: MutableList<ClassDescriptor>
        superClasses = ArrayList()
        // Only supertypes that resolve to a class are kept. Each is mapped to its Java analogue,
        // falling back to itself when it has none.
        for (supertype in klass.typeConstructor.supertypes) {
            val descriptor =
                supertype.constructor.declarationDescriptor?.original as? ClassDescriptor
            if (descriptor != null) {
                superClasses.add(javaAnalogue(builtIns, descriptor) ?: descriptor)
            }
        }
        return superClasses
    }

    /** The customizer's Java analogue of a built-in class (its own, private lookup), or null. */
    private fun javaAnalogue(builtIns: JvmBuiltInsCustomizer, descriptor: ClassDescriptor): ClassDescriptor? {
        // The lookup is repeated on every call. A missing method or an exception inside it
        // (wrapped in InvocationTargetException) propagates out of getNeighbors.
        val lookup = JvmBuiltInsCustomizer::class.java.getDeclaredMethod("getJavaAnalogue", ClassDescriptor::class.java)
        lookup.isAccessible = true
        return lookup.invoke(builtIns, descriptor) as ClassDescriptor?
    }

    /**
     * Throws SecurityException only on API 26 to 28, and only when the calling package is unknown
     * or isn't this app's own package; on other versions it returns without checking. Value must
     * be a BuildInfoProvider, as with kind 8.
     */
    fun checkProviderGrantSupport(provider: ContentProvider) {
        (value as BuildInfoProvider).let {
            if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 28) {
                val providerPackage: String? = provider.getCallingPackage()
                // Throws if the provider has no context yet.
                val currentPackage: String = provider.getContext()!!.getPackageName()
                if (providerPackage == null || providerPackage != currentPackage) {
                    throw SecurityException("Provider does not allow for granting of Uri permissions")
                }
            }
        }
    }

    /**
     * Acts only on result 0. Value is a ClickListener whose target is the party member adapter
     * that holds the session and the seat to take.
     */
    override fun onResult(i: Int) {
        if (i == 0) {
            val listener = value
            val session = ((listener as ClickListener).target as PartyMemberAdapter).partyManager!!
            val context = (listener.target as PartyMemberAdapter).context
            val info = (listener.target as PartyMemberAdapter).replaceMicInfo!!
            // The stored index is used only when no user is attached. With a user, the seat is
            // looked up again by uid, so a user who moved from 3 to 5 yields 5.
            var index = info.index
            val userInfo = info.userInfo
            if (userInfo != null) {
                index = session.indexOfUid(userInfo.virtual_uid)
            }
            // A negative index means no seat was found, and the mic request is skipped.
            if (index >= 0) {
                session.takeMicAt(context, index, true, MultiModeResultCallback(info, 0))
            }
        }
    }

    /**
     * Later puts overwrite earlier ones with the same key. Call attributes therefore beat scope
     * attributes, and the SDK, environment, replay, release, server and user keys beat both.
     */
    fun buildLogAttributes(params: SentryLogParameters, s: String?, vararg args: Any?): HashMap<String, SentryLogEventAttributeValue> {
        val hashMap = HashMap<String, SentryLogEventAttributeValue>()
        val scopes = value as Scopes
        // The scope's own attributes come first.
        for (attribute in scopes.combinedScopeView.attributes.values) {
            hashMap[attribute.name] = SentryLogEventAttributeValue.fromAttribute(attribute)
        }
        val origin = params.origin
        // Only origin "manual", in any case, is omitted; any other origin, including null, is
        // stored as a string attribute.
        if (!"manual".equals(origin, ignoreCase = true)) {
            val stringType = SentryAttributeType.STRING
            hashMap["sentry.origin"] = SentryLogEventAttributeValue(stringType, origin)
        }
        // Then the attributes given with this call.
        val callAttributes = params.attributes
        if (callAttributes != null) {
            for (attribute in callAttributes.attributes.values) {
                hashMap[attribute.name] = SentryLogEventAttributeValue.fromAttribute(attribute)
            }
        }
        // Example: args ("a", 2) add parameter entries built from the prefix with indexes 0 and 1,
        // typed by inferFrom as a string and a number.
        var i = 0
        for (obj in args) {
            val key: String = CommonHelper.concatInt("sentry.message.parameter.", i)
            hashMap[key] = SentryLogEventAttributeValue(SentryAttributeType.inferFrom(obj), obj)
            i++
        }

        val attributeType = SentryAttributeType.STRING
        // The template is added only when at least one arg was given, and never replaces a
        // template supplied in the attributes.
        if (i > 0 && hashMap["sentry.message.template"] == null) {
            hashMap["sentry.message.template"] = SentryLogEventAttributeValue(attributeType, s)
        }
        val sdkVersion = scopes.getOptions().getSdkVersion()
        if (sdkVersion != null) {
            hashMap["sentry.sdk.name"] = SentryLogEventAttributeValue(attributeType, sdkVersion.name)
            hashMap["sentry.sdk.version"] = SentryLogEventAttributeValue(attributeType, sdkVersion.version)
        }
        val environment = scopes.getOptions().getEnvironment()
        if (environment != null) {
            hashMap["sentry.environment"] = SentryLogEventAttributeValue(attributeType, environment)
        }
        val c2 = scopes.combinedScopeView.replayId
        val sentryId = SentryId.EMPTY_ID
        // A replay id from the scopes wins. Otherwise the replay controller's id is used and
        // flagged as buffering. Either id is used only when it differs from the empty id.
        if (sentryId != c2) {
            hashMap["sentry.replay_id"] = SentryLogEventAttributeValue(attributeType, c2.toString())
        } else {
            val sentryId2 = scopes.getOptions().getReplayController().replayId
            if (sentryId != sentryId2) {
                hashMap["sentry.replay_id"] = SentryLogEventAttributeValue(attributeType, sentryId2.toString())
                hashMap["sentry._internal.replay_is_buffering"] =
                    SentryLogEventAttributeValue(SentryAttributeType.BOOLEAN, java.lang.Boolean.TRUE)
            }
        }
        val release = scopes.getOptions().getRelease()
        if (release != null) {
            hashMap["sentry.release"] = SentryLogEventAttributeValue(attributeType, release)
        }
        // The server address is added only off Android.
        if (Platform.isJvm()) {
            val options = scopes.getOptions()
            val serverName = options.getServerName()
            if (serverName != null) {
                val attributeType2 = SentryAttributeType.STRING
                hashMap["server.address"] = SentryLogEventAttributeValue(attributeType2, serverName)
            } else if (options.isAttachServerName()) {
                // The host name cache refreshes itself once expired; until a refresh finishes
                // callers read the current name, which may still be null.
                val serverName2 = HostnameCache.getInstance().hostname
                if (serverName2 != null) {
                    val attributeType3 = SentryAttributeType.STRING
                    hashMap["server.address"] = SentryLogEventAttributeValue(attributeType3, serverName2)
                }
            }
        }
        // Without a user on the scope, the distinct id stands in as user.id. With a user, only its
        // own non-null id, name and email are added, with no fallback to the distinct id.
        val x = scopes.combinedScopeView.user
        if (x == null) {
            val distinctId = scopes.getOptions().getDistinctId()
            if (distinctId != null) {
                val attributeType4 = SentryAttributeType.STRING
                hashMap["user.id"] = SentryLogEventAttributeValue(attributeType4, distinctId)
            }
        } else {
            val userId = x.id
            if (userId != null) {
                val attributeType5 = SentryAttributeType.STRING
                hashMap["user.id"] = SentryLogEventAttributeValue(attributeType5, userId)
            }
            val username = x.username
            if (username != null) {
                val attributeType6 = SentryAttributeType.STRING
                hashMap["user.name"] = SentryLogEventAttributeValue(attributeType6, username)
            }
            val email = x.email
            if (email != null) {
                val attributeType7 = SentryAttributeType.STRING
                hashMap["user.email"] = SentryLogEventAttributeValue(attributeType7, email)
            }
        }
        return hashMap
    }

    /**
     * Value must be a RegexCache, as with kind 7. An empty pattern never matches.
     */
    @JvmName("matchesNationalNumber")
    fun matchesNationalNumber(sequence: CharSequence, nationalNumberPattern: PhoneNumberDesc): Boolean {
        val cachedPattern = nationalNumberPattern.getNationalNumberPattern()
        if (cachedPattern.length == 0) {
            return false
        }
        val matcher = (value as RegexCache).getPatternForRegex(cachedPattern).matcher(sequence)
        // lookingAt is a cheap prefix test; matches then requires the whole sequence to fit.
        // Example: a three-digit pattern against "1234" passes lookingAt but fails matches, so the
        // result is false.
        return if (matcher.lookingAt()) matcher.matches() else false
    }


    // Reads one JSON value recursively; gives up past a nesting depth of 100
    @JvmName("readJsonValue")
    public fun readJsonValue(reader: JsonReader, depth: Int): Serializable? {
        // Once failed is set by any failure, every further call returns null and the open object and
        // array loops stop. What was read so far is kept.
        val state = value as JsonReadState
        if (state.failed) {
            return null
        }
        // Hitting the depth limit sets depthExceeded and returns null for that value only, and parsing of its
        // siblings goes on. Starting at depth 0, values nested 100 levels deep come back as null.
        if (depth >= 100) {
            state.depthExceeded = true
            try {
                reader.skipValue()
            } catch (e: Exception) {
                state.failed = true
            }
            return null
        }

        try {
            // One peeked token decides the branch; a nested value is read by recursing with depth
            // + 1.
            val peek = reader.peek()
            return when (peek) {
                JsonToken.BEGIN_OBJECT -> {
                    // LinkedHashMap keeps the document's key order; a repeated key keeps its last
                    // value.
                    val map = LinkedHashMap<String, Any?>()
                    try {
                        reader.beginObject()
                        while (reader.hasNext() && !(value as JsonReadState).failed) {
                            val key = reader.nextName()
                            map[key] = readJsonValue(reader, depth + 1)
                        }
                        // If a child failed, the loop exits early and endObject throws because the
                        // object isn't closed. That is caught, and the partly filled map is still
                        // returned.
                        reader.endObject()
                    } catch (e: Exception) {
                        (value as JsonReadState).failed = true
                    }
                    map
                }

                JsonToken.BEGIN_ARRAY -> {
                    val list = ArrayList<Any?>()
                    try {
                        reader.beginArray()
                        while (reader.hasNext() && !(value as JsonReadState).failed) {
                            list.add(readJsonValue(reader, depth + 1))
                        }
                        reader.endArray()
                    } catch (e: Exception) {
                        (value as JsonReadState).failed = true
                        // A failure inside an array sets failed and returns the items read so far, not
                        // null.
                        return list
                    }
                    list
                }

                JsonToken.STRING -> reader.nextString()
                // Every number comes back as a Double, so 3 is read as 3.0.
                JsonToken.NUMBER -> reader.nextDouble()
                JsonToken.BOOLEAN -> reader.nextBoolean()
                JsonToken.NULL -> {
                    reader.nextNull()
                    null
                }

                else -> {
                    (value as JsonReadState).failed = true
                    null
                }
            }
        } catch (e: Exception) {
            (value as JsonReadState).failed = true
            return null
        }
    }

    /**
     * Value must be an AdmobCustomEventRewarded. The reward is forwarded only when its rewarded
     * callback is set; otherwise it is dropped.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        val customEventRewardedAd = value as AdmobCustomEventRewarded
        if (customEventRewardedAd.rewardedCallback != null) {
            customEventRewardedAd.rewardedCallback.onUserEarnedReward(item)
        }
    }

    /**
     * For kind 1 this prints the wrapped URL; every other kind uses Object's default
     * class-and-hash form.
     */
    override fun toString(): String {
        return if (kind != 1) {
            super.toString()
        } else (value as URL).toString()
    }
}
