/*
 * Holds a shared set of allowed host patterns that URLs are matched against. It also registers
 * bridge classes into ScriptPusher's pending list.
 */
package app.browser

import android.net.Uri
import app.web.bridge.ScriptPusher

object WebHostFilter {
    val allowedHosts = HashSet<String>()
    val bridgeClasses = ArrayList<Any>()

    fun isAllowedHost(url:String):Boolean{
        val uri = Uri.parse(url)
        // A URL without a host is compared as an empty string, so it matches only an empty entry.
        val host = uri.host?:""
        allowedHosts.forEach {
            if(host == it){
                return true
            }
            val domain = it.trimStart('.')
            // With leading dots trimmed, a pattern matches the same domain or any subdomain,
            // ignoring case: ".site" matches "site" and "a.site" but not "mysite".
            if(domain.isNotEmpty() && (host.equals(domain, true) || host.endsWith(".$domain", true))){
                return true
            }
        }
        return false
    }

    fun <T>registerBridge(bridge:Class<T>){
        val classes = ScriptPusher.pendingCallbacks
        // a class with the same name is registered only once
        if(classes.isNotEmpty()){
            val contain = classes.firstOrNull {
                it.name == bridge.name
            }
            if(contain != null){
                return
            }
        }

        classes.add(bridge)
    }
}
