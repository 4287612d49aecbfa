package com.sylabex.party.ranking

import android.widget.Toast

// The names other screens give the app's toasts: all of them are [ToastUtils].
typealias ToastUtil = ToastUtils
typealias ToastHelper = ToastUtils
typealias PartyGiftConfigHolder = ToastUtils

/** This text as a toast. */
fun CharSequence.toast(icon: Int = 0, duration: Int = Toast.LENGTH_SHORT) = ToastUtils.showToast(this, icon, duration)

fun CharSequence.showToast(icon: Int = 0) = ToastUtils.showToast(this, icon)

fun CharSequence.showTip() = ToastUtils.showToast(this)

/** The toast of a caught error's message. */
fun CharSequence.catch2Toast() = ToastUtils.showToast(this)

fun showTip(duration: Int, text: CharSequence?, center: Boolean) = ToastUtils.showToast(duration, text, center)

/** Seconds as the stopwatch shows them: mm:ss, or h:mm:ss from one hour on. */
fun Long.formatTime(): String = PartyRankingNavigator.formatDuration(this)
