/*
 * Gives typed access to a toolbar, its title, a RecyclerView and the layouts around them, and
 * declares one bound YourNameViewModel. A subclass implements setToolbarModel; getToolbarModel
 * returns the protected field, which is null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.briderix.YourNameViewModel;

public abstract class ToolbarListBinding2 extends ViewDataBinding {
  /**
   * Views are stored unchanged in final fields; no layout lookup happens here.
   */
  protected ToolbarListBinding2(Object bindingComponent, View root, int localFieldCount
  , LinearLayout toolbarContainer
  , RecyclerView toolbarList
  , Toolbar toolbar
  , TextView toolbarTitle
  , RelativeLayout toolbarRoot
  ) {
    super(bindingComponent, root, localFieldCount);
    this.mToolbarContainer = toolbarContainer;
    this.mToolbarList = toolbarList;
    this.mToolbar = toolbar;
    this.mToolbarTitle = toolbarTitle;
    this.mToolbarRoot = toolbarRoot;
  }
  @NonNull
  public final LinearLayout mToolbarContainer;
  @NonNull
  public final RecyclerView mToolbarList;
  @NonNull
  public final Toolbar mToolbar;
  @NonNull
  public final TextView mToolbarTitle;
  @NonNull
  public final RelativeLayout mToolbarRoot;

  /**
   * Abstract, so any rebind after the model changes is up to the subclass.
   */
  public abstract void setToolbarModel(@Nullable YourNameViewModel toolbarModel);
  protected YourNameViewModel mToolbarModel;

    public YourNameViewModel getToolbarModel() {
        return mToolbarModel;
    }
}
