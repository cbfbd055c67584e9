/*
 * Concrete binding for a layout of two LinearLayouts and two TextViews. It extends
 * ArticleHeaderBinding and answers clicks as an IndexedClickListener.ClickHandler. Setters store a
 * value in an inherited field, set one bit in dirtyFlags under the object lock, notify the
 * property id and request a rebind. executeBindings later takes and clears the bits atomically and
 * updates only the views whose bits are set. A click on clickableLayout reaches clickItem, which
 * passes the current footer model to the current header model.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.comment.event.UserDetailAction;
import app.comment.event.UserDetailActionListener;
import app.adapters.TextAdapters;

public class NovelDetailBinding5 extends ArticleHeaderBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback1;
    private final LinearLayout rootLayout;
    private final LinearLayout clickableLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    /**
     * Bit layout is 1 firstText, 2 headerModel, 4 footerModel, 8 secondText and 16 full
     * invalidation. The -1 start value is replaced by invalidateAll at the end of the constructor.
     */
    private long dirtyFlags = -1L;

    public NovelDetailBinding5(DataBindingComponent component, View root) {
        // mapBindings collects four views into bindings[0..3], which the private constructor casts
        // in that order. Both static tables are null, so no id-based view lookups are used.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private NovelDetailBinding5(final DataBindingComponent component, final View root, final Object[] bindings) {
        super(component, root, 0);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clearing each captured view's tag leaves only the binding tag that setRootTag puts on
        // the root.
        this.rootLayout.setTag((Object)null);
        this.clickableLayout = (LinearLayout)bindings[1];
        this.clickableLayout.setTag((Object)null);
        this.titleView = (TextView)bindings[2];
        this.titleView.setTag((Object)null);
        this.subtitleView = (TextView)bindings[3];
        this.subtitleView.setTag((Object)null);
        this.setRootTag(root);
        // The listener wraps this binding as its ClickHandler with index 1. It is created once and
        // attached in executeBindings only on a full invalidation.
        mCallback1 = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Routes variable ids to typed setters: 120 goes to firstText, 69 to headerModel, 126 to
        // footerModel and 109 to secondText. Any other id returns false so the caller knows it was
        // not handled. A value of the wrong type throws ClassCastException.
        if (120 == variableId) {
            this.setFirstText((String)value);
        } else if (69 == variableId) {
            this.setHeaderModel((UserDetailActionListener)value);
        } else if (126 == variableId) {
            this.setFooterModel((UserDetailAction)value);
        } else {
            if (109 != variableId) {
                return false;
            }
            this.setSecondText((String)value);
        }
        return true;
    }

    @Override
    public void setHeaderModel(UserDetailActionListener presenter) {
        this.headerModel = presenter;
        synchronized(this) {
            // Bit 2 is not tested in executeBindings, because headerModel is only read when
            // clickItem runs.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setSecondText(String subtitle) {
        this.secondText = subtitle;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    public void setFirstText(String title) {
        this.firstText = title;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and zeroed in one synchronized step, so a setter racing with
            // this method either lands in this pass or sets a fresh bit for the next.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String title = this.firstText;
        String subtitle = this.secondText;

        // Set click listener
        if ((dirtyFlags & 16L) != 0L) {
            this.clickableLayout.setOnClickListener(this.mCallback1);
        }

        // Set title and subtitle
        long titleDirty = 0x11L & dirtyFlags;
        // Each mask pairs a field's own bit with the invalidate bit. For example, after only
        // setSecondText the flags are 8: 0x11 & 8 = 0, so the title is left alone, while 0x18 & 8
        // = 8 rebinds the subtitle. After invalidateAll the flags are 16, which matches both
        // masks.
        long subtitleDirty = 0x18L & dirtyFlags;

        if (titleDirty != 0L) {
            TextAdapters.setText(this.titleView, title);
        }
        if (subtitleDirty != 0L) {
            TextAdapters.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public void setFooterModel(UserDetailAction action) {
        this.footerModel = action;
        synchronized(this) {
            // Bit 4 is not tested in executeBindings, because footerModel is read only at click
            // time.
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites any pending bits with 16. That is enough because 16 is included in
            // every mask used in executeBindings.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final void clickItem(int eventType, View view) {
        // Both fields are read at click time, so the latest setter values apply without a rebind.
        // Nothing happens if headerModel is null, while a null footerModel is passed through
        // unchanged.
        UserDetailActionListener handler = this.headerModel;
        UserDetailAction actionDef = this.footerModel;
        if (handler != null) {
            handler.onUserDetailAction(actionDef);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
