/*
 * Static logger, tag and callback shared by the LitEye classes.
 */
package com.daldetec.liteye;

import com.bumptech.glide.load.resource.bitmap.I_2;

import app.helper.SdkHelper;

public abstract class LitEyeSupport {
    public static final I_2 logger = new I_2();
    public static String tag;
    public static SdkHelper callback;

}
