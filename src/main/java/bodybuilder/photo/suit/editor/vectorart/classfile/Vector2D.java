/*
 * PointF with in-place normalization and a signed angle in degrees between two vectors.
 */
package bodybuilder.photo.suit.editor.vectorart.classfile;

import android.graphics.PointF;

public class Vector2D extends PointF {

    /**
     * Both arguments are normalized in place, so the caller's vectors change. The atan2 difference
     * is in the range −360 to 360; for example, (1,0) to (0,1) gives 90.
     */
    public static float angleBetween(Vector2D first, Vector2D second) {
        first.normalize();
        second.normalize();
        return (float) ((Math.atan2(second.y, second.x) -
                Math.atan2(first.y, first.x)) * (180 / Math.PI));
    }

    /**
     * Convert the vector to a unit vector
     */
    public void normalize() {
        // A zero-length vector makes mod 0, so both components become NaN.
        float mod = (float) Math.sqrt((x * x) + (y * y));
        x /= mod;
        y /= mod;
    }
}
