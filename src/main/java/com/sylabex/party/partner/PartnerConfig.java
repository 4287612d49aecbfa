/*
 * Final class with no fields or methods, so it carries no state.
 */
package com.sylabex.party.partner;

public final class PartnerConfig {
}
