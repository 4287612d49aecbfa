/*
 * A HomeItemMarker that keeps a final reference to the RequestFragment passed to its constructor.
 */
package com.sylabex.ofo.business.home.request;

import com.sylabex.ofo.business.home.adapter.HomeItemMarker;

public final class RequestFragmentListener implements HomeItemMarker {
    public final RequestFragment fragment;

    public RequestFragmentListener(RequestFragment fragment) {
        this.fragment = fragment;
    }
}
