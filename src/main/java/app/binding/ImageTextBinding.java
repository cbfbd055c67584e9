/*
 * Holds an icon ImageView and a label TextView, with a protected slot for a ManageShortcutItem;
 * being abstract, it leaves all binding to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut.ManageShortcutItem;

public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final android.widget.TextView label;

  // variables
  protected ManageShortcutItem shortcut;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView imageView, android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = imageView;
    this.label = textView;
  }
}
