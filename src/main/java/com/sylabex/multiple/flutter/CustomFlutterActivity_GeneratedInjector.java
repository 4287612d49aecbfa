package com.sylabex.multiple.flutter;

/**
 * Injects CustomFlutterActivity (its Hilt base calls it once the context is available); the
 * activity component implements it. The activity has no injected fields.
 */
public interface CustomFlutterActivity_GeneratedInjector {
    void injectCustomFlutterActivity(CustomFlutterActivity activity);
}
