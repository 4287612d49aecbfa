// Stand-in for Glide's resource-release listener (package-private in Glide): hears that nobody
// holds a loaded resource any more.
package com.bumptech.glide.load.engine;

public interface y_2 {
    void onResourceReleased(Object resource);
}
