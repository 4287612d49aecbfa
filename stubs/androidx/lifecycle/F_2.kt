// Alias: lifecycle's LifecycleRegistry (the lifecycle an activity or fragment owns and moves through
// its states) under the name the code tests for.
package androidx.lifecycle

typealias F_2 = LifecycleRegistry
