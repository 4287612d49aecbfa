/*
 * Resolves hostnames for OkHttp, first through the system resolver and then, if that gives no
 * usable IPv4 address, through Alibaba HTTPDNS for whitelisted hosts only. The system path keeps
 * only non-link-local IPv4 results. A throw or an empty filtered list falls through to the HTTPDNS
 * path. Every fall-through tracks an analytics event before the whitelist check. HTTPDNS is tried
 * only while the shared failCount stays below the configured retry count, and a non-null HTTPDNS
 * answer resets that count.
 */
package com.sylabex.ofo.network

import android.text.TextUtils
import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.util.LogUtils
import app.context.AppHelper
import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

object OfoDns : Dns {

    /**
     * Built on first access, not when OfoDns itself loads.
     */
    val httpDnsService: HttpDnsService by lazy {
        HttpDns.getService(AppHelper.getApplication(), "YOUR_HTTPDNS_ACCOUNT_ID")
    }

    private val whiteListHosts = arrayListOf("api.example")

    /**
     * Read once when the object is initialised, so later config changes don't move the limit; with
     * a value of 0, HTTPDNS is never attempted.
     */
    private val retryCount = AppConfigManager.getAppConfig().dns_optimize_retry_count
    /**
     * Volatile so that lookup sees the latest value; increments and resets are done under the
     * object lock.
     */
    @Volatile
    private var failCount = 0

    override fun lookup(hostname: String): List<InetAddress> {
        val systemInetAddresses: List<InetAddress>
        try {
            systemInetAddresses = try {
                val addresses = InetAddress.getAllByName(hostname)
                addresses.toList()
            } catch (e: NullPointerException) {
                throw UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                    .apply { initCause(e) }
            }
            // Only IPv4, non-link-local addresses count; for example, a host that resolves only to
            // IPv6 or to 169.254.x.x gives an empty list and falls through.
            val filterAddresses =
                systemInetAddresses.filter { !it.isLinkLocalAddress && it is Inet4Address }
            if (filterAddresses.isNotEmpty()) {
                filterAddresses.forEach {
                    val message = "systemInetAddresses: $it ${it.hostName} ${it.hostAddress}"
                    if (!TextUtils.isEmpty(message)) {
                        LogUtils.printLog(3, 2, "OfoDNS", message)
                    }
                }
                return filterAddresses
            }
        } catch (e: Exception) {
            val message = "lookup dns exception, hostname: $hostname"
            if (!TextUtils.isEmpty(message)) {
                LogUtils.printLog(3, 2, "OfoDNS", message)
            }
        }
        GAEvent("app_network").apply {
            pageName = "http_dns_system_fail"
            putString("hostname", hostname)
        }.track()

        // Only whitelisted hosts fall back to HTTPDNS
        if (!whiteListHosts.contains(hostname)) return emptyList()

        // Example: with retryCount 3, three null HTTPDNS answers in a row leave failCount at 3,
        // and later lookups take the refused branch; only a non-null answer sets it back to 0.
        if (failCount < retryCount) {
            val aliInetAddresses = httpDnsService.getIpByHostAsync(hostname)
            GAEvent("app_network").apply {
                pageName = "http_dns_resolve"
                putString("hostname", hostname)
                putString("ip", aliInetAddresses)
            }.track()
            if (aliInetAddresses != null) {
                val ip = aliInetAddresses
                val addresses = try {
                    // An IP literal is parsed locally by getAllByName; a parse failure yields an
                    // empty list but is still treated as a success below.
                    InetAddress.getAllByName(ip).toList()
                } catch (e: Exception) {
                    val message = "OfoDns system getAllByName fail, $e"
                    if (!TextUtils.isEmpty(message)) {
                        LogUtils.printLog(3, 2, "OfoDNS", message)
                    }
                    emptyList()
                }
                // The reset happens even when parsing gave no addresses, because the counter
                // tracks only null answers.
                synchronized(this) { failCount = 0 }
                val message = "dns success, ips:$aliInetAddresses, aliInetAddresses:$addresses"
                if (!TextUtils.isEmpty(message)) {
                    LogUtils.printLog(3, 2, "OfoDNS", message)
                }
                return addresses
            } else {
                LogUtils.logError("OfoDNS", "OfoDns aliInetAddresses fail")
                synchronized(this) { failCount++ }
            }
        } else {
            GAEvent("app_network").apply {
                pageName = "http_dns_resolve_refused"
            }.track()
        }
        // Every failure path returns an empty list rather than throwing.
        return emptyList()
    }
}
