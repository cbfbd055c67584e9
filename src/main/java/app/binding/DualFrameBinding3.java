package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.braberio.reader.BrabeRioReaderCallbacks;
import app.braberio.reader.BrabeRioSocialItem;

/**
 * Base binding with header and footer frames; the item and callback models are bound by
 * subclasses.
 */
public abstract class DualFrameBinding3 extends ViewDataBinding {
  @NonNull
  public final FrameLayout headerLayout;
  @NonNull
  public final FrameLayout footerLayout;
  @Bindable
  protected BrabeRioSocialItem itemModel;
  @Bindable
  protected BrabeRioReaderCallbacks listModel;
  protected DualFrameBinding3(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout headerLayout, FrameLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
  }
}
