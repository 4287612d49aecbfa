/*
 * Subclasses AdListener without overriding any callback, inheriting every base default.
 */
package com.valdator.app.ad.ui;

import com.google.android.gms.ads.AdListener;

public final class EmptyAdListener extends AdListener {}
