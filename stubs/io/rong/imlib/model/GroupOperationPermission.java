// Replacement for RongCloud IM's GroupOperationPermission: who may perform a group operation.
package io.rong.imlib.model;

public enum GroupOperationPermission { Owner, OwnerOrManager, Everyone }
