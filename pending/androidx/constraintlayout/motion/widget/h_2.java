/*
 * View helper that reads two boolean flags from XML, stores a progress value and pushes that value
 * to views through an overridable x hook. When Q0 is positive, setProgress targets the views
 * returned by l; otherwise it targets every sibling that is not itself an h_2. The three listener
 * callbacks do nothing.
 */
package androidx.constraintlayout.motion.widget;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class h_2 extends androidx.constraintlayout.widget.b_2 implements j_2.d_2 {
  private boolean Y0;
  private boolean Z0;
  private float a1;
  protected View[] b1;

  @Override
  public void a(j_2 motionLayout, int startId, int endId, float progress) {

  }

  @Override
  public void b(j_2 motionLayout, int currentId) {

  }

  @Override
  public void c(j_2 motionLayout, int startId, int endId) {

  }

  public float getProgress() {
    return this.a1;
  }

  /**
   * Reads the X6 styleable: Z6 sets the flag that v returns and Y6 sets the flag that u returns.
   * An absent attribute keeps the current value, and the array is recycled once it has been read.
   */
  @Override
  protected void m(AttributeSet attrs) {
    super.m(attrs);

    if (attrs != null) {
      TypedArray array = this.getContext().obtainStyledAttributes(attrs, androidx.constraintlayout.widget.i_2.X6);
      int count = array.getIndexCount();

      for(int i = 0; i < count; ++i) {
        int attr = array.getIndex(i);
        if (attr == androidx.constraintlayout.widget.i_2.Z6) {
          this.Y0 = array.getBoolean(attr, this.Y0);
        } else if (attr == androidx.constraintlayout.widget.i_2.Y6) {
          this.Z0 = array.getBoolean(attr, this.Z0);
        }
      }

      array.recycle();
    }

  }

  public boolean t() {
    return false;
  }

  public boolean u() {
    return this.Z0;
  }

  public boolean v() {
    return this.Y0;
  }

  public void w(Canvas canvas) {
  }

  public void setProgress(float progress) {
    this.a1 = progress;
    int count;
    int index;
    // Q0 comes from the superclass. The parent is cast to ConstraintLayout before it is passed to
    // l, so any other parent type throws ClassCastException.
    if (Q0 > 0) {
      this.b1 = this.l((ConstraintLayout) this.getParent());

      for( index = 0; index < Q0; ++index) {
        View view = this.b1[index];
        this.x(view, progress);
      }
    } else {
      ViewGroup parent = (ViewGroup) this.getParent();

      for( count = parent.getChildCount(), index = 0; index < count; ++index) {
        View view = parent.getChildAt(index);
        if (!(view instanceof h_2)) {
          this.x(view, progress);
        }
      }
    }

  }

  /**
   * Empty by default, so setProgress only stores the value unless a subclass overrides this
   * method.
   */
  public void x(View view, float progress) {
  }

  protected h_2() {
    super(null);
  }
}
