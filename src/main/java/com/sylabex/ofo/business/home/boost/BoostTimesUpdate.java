/*
 * Empty final class with no state; instances compare by identity only.
 */
package com.sylabex.ofo.business.home.boost;

public final class BoostTimesUpdate {
}
