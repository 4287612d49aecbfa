/*
 * Pairs an integer code with a LitNetError; both fields are final and set once by the constructor.
 */
package com.sylabex.ofo.business.wallet;

import com.sylabex.ofo.network.LitNetError;

public final class WalletResult {
    public final int code;
    public final LitNetError error;

    public WalletResult(int code, LitNetError error) {
        this.code = code;
        this.error = error;
    }
}
