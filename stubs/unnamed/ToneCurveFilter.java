/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the stock tone curve keeps its settings and draws with the default pass-through shader.
 */
package unnamed;

import android.graphics.Point;

public class ToneCurveFilter extends BaseFilter {
    Point[] rgbPoints;
    Point[] redPoints;
    Point[] greenPoints;
    Point[] bluePoints;

    public ToneCurveFilter(Point[] rgbPoints, Point[] redPoints, Point[] greenPoints, Point[] bluePoints) {
        this.rgbPoints = rgbPoints;
        this.redPoints = redPoints;
        this.greenPoints = greenPoints;
        this.bluePoints = bluePoints;
    }
}
