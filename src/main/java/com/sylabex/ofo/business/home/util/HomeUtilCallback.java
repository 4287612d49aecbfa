package com.sylabex.ofo.business.home.util;

/**
 * Declares no methods, so implementing it imposes no obligations on a class.
 */
public interface HomeUtilCallback {
}
