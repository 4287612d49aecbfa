/*
 * Empty interface that the dialog fragment's Hilt component is cast to when it attaches.
 */
package com.sylabex.ofo.business.user;

public interface NewUserInformationComponent {
}
