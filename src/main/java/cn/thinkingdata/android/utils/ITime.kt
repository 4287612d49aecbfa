package cn.thinkingdata.android.utils

/** An event's time as formatted text and the zone offset (hours) it was taken in. */
interface ITime {
    fun getTime(): String?

    fun getZoneOffset(): Double?
}
