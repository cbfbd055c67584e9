package shadow;

import android.graphics.drawable.Drawable;

/** Host of a drawable. */
public interface DrawableHost {

  /** Returns {@code true} if compat padding is used. */
  boolean usesCompatPadding();

  /** Set the host's padding. */
  void setPadding(int left, int top, int right, int bottom);

  /** Sets a background drawable for the host. */
  void setBackgroundDrawable(Drawable drawable);
}
