/*
 * Data-binding base for a layout holding one RecyclerView: the view is passed in once through the
 * constructor, and the comment view model lives in a protected field that concrete bindings fill.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.FanTagColorSettingViewModel;

public abstract class RecyclerViewBinding extends ViewDataBinding {
  protected FanTagColorSettingViewModel mCommentData;

  @NonNull
  public final RecyclerView mRecyclerView;

  protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
  }

  public abstract void setCommentData(@Nullable FanTagColorSettingViewModel CommentData);

    /**
     * Returns null until a subclass's setCommentData implementation stores a value in
     * mCommentData.
     */
    public FanTagColorSettingViewModel getCommentData() {
        return mCommentData;
    }
}
