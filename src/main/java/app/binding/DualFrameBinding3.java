/*
 * Base binding for a layout with a header and a footer FrameLayout, plus two bindable variables of
 * types ChatNovelSocialItem and ChatNovelReaderCallbacks for a subclass to fill in; the
 * constructor passes the first three arguments to ViewDataBinding and stores both frames as given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;

public abstract class DualFrameBinding3 extends ViewDataBinding {
  @NonNull
  public final FrameLayout headerLayout;
  @NonNull
  public final FrameLayout footerLayout;
  @Bindable
  protected ChatNovelSocialItem itemModel;
  @Bindable
  protected ChatNovelReaderCallbacks listModel;
  protected DualFrameBinding3(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout headerLayout, FrameLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
  }
}
