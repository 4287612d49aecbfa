// Replacement for RongCloud IM's GroupMemberInfoEditPermission: who may edit a member's group profile.
package io.rong.imlib.model;

public enum GroupMemberInfoEditPermission { OwnerOrManagerOrSelf, OwnerOrSelf, Self }
