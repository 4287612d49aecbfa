package androidx.work.impl.background.systemalarm

/** The package-private constraint proxy receivers and the update receiver's log tag, for the app's own proxy-update step. */
object ConstraintProxyAccess {
    @JvmField
    val TAG: String = ConstraintProxyUpdateReceiver.TAG

    @JvmField
    val batteryNotLowProxy: Class<*> = ConstraintProxy.BatteryNotLowProxy::class.java

    @JvmField
    val batteryChargingProxy: Class<*> = ConstraintProxy.BatteryChargingProxy::class.java

    @JvmField
    val storageNotLowProxy: Class<*> = ConstraintProxy.StorageNotLowProxy::class.java

    @JvmField
    val networkStateProxy: Class<*> = ConstraintProxy.NetworkStateProxy::class.java
}
