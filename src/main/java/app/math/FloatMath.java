/*
 * Small float helpers for point distances, equality checks and linear interpolation.
 */
package app.math;

public final class FloatMath {

    public static boolean allEqual(float[] numbers) {
        if (numbers.length <= 1) {
            return true;
        }
        final float first = numbers[0];
        for (int i = 1; i < numbers.length; i++) {
            // This uses !=, so a NaN element makes the result false, while 0f and -0f count as
            // equal.
            if (numbers[i] != first) {
                return false;
            }
        }
        return true;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * A point at (0,0) with the rectangle 0,0,3,4 gives corner distances 0, 3, 5 and 4, so the
     * result is 5.
     */
    public static float maxCornerDistance(float px, float py, float left, float top, float right, float bottom) {
        return maxOfFour(
                distance(px, py, left, top),
                distance(px, py, right, top),
                distance(px, py, right, bottom),
                distance(px, py, left, bottom)
        );
    }

    public static float lerp(float start, float end, float t) {
        // t is not clamped; start 0, end 8 and t 0.25 give 2.
        return ((1f - t) * start) + (t * end);
    }

    private static float maxOfFour(float a, float b, float c, float d) {
        if (a > b && a > c && a > d) {
            return a;
        }
        if (b > c && b > d) {
            return b;
        }
        return c > d ? c : d;
    }
}
