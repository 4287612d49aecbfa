// Alias: EventBus's @Subscribe under the name the code calls (a type alias, so the library reads the real annotation).
package bus

typealias OnBusEvent = org.greenrobot.eventbus.Subscribe
