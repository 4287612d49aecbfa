/*
 * Empty interface that HiltDailyBenefitsBase casts its generated component to.
 */
package com.sylabex.party.dailybenefits;

public interface DailyBenefitsBaseComponent {
}
