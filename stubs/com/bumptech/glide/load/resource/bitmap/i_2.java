// Alias: Glide's CircleCrop transformation under the name the code calls.
package com.bumptech.glide.load.resource.bitmap;

public class i_2 extends CircleCrop {
}
