package com.sylabex.multiple.flutter.bridge

/** Marks a bridge method that the Flutter side may call by its name (FlutterBridgeManager checks it). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class FlutterInterface
