/*
 * Empty marker type; ActivityContextListener casts the activity's generated component to it.
 */
package com.sylabex.ofo.business.chat.family;

public interface ActivityComponent {
}
