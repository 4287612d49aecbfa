// Alias: androidx.collection's ArrayMap under the name the code uses (a transition's running
// animators, a router's interceptor cache, query parameters): keys of any type mapped to values.
package collection;

import androidx.collection.ArrayMap;

public class AnimatorCollection extends ArrayMap<Object, Object> {
    public AnimatorCollection() {
        super();
    }

    public AnimatorCollection(int capacity) {
        super(capacity);
    }
}
