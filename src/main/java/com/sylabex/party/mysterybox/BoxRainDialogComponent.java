/*
 * Empty interface; HiltBaseDialog casts its generated component to this type.
 */
package com.sylabex.party.mysterybox;

public interface BoxRainDialogComponent {

}
