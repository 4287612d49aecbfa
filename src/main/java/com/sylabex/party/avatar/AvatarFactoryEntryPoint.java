/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.sylabex.party.avatar;

public interface AvatarFactoryEntryPoint {
}
