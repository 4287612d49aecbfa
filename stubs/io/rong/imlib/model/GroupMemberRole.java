// Replacement for RongCloud IM's GroupMemberRole: a member's role in a managed group.
package io.rong.imlib.model;

public enum GroupMemberRole { Undef, Normal, Manager, Owner }
