package com.sylabex.party.dialog;

import android.graphics.drawable.Drawable;

/**
 * Posts a drawable to one of two MemberProfileDialog$applySingleImageToView$1 helpers. Kind 0
 * calls b and every other value calls a.
 */
public final class SingleImageApplier implements Runnable {
    public final int kind;
    public final Drawable drawable;

    public SingleImageApplier(Drawable drawable, int i) {
        this.kind = i;
        this.drawable = drawable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Drawable drawable = this.drawable;
        switch (i) {
            case 0:
                MemberProfileDialog$applySingleImageToView$1.b(drawable);
                break;
            default:
                MemberProfileDialog$applySingleImageToView$1.a(drawable);
                break;
        }
    }
}
