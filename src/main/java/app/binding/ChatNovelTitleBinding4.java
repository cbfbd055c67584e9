/*
 * Binds a BaseListItem to a LinearLayout row made of a title TextView and a divider View. The item
 * itself is observed in local slot 0, and each property-change id it reports sets its own dirty
 * bit. executeBindings can therefore refresh just the title text, text colour, title visibility or
 * divider visibility. Assigning a new item or calling invalidateAll sets a bit that every one of
 * the four updates tests.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.list.BaseListItem;
import format.TextBindingAdapter;

public class ChatNovelTitleBinding4 extends SingleFieldBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final View dividerView;
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChatNovelTitleBinding4(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers three views, read by index 0 to 2 in the private constructor; no
        // includes or id map are used.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ChatNovelTitleBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 1 reserves slot 0 for the observed item.
        super(bindingComponent, view, 1
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleItem((BaseListItem) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole item changed and sets 0x1, which all four view updates test. The
     * other ids each set one bit: 63 to 0x2 (title), 114 to 0x4 (text colour), 64 to 0x8 (title
     * visibility) and 8 to 0x10 (divider). Unknown ids return false and schedule nothing.
     */
    private boolean onChangeTitleItem(BaseListItem TitleItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 114) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 != variableId) {
            variableSet = false;
        } else {
            setTitleItem((BaseListItem) variable);
        }
        return variableSet;
    }

    public void setTitleItem(BaseListItem TitleItem) {
    // Registering before storing swaps the observed object in slot 0, so notifications from a
    // previously bound item no longer reach onChangeTitleItem.
    updateRegistration(0, TitleItem);
        this.itemModel = TitleItem;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit; it replaces the initial -1 and is part of every mask
            // below.
            this.dirtyFlags = 0x20L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseListItem titleItemModel = this.itemModel;
        boolean stickyFlag = false;
        int textForeGroundColorTextForeGroundColor = 0;
        String titleItemTitle = null;
        int contentStyleVisibility = 0;

        // 0x3F is the union of all six bits. Each inner mask is the item bit 0x1, the full-refresh
        // bit 0x20 and one property bit. Example: a change reported with id 114 sets only 0x4, so
        // only the two 0x25 branches run.
        if ((dirtyFlags & 0x3FL) != 0) {

            if ((dirtyFlags & 0x23L) != 0) {

                // With a null item the defaults stay: null title, colour 0, visibility 0 and false
                // for the divider.
                if (titleItemModel != null) {
                    // read titleItem.title
                    titleItemTitle = titleItemModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                if (titleItemModel != null) {
                    contentStyleVisibility = titleItemModel.getTitleVisibility();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (titleItemModel != null) {
                    // read titleItem.textForeGroundColor
                    textForeGroundColorTextForeGroundColor = titleItemModel.getTextForeGroundColor();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (titleItemModel != null) {
                    stickyFlag = titleItemModel.isDividerVisible();
                }
            }
        }

        if ((dirtyFlags & 0x23L) != 0) {
            TextBindingAdapter.setText(this.titleText, titleItemTitle);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The colour int from the item is applied directly; the 0 left by a null item is fully
            // transparent.
            this.titleText.setTextColor(textForeGroundColorTextForeGroundColor);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The int from getTitleVisibility goes straight to setVisibility, so it has to be one
            // of the View visibility constants.
            this.titleText.setVisibility(contentStyleVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.dividerView, stickyFlag);
        }
    }
}
