/*
 * Declares no methods; LuckyBagGiftFragmentBase casts its generated component to this type.
 */
package com.sylabex.party.lucky;

public interface GiftFragmentComponent {
  }
