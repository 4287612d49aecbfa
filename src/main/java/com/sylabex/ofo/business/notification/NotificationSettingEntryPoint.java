/*
 * Empty interface: it declares no methods, constants or supertypes.
 */
package com.sylabex.ofo.business.notification;

public interface NotificationSettingEntryPoint {
}
