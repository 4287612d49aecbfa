package com.sylabex.ofo.business.components

/**
 * A role of the many-role callback androidx.work.n_2 besides its dialog, image-engine and retrofit
 * ones; it declares no member of its own.
 */
interface ComponentCallback
