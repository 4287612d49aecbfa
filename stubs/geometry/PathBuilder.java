// Stand-in for the vector-path builder that path commands are applied to: it holds the
// android.graphics.Path being built.
package geometry;

import android.graphics.Path;

public class PathBuilder {
    public final Path path = new Path();
}
