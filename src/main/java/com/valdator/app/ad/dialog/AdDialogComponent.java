package com.valdator.app.ad.dialog;

/**
 * No members. The ad dialogs' Hilt bases cast their component to this type during injection;
 * ActivityComponentImpl implements it.
 */
public interface AdDialogComponent {
}
