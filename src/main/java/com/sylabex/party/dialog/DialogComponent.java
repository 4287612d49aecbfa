package com.sylabex.party.dialog;

/**
 * Empty interface; the HiltBaseDialog2 generated component is cast to it.
 */
public interface DialogComponent {
}
