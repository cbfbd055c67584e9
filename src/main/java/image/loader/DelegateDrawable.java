/*
 * A BitmapDrawable that forwards each draw call to the delegate that setDelegate last installed,
 * and draws nothing while that delegate is null. Its callers set its bounds separately.
 */
package image.loader;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DelegateDrawable extends BitmapDrawable {
    private Drawable delegate;

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        Drawable drawable = this.delegate;
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    public void setDelegate(Drawable delegate) {
        this.delegate = delegate;
    }
}
