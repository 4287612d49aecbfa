// Alias: EventBus's @Subscribe under the name the code calls (a type alias, so the library reads the real annotation).
package app.eventbus

typealias k_2 = org.greenrobot.eventbus.Subscribe
