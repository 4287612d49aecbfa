// Stand-in for Firebase Remote Config's fetch handler and config cache under the names the code
// calls. There is no Remote Config backend here: fetch() fails with a client exception, so a fetch
// task ends failed and the cache keeps what it had. The cache writes a fetched config to its store
// (write) and then makes it the one in use (updateInMemory).
package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.Executor

class FetchHandler(@JvmField val cache: ConfigCache, @JvmField val executor: Executor) {

    /** A fetch's answer: status 0 carries a new config, any other status none. */
    class FetchResponse(@JvmField val status: Int, @JvmField val fetchedConfig: JSONObject?)

    @Throws(FirebaseRemoteConfigException::class)
    fun fetch(installationId: String?, token: String?, date: Date?): FetchResponse {
        throw FirebaseRemoteConfigClientException("Remote Config backend is not available")
    }
}

class ConfigCache(@JvmField val executor: Executor) {
    @Volatile
    private var stored: JSONObject? = null

    @Volatile
    private var inMemory: JSONObject? = null

    /** Stores [config]; it is in use only after [updateInMemory]. */
    fun write(config: JSONObject?): JSONObject? {
        stored = config
        return config
    }

    fun updateInMemory(config: JSONObject?) {
        inMemory = config
    }

    /** The config in use, else the stored one, else null. */
    fun get(): JSONObject? = inMemory ?: stored
}
