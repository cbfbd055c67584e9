/*
 * Base binding for a two-panel setting row: a root RelativeLayout split by a divider into left and
 * right panels, plus title and subtitle TextViews. It is bound to a SettingPresenter listener and
 * a SettingItemState, and subclasses implement both setters. The SettingItemState is stored in a
 * field named mPresenter and the SettingPresenter in mListener. Only the listener has a getter.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.sectionicon.SettingItemState;
import app.sectionicon.SettingPresenter;

public abstract class DualPanelBinding extends ViewDataBinding {

  protected DualPanelBinding(Object bindingComponent, View root, int localFieldCount
    , RelativeLayout rootLayout
      , View dividerView
      , RelativeLayout leftPanel
      , RelativeLayout rightPanel
      , TextView titleView
      , TextView subtitleView
      ) {
        super(bindingComponent, root, localFieldCount);
  this.rootLayout = rootLayout;
  this.dividerView = dividerView;
  this.leftPanel = leftPanel;
  this.rightPanel = rightPanel;
  this.titleView = titleView;
  this.subtitleView = subtitleView;
  }

    public abstract void setListener(SettingPresenter Listener);

  public abstract void setViewModel(SettingItemState ViewModel);

    public final RelativeLayout rootLayout;
    public final View dividerView;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final TextView titleView;
    public final TextView subtitleView;

        protected SettingPresenter mListener;

        /**
         * This field holds the SettingItemState, and no getter in this class exposes it.
         */
        protected SettingItemState mPresenter;

    public SettingPresenter getListener() {
        return mListener;
    }
}
