// Alias: Glide's CenterCrop transformation under the name the code calls.
package com.bumptech.glide.load.resource.bitmap;

public class g_2 extends CenterCrop {
}
