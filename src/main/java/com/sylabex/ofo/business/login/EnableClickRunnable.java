/*
 * Runnable that sets the held view clickable again when it runs; it never disables the view.
 */
package com.sylabex.ofo.business.login;

import android.view.View;

public final class EnableClickRunnable implements Runnable {
    public final View view;

    public EnableClickRunnable(View view) {
        super();
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setClickable(true);
    }
}
