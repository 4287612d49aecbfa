/*
 * Holds a final reference to the MyLikesFragment given at construction.
 */
package com.sylabex.ofo.business.home.request;

public final class MyLikesFragmentHolder {
    public final MyLikesFragment fragment;

    public MyLikesFragmentHolder(MyLikesFragment fragment) {
        this.fragment = fragment;
    }
}
