/*
 * Declares the views and bindable state for a layout made of an image, a thumbnail and a progress
 * bar, driven by a ChatNovelImageMessageModel and a loading flag. Concrete subclasses implement
 * the two setters, and the getters return mItem and mIsLoading as those setters left them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelImageMessageModel;

public abstract class ChatNovelProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView thumbnailView;

  @Bindable
  protected ChatNovelImageMessageModel mItem;

  @Bindable
  protected Boolean mIsLoading;

  /**
   * The subclass passes in views it has already looked up, and _localFieldCount tells the base
   * class how many observables it will register.
   */
  protected ChatNovelProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ProgressBar progressBar, ImageView thumbnailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.thumbnailView = thumbnailView;
  }

  public abstract void setItem(@Nullable ChatNovelImageMessageModel item);

  public abstract void setIsLoading(@Nullable Boolean isLoading);

    public ChatNovelImageMessageModel getItem() {
        return mItem;
    }

    public Boolean getIsLoading() {
        return mIsLoading;
    }
}
