/*
 * Reads the device's last known position from the enabled GPS and network providers and hands it
 * to a shared listener, or registers that listener for updates when a provider has no fix yet; it
 * also sends location-campaign analytics events. State lives in the two mutable fields, so a
 * caller sets locationListener before calling refreshLocation, which replaces locationManager on
 * every call. The permission array is shared with the permission request opened from the location
 * tip dialog.
 */
package app.location

import android.Manifest
import android.location.LocationListener
import android.location.LocationManager
import android.text.TextUtils
import app.analytics.Analytics
import app.context.AppHelper
import com.sylabex.ofo.util.LogUtils

object LocationHelper {

    /**
     * Reassigned from the system service on every refreshLocation call; it becomes null when that
     * service is not a LocationManager.
     */
    @JvmField
    var locationManager: LocationManager? = null
    /**
     * Receives both the cached fix and later updates; while it is null, no fix is delivered and no
     * updates are requested.
     */
    @JvmField
    var locationListener: LocationListener? = null

    /**
     * Requested together by LocationTipClickListener when the user taps allow on the location tip.
     */
    @JvmField
    val locationPermissions = arrayOf(
        // Full location accuracy
        Manifest.permission.ACCESS_FINE_LOCATION,
        // Coarse location accuracy
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * 获取用户当前位置信息
     */
    @JvmStatic
    fun refreshLocation() {
        val systemService: Any? = AppHelper.getApplication().getSystemService("location")
        locationManager = systemService as? LocationManager
        // getProviders(true) lists only enabled providers, so a disabled GPS is handled the same
        // as a missing one.
        val providers = locationManager?.getProviders(true)
        // This only logs when neither provider is enabled; the blocks below still run and find
        // nothing to do.
        if (providers?.contains(LocationManager.GPS_PROVIDER) != true &&
            providers?.contains(LocationManager.NETWORK_PROVIDER) != true) {

            LogUtils.logError("LocationHelper", "location provider is null")
        }

        // GPS is tried first. With a cached fix, the listener gets it and the method returns.
        // Without one, the listener is registered for GPS updates at 1000 ms or 1 m, and control
        // falls through to the network provider, so both can end up registered.
        if (providers != null && providers.contains(LocationManager.GPS_PROVIDER)) {
            try {
                val latLastKnownLocation = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (latLastKnownLocation != null) {
                    val message = "gps latest location,longitude:" + latLastKnownLocation.longitude + ",latitude:" + latLastKnownLocation.latitude
                    val builder = StringBuilder()
                    if (!TextUtils.isEmpty(message)) {
                        builder.append(message)
                    }
                    val text = builder.toString()
                    if (!TextUtils.isEmpty("LocationHelper") && !TextUtils.isEmpty(text)) {
                        LogUtils.writeLog(4, 2, "LocationHelper", text)
                    }
                    locationListener?.onLocationChanged(latLastKnownLocation)
                    // A known GPS location is enough; the network provider is not asked
                    return
                } else {
                    locationListener?.let {
                        locationManager?.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 1000L,
                            1.0f, it)
                    }
                }
            } catch (e: SecurityException) {
                // LocationManager throws SecurityException while location permission is not
                // granted; it is logged and the network provider is still tried.
                LogUtils.logError("LocationHelper", "getLocation requestLocationUpdates error,msg: ${e.message}")
            }

        }
        // Same steps as the GPS block but with no early return, so the method ends here whether or
        // not a network fix was found.
        if (providers != null && providers.contains(LocationManager.NETWORK_PROVIDER)) {
            try {
                val latLastKnownLocation = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (latLastKnownLocation != null) {
                    val message = "network latest location,longitude:" + latLastKnownLocation.longitude + ",latitude:" + latLastKnownLocation.latitude
                    val builder = StringBuilder()
                    if (!TextUtils.isEmpty(message)) {
                        builder.append(message)
                    }
                    val text = builder.toString()
                    if (!TextUtils.isEmpty("LocationHelper") && !TextUtils.isEmpty(text)) {
                        LogUtils.writeLog(4, 2, "LocationHelper", text)
                    }
                    locationListener?.onLocationChanged(latLastKnownLocation)
                } else {
                    locationListener?.let {
                        locationManager?.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 1000L,
                            1.0f, it)
                    }
                }
            } catch (e: SecurityException) {
                LogUtils.logError("LocationHelper", "getLocation requestLocationUpdates error,msg: ${e.message}")
            }

        }
    }

    /**
     * Records a click on the location guide for the given page, tagged with campaign lbs and
     * page_element open_lbs_guide, with type passed through unchanged.
     */
    @JvmStatic
    fun reportLocationClick(pageName:String,type:String){
        Analytics.put(Analytics.event("click", "page_name", pageName, "campaign", "lbs"),
            "type", type,"page_element","open_lbs_guide")
    }

    /** Starts location updates once the permission is granted (same path as refreshLocation). */
    @JvmStatic
    fun startLocationUpdate() = refreshLocation()

    /**
     * Logs the answer to the location permission request asked from a page; result is "accept" or
     * "refuse".
     */
    @JvmStatic
    fun homePermTrace(pageName: String, result: String) {
        Analytics.put(Analytics.event("permission", "page_name", pageName, "campaign", "lbs"),
            "type", result, "page_element", "location_permission")
    }
}
