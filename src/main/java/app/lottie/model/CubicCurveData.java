/*
 * Holds one cubic curve segment as two control points and a vertex, each a mutable PointF.
 */
package app.lottie.model;

import android.graphics.PointF;

public final class CubicCurveData {
    public final PointF cp1;
    public final PointF cp2;
    public final PointF vertex;

    /**
     * Each point starts at 0,0.
     */
    public CubicCurveData() {
        this.cp1 = new PointF();
        this.cp2 = new PointF();
        this.vertex = new PointF();
    }

    @Override
    public final String toString() {
        // Prints the vertex first, then cp1 and cp2, with two decimals in the default locale, for
        // example v=1.00,2.00 cp1=0.50,0.00 cp2=3.00,1.25.
        PointF[] points = {this.vertex, this.cp1, this.cp2};
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", points[0].x, points[0].y, points[1].x, points[1].y, points[2].x, points[2].y);
    }

    /**
     * Stores the given objects themselves, so later changes to them show through here.
     */
    public CubicCurveData(PointF cp1, PointF cp2, PointF vertex) {
        this.cp1 = cp1;
        this.cp2 = cp2;
        this.vertex = vertex;
    }
}
