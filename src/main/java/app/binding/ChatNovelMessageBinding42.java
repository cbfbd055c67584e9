/*
 * Binds one row of the chat-novel message editor for a call message. It reads observables from a
 * CreateChatNovelCallMessageViewModel and sets the row background and icon visibilities. It also
 * feeds the included name, image, call-content and switch-button bindings, and sends clicks on
 * five views to an ItemActionListener. Setters and observable callbacks set bits in dirtyFlags
 * under the object lock and request a rebind; executeBindings snapshots and clears those bits and
 * updates only what changed. Bits 0x1 to 0x40 track observable slots 0 to 6, 0x80 the presenter,
 * 0x100 the model and 0x200 a full invalidation.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelCallMessageViewModel;
import app.model3.ImageItem;

/**
 * Implements IndexedClickListener.ClickHandler so all five click listeners can call clickItem with
 * their own index.
 */
public class ChatNovelMessageBinding42 extends FrameGridBinding3 implements IndexedClickListener.ClickHandler {

    /**
     * For the views at binding indices 3 to 6, names the included layouts whose bindings are
     * stored at indices 10 to 13.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Two views are found by id rather than by tag; they land at binding indices 14 and 15.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout rootLayout;
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final StyledTextBinding characterNameBinding;
    private final CharacterImageBinding characterImageBinding;
    private final BindingBase switchButtonBinding;
    private final TextView infoText;
    /**
     * Outside the constructor, this field is read and written only under the object lock.
     */
    private long dirtyFlags;
    private final View.OnClickListener onViewClick;
    private final View.OnClickListener onSecondaryClick;
    private final View.OnClickListener onPrimaryClick;
    private final View.OnClickListener onRetryClick;
    private final View.OnClickListener onActionClick;

