/*
 * Binds a panel of five emoji slots, a count label and two visibility-driven layouts to a
 * CommentParagraphViewModel. The view model exposes eight LiveData values: visibility, five
 * EmojiItem slots, a count and a selected emoji. executeBindings registers each one as a local
 * field, and its change callback sets bit 1 << localFieldId in mDirtyFlags. Each pass snapshots
 * and clears the flags, recomputes only the values whose masks match, and updates only the
 * matching views. A slot's icon depends on its own item and on the selected emoji, while its image
 * is reloaded only when the item itself changes.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.reader.comment.CommentParagraphViewModel;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.paragraphcomment.EmojiItem;
import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAttributeAdapters;

public class StatusPanelBinding extends SpeciesGridBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block; its keys place nine views into slots 14 to 22 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits 0-7 mark changed observed fields, bit 8 the view model, bit 9 a full rebind.
    private long mDirtyFlags;
    /**
     * These five frames take the computed emoji icons as backgrounds, and the label takes the
     * count text; they come from slots 10, 13, 2, 4, 6 and 8.
     */
    private final FrameLayout pcmtEmotionPanelFifthIconView;
    private final TextView pcmtEmotionPanelBottomLabel;
    private final FrameLayout pcmtEmotionPanelFirstIconView;
    private final FrameLayout pcmtEmotionPanelSecondIconView;
    private final FrameLayout pcmtEmotionPanelThirdIconView;
    private final FrameLayout pcmtEmotionPanelFourthIconView;

    public StatusPanelBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private StatusPanelBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 8 is the number of observed local fields, one for each case in onFieldChange; the
        // slots not passed here are kept in this class's own fields below.
        super(
                bindingComponent,
                root,
                8,
                (LinearLayout) bindings[21],
                (ImageView) bindings[3],
                (RelativeLayout) bindings[16],
                (ImageView) bindings[5],
                (RelativeLayout) bindings[17],
                (ImageView) bindings[7],
                (RelativeLayout) bindings[18],
                (ImageView) bindings[9],
                (RelativeLayout) bindings[19],
                (ImageView) bindings[11],
                (RelativeLayout) bindings[20],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[14],
                (ImageView) bindings[22],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[15],
                (FrameLayout) bindings[0]);

        // All bits are set during setup; invalidateAll at the end replaces them with bit 9.
        this.mDirtyFlags = -1L;
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.fourthImage.setTag(null);
        this.fifthImage.setTag(null);
        this.leftLayout.setTag(null);
        this.overlayFrame.setTag(null);
        this.pcmtEmotionPanelFifthIconView = (FrameLayout) bindings[10];
        this.pcmtEmotionPanelFifthIconView.setTag(null);
        this.pcmtEmotionPanelBottomLabel = (TextView) bindings[13];
        this.pcmtEmotionPanelBottomLabel.setTag(null);
        this.pcmtEmotionPanelFirstIconView = (FrameLayout) bindings[2];
        this.pcmtEmotionPanelFirstIconView.setTag(null);
        this.pcmtEmotionPanelSecondIconView = (FrameLayout) bindings[4];
        this.pcmtEmotionPanelSecondIconView.setTag(null);
        this.pcmtEmotionPanelThirdIconView = (FrameLayout) bindings[6];
        this.pcmtEmotionPanelThirdIconView.setTag(null);
        this.pcmtEmotionPanelFourthIconView = (FrameLayout) bindings[8];
        this.pcmtEmotionPanelFourthIconView.setTag(null);
        this.bottomLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * As in each handler below, only fieldId 0 sets the bit and returns true, which lets the base
     * class schedule a rebind; other field ids return false.
     */
    private boolean onChangeCountState(LiveData<Integer> countState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Bit 0x20 is part of every slot's icon mask, so one change of the selected emoji redraws all
     * five icon backgrounds.
     */
    private boolean onChangeSelectedEmoji(LiveData<Integer> selectedEmoji, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    private boolean onChangeFirstItem(LiveData<EmojiItem> firstItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x40L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    private boolean onChangeSecondItem(LiveData<EmojiItem> secondItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    private boolean onChangeThirdItem(LiveData<EmojiItem> thirdItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x80L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    private boolean onChangeFourthItem(LiveData<EmojiItem> fourthItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    private boolean onChangeFifthItem(LiveData<EmojiItem> fifthItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Bit 0x1 appears only in mask 0x301, so it affects just leftLayout and overlayFrame.
     */
    private boolean onChangeVisibleState(LiveData<Boolean> visibleState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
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
            // 512 is bit 9, and every mask executeBindings tests includes it, so assigning it and
            // dropping other bits still recomputes and redraws everything.
            mDirtyFlags = 512L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id matches the index passed to updateLiveDataRegistration in executeBindings, and
        // its handler sets bit 1 << id; for example id 6, the first slot, sets 0x40 and id 7, the
        // third slot, sets 0x80. The unchecked casts depend on that registration using the same
        // LiveData type for each id.
        switch (localFieldId) {
            case 0: {
                return this.onChangeVisibleState((LiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return this.onChangeFifthItem((LiveData<EmojiItem>) object, fieldId);
            }
            case 2: {
                return this.onChangeSecondItem((LiveData<EmojiItem>) object, fieldId);
            }
            case 3: {
                return this.onChangeFourthItem((LiveData<EmojiItem>) object, fieldId);
            }
            case 4: {
                return this.onChangeCountState((LiveData<Integer>) object, fieldId);
            }
            case 5: {
                return this.onChangeSelectedEmoji((LiveData<Integer>) object, fieldId);
            }
            case 6: {
                return this.onChangeFirstItem((LiveData<EmojiItem>) object, fieldId);
            }
            case 7: {
                return this.onChangeThirdItem((LiveData<EmojiItem>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean bl = true;
        // Only variable id 135 is accepted; any other id returns false.
        if (135 == variableId) {
            this.setItemModel((CommentParagraphViewModel) object);
            bl = true;
        } else {
            bl = false;
        }
        return bl;
    }

    @Override
    public void setItemModel(CommentParagraphViewModel itemModel) {
        // Bit 8 (0x100) is in every mask, so a new view model makes executeBindings re-read and
        // re-register all eight LiveData values.
        this.paragraphViewModel = itemModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets bits for the next pass.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CommentParagraphViewModel commentParagraphViewModel = this.paragraphViewModel;
        String secondItemPath;
        String fourthItemPath;
        boolean bPositive;
        String strEmojiLabelVal;
        Drawable emojiIconForFirstItem;
        String thirdItemPath;
        Drawable emojiIconForFourthItem;
        Drawable emojiIconForFifthItem;
        Boolean boolVisible;
        boolean boolHide;
        String fifthItemPath;
        String firstItemPath;
        Drawable emojiIconForThirdItem;
        Drawable emojiIconForSecondItem;
        // 0x3ff covers bits 0 to 9. When none of them is set, every value keeps its default from
        // the else branch, and no view check below passes either.
        if ((flags & 0x3ffL) != 0L) {
            // Mask 0x301 is the visibility bit plus the view-model and full-rebind bits.
            if ((flags & 0x301L) != 0L) {
                LiveData<Boolean> visibility;
                if (commentParagraphViewModel != null) {
                    visibility = commentParagraphViewModel.getVisibility();
                } else {
                    visibility = null;
                }
                // With no view model, null is registered in local field 0, and the visibility
                // values fall back to their defaults.
                this.updateLiveDataRegistration(0, visibility);
                if (visibility != null) {
                    boolVisible = visibility.getValue();
                } else {
                    boolVisible = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value gives boolHide true, while boolVisible itself stays null.
                boolHide = !ViewDataBinding.safeUnbox(boolVisible);
            } else {
                boolVisible = null;
                boolHide = false;
            }
            // 0x322 joins the fifth slot's bit 0x2 with the selected-emoji bit 0x20, because the
            // fifth icon depends on both; the result is kept so the icon step further down can
            // reuse it.
            long fifthItemFlags = flags & 0x322L;
            int fifthItemId;
            if (fifthItemFlags != 0L) {
                LiveData<EmojiItem> slot;
                if (commentParagraphViewModel != null) {
                    slot = commentParagraphViewModel.getFifthEmojiSlot();
                } else {
                    slot = null;
                }
                this.updateLiveDataRegistration(1, slot);
                EmojiItem item;
                if (slot != null) {
                    item = slot.getValue();
                } else {
                    item = null;
                }
                // Only 0x302 fetches the path. When just the selected emoji changed, the path
                // stays null, but the same 0x302 test guards loadImage, so the image is not
                // cleared.
                if ((flags & 0x302L) != 0L && item != null) {
                    fifthItemPath = item.getEmojiPath();
                } else {
                    fifthItemPath = null;
                }
                // An absent item gives id 0, which is still passed to getEmojiIcon.
                fifthItemId = item != null ? item.getEmojiId() : 0;
            } else {
                fifthItemId = 0;
                fifthItemPath = null;
            }
            // The second slot follows the same pattern with bit 0x4: 0x324 for the icon inputs and
            // 0x304 for the path.
            long secondItemFlags = flags & 0x324L;
            int secondItemId;
            if (secondItemFlags != 0L) {
                LiveData<EmojiItem> slot;
                if (commentParagraphViewModel != null) {
                    slot = commentParagraphViewModel.getSecondEmojiSlot();
                } else {
                    slot = null;
                }
                this.updateLiveDataRegistration(2, slot);
                EmojiItem item;
                if (slot != null) {
                    item = slot.getValue();
                } else {
                    item = null;
                }
                secondItemId = item != null ? item.getEmojiId() : 0;
                secondItemPath = (flags & 0x304L) != 0L && item != null ? item.getEmojiPath() : null;
            } else {
                secondItemPath = null;
                secondItemId = 0;
            }
            // The fourth slot uses bit 0x8: 0x328 for the icon inputs and 0x308 for the path.
            long fourthItemFlags = flags & 0x328L;
            int fourthItemId;
            if (fourthItemFlags != 0L) {
                LiveData<EmojiItem> slot;
                if (commentParagraphViewModel != null) {
                    slot = commentParagraphViewModel.getFourthEmojiSlot();
                } else {
                    slot = null;
                }
                this.updateLiveDataRegistration(3, slot);
                EmojiItem item;
                if (slot != null) {
                    item = slot.getValue();
                } else {
                    item = null;
                }
                fourthItemPath = (flags & 0x308L) != 0L && item != null ? item.getEmojiPath() : null;
                fourthItemId = item != null ? item.getEmojiId() : 0;
            } else {
                fourthItemId = 0;
                fourthItemPath = null;
            }
            if ((flags & 0x310L) != 0L) {
                LiveData<Integer> emojiCount;
                if (commentParagraphViewModel != null) {
                    emojiCount = commentParagraphViewModel.getEmojiCount();
                } else {
                    emojiCount = null;
                }
                this.updateLiveDataRegistration(4, emojiCount);
                // safeUnbox maps a null Integer to 0, so with no count value both isPositive and
                // getEmojiLabel receive 0.
                int countValue = ViewDataBinding.safeUnbox(emojiCount != null ? emojiCount.getValue() : null);
                if (commentParagraphViewModel != null) {
                    bPositive = commentParagraphViewModel.isPositive(countValue);
                    strEmojiLabelVal = commentParagraphViewModel.getEmojiLabel(countValue);
                } else {
                    strEmojiLabelVal = null;
                    bPositive = false;
                }
            } else {
                strEmojiLabelVal = null;
                bPositive = false;
            }
            Integer nSelectedResource;
            // 0x3ee is every slot bit plus 0x20, leaving out only visibility (0x1) and count
            // (0x10). The first- and third-slot masks are subsets of it, so whenever their blocks
            // below run, nSelectedResource has already been read here.
            if ((flags & 0x3eeL) != 0L) {
                LiveData<Integer> selectedEmoji;
                if (commentParagraphViewModel != null) {
                    selectedEmoji = commentParagraphViewModel.getSelectedEmoji();
                } else {
                    selectedEmoji = null;
                }
                this.updateLiveDataRegistration(5, selectedEmoji);
                if (selectedEmoji != null) {
                    nSelectedResource = selectedEmoji.getValue();
                } else {
                    nSelectedResource = null;
                }
                // Example: with flags 0x2 (fifth item changed), only the fifth icon is computed.
                // The second and fourth icons stay null, and their backgrounds are left alone
                // because the 0x324 and 0x328 checks at the end also fail.
                if (fifthItemFlags != 0L && commentParagraphViewModel != null) {
                    emojiIconForFifthItem = commentParagraphViewModel.getEmojiIcon(fifthItemId, nSelectedResource);
                } else {
                    emojiIconForFifthItem = null;
                }
                if (fourthItemFlags != 0L && commentParagraphViewModel != null) {
                    emojiIconForFourthItem = commentParagraphViewModel.getEmojiIcon(fourthItemId, nSelectedResource);
                } else {
                    emojiIconForFourthItem = null;
                }
                if (secondItemFlags != 0L && commentParagraphViewModel != null) {
                    emojiIconForSecondItem = commentParagraphViewModel.getEmojiIcon(secondItemId, nSelectedResource);
                } else {
                    emojiIconForSecondItem = null;
                }
            } else {
                nSelectedResource = null;
                emojiIconForFifthItem = null;
                emojiIconForFourthItem = null;
                emojiIconForSecondItem = null;
            }
            if ((flags & 0x360L) != 0L) {
                LiveData<EmojiItem> firstEmojiSlot;
                if (commentParagraphViewModel != null) {
                    firstEmojiSlot = commentParagraphViewModel.getFirstEmojiSlot();
                } else {
                    firstEmojiSlot = null;
                }
                this.updateLiveDataRegistration(6, firstEmojiSlot);
                EmojiItem firstItem;
                if (firstEmojiSlot != null) {
                    firstItem = firstEmojiSlot.getValue();
                } else {
                    firstItem = null;
                }
                int firstItemId = firstItem != null ? firstItem.getEmojiId() : 0;
                // Computed in its own block, after nSelectedResource has been read above.
                emojiIconForFirstItem = commentParagraphViewModel != null
                        ? commentParagraphViewModel.getEmojiIcon(firstItemId, nSelectedResource) : null;
                if ((flags & 0x340L) != 0L && firstItem != null) {
                    firstItemPath = firstItem.getEmojiPath();
                } else {
                    firstItemPath = null;
                }
            } else {
                firstItemPath = null;
                emojiIconForFirstItem = null;
            }
            // The third slot uses bit 0x80: 0x3a0 for the icon inputs and 0x380 for the path.
            if ((flags & 0x3a0L) != 0L) {
                LiveData<EmojiItem> thirdEmojiSlot;
                if (commentParagraphViewModel != null) {
                    thirdEmojiSlot = commentParagraphViewModel.getThirdEmojiSlot();
                } else {
                    thirdEmojiSlot = null;
                }
                this.updateLiveDataRegistration(7, thirdEmojiSlot);
                EmojiItem thirdItem;
                if (thirdEmojiSlot != null) {
                    thirdItem = thirdEmojiSlot.getValue();
                } else {
                    thirdItem = null;
                }
                thirdItemPath = (flags & 0x380L) != 0L && thirdItem != null ? thirdItem.getEmojiPath() : null;
                int thirdItemId = thirdItem != null ? thirdItem.getEmojiId() : 0;
                if (commentParagraphViewModel != null) {
                    emojiIconForThirdItem = commentParagraphViewModel.getEmojiIcon(thirdItemId, nSelectedResource);
                } else {
                    emojiIconForThirdItem = null;
                }
            } else {
                thirdItemPath = null;
                emojiIconForThirdItem = null;
            }
        } else {
            fifthItemPath = null;
            boolVisible = null;
            emojiIconForFifthItem = null;
            thirdItemPath = null;
            emojiIconForThirdItem = null;
            boolHide = false;
            firstItemPath = null;
            secondItemPath = null;
            emojiIconForSecondItem = null;
            emojiIconForFirstItem = null;
            fourthItemPath = null;
            strEmojiLabelVal = null;
            bPositive = false;
            emojiIconForFourthItem = null;
        }

        // The view updates reuse the input masks. Example: flags 0x20 (selected emoji only) fails
        // every image test, since those masks lack 0x20, but passes 0x322, 0x360, 0x324, 0x3a0 and
        // 0x328, so all five icon backgrounds are redrawn with the same images.
        if ((flags & 0x340L) != 0L) {
            // Each slot image gets the same 38 by 38 arguments; a null path is passed as is when
            // the slot has no item.
            ListBindingAdapters.loadImage(this.firstImage, firstItemPath, 38, 38);
        }
        if ((flags & 0x304L) != 0L) {
            ListBindingAdapters.loadImage(this.secondImage, secondItemPath, 38, 38);
        }
        if ((flags & 0x380L) != 0L) {
            ListBindingAdapters.loadImage(this.thirdImage, thirdItemPath, 38, 38);
        }
        if ((flags & 0x308L) != 0L) {
            ListBindingAdapters.loadImage(this.fourthImage, fourthItemPath, 38, 38);
        }
        if ((flags & 0x302L) != 0L) {
            ListBindingAdapters.loadImage(this.fifthImage, fifthItemPath, 38, 38);
        }
        if ((flags & 0x301L) != 0L) {
            // Both values come from the same LiveData: one is negated and unboxed, the other is
            // passed as the raw Boolean, which may be null.
            ViewAttributeAdapters.setShown(this.leftLayout, boolHide);
            ViewAttributeAdapters.setVisible(this.overlayFrame, boolVisible);
        }
        if ((flags & 0x322L) != 0L) {
            BackgroundBindingAdapter.setBackground(this.pcmtEmotionPanelFifthIconView, emojiIconForFifthItem);
        }
        if ((flags & 0x310L) != 0L) {
            // The label's visibility follows isPositive and its text follows getEmojiLabel, both
            // computed from the same count.
            ViewAttributeAdapters.setVisible(this.pcmtEmotionPanelBottomLabel, bPositive);
            BindingAdapters.setText(this.pcmtEmotionPanelBottomLabel, strEmojiLabelVal);
        }
        if ((flags & 0x360L) != 0L) {
            BackgroundBindingAdapter.setBackground(this.pcmtEmotionPanelFirstIconView, emojiIconForFirstItem);
        }
        if ((flags & 0x324L) != 0L) {
            BackgroundBindingAdapter.setBackground(this.pcmtEmotionPanelSecondIconView, emojiIconForSecondItem);
        }
        if ((flags & 0x3a0L) != 0L) {
            BackgroundBindingAdapter.setBackground(this.pcmtEmotionPanelThirdIconView, emojiIconForThirdItem);
        }
        if ((flags & 0x328L) != 0L) {
            BackgroundBindingAdapter.setBackground(this.pcmtEmotionPanelFourthIconView, emojiIconForFourthItem);
        }
    }

    static {
        // Nine keys, each placing one view into a slot from 14 to 22.
        sViewsWithIds.put(2131362748, 14);
        sViewsWithIds.put(2131363342, 15);
        sViewsWithIds.put(2131362738, 16);
        sViewsWithIds.put(2131362740, 17);
        sViewsWithIds.put(2131362742, 18);
        sViewsWithIds.put(2131362744, 19);
        sViewsWithIds.put(2131362746, 20);
        sViewsWithIds.put(2131362359, 21);
        sViewsWithIds.put(2131363003, 22);
    }
}
