/*
 * Empty type; InjectableBaseDialog casts the generated component to it during attach.
 */
package com.sylabex.ofo.business.chat.family;

public interface DialogComponent {
}
