/*
 * Declares no methods; LuckyBagDialogBase casts its generated component to this type.
 */
package com.sylabex.party.lucky;

public interface LuckyBagDialogComponent {
  }
