/*
 * Declares no methods; CoinKeywordFragmentBase casts its generated component to this type.
 */
package com.sylabex.party.lucky;

public interface CoinKeywordFragmentComponent {
  }
