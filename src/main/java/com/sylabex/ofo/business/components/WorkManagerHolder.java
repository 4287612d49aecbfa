/*
 * Holds one shared n_2 instance, created when the class initializes.
 */
package com.sylabex.ofo.business.components;

import androidx.work.n_2;

public abstract class WorkManagerHolder {
    public static final n_2 workManager = new n_2();
}
