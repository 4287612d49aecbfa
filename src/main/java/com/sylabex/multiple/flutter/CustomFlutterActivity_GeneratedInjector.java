package com.sylabex.multiple.flutter;

/** A Hilt component marker: Hilt_CustomFlutterActivity casts its component to it on create (ActivityComponentImpl implements it). */
public interface CustomFlutterActivity_GeneratedInjector {
}
