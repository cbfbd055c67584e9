/*
 * Binds a sub-category view model to a panel that shows two tag slots, a title and two fixed
 * numbered labels, and turns taps on its views into view model calls. It observes the title field
 * and both selected-tag fields, and also the tag object each field currently holds. Replacing a
 * tag and a change inside a tag therefore both mark that slot dirty. executeBindings clears the
 * pending bits, re-reads the groups whose masks match, and decides for each slot whether a tag is
 * present. If one is, the slot shows the tag's name. If not, it shows a placeholder string from
 * resources and switches its two icons with the same flag.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.subcategory.SubCategoryViewModel;
import app.binding.adapters.VisibilityBindingAdapter;

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData;
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class TagItemBinding4 extends ButtonPanelBinding2 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsByIndex;
    private final View.OnClickListener actionClickListener1;
    private final View.OnClickListener actionClickListener2;
    private final View.OnClickListener actionClickListener3;
    private final View.OnClickListener actionClickListener4;
    private final View.OnClickListener actionClickListener5;
    private final View.OnClickListener actionClickListener6;
    private final View.OnClickListener actionClickListener7;
    private final ImageView firstIcon;
    private final ImageView fourthIcon;
    /**
     * Bit 1 is the title, 2 the tag inside the second field, 4 the first field, 8 the second
     * field, 16 the tag inside the first field, 32 a new view model and 64 a full invalidation.
     * Bits 128 to 1024 appear only in the local copy inside executeBindings.
     */
    private long dirtyFlags;
    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIdsByIndex = sViewsWithIds;
        // Four view ids map to slots 11 to 14, and all four are passed to the superclass.
        viewIdsByIndex.put(2131362682, 11);
        viewIdsByIndex.put(2131362035, 12);
        viewIdsByIndex.put(2131364515, 13);
        viewIdsByIndex.put(2131363306, 14);
    }

    public TagItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIdsByIndex));
    }

    private final ImageView secondIcon;
    private final RelativeLayout rootLayout;
    private final ImageView thirdIcon;
    private TagItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 given to super is the number of local field ids that onFieldChange handles (0 to
        // 4).
        super(bindingComponent, root, 5, (ImageView) bindings[12], (RawButton) bindings[10], (ConstraintLayout) bindings[11], (FrameLayout) bindings[14], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[1], (Barrier) bindings[13]);
        this.dirtyFlags = -1;
        this.mPanelButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstIcon = (ImageView) bindings[4];
        this.firstIcon.setTag(null);
        this.secondIcon = (ImageView) bindings[5];
        this.secondIcon.setTag(null);
        this.thirdIcon = (ImageView) bindings[8];
        this.thirdIcon.setTag(null);
        this.fourthIcon = (ImageView) bindings[9];
        this.fourthIcon.setTag(null);
        this.mPanelTextOne.setTag(null);
        this.mPanelTextTwo.setTag(null);
        this.mPanelTextThree.setTag(null);
        this.mPanelTextFour.setTag(null);
        this.mPanelTextFive.setTag(null);
        setRootTag(root);
        // Ids reach clickItem as follows: 1 text one, 2 first icon, 3 second icon, 4 text two, 5
        // third icon, 6 fourth icon, 7 panel button. The order of creation has no effect.
        this.actionClickListener4 = new IndexedClickListener(this, 4);
        this.actionClickListener2 = new IndexedClickListener(this, 2);
        this.actionClickListener5 = new IndexedClickListener(this, 5);
        this.actionClickListener1 = new IndexedClickListener(this, 1);
        this.actionClickListener3 = new IndexedClickListener(this, 3);
        this.actionClickListener7 = new IndexedClickListener(this, 7);
        this.actionClickListener6 = new IndexedClickListener(this, 6);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1 and 4 hold tag objects taken out of the two fields, not the fields themselves.
        // Slot 1 is the second field's tag and marks bit 2, and slot 4 is the first field's tag
        // and marks bit 16.
        switch (localFieldId) {
            case 0:
                return onChangeName((ObservableField) object, fieldId);
            case 1:
                return onChangeTagValue((TagViewModel) object, fieldId);
            case 2:
                return onChangeTagModel((ObservableField) object, fieldId);
            case 3:
                return onChangeSelectedTagList((ObservableField) object, fieldId);
            case 4:
                return onChangeSelectedTag((TagViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTagModel(ObservableField<TagViewModel> tagModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedTag(TagViewModel selectedTag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedTagList(ObservableField<TagViewModel> selectedTagList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTagValue(TagViewModel tagValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 135 is handled, and any other id returns false.
        if (135 != variableId) {
            return false;
        }
        setViewModel((SubCategoryViewModel) variable);
        return true;
    }

    /**
     * Bit 32 is in every group mask, so all three groups are re-read on the next pass. Bit 64 is
     * not set, so the listeners and fixed labels are left alone.
     */
    public void setViewModel(SubCategoryViewModel ViewModel) {
        this.mPanelModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String secondTagValue;
        TagViewModel tag;
        ObservableField<TagViewModel> selectedTag;
        TagViewModel secondTagValue2;
        boolean javaLangStringIsEmptyBoolean;
        boolean javaLangStringIsEmptyBoolean2;
        long j;
        ObservableField<TagViewModel> selectedTagList;
        long dirtyValues;
        String agTitle = null;
        // The bits are taken and cleared under the lock, so a change arriving mid-pass triggers
        // another pass.
        synchronized (this) {
            dirtyValues = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubCategoryViewModel viewModel = this.mPanelModel;
        TagData data = null;
        // 127 covers bits 1 to 64. When none is set, both empty flags stay false and every value
        // stays null.
        if ((127 & dirtyValues) != 0) {
            ObservableField<String> title = null;
            // 97 = 64 + 32 + 1, so the title is re-read on a full invalidation, a new model, or a
            // change to the title field.
            if ((97 & dirtyValues) != 0) {
                if (viewModel != null) {
                    title = viewModel.getTitle();
                }
                updateRegistration(0, title);
                if (title != null) {
                    agTitle = title.get();
                }
            }
            // 116 = 64 + 32 + 16 + 4. The first slot is re-read when its field or the tag inside
            // it changes, as well as on a new model or a full invalidation.
            if ((116 & dirtyValues) != 0) {
                if (viewModel != null) {
                    selectedTag = viewModel.getFirstSelectedTag();
                } else {
                    selectedTag = null;
                }
                updateRegistration(2, selectedTag);
                tag = selectedTag != null ? selectedTag.get() : null;
                // Registering the held tag under slot 4 moves observation from the previously held
                // tag to this one, so only the current tag drives updates.
                updateRegistration(4, tag);
                // The first slot counts as empty exactly when its field is null or holds no tag.
                if (tag == null) {
                    javaLangStringIsEmptyBoolean = true;
                } else {
                    javaLangStringIsEmptyBoolean = false;
                }
                // Bit 256 marks the slot empty and 128 marks it filled. These bits exist only in
                // the local copy and decide below whether the tag's name is read.
                if ((116 & dirtyValues) != 0) {
                    if (javaLangStringIsEmptyBoolean) {
                        j = dirtyValues | 256;
                    } else {
                        j = dirtyValues | 128;
                    }
                    dirtyValues = j;
                }
            } else {
                javaLangStringIsEmptyBoolean = false;
                tag = null;
            }
            // 106 = 64 + 32 + 8 + 2 is the same rule for the second field and the tag it holds.
            if ((106 & dirtyValues) != 0) {
                if (viewModel != null) {
                    selectedTagList = viewModel.getSecondSelectedTag();
                } else {
                    selectedTagList = null;
                }
                updateRegistration(3, selectedTagList);
                if (selectedTagList != null) {
                    secondTagValue2 = selectedTagList.get();
                } else {
                    secondTagValue2 = null;
                }
                updateRegistration(1, secondTagValue2);
                if (secondTagValue2 == null) {
                    javaLangStringIsEmptyBoolean2 = true;
                } else {
                    javaLangStringIsEmptyBoolean2 = false;
                }
                if ((106 & dirtyValues) != 0) {
                    // For the second slot, 1024 marks it empty and 512 marks it filled.
                    if (javaLangStringIsEmptyBoolean2) {
                        j = dirtyValues | 1024;
                    } else {
                        j = dirtyValues | 512;
                    }
                    dirtyValues = j;
                }
            } else {
                secondTagValue2 = null;
                javaLangStringIsEmptyBoolean2 = false;
            }
        } else {
            javaLangStringIsEmptyBoolean2 = false;
            javaLangStringIsEmptyBoolean = false;
            tag = null;
            secondTagValue2 = null;
        }
        // The name is read only when the second slot holds a tag. A tag whose getTagData is null
        // still leaves secondTagValue null.
        if ((512 & dirtyValues) != 0) {
            if (secondTagValue2 != null) {
                data = secondTagValue2.getTagData();
            }
            if (data != null) {
                secondTagValue = data.getTag_name();
            } else {
                data = null;
                secondTagValue = null;
            }
        } else {
            secondTagValue = null;
        }
        String firstTagValue = null;
        // The same rule applies to the first slot. data is reassigned here, so the second slot's
        // value does not carry over.
        if ((128 & dirtyValues) != 0) {
            if (tag != null) {
                data = tag.getTagData();
            } else {
                data = null;
            }
            if (data != null) {
                firstTagValue = data.getTag_name();
            }
        }
        // Example: an empty first field sets bit 256, so the text is the resource string. A tag
        // whose name is X sets bit 128, so the text is X. Without any 116 bit, the value is null
        // and is not used.
        String firstTagText = (116 & dirtyValues) != 0 ? javaLangStringIsEmptyBoolean ? this.mPanelTextOne.getResources().getString(2131953772) : firstTagValue : null;
        String secondTagText = (dirtyValues & 106) != 0 ? javaLangStringIsEmptyBoolean2 ? this.mPanelTextTwo.getResources().getString(2131953772) : secondTagValue : null;
        // Only a full invalidation sets the listeners and the two numbered labels, formatted with
        // 1 and 2, because none of them depends on the view model.
        if ((dirtyValues & 64) != 0) {
            this.mPanelButton.setOnClickListener(this.actionClickListener7);
            this.firstIcon.setOnClickListener(this.actionClickListener2);
            this.secondIcon.setOnClickListener(this.actionClickListener3);
            this.thirdIcon.setOnClickListener(this.actionClickListener5);
            this.fourthIcon.setOnClickListener(this.actionClickListener6);
            this.mPanelTextOne.setOnClickListener(this.actionClickListener1);
            this.mPanelTextTwo.setOnClickListener(this.actionClickListener4);
            BindingAdapters.setText(this.mPanelTextThree, this.mPanelTextThree.getResources().getString(2131953933, new Object[]{1}));
            BindingAdapters.setText(this.mPanelTextFour, this.mPanelTextFour.getResources().getString(2131953933, new Object[]{2}));
        }
        if ((116 & dirtyValues) != 0) {
            // One empty flag drives both icons, through setVisibleIfTrue on one and setGoneIfTrue
            // on the other, so they always switch together with the text.
            ViewBindingAdapters.setVisibleIfTrue(this.firstIcon, javaLangStringIsEmptyBoolean);
            ViewBindingAdapters.setGoneIfTrue(this.secondIcon, javaLangStringIsEmptyBoolean);
            BindingAdapters.setText(this.mPanelTextOne, firstTagText);
        }
        if ((dirtyValues & 106) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.thirdIcon, javaLangStringIsEmptyBoolean2);
            ViewBindingAdapters.setGoneIfTrue(this.fourthIcon, javaLangStringIsEmptyBoolean2);
            BindingAdapters.setText(this.mPanelTextTwo, secondTagText);
        }
        if ((dirtyValues & 97) != 0) {
            BindingAdapters.setText(this.mPanelTextFive, agTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each group mask includes 64, so this single bit re-reads every group and re-attaches
            // the listeners.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        SubCategoryViewModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.mPanelModel;
                if (viewModel != null) {
                    viewModel.loadFirstTagSubCategories();
                    return;
                }
                return;
            case 2:
                viewModel = this.mPanelModel;
                if (viewModel != null) {
                    viewModel.loadFirstTagSubCategories();
                    return;
                }
                return;
            case 3:
                viewModel = this.mPanelModel;
                if (viewModel != null) {
                    viewModel.clearFirstTag();
                    return;
                }
                return;
            case 4:
                viewModel = this.mPanelModel;
                if (viewModel != null) {
                    viewModel.loadSecondTagSubCategories();
                    return;
                }
                return;
            case 5:
                viewModel = this.mPanelModel;
                if (viewModel != null) {
                    viewModel.loadSecondTagSubCategories();
                    return;
                }
                return;
            case 6:
                viewModel = this.mPanelModel;
                if (viewModel != null) {
                    viewModel.clearSecondTag();
                    return;
                }
                return;
            case 7:
                viewModel = this.mPanelModel;
                if (viewModel != null) {
                    viewModel.requestRefresh();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
