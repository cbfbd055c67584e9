/*
 * Concrete data binding for a row with two RawButtons inside a container, driven by an AuthorItem
 * and an ArticleListListener. Setting either variable records a dirty bit and requests a rebind.
 * executeBindings then reads up to six observable fields from the AuthorItem and registers each in
 * its own slot, so later changes come back through onFieldChange as further dirty bits. The values
 * are pushed into button text, style, color and container visibility. Clicks on the two buttons
 * arrive through IndexedClickListener ids 1 and 2 and go to the listener that is current at click
 * time.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.binding.adapters.ViewBindingAdapter;
import app.publisher.articlelist.ArticleListListener;
import app.ui.listener.IndexedClickListener;
import publisher.AuthorItem;

public class RawButtonPairBinding extends ShelfItemBaseBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsByIndex = new SparseIntArray();

    static {
        // secondaryDummy has no binding tag, so it is found by its id and stored at slot 4, which
        // the superclass receives.
        viewIdsByIndex.put(R.id.secondaryDummy, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final RawButton firstButton;
    @NonNull
    private final ConstraintLayout buttonContainer;
    @NonNull
    private final View.OnClickListener firstButtonClickListener;
    @NonNull
    private final RawButton secondButton;
    @NonNull
    private final View.OnClickListener secondButtonClickListener;
    // Bit flags of pending changes; 256 requests a full rebind.
    private long mDirtyFlags;

    public RawButtonPairBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsByIndex));
    }

    /**
     * Only a whole-value change (id 0) of the registered ObservableInt counts; any other id
     * returns false, so the change is reported as unhandled.
     */
    private boolean onChangeCount(ObservableInt field, int countId) {
        if (countId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> field, int subtitleId) {
        if (subtitleId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondButtonType(ObservableField<RawButton.ButtonType> field, int secondButtonTypeId) {
        if (secondButtonTypeId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> field, int titleId) {
        if (titleId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstButtonType(ObservableField<RawButton.ButtonType> field, int firstButtonTypeId) {
        if (firstButtonTypeId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(ObservableBoolean field, int visibleId) {
        if (visibleId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int valueId, Object object, int youngestId) {
        // Slots 0 to 5 match the updateRegistration calls in executeBindings: visible,
        // write-button style, button style, drop-down text, author name and button color. Each
        // handler sets bit 1, 2, 4, 8, 16 or 32 in that order.
        switch (valueId) {
            case 0:return onChangeVisible((ObservableBoolean) object, youngestId);
            case 1:return onChangeFirstButtonType((ObservableField) object, youngestId);
            case 2:return onChangeSecondButtonType((ObservableField) object, youngestId);
            case 3:return onChangeSubtitle((ObservableField) object, youngestId);
            case 4:return onChangeTitle((ObservableField) object, youngestId);
            case 5:return onChangeCount((ObservableInt) object, youngestId);
            default:return false;
        }
    }

    @Override
    public boolean setVariable(int valueId, @Nullable Object value) {
        if (69 == valueId) {
            setToggleListener((ArticleListListener) value);
        } else if (135 != valueId) {
            return false;
        } else {
            setArticleViewModel((AuthorItem) value);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int count;
        RawButton.ButtonType secondButtonType;
        boolean hidden;
        String subTitle;
        String title;
        boolean visible = false;
        RawButton.ButtonType firstButtonType = null;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AuthorItem item = this.mSecondaryHandler;
        // 447 is every bit except 64, so a listener-only change skips all field reads; the
        // listener is used only at click time.
        if ((dirtyFlags & 447) != 0) {
            // Each block's mask is its own field bit plus 128 (new view model) and 256 (full
            // rebind), so 385 = 256 + 128 + 1 here. For example, setArticleViewModel leaves 128
            // set, and every block below then rereads its field.
            if ((dirtyFlags & 385) != 0) {
                ObservableBoolean visibleField = item != null ? item.getVisible() : null;
                // Points slot 0 at the current item's visibility field, so later changes to that
                // field arrive as bit 1.
                updateRegistration(0, visibleField);
                // With no item or no field, visible stays false and hidden becomes true.
                visible = visibleField != null ? visibleField.get() : false;
                hidden = !visible;
            } else {
                // This default is applied below only when mask 385 matched, which cannot happen on
                // this branch, so it never reaches the view.
                hidden = false;
            }
            if ((dirtyFlags & 386) != 0) {
                ObservableField<RawButton.ButtonType> firstButtonTypeField;
                if (item != null) {
                    firstButtonTypeField = item.getWriteButtonStyle();
                } else {
                    firstButtonTypeField = null;
                }
                updateRegistration(1, firstButtonTypeField);
                // firstButtonType keeps its initial null when there is no item or field.
                if (firstButtonTypeField != null) {
                    firstButtonType = firstButtonTypeField.get();
                }
            }
            if ((dirtyFlags & 388) != 0) {
                ObservableField<RawButton.ButtonType> secondButtonTypeField;
                if (item != null) {
                    secondButtonTypeField = item.getButtonStyle();
                } else {
                    secondButtonTypeField = null;
                }
                updateRegistration(2, secondButtonTypeField);
                if (secondButtonTypeField != null) {
                    secondButtonType = secondButtonTypeField.get();
                } else {
                    secondButtonType = null;
                }
            } else {
                secondButtonType = null;
            }
            if ((dirtyFlags & 392) != 0) {
                ObservableField<String> subTitleField;
                if (item != null) {
                    subTitleField = item.getDropDownText();
                } else {
                    subTitleField = null;
                }
                updateRegistration(3, subTitleField);
                if (subTitleField != null) {
                    subTitle = subTitleField.get();
                } else {
                    subTitle = null;
                }
            } else {
                subTitle = null;
            }
            if ((dirtyFlags & 400) != 0) {
                ObservableField<String> titleField;
                if (item != null) {
                    titleField = item.getAuthorName();
                } else {
                    titleField = null;
                }
                updateRegistration(4, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // The int from getButtonColor is passed to bindColor for the second button; 0 is used
            // when the item or the field is missing.
            if ((dirtyFlags & 416) != 0) {
                ObservableInt countField;
                if (item != null) {
                    countField = item.getButtonColor();
                } else {
                    countField = null;
                }
                updateRegistration(5, countField);
                if (countField != null) {
                    count = countField.get();
                } else {
                    count = 0;
                }
            } else {
                count = 0;
            }
        } else {
            // No relevant bits are set here, and every apply mask below is covered by 447, so none
            // of the apply blocks run; these assignments only give the locals values.
            count = 0;
            secondButtonType = null;
            subTitle = null;
            title = null;
            hidden = false;
        }
        if ((dirtyFlags & 256) != 0) {
            // Click listeners are attached only on a full rebind; they are fixed objects, and the
            // listener they call is read when the click happens.
            this.firstButton.setOnClickListener(this.firstButtonClickListener);
            this.secondButton.setOnClickListener(this.secondButtonClickListener);
        }
        if ((dirtyFlags & 400) != 0) {
            // The author name becomes the first button's text and the drop-down text becomes the
            // second button's text; each view is touched only when its own bit, 128 or 256 is set.
            this.firstButton.setRawButtonText(title);
        }
        if ((dirtyFlags & 386) != 0) {
            // getWriteButtonStyle drives the first button's listener type, and getButtonStyle
            // drives the second button's at the end of this method.
            ButtonBindingAdapter.bindListener(this.firstButton, firstButtonType);
        }
        if ((dirtyFlags & 385) != 0) {
            // The container receives !visible, so a null item or null field passes true.
            ViewBindingAdapters.setGoneIfTrue(this.buttonContainer, hidden);
        }
        if ((dirtyFlags & 392) != 0) {
            this.secondButton.setRawButtonText(subTitle);
        }
        if ((dirtyFlags & 416) != 0) {
            ButtonBindingAdapter.bindColor(this.secondButton, count);
        }
        if ((dirtyFlags & 388) != 0) {
            ButtonBindingAdapter.bindListener(this.secondButton, secondButtonType);
        }
    }

    public void setToggleListener(@Nullable ArticleListListener toggleListener) {
        // Stores the listener, sets bit 64, notifies property 69 and schedules a rebind; no view
        // changes because no apply mask includes 64.
        this.mArticleHandler = toggleListener;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setArticleViewModel(@Nullable AuthorItem articleViewModel) {
        // Bit 128 makes all six field blocks reread and re-register against the new item. With a
        // null item, both texts become null, the color is 0 and the container gets true.
        this.mSecondaryHandler = articleViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is in every apply mask, so a full rebind sets every view property and both click
            // listeners again.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int btnId, View view) {
        ArticleListListener toggleListener;
        // btnId 1 comes from the first button and calls setRefreshing(true), and 2 comes from the
        // second and calls setRefreshing(false). With no listener set, a click does nothing.
        switch (btnId) {
            case 1:
                toggleListener = this.mArticleHandler;
                if (toggleListener != null) {
                    toggleListener.setRefreshing(true);
                    return;
                }
                return;
            case 2:
                toggleListener = this.mArticleHandler;
                if (toggleListener != null) {
                    toggleListener.setRefreshing(false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    private RawButtonPairBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] binds) {
        // There are six observable slots; binds[4] is the secondaryDummy layout handed to the
        // superclass.
        super(bindingComponent, root, 6, (ConstraintLayout) binds[4]);
        // -1 marks everything dirty until invalidateAll, at the end of this constructor, sets the
        // flags to 256.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) binds[0];
        this.rootLayout.setTag(null);
        this.firstButton = (RawButton) binds[1];
        this.firstButton.setTag(null);
        this.buttonContainer = (ConstraintLayout) binds[2];
        this.buttonContainer.setTag(null);
        this.secondButton = (RawButton) binds[3];
        this.secondButton.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll, so they already exist when the full
        // rebind attaches them.
        this.firstButtonClickListener = new IndexedClickListener(this, 1);
        this.secondButtonClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }
}