    static {
        // Sixteen slots: indices 0 to 9 are views of this layout, 10 to 13 are included bindings,
        // and 14 and 15 are the views found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        INCLUDES.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{2131558494});
        INCLUDES.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{2131558493});
        INCLUDES.setIncludes(5, new String[]{"chat_novel_create_message_content_call"}, new int[]{12}, new int[]{2131558486});
        INCLUDES.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{2131558523});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.main_layout, 14);
        VIEWS_WITH_IDS.put(R.id.chatMessageContainer, 15);
    }

    public ChatNovelMessageBinding42(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChatNovelMessageBinding42(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observable slots match localFieldIds 0 to 6 in onFieldChange. The superclass receives
        // the frames, the call-content binding at index 12, the views found by id and two icons,
        // and these are used below through its inherited fields.
        super(bindingComponent, root, 7, (FrameLayout) bindings[4], (FrameLayout) bindings[3], (FrameLayout) bindings[5], (ValueBinding) bindings[12], (RelativeLayout) bindings[15], (ImageView) bindings[9], (FrameLayout) bindings[14], (FrameLayout) bindings[6], (ImageView) bindings[7]);
        // Starts as all ones; invalidateAll at the end of the constructor replaces it with 0x200.
        this.dirtyFlags = -1L;
        this.frameOne.setTag(null);
        this.frameTwo.setTag(null);
        this.frameThree.setTag(null);
        // statusView is itself an included binding, so it is registered as a child like the three
        // bindings below.
        this.setContainedBinding(this.statusView);
        this.iconOne.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftIcon = (ImageView) bindings[1];
        this.leftIcon.setTag(null);
        this.rightIcon = (ImageView) bindings[2];
        this.rightIcon.setTag(null);
        this.characterNameBinding = (StyledTextBinding) bindings[10];
        this.setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) bindings[11];
        this.setContainedBinding(this.characterImageBinding);
        this.switchButtonBinding = (BindingBase) bindings[13];
        this.setContainedBinding(this.switchButtonBinding);
        this.infoText = (TextView) bindings[8];
        this.infoText.setTag(null);
        this.frameFive.setTag(null);
        this.iconTwo.setTag(null);
        this.setRootTag(root);
        // Each index selects a case in clickItem: 1 onItemOpen, 2 onItemMove, 3 onItemImageClick,
        // 4 onItemEdit, 5 onItemLongClick.
        this.onViewClick = new IndexedClickListener(this, 3);
        this.onSecondaryClick = new IndexedClickListener(this, 5);
        this.onPrimaryClick = new IndexedClickListener(this, 1);
        this.onRetryClick = new IndexedClickListener(this, 4);
        this.onActionClick = new IndexedClickListener(this, 2);
        this.invalidateAll();
    }

    private boolean onCallBindingChanged(ValueBinding callBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, bit 0x1: the row background. As in every handler here, only field id 0, a change of
     * the whole value, marks the bit and returns true. Other ids return false and request no
     * rebind.
     */
    private boolean onDrawableChanged(ObservableField<Drawable> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8: the avatar passed to the character image binding.
     */
    private boolean onStyleChanged(ObservableField<ImageItem> style, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10: the label of the character name binding.
     */
    private boolean onTextChanged(ObservableField<String> text, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20: the font size of the character name binding.
     */
    private boolean onAlphaChanged(ObservableFloat alpha, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40: one value sets both the status view count and the character name color.
     */
    private boolean onPositionChanged(ObservableInt position, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2: the style value that decides which icons and frames are shown.
     */
    private boolean onVisibilityChanged(ObservableInt visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the slot number used in updateRegistration; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return this.onDrawableChanged((ObservableField<Drawable>) object, fieldId);
            case 1:
                return this.onVisibilityChanged((ObservableInt) object, fieldId);
            case 2:
                return this.onCallBindingChanged((ValueBinding) object, fieldId);
            case 3:
                return this.onStyleChanged((ObservableField<ImageItem>) object, fieldId);
            case 4:
                return this.onTextChanged((ObservableField<String>) object, fieldId);
            case 5:
                return this.onAlphaChanged((ObservableFloat) object, fieldId);
            case 6:
                return this.onPositionChanged((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to all four child bindings.
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameBinding.setLifecycleOwner(lifecycleOwner);
        this.characterImageBinding.setLifecycleOwner(lifecycleOwner);
        this.statusView.setLifecycleOwner(lifecycleOwner);
        this.switchButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 69 sets the presenter and 135 sets the model; any other id returns false.
        if (69 == variableId) {
            this.setPresenter((ItemActionListener) variable);
        } else {
            if (135 != variableId) {
                return false;
            }
            this.setModel((CreateChatNovelCallMessageViewModel) variable);
        }

        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int ticketVisibility = 0;
        int selfVisibility = 0;
        int orderVisibility = 0;
        int status = 0;
        Drawable backgroundDrawable = null;
        ImageItem image = null;
        String title = null;
        float fontSize = 0.0F;
        int count = 0;
        boolean hostVisible = false;
        ItemActionListener actionModel = this.frameActionModel;
        CreateChatNovelCallMessageViewModel viewModel = this.frameViewModel;
        // 891 is 0x200 | 0x100 | 0x40 | 0x20 | 0x10 | 0x8 | 0x2 | 0x1, which leaves out 0x80, so a
        // presenter change alone reads no observables.
        if ((dirtyFlags & 891L) != 0L) {
            // Each value block runs on its slot bit plus 0x100 (model replaced) or 0x200 (full
            // invalidation); for example, 769 = 0x200 | 0x100 | 0x1.
            if ((dirtyFlags & 769L) != 0L) {
                ObservableField<Drawable> fieldBinding;
                if (viewModel != null) {
                    fieldBinding = viewModel.getBackground();
                } else {
                    fieldBinding = null;
                }

                // Re-registering points slot 0 at the current model's field, so a replaced model's
                // field no longer triggers rebinds; null clears the slot.
                this.updateRegistration(0, fieldBinding);
                if (fieldBinding != null) {
                    backgroundDrawable = fieldBinding.get();
                }
            }

            if ((dirtyFlags & 770L) != 0L) {
                ObservableInt statusField;
                if (viewModel != null) {
                    statusField = viewModel.getStyleField();
                } else {
                    statusField = null;
                }

                this.updateRegistration(1, statusField);
                if (statusField != null) {
                    // With a null model the style stays 0, which leaves only iconOne visible.
                    status = statusField.get();
                }

                boolean statusTwo;
                // Visibility values follow View: 0 is VISIBLE and 8 is GONE. Style 2 shows
                // leftIcon and iconOne and hides rightIcon, frameFive and iconTwo. Style 1 hides
                // iconOne and both side icons and shows frameFive and iconTwo.
                if (status == 2) {
                    statusTwo = true;
                } else {
                    statusTwo = false;
                }

                boolean statusThree;
                if (status == 3) {
                    statusThree = true;
                } else {
                    statusThree = false;
                }

                boolean statusNotOne;
                if (status == 1) {
                    statusNotOne = false;
                } else {
                    statusNotOne = true;
                }

                if ((dirtyFlags & 770L) != 0L) {
                    if (statusTwo) {
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 65536L;
                    }
                }

                if ((dirtyFlags & 770L) != 0L) {
                    if (statusThree) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }

                if ((dirtyFlags & 770L) != 0L) {
                    if (statusNotOne) {
                        dirtyFlags |= 10240L;
                    } else {
                        dirtyFlags |= 5120L;
                    }
                }

                if (statusTwo) {
                    ticketVisibility = 0;
                } else {
                    ticketVisibility = 8;
                }

                if (statusThree) {
                    selfVisibility = 0;
                } else {
                    selfVisibility = 8;
                }

                if (statusNotOne) {
                    orderVisibility = 0;
                } else {
                    orderVisibility = 8;
                }

                // from here on status holds the visibility of frameFive and iconTwo
                if (statusNotOne) {
                    status = 8;
                } else {
                    status = 0;
                }
            }

            if ((dirtyFlags & 776L) != 0L) {
                ObservableField<ImageItem> imageField;
                if (viewModel != null) {
                    imageField = viewModel.getAvatarField();
                } else {
                    imageField = null;
                }

                this.updateRegistration(3, imageField);
                if (imageField != null) {
                    image = imageField.get();
                }
            }

            if ((dirtyFlags & 784L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getTitleField();
                } else {
                    titleField = null;
                }

                this.updateRegistration(4, titleField);
                if (titleField != null) {
                    title = titleField.get();
                }
            }

            // isSelectable is a plain getter, read only when the model is replaced or everything
            // is invalidated. Otherwise hostVisible stays false, but it is applied only under that
            // same 768 mask.
            hostVisible = false;
            if ((dirtyFlags & 768L) != 0L && viewModel != null) {
                hostVisible = viewModel.isSelectable();
            }

            if ((dirtyFlags & 800L) != 0L) {
                ObservableFloat fontSizeField;
                if (viewModel != null) {
                    fontSizeField = viewModel.getTextSizeField();
                } else {
                    fontSizeField = null;
                }

                this.updateRegistration(5, fontSizeField);
                if (fontSizeField != null) {
                    fontSize = fontSizeField.get();
                }
            }

            if ((dirtyFlags & 832L) != 0L) {
                ObservableInt countField;
                if (viewModel != null) {
                    countField = viewModel.getFontIndexField();
                } else {
                    countField = null;
                }

                this.updateRegistration(6, countField);
                if (countField != null) {
                    count = countField.get();
                }
            }
        }

        // Click listeners and the color filter on both icons are set only on a full invalidation,
        // which the constructor triggers.
        if ((dirtyFlags & 512L) != 0L) {
            this.frameOne.setOnClickListener(this.onViewClick);
            ViewBindingAdapters.applyColorFilterImage(this.iconOne, true);
            this.leftIcon.setOnClickListener(this.onPrimaryClick);
            this.rightIcon.setOnClickListener(this.onActionClick);
            this.frameFive.setOnClickListener(this.onRetryClick);
            ViewBindingAdapters.applyColorFilterImage(this.iconTwo, true);
            this.iconTwo.setOnClickListener(this.onSecondaryClick);
        }

        // 832 is 0x200 | 0x100 | 0x40; the font-index value feeds two children at once.
        if ((dirtyFlags & 832L) != 0L) {
            this.statusView.setCount(count);
            this.characterNameBinding.setColor(count);
        }

        // 640 is 0x200 | 0x80. The presenter reaches the status view only here; the clicks read
        // frameActionModel directly.
        if ((dirtyFlags & 640L) != 0L) {
            this.statusView.setSecondModel(actionModel);
        }

        // 768 is 0x200 | 0x100, so this runs whenever the model is replaced, even if none of its
        // observables fired.
        if ((dirtyFlags & 768L) != 0L) {
            this.statusView.setFirstModel(viewModel);
            ViewBindingAdapters.setVisibleIfTrue(this.infoText, hostVisible);
        }

        // frameFive and iconTwo share one value, which is always the opposite of iconOne's
        // visibility.
        if ((dirtyFlags & 770L) != 0L) {
            this.iconOne.setVisibility(orderVisibility);
            this.leftIcon.setVisibility(ticketVisibility);
            this.rightIcon.setVisibility(selfVisibility);
            this.frameFive.setVisibility(status);
            this.iconTwo.setVisibility(status);
        }

        if ((dirtyFlags & 769L) != 0L) {
            format.BackgroundBindingAdapter.setBackground(this.rootLayout, backgroundDrawable);
        }

        if ((dirtyFlags & 784L) != 0L) {
            this.characterNameBinding.setLabel(title);
        }

        if ((dirtyFlags & 800L) != 0L) {
            this.characterNameBinding.setFontSize(fontSize);
        }

        if ((dirtyFlags & 776L) != 0L) {
            this.characterImageBinding.setViewModel(image);
        }

        // Children execute last so they bind with the variables set on them above.
        ViewDataBinding.executeBindingsOn(this.characterNameBinding);
        ViewDataBinding.executeBindingsOn(this.characterImageBinding);
        ViewDataBinding.executeBindingsOn(this.statusView);
        ViewDataBinding.executeBindingsOn(this.switchButtonBinding);
    }

    /**
     * Stores the listener in the inherited frameActionModel and marks 0x80, which reruns only the
     * 640 block.
     */
    public void setPresenter(ItemActionListener actionModel) {
        this.frameActionModel = actionModel;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Stores the model in the inherited frameViewModel. 0x100 is in every value mask, so all
     * observables are fetched again and re-registered.
     */
    public void setModel(CreateChatNovelCallMessageViewModel viewModel) {
        this.frameViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Reports pending work if any of this binding's own dirty bits is set or any of the four
     * children has pending work. The children are checked outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.characterNameBinding.hasPendingBindings()) {
            return true;
        } else if (this.characterImageBinding.hasPendingBindings()) {
            return true;
        } else if (this.statusView.hasPendingBindings()) {
            return true;
        } else if (this.switchButtonBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // 0x200 alone is enough because every mask tested in executeBindings includes it; the
        // children are invalidated separately below.
        synchronized (this) {
            this.dirtyFlags = 512L;
        }

        this.characterNameBinding.invalidateAll();
        this.characterImageBinding.invalidateAll();
        this.statusView.invalidateAll();
        this.switchButtonBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reads the listener and model when the click happens; with no listener the click does
     * nothing, and unknown indices are ignored. Indices 3 and 5 also pass the clicked view.
     */
    @Override
    public final void clickItem(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                ItemActionListener actionModel = this.frameActionModel;
                CreateChatNovelCallMessageViewModel viewModel = this.frameViewModel;
                if (actionModel != null) {
                    actionModel.onItemOpen(viewModel);
                }
                break;
            }
            case 2: {
                ItemActionListener actionModel = this.frameActionModel;
                CreateChatNovelCallMessageViewModel viewModel = this.frameViewModel;
                if (actionModel != null) {
                    actionModel.onItemMove(viewModel);
                }
                break;
            }
            case 3: {
                ItemActionListener actionModel = this.frameActionModel;
                CreateChatNovelCallMessageViewModel viewModel = this.frameViewModel;
                if (actionModel != null) {
                    actionModel.onItemImageClick(view, viewModel);
                }
                break;
            }
            case 4: {
                ItemActionListener actionModel = this.frameActionModel;
                CreateChatNovelCallMessageViewModel viewModel = this.frameViewModel;
                if (actionModel != null) {
                    actionModel.onItemEdit(viewModel);
                }
                break;
            }
            case 5: {
                ItemActionListener actionModel = this.frameActionModel;
                CreateChatNovelCallMessageViewModel viewModel = this.frameViewModel;
                if (actionModel != null) {
                    actionModel.onItemLongClick(view, viewModel);
                }
                break;
            }
            default:
                break;
        }
    }
}
