/*
 * Paints soft shadows on a Canvas using gradients that fade between three tints of one shadow
 * color. setShadowColor derives those tints, and the two draw methods use them. drawCornerShadow
 * fills a pie-shaped arc with a radial gradient and, for a positive sweep, clips out the inner
 * wedge. drawEdgeShadow fills a rectangle with a vertical linear gradient. Both draw methods
 * change the RectF passed in and apply the given matrix between save and restore.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

/** The worker class that draws a shadow. */
public class ShadowPainter {

  /** The shadow's gradient colors. */
  private static final int[] linearColors = new int[3];
  /**
   * Static, so every instance shares it, and it is rewritten on each corner draw, as are entries 1
   * and 2 of radialPositions.
   */
  private static final int[] radialColors = new int[4];

  /**
   * The percent position of each gradient color within the gradient.
   */
  private static final float[] radialPositions = new float[] {0f, 0f, .5f, 1f};
  /**
   * Puts light at the top, mid halfway and dark at the bottom of an edge rectangle.
   */
  private static final float[] linearPositions = new float[] {0f, .5f, 1f};

  /**
   * The Path that defines the shadows apparent form.
   */
  private final Path path = new Path();

  /**
   * Used to draw the shadow.
   */
  private final Paint cornerPaint;
  private final Paint edgePaint;

  /**
   * Painted in the shadow's darkest color.
   */
  private final Paint fillPaint;

  /**
   * Used to draw the {@link #path}.
   */
  private final Paint pathPaint;

  /**
   * These hold full colors, the shadow color with alpha 0, 20 and 68, not bare alpha values. For
   * black, darkAlpha is 0x44000000.
   */
  private int lightAlpha;
  private int midAlpha;
  private int darkAlpha;

  public Paint getFillPaint() {
    return fillPaint;
  }

  public ShadowPainter(int shadowColor) {

    this.fillPaint = new Paint();
    this.pathPaint = new Paint();

    // Runs after fillPaint is created, because setShadowColor writes its color.
    setShadowColor(shadowColor);

    // Color 0 is fully transparent.
    pathPaint.setColor(0);

    cornerPaint = new Paint(Paint.DITHER_FLAG);
    cornerPaint.setStyle(Paint.Style.FILL);

    // Copies the dither flag and fill style. Each paint gets its own shader at draw time.
    edgePaint = new Paint(cornerPaint);
  }

  public ShadowPainter() {
    this(Color.BLACK);
  }

  public void setShadowColor(int shadowColor) {

    this.darkAlpha = ColorUtils.setAlphaComponent(shadowColor, 68);
    this.midAlpha = ColorUtils.setAlphaComponent(shadowColor, 20);
    this.lightAlpha = ColorUtils.setAlphaComponent(shadowColor, 0);

    fillPaint.setColor(this.darkAlpha);
  }
  /** Draw the corner Shadow. */
  public void drawCornerShadow(Canvas canvas, Matrix matrix, RectF bounds, int radius,
                               float startAngle, float sweepAngle) {

    // A negative sweep draws an outer corner: no wedge and no inset, with colors going from
    // transparent at the center to dark at the rim.
    boolean outer = sweepAngle < 0;
    Path path = this.path;

    if (outer) {
      radialColors[0] = 0;
      radialColors[1] = lightAlpha;
      radialColors[2] = midAlpha;
      radialColors[3] = darkAlpha;

    } else {
      // Builds a wedge from the center along the arc, which is later excluded by the DIFFERENCE
      // clip.
      path.rewind();
      path.moveTo(bounds.centerX(), bounds.centerY());
      path.arcTo(bounds, startAngle, sweepAngle);
      path.close();

      // Grows the caller's bounds by radius on each side, and the caller sees the change.
      bounds.inset(-radius, -radius);
      radialColors[0] = 0;
      radialColors[1] = darkAlpha;
      radialColors[2] = midAlpha;
      radialColors[3] = lightAlpha;
    }

    float radius2 = bounds.width() / 2;
    // Returns before canvas.save, so save and restore stay balanced.
    if (radius2 <= 0) return;

    // After the inset, radius2 is the original half-width plus radius, so shadowPortion is the
    // original half-width divided by radius2. With width 20 and radius 4, that gives 0.6, and
    // positions become 0, 0.6, 0.8, 1.
    float shadowPortion = 1f - (radius / radius2);

    radialPositions[1] = shadowPortion;
    radialPositions[2] = (1f - shadowPortion) / 2 + shadowPortion;

    RadialGradient gradient = new RadialGradient(bounds.centerX(), bounds.centerY(),
        radius2, radialColors, radialPositions, Shader.TileMode.CLAMP);

    cornerPaint.setShader(gradient);

    canvas.save();
    canvas.concat(matrix);
    // A vertical scale of height over width makes the circular gradient elliptical when bounds are
    // not square.
    canvas.scale(1, bounds.height() / bounds.width());

    if (!outer) {
      canvas.clipPath(path, Region.Op.DIFFERENCE);
      canvas.drawPath(path, pathPaint);
    }

    // With useCenter true, the arc is drawn as a pie slice from the center.
    canvas.drawArc(bounds, startAngle, sweepAngle, true, cornerPaint);
    canvas.restore();
  }

  /** Draw the Edge Shadow. */
  public void drawEdgeShadow(Canvas canvas, Matrix matrix, RectF bounds, int offset) {
    // The net effect moves the top up by offset and leaves the bottom in place. With top 10,
    // bottom 20 and offset 4, the result is top 6 and bottom 20.
    bounds.bottom += offset;
    bounds.offset(0, -offset);

    linearColors[0] = lightAlpha;
    linearColors[1] = midAlpha;
    linearColors[2] = darkAlpha;

    // The gradient runs vertically from light at the top to dark at the bottom.
    Shader shader = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom,
        linearColors, linearPositions, Shader.TileMode.CLAMP);

    edgePaint.setShader(shader);

    canvas.save();
    canvas.concat(matrix);
    canvas.drawRect(bounds, edgePaint);
    canvas.restore();
  }
}
