/*
 * Binds a two-option selector to a SpeciesTabItem and forwards clicks on either side to an
 * ArticleHomeView. The first side reads getFirstOptionSelected, registered as local slot 0, and
 * the second side reads getSecondOptionSelected, registered as slot 1. Dirty bits record what
 * changed (1 first flag, 2 second flag, 4 handler, 8 item, 16 full refresh). executeBindings
 * repaints only the side whose mask overlaps those bits. Clicks come in through
 * IndexedClickListener and are routed by id in clickItem, which reads the handler and the item at
 * click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.store.home2.ArticleHomeView;
import app.store.home2.SpeciesTabItem;

/**
 * Two-option selector binding; each side's visibility, tint and text colour follow one
 * ObservableBoolean of the bound SpeciesTabItem.
 */
public class ChatNovelOptionBinding extends BaseLinearModelBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both are null because this layout has no included layouts and no views bound by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Id 2, attached to optionContainer; clickItem turns it into the second option.
     */
    private final View.OnClickListener leftClickListener;
    /**
     * Id 1, attached to root; clickItem turns it into the first option.
     */
    private final View.OnClickListener rightClickListener;
    private final LinearLayout root;
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final TextView leftLabel;
    private final LinearLayout optionContainer;
    private final ImageView checkIcon;
    private final ImageView checkIconAlt;
    private final TextView optionLabel;
    private long mDirtyFlags;

    public ChatNovelOptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChatNovelOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, one for each option flag; slot 0 of the mapped
        // array becomes the superclass container.
        super(bindingComponent, root, 2, (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.containerLayout.setTag(null);
        this.root = ((LinearLayout) bindings[1]);
        this.root.setTag(null);
        this.leftIcon = ((ImageView) bindings[2]);
        this.leftIcon.setTag(null);
        this.rightIcon = ((ImageView) bindings[3]);
        this.rightIcon.setTag(null);
        this.leftLabel = ((TextView) bindings[4]);
        this.leftLabel.setTag(null);
        this.optionContainer = ((LinearLayout) bindings[5]);
        this.optionContainer.setTag(null);
        this.checkIcon = ((ImageView) bindings[6]);
        this.checkIcon.setTag(null);
        this.checkIconAlt = ((ImageView) bindings[7]);
        this.checkIconAlt.setTag(null);
        this.optionLabel = ((TextView) bindings[8]);
        this.optionLabel.setTag(null);
        setRootTag(root);
        this.leftClickListener = new IndexedClickListener(this, 2);
        this.rightClickListener = new IndexedClickListener(this, 1);
        // Sets bit 16 so the first pass paints both sides and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 alone is enough, because it is part of both side masks (0x19, 0x1a) and of the
            // listener mask 0x10.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Called for slot 1, which executeBindings registers with the second option's flag; it sets
     * bit 2.
     */
    private boolean onChangeSelectedFlag(ObservableBoolean selectedFlag, int fieldId) {
        // Field id 0 is the whole-object change that ObservableBoolean.set sends; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for slot 0, which executeBindings registers with the first option's flag; it sets bit
     * 1.
     */
    private boolean onChangeEnabledFlag(ObservableBoolean enabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSelectedFlag((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        // 69 is the id that setHandler announces, and 135 is the id that setItem announces.
        if (69 == variableId) {
            setHandler((ArticleHomeView) variableValue);
        } else if (135 == variableId) {
            setItem((SpeciesTabItem) variableValue);
        } else {
            return false;
        }
        return true;
    }

    public void setHandler(ArticleHomeView handler) {
        // No mask in executeBindings includes bit 4, so setting the handler changes no view;
        // clickItem reads the handler when a click arrives.
        this.homeView = handler;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SpeciesTabItem item2 = this.cardModel;
        boolean itemSelectedFlag;
        boolean itemSelectedFlagNot;
        boolean itemEnabledFlagNot;
        int optionLabelColor;
        int optionContainerTint;
        boolean itemEnabledFlag;
        int leftLabelColor;
        int rootTint;
        // 0x1b is bits 1, 2, 8 and 16, meaning anything that can change either side. Example: if
        // the second flag flips, the flags are 2; 2 & 0x19 is 0, so the first side is left alone,
        // and 2 & 0x1a is 2, so the second side is reread and repainted.
        if ((j & 0x1bL) != 0L) {
            long firstDirty = j & 0x19L;
            if (firstDirty != 0L) {
                ObservableBoolean selectedFlag;
                if (item2 != null) {
                    selectedFlag = item2.getFirstOptionSelected();
                } else {
                    selectedFlag = null;
                }
                // Pointing slot 0 at the current item's flag means callbacks come from the bound
                // item and not from a previous one; a null item leaves nothing observed.
                updateRegistration(0, selectedFlag);
                if (selectedFlag != null) {
                    itemSelectedFlag = selectedFlag.get();
                } else {
                    itemSelectedFlag = false;
                }
                if (firstDirty != 0L) {
                    j |= itemSelectedFlag ? 1280L : 640L;
                }
                itemSelectedFlagNot = !itemSelectedFlag;
                // The same two colour resources swap between the label and the root tint: each
                // takes the opposite one of the pair, so selection inverts both.
                if (itemSelectedFlag) {
                    leftLabelColor = ViewDataBinding.getColorFromResource(this.leftLabel, 2131101083);
                } else {
                    leftLabelColor = ViewDataBinding.getColorFromResource(this.leftLabel, 2131099708);
                }
                if (itemSelectedFlag) {
                    rootTint = ViewDataBinding.getColorFromResource(this.root, 2131099708);
                } else {
                    rootTint = ViewDataBinding.getColorFromResource(this.root, 2131101083);
                }
            } else {
                itemSelectedFlag = false;
                itemSelectedFlagNot = false;
                leftLabelColor = 0;
                rootTint = 0;
            }
            long secondDirty = j & 0x1aL;
            if (secondDirty != 0L) {
                ObservableBoolean enabledFlag;
                if (item2 != null) {
                    enabledFlag = item2.getSecondOptionSelected();
                } else {
                    enabledFlag = null;
                }
                // Slot 1 watches the second flag, so its changes come back through
                // onChangeSelectedFlag as bit 2.
                updateRegistration(1, enabledFlag);
                if (enabledFlag != null) {
                    itemEnabledFlag = enabledFlag.get();
                } else {
                    itemEnabledFlag = false;
                }
                if (secondDirty != 0L) {
                    j |= itemEnabledFlag ? 4160L : 2080L;
                }
                // This is the same swap as on the first side: the container tint and the label
                // colour always take opposite resources of the pair.
                optionContainerTint = itemEnabledFlag ? ViewDataBinding.getColorFromResource(this.optionContainer, 2131099708) : ViewDataBinding.getColorFromResource(this.optionContainer, 2131101083);
                itemEnabledFlagNot = !itemEnabledFlag;
                optionLabelColor = itemEnabledFlag ? ViewDataBinding.getColorFromResource(this.optionLabel, 2131101083) : ViewDataBinding.getColorFromResource(this.optionLabel, 2131099708);
            } else {
                itemEnabledFlag = false;
                itemEnabledFlagNot = false;
                optionLabelColor = 0;
                optionContainerTint = 0;
            }
        } else {
            leftLabelColor = 0;
            itemSelectedFlag = false;
            itemSelectedFlagNot = false;
            itemEnabledFlag = false;
            itemEnabledFlagNot = false;
            rootTint = 0;
            optionLabelColor = 0;
            optionContainerTint = 0;
        }
        if ((j & 0x19L) != 0L) {
            // setBackgroundTintList exists only from API 21, so on older devices the tint is not
            // applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.root.setBackgroundTintList(Converters.convertColorToColorStateList(rootTint));
            }
            // The two icons get a flag and its negation, so they are driven as a complementary
            // pair.
            ViewBindingAdapters.setVisibilityIfTrue(this.leftIcon, itemSelectedFlag);
            ViewBindingAdapters.setVisibilityIfTrue(this.rightIcon, itemSelectedFlagNot);
            this.leftLabel.setTextColor(leftLabelColor);
        }
        // The listeners are attached only on a full refresh, and they stay valid for later items
        // because clickItem reads the current fields.
        if ((j & 0x10L) != 0L) {
            this.root.setOnClickListener(this.rightClickListener);
            this.optionContainer.setOnClickListener(this.leftClickListener);
        }
        if ((j & 0x1aL) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.optionContainer.setBackgroundTintList(Converters.convertColorToColorStateList(optionContainerTint));
            }
            ViewBindingAdapters.setVisibilityIfTrue(this.checkIcon, itemEnabledFlag);
            ViewBindingAdapters.setVisibilityIfTrue(this.checkIconAlt, itemEnabledFlagNot);
            this.optionLabel.setTextColor(optionLabelColor);
        }
    }

    public void setItem(SpeciesTabItem item2) {
        this.cardModel = item2;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackView) {
        ArticleHomeView handler;
        SpeciesTabItem item2;
        switch (sourceId) {
            case 1:
                handler = this.homeView;
                item2 = this.cardModel;
                if (handler != null && item2 != null) {
                    // The click is dropped unless both the handler and the item are set.
                    handler.showSpeciesArticles(item2, item2.getFirstOption());
                }
                return;
            case 2:
                handler = this.homeView;
                item2 = this.cardModel;
                if (handler != null && item2 != null) {
                    handler.showSpeciesArticles(item2, item2.getSecondOption());
                }
                return;
            // No listener is created with any other id, so these ids are ignored.
            default:
                return;
        }
    }
}
