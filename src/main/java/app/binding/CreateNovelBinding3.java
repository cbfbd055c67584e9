/*
 * Binds the create-novel form to a CreateNovelViewModel and a YourNameFragmentView. Thirty
 * observable slots, the two view-model setters and invalidateAll each raise a bit in mDirtyFlags
 * and request a rebind. executeBindings then snapshots and clears the bits, re-reads and
 * re-registers only the affected observables, and writes only the views that depend on them.
 * Checkbox, switch and text edits flow back into the view model through the InverseBindingListener
 * fields, and taps on eight views reach clickItem by source id. Two included layouts are contained
 * bindings: lifecycle owner, invalidation, pending checks and each pass are forwarded to them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import format.BindingAdapters;
import app.bindingadapters.CompoundButtonBindings;
import app.bindingadapters.ViewClickBindings;
import app.briderix.YourNameFragmentView;
import app.chatnovel.social.ActionHandler;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel;
import com.dorvoza.readawrite.ui.createnovel.YourNameContent;
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType;
import com.dorvoza.readawrite.ui.view.ExpandableTextView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import java.util.List;

/**
 * The shared view fields and the two view-model fields used here (checkBox, titleInput,
 * articleViewModel, createNovelViewModel and others) come from CreateNovelBinding2, filled through
 * the long super call in the private constructor.
 */
public class CreateNovelBinding3 extends CreateNovelBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * Fixed layout tables, filled once in the static block and read by mapBindings in the public
     * constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout holds 98 bound or identified views, and mapBindings fills an array of that
        // size. Indexes 0 to 69 carry bindings or includes, and 70 to 97 are views found by id
        // only.
        sIncludes = new ViewDataBinding.IncludedLayouts(98);
        // The view at index 1 hosts two included layouts, which mapBindings places at indexes 68
        // and 69. The constructor casts those entries to ReaderHeaderBinding and
        // CreateNovelOptionsBinding.
        sIncludes.setIncludes(1, new String[]{"layout_create_novel_select_category", "layout_create_novel_ai_cover"}, new int[]{68, 69}, new int[]{2131558868, 2131558867});
        // Maps the id of each view that has no binding expression to its index in the bindings
        // array, so mapBindings can place it by id. Each value is the index the constructor reads
        // back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363982, 70);
        sViewsWithIds.put(2131361793, 71);
        sViewsWithIds.put(2131363488, 72);
        sViewsWithIds.put(2131361992, 73);
        sViewsWithIds.put(2131361993, 74);
        sViewsWithIds.put(2131364676, 75);
        sViewsWithIds.put(2131363772, 76);
        sViewsWithIds.put(2131363489, 77);
        sViewsWithIds.put(2131361883, 78);
        sViewsWithIds.put(2131362185, 79);
        sViewsWithIds.put(2131364749, 80);
        sViewsWithIds.put(2131362795, 81);
        sViewsWithIds.put(2131361923, 82);
        sViewsWithIds.put(2131363414, 83);
        sViewsWithIds.put(2131363404, 84);
        sViewsWithIds.put(2131363402, 85);
        sViewsWithIds.put(2131363896, 86);
        sViewsWithIds.put(2131362101, 87);
        sViewsWithIds.put(2131362572, 88);
        sViewsWithIds.put(2131363768, 89);
        sViewsWithIds.put(2131362647, 90);
        sViewsWithIds.put(2131362760, 91);
        sViewsWithIds.put(2131363964, 92);
        sViewsWithIds.put(2131362473, 93);
        sViewsWithIds.put(2131363311, 94);
        sViewsWithIds.put(2131362437, 95);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.bookTitleText, 96);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.bookDescriptionText, 97);
    }

    /**
     * View references taken from the mapped array in the constructor. The remaining bound views
     * are fields of the superclass.
     */
    private final RelativeLayout rootLayout;
    private final RelativeLayout aiCoverLayout;
    private final RelativeLayout titleLayout2;
    private final TextView categoryText;
    private final ImageView closeImage2;
    private final FrameLayout coverFrame2;
    private final TextView aiCoverLabel;
    private final RelativeLayout aiSwitchRow;
    private final SwitchButton aiSwitch;
    private final FrameLayout aiSwitchFrame;
    private final RelativeLayout aiSwitchRowRight;
    private final TextView nameLabel;
    private final ImageView addImageButton;
    private final ImageView leftIconImage;
    private final ImageView rightIconImage;
    private final ImageView rightArrowImage;
    private final LinearLayout genreRowLayout;
    private final CheckBox genreCheckBox;
    private final TextView genreLabel;
    private final LinearLayout sourceRowLayout;
    private final CheckBox sourceCheckBox;
    private final TextView sourceLabel;
    private final LinearLayout lengthRowLayout;
    private final CheckBox lengthCheckBox;
    private final TextView lengthLabel;
    private final LinearLayout adultRowLayout;
    private final CheckBox adultCheckBox;
    private final TextView adultLabel;
    private final LinearLayout fanficRowLayout;
    /**
     * Shown only while the A8() loading observable is true, through loadingVisibility in
     * executeBindings.
     */
    private final ProgressBar loadingProgress;
    private final CheckBox fanficCheckBox;
    private final TextView fanficLabel;
    private final LinearLayout reprintRowLayout;
    private final CheckBox reprintCheckBox;
    private final TextView reprintLabel;
    private final LinearLayout exclusiveRowLayout;
    private final CheckBox exclusiveCheckBox;
    private final TextView exclusiveLabel;
    private final LinearLayout donateRowLayout;
    private final CheckBox donateCheckBox;
    private final TextView donateLabel;
    private final LinearLayout nameRowLayout;
    private final CheckBox nameCheckBox;
    private final TextView nameHintLabel;
    private final LinearLayout aiRowLayout;
    private final CheckBox aiCheckBox;
    private final TextView aiLabel;
    /**
     * Shows the title length through a formatted string resource. Its Resources are also used for
     * that lookup.
     */
    private final TextView titleCountText;
    private final TextView subtitleText;
    /**
     * Each click listener is an IndexedClickListener carrying the source id that clickItem
     * switches on. The view-to-id wiring is set up at the end of the constructor.
     */
    private final View.OnClickListener onAiCoverClick;
    private final View.OnClickListener onPreviewClick;
    private final View.OnClickListener onToggleClick;
    private final View.OnClickListener onAddImageClick;
    private final View.OnClickListener onCloseClick;
    private final View.OnClickListener onBackClick;
    private final View.OnClickListener onSelectCategoryClick;
    private final View.OnClickListener onSelectTypeClick;
    /**
     * Two-way binding for checkBox. A user toggle writes into isPinned(), and executeBindings
     * writes that same observable back into the checkbox under slot 19, so both directions share
     * one source. Nothing is written while the view model or the observable is null.
     */
    private InverseBindingListener mAiCoverSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBox.isChecked();
            CreateNovelViewModel controller = createNovelViewModel;
            if (controller != null) {
                ObservableBoolean switchToggle = controller.isPinned();
                if (switchToggle != null) {
                    switchToggle.set(checked);
                }
            }
        }
    };
    /**
     * Pushes titleInput's text into getTitleText(). The resulting change on slot 1 reruns the
     * title block, which also recounts the length shown in titleCountText.
     */
    private InverseBindingListener mTitleTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = BindingAdapters.getTextValue(titleInput);
            CreateNovelViewModel controller = createNovelViewModel;
            if (controller != null) {
                ObservableField<String> title = controller.getTitleText();
                if (title != null) {
                    title.set(text);
                }
            }
        }
    };
    /**
     * Pushes descriptionInput's text into getSynopsis(). Slot 28 then recomputes the "n/200"
     * counter in saveText.
     */
    private InverseBindingListener mDescriptionTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = BindingAdapters.getTextValue(descriptionInput);
            CreateNovelViewModel controller = createNovelViewModel;
            if (controller != null) {
                ObservableField<String> desc = controller.getSynopsis();
                if (desc != null) {
                    desc.set(text);
                }
            }
        }
    };
    /**
     * Writes the genre checkbox into p8(), an ObservableField<Boolean>, so the value is boxed.
     * executeBindings reads it back through safeUnbox, which turns null into false.
     */
    private InverseBindingListener mGenreCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = genreCheckBox.isChecked();
            CreateNovelViewModel controller = createNovelViewModel;
            if (controller != null) {
                ObservableField<Boolean> toggle = controller.p8();
                if (toggle != null) {
                    toggle.set(checked);
                }
            }
        }
    };
    /**
     * Writes sourceCheckBox's state into n7(), which is observed as slot 13.
     */
    private InverseBindingListener mSourceCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = sourceCheckBox.isChecked();
            CreateNovelViewModel controller = createNovelViewModel;
            if (controller != null) {
                ObservableBoolean visibility = controller.n7();
                if (visibility != null) {
                    visibility.set(checked);
                }
            }
        }
    };
    /**
     * Writes lengthCheckBox's state into u7(), which is observed as slot 11.
     */
    private InverseBindingListener mLengthCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = lengthCheckBox.isChecked();
            CreateNovelViewModel controller = createNovelViewModel;
            if (controller != null) {
                ObservableBoolean length = controller.u7();
                if (length != null) {
                    length.set(checked);
                }
            }
        }
    };
    /**
     * Writes adultCheckBox's state into o8(), which is observed as slot 26.
     */
    private InverseBindingListener mAdultCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = adultCheckBox.isChecked();
            CreateNovelViewModel controller = createNovelViewModel;
            if (controller != null) {
                ObservableBoolean adult = controller.o8();
                if (adult != null) {
                    adult.set(checked);
                }
            }
        }
    };
    /**
     * Writes fanficCheckBox's state into u8(), slot 3. A change there also re-enables or disables
     * the reprint and exclusive rows.
     */
    private InverseBindingListener mFanficCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = fanficCheckBox.isChecked();
            CreateNovelViewModel controller = createNovelViewModel;
            if (controller != null) {
                ObservableBoolean fanfic = controller.u8();
                if (fanfic != null) {
                    fanfic.set(checked);
                }
            }
        }
    };
    /**
     * Writes reprintCheckBox's state into W6(), which is observed as slot 2.
     */
    private InverseBindingListener mReprintCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = reprintCheckBox.isChecked();
            CreateNovelViewModel controller = createNovelViewModel;
            if (controller != null) {
                ObservableBoolean reprint = controller.W6();
                if (reprint != null) {
                    reprint.set(checked);
                }
            }
        }
    };
    /**
     * Writes exclusiveCheckBox's state into U6(), which is observed as slot 27.
     */
    private InverseBindingListener mExclusiveCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = exclusiveCheckBox.isChecked();
            CreateNovelViewModel controller = createNovelViewModel;
            if (controller != null) {
                ObservableBoolean exclusive = controller.U6();
                if (exclusive != null) {
                    exclusive.set(checked);
                }
            }
        }
    };
    /**
     * Writes donateCheckBox's state into r7(), which is observed as slot 29.
     */
    private InverseBindingListener mDonateCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = donateCheckBox.isChecked();
            CreateNovelViewModel controller = createNovelViewModel;
            if (controller != null) {
                ObservableBoolean donate = controller.r7();
                if (donate != null) {
                    donate.set(checked);
                }
            }
        }
    };
    /**
     * Writes nameCheckBox's state into v7(), which is observed as slot 17.
     */
    private InverseBindingListener mNameCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = nameCheckBox.isChecked();
            CreateNovelViewModel controller = createNovelViewModel;
            if (controller != null) {
                ObservableBoolean name = controller.v7();
                if (name != null) {
                    name.set(checked);
                }
            }
        }
    };
    /**
     * Writes aiCheckBox's state into t7(), which is observed as slot 23.
     */
    private InverseBindingListener mAiCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = aiCheckBox.isChecked();
            CreateNovelViewModel controller = createNovelViewModel;
            if (controller != null) {
                ObservableBoolean ai = controller.t7();
                if (ai != null) {
                    ai.set(checked);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x20000000 are slots 0 to 29. 0x40000000 marks a new YourNameFragmentView,
     * 0x80000000 a new CreateNovelViewModel and 0x100000000 a full invalidation. Bits from
     * 0x200000000 up are raised only in executeBindings' local copy, to record which branch of a
     * derived value applies, and never come back to this field. The initial -1L is replaced by the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;


    public CreateNovelBinding3(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree and fills a 98-entry array using the include and id
        // tables. The private constructor then casts entries from it.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 98, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 13, the n7() source observable. Only property id 0, which ObservableBoolean and
     * ObservableField report when their value is set, raises bit 0x2000. Any other id returns
     * false, so no rebind is requested.
     */
    private boolean onChangeOptionEight(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2000;
            return true;
        }
    }

    /**
     * Slot 19, isPinned(). Id 0 raises 0x80000, which rewrites checkBox's checked state and
     * wordCountText's bound state.
     */
    private boolean onChangeOptionTwelve(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80000;
            return true;
        }
    }

    /**
     * Slot 26, o8(). Id 0 raises 0x4000000 for the adult row's checkbox and row state.
     */
    private boolean onChangeOptionSixteen(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4000000;
            return true;
        }
    }

    /**
     * Slot 11, u7(). Id 0 raises 0x800 for the length row.
     */
    private boolean onChangeOptionSeven(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800;
            return true;
        }
    }

    /**
     * Slot 7, w8(). Id 0 raises 0x80. executeBindings then relabels aiCoverLabel and updates
     * aiSwitch plus the two views shown only while the switch is on.
     */
    private boolean onChangeOptionFour(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80;
            return true;
        }
    }

    /**
     * Slot 17, v7(). Id 0 raises 0x20000 for the name row's checked state.
     */
    private boolean onChangeOptionTen(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20000;
            return true;
        }
    }

    /**
     * Slot 20, the ObservableField<Boolean> from p8(). Id 0 raises 0x100000, which recomputes the
     * genre checkbox and whether aiCoverLayout is clickable.
     */
    private boolean onChangeDescriptionText(ObservableField<Boolean> field, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100000;
            return true;
        }
    }

    /**
     * Slot 9, y8(). Id 0 raises 0x200, which recomputes closeImage's visibility together with the
     * loading value.
     */
    private boolean onChangeOptionFive(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200;
            return true;
        }
    }

    /**
     * Slot 10 observes the same y8() object as slot 9, so a single change raises both 0x200 and
     * 0x400. This bit drives only leftIconImage's active state.
     */
    private boolean onChangeOptionSix(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400;
            return true;
        }
    }

    /**
     * Slot 29, r7(). Id 0 raises 0x20000000 for the donate row.
     */
    private boolean onChangeOptionEighteen(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20000000;
            return true;
        }
    }

    /**
     * Slot 5, A8(). Id 0 raises 0x20. The loading value feeds loadingProgress and, together with
     * slot 9, closeImage's visibility.
     */
    private boolean onChangeOptionThree(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20;
            return true;
        }
    }

    /**
     * Slot 23, t7(). Id 0 raises 0x800000 for the AI row.
     */
    private boolean onChangeOptionFourteen(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800000;
            return true;
        }
    }

    /**
     * Slot 25, getCoverLayoutVisible(). Id 0 raises 0x2000000, which shows or hides coverLayout.
     */
    private boolean onChangeOptionFifteen(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2000000;
            return true;
        }
    }

    /**
     * Slot 18, getAiCoverLayoutVisible(). Id 0 raises 0x40000, which shows or hides aiCoverLayout.
     */
    private boolean onChangeOptionEleven(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40000;
            return true;
        }
    }

    /**
     * Slot 28, getSynopsis(). Id 0 raises 0x10000000, which refreshes descriptionInput and the
     * counter in saveText.
     */
    private boolean onChangeLengthText(ObservableField<String> field, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10000000;
            return true;
        }
    }

    /**
     * Slot 1, getTitleText(). Id 0 raises 0x2 for titleInput and titleCountText.
     */
    private boolean onChangeTitleText(ObservableField<String> field, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2;
            return true;
        }
    }

    /**
     * Slot 0, the ImageItem field from b7(). Id 0 raises 0x1, which reloads the image in
     * removeImage.
     */
    private boolean onChangeCoverArticle(ObservableField<ImageItem> field, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1;
            return true;
        }
    }

    /**
     * Slot 12, M7(). Id 0 raises 0x1000, which sets tagInput's text.
     */
    private boolean onChangeSubtitleText(ObservableField<String> field, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000;
            return true;
        }
    }

    /**
     * Slot 24, Q7(). Id 0 raises 0x1000000, which sets subtitleText.
     */
    private boolean onChangeCounterText(ObservableField<String> field, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000000;
            return true;
        }
    }

    /**
     * Slot 14, getErrorText(). Id 0 raises 0x4000, which sets errorText.
     */
    private boolean onChangeNameText(ObservableField<String> field, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4000;
            return true;
        }
    }

    /**
     * Slot 15, the LiveData list from e8(). Id 0 raises 0x8000, and both nameLabel and notifyText
     * are recomputed from the list's current value.
     */
    private boolean onChangeNameList(LiveData<List<YourNameContent>> liveData, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8000;
            return true;
        }
    }

    /**
     * Slot 4 holds the included CreateNovelOptionsBinding itself. Its 0x10 bit is outside every
     * mask in executeBindings, so a change only schedules a pass, which ends by executing both
     * included bindings.
     */
    private boolean onChangeAiCoverBinding(CreateNovelOptionsBinding createNovelOptionsBinding, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10;
            return true;
        }
    }

    /**
     * Slot 22 holds the included ReaderHeaderBinding. Like slot 4, its 0x400000 bit schedules a
     * pass but selects no block here.
     */
    private boolean onChangeSelectCategory(ReaderHeaderBinding readerHeaderBinding, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400000;
            return true;
        }
    }

    /**
     * Slot 27, U6(). Id 0 raises 0x8000000 for the exclusive row.
     */
    private boolean onChangeOptionSeventeen(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8000000;
            return true;
        }
    }

    /**
     * Slot 2, W6(). Id 0 raises 0x4 for the reprint row.
     */
    private boolean onChangeOptionOne(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4;
            return true;
        }
    }

    /**
     * Slot 8, G7(). Id 0 raises 0x100, which reloads the image in closeImage.
     */
    private boolean onChangeCoverItem(ObservableField<ImageItem> field, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100;
            return true;
        }
    }

    /**
     * Slot 6, the SelectArticleType LiveData. Id 0 raises 0x40, which relabels categoryText
     * through Z6().
     */
    private boolean onChangeArticleType(LiveData<SelectArticleType> liveData, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40;
            return true;
        }
    }

    /**
     * Slot 16, getNameOptionEnabled(). Id 0 raises 0x10000, which enables or disables the name
     * row.
     */
    private boolean onChangeOptionNine(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10000;
            return true;
        }
    }

    /**
     * Slot 21, o7(). Id 0 raises 0x200000, which shows or hides genreRowLayout.
     */
    private boolean onChangeOptionThirteen(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200000;
            return true;
        }
    }

    /**
     * Slot 3, u8(). Id 0 raises 0x8. Besides the fanfic row, this recomputes whether the reprint
     * and exclusive rows are enabled.
     */
    private boolean onChangeOptionTwo(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8;
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        switch (n) {
            case 0:
                return onChangeCoverArticle((ObservableField<ImageItem>) object, n2);
            case 1:
                return onChangeTitleText((ObservableField<String>) object, n2);
            case 2:
                return onChangeOptionOne((ObservableBoolean) object, n2);
            case 3:
                return onChangeOptionTwo((ObservableBoolean) object, n2);
            case 4:
                return onChangeAiCoverBinding((CreateNovelOptionsBinding) object, n2);
            case 5:
                return onChangeOptionThree((ObservableBoolean) object, n2);
            case 6:
                return onChangeArticleType((LiveData<SelectArticleType>) object, n2);
            case 7:
                return onChangeOptionFour((ObservableBoolean) object, n2);
            case 8:
                return onChangeCoverItem((ObservableField<ImageItem>) object, n2);
            case 9:
                return onChangeOptionFive((ObservableBoolean) object, n2);
            case 10:
                return onChangeOptionSix((ObservableBoolean) object, n2);
            case 11:
                return onChangeOptionSeven((ObservableBoolean) object, n2);
            case 12:
                return onChangeSubtitleText((ObservableField<String>) object, n2);
            case 13:
                return onChangeOptionEight((ObservableBoolean) object, n2);
            case 14:
                return onChangeNameText((ObservableField<String>) object, n2);
            case 15:
                return onChangeNameList((LiveData<List<YourNameContent>>) object, n2);
            case 16:
                return onChangeOptionNine((ObservableBoolean) object, n2);
            case 17:
                return onChangeOptionTen((ObservableBoolean) object, n2);
            case 18:
                return onChangeOptionEleven((ObservableBoolean) object, n2);
            case 19:
                return onChangeOptionTwelve((ObservableBoolean) object, n2);
            case 20:
                return onChangeDescriptionText((ObservableField<Boolean>) object, n2);
            case 21:
                return onChangeOptionThirteen((ObservableBoolean) object, n2);
            case 22:
                return onChangeSelectCategory((ReaderHeaderBinding) object, n2);
            case 23:
                return onChangeOptionFourteen((ObservableBoolean) object, n2);
            case 24:
                return onChangeCounterText((ObservableField<String>) object, n2);
            case 25:
                return onChangeOptionFifteen((ObservableBoolean) object, n2);
            case 26:
                return onChangeOptionSixteen((ObservableBoolean) object, n2);
            case 27:
                return onChangeOptionSeventeen((ObservableBoolean) object, n2);
            case 28:
                return onChangeLengthText((ObservableField<String>) object, n2);
            case 29:
                return onChangeOptionEighteen((ObservableBoolean) object, n2);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footerView.setLifecycleOwner(lifecycleOwner);
        optionsView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variableObject) {
        switch (variableId) {
            case 69:
                this.setArticleViewModel((YourNameFragmentView) variableObject);
                break;
            case 135:
                this.setCreateNovelViewModel((CreateNovelViewModel) variableObject);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void setArticleViewModel(YourNameFragmentView controller) {
        super.articleViewModel = controller;
        synchronized (this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setCreateNovelViewModel(CreateNovelViewModel controller) {
        super.createNovelViewModel = controller;
        synchronized (this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A change that arrives while views are being written
        // then sets a fresh bit and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        YourNameFragmentView articleViewModelRef = articleViewModel;
        CreateNovelViewModel createNovelViewModelRef = createNovelViewModel;
        boolean imageSelectedValue;
        boolean aiCoverLayoutVisibleValue;
        boolean genreUnchecked;
        boolean genreRowVisibleValue;
        boolean coverLayoutVisibleValue;
        boolean reprintCheckedValue;
        int loadingVisibility;
        boolean lengthCheckedValue;
        String tagTextValue;
        boolean nameCheckedValue;
        boolean aiCoverCheckedValue;
        ObservableBoolean aiCoverChecked;
        boolean aiCheckedValue;
        String subtitleTextValue;
        boolean exclusiveCheckedValue;
        boolean donateCheckedValue;
        boolean coverImageSelectedValue;
        boolean optionsEnabled;
        ImageItem coverImageValue;
        boolean sourceCheckedValue;
        String errorTextValue;
        String yourNameNotice;
        String yourNameLabel;
        String descriptionCountText;
        ImageItem coverItemValue;
        String titleTextValue;
        String titleCountString;
        boolean optionsViewVisible;
        boolean previewEnabled;
        ObservableBoolean loading;
        boolean loadingValue;
        boolean adultOptionVisible;
        boolean adultCheckedValue;
        ImageItem coverArticleValue;
        String articleTypeLabel;
        String aiSwitchLabel;
        boolean fanficCheckedValue;
        boolean genreCheckedValue;
        String descriptionTextValue;
        boolean genreEnabled;
        ObservableField<Boolean> genreChecked;
        boolean aiSwitchOnValue;
        ObservableBoolean sourceChecked;
        ObservableBoolean lengthChecked;
        ObservableBoolean adultChecked;
        ObservableBoolean fanficChecked;
        ObservableBoolean reprintChecked;
        ObservableBoolean exclusiveChecked;
        ObservableBoolean donateChecked;
        boolean nameOptionEnabledValue;
        ObservableBoolean nameChecked;
        ObservableBoolean aiChecked;
        // 0x1bfbfffef is every slot bit plus both view-model bits and the invalidation bit, minus
        // 0x10, 0x400000 and 0x40000000. A change only in an included binding or in the
        // YourNameFragmentView skips all observable reads, and every value falls back to the
        // defaults in the else branch.
        if ((dirtyFlags & 0x1bfbfffefL) != 0L) {
            // Each mask is the slot's own bit plus 0x180000000, which stands for a new view model
            // or a full invalidation; for slot 0 that gives 0x180000001. The registration replaces
            // whatever slot 0 tracked before, and registering null when the view model is null
            // drops the old observation.
            if ((dirtyFlags & 0x180000001L) != 0L) {
                ObservableField<ImageItem> coverArticle = (createNovelViewModelRef != null) ? createNovelViewModelRef.b7() : null;
                updateRegistration(0, coverArticle);
                coverArticleValue = (coverArticle != null) ? coverArticle.get() : null;
            } else {
                coverArticleValue = null;
            }
            if ((dirtyFlags & 0x180000002L) != 0L) {
                ObservableField<String> titleText = (createNovelViewModelRef != null) ? createNovelViewModelRef.getTitleText() : null;
                updateRegistration(1, titleText);
                titleTextValue = (titleText != null) ? titleText.get() : null;
                // A null title counts as length 0. The length is the format argument of the count
                // string, so a four-character title supplies 4.
                int titleLength = (titleTextValue != null) ? titleTextValue.length() : 0;
                titleCountString = titleCountText.getResources().getString(2131952430, titleLength);
            } else {
                titleTextValue = null;
                titleCountString = null;
            }
            if ((dirtyFlags & 0x180000004L) != 0L) {
                reprintChecked = (createNovelViewModelRef != null) ? createNovelViewModelRef.W6() : null;
                updateRegistration(2, reprintChecked);
                reprintCheckedValue = (reprintChecked != null) && reprintChecked.get();
            } else {
                reprintChecked = null;
                reprintCheckedValue = false;
            }
            // Checked fanfic raises 0x4000000000, unchecked raises 0x2000000000. The former later
            // lets optionsEnabledValue be re-read from V7(). The inner test repeats the outer one
            // on the same value.
            long fanficFlags = dirtyFlags & 0x180000008L;
            if (fanficFlags != 0L) {
                fanficChecked = (createNovelViewModelRef != null) ? createNovelViewModelRef.u8() : null;
                updateRegistration(3, fanficChecked);
                fanficCheckedValue = (fanficChecked != null) && fanficChecked.get();
                if (fanficFlags != 0L) {
                    dirtyFlags |= fanficCheckedValue ? 0x4000000000L : 0x2000000000L;
                }
            } else {
                fanficChecked = null;
                fanficCheckedValue = false;
            }
            // Loading raises 0x400000000, not loading 0x200000000. The progress bar is VISIBLE
            // only while loading is true. With no view model the observable is null, the value
            // false and the bar GONE.
            long loadingFlags = dirtyFlags & 0x180000020L;
            if (loadingFlags != 0L) {
                loading = (createNovelViewModelRef != null) ? createNovelViewModelRef.A8() : null;
                updateRegistration(5, loading);
                loadingValue = (loading != null) && loading.get();
                if (loadingFlags != 0L) {
                    dirtyFlags |= loadingValue ? 0x400000000L : 0x200000000L;
                }
                loadingVisibility = loadingValue ? View.VISIBLE : View.GONE;
            } else {
                loading = null;
                loadingVisibility = 0;
                loadingValue = false;
            }
            // For this LiveData slot, getValue() may return null before any value is set, and Z6
            // receives that null as is.
            if ((dirtyFlags & 0x180000040L) != 0L) {
                LiveData<SelectArticleType> articleType = (createNovelViewModelRef != null) ? createNovelViewModelRef.getArticleType() : null;
                updateLiveDataRegistration(6, articleType);
                SelectArticleType articleTypeValue = (articleType != null) ? articleType.getValue() : null;
                articleTypeLabel = (createNovelViewModelRef != null) ? createNovelViewModelRef.Z6(articleTypeValue) : null;
            } else {
                articleTypeLabel = null;
            }
            // aiSwitchOnValue picks one of two string resources for aiCoverLabel and records its
            // branch as 0x10000000000 or 0x8000000000.
            long aiSwitchFlags = dirtyFlags & 0x180000080L;
            if (aiSwitchFlags != 0L) {
                ObservableBoolean aiSwitchOn = (createNovelViewModelRef != null) ? createNovelViewModelRef.w8() : null;
                updateRegistration(7, aiSwitchOn);
                aiSwitchOnValue = (aiSwitchOn != null) && aiSwitchOn.get();
                if (aiSwitchFlags != 0L) {
                    dirtyFlags |= aiSwitchOnValue ? 0x10000000000L : 0x8000000000L;
                }
                aiSwitchLabel = aiCoverLabel.getResources().getString(aiSwitchOnValue ? 2131951686 : 2131951684);
            } else {
                aiSwitchOnValue = false;
                aiSwitchLabel = null;
            }
            if ((dirtyFlags & 0x180000100L) != 0L) {
                ObservableField<ImageItem> coverItem = (createNovelViewModelRef != null) ? createNovelViewModelRef.G7() : null;
                updateRegistration(8, coverItem);
                coverItemValue = (coverItem != null) ? coverItem.get() : null;
            } else {
                coverItemValue = null;
            }
            // Mask 0x180000220 joins slot 9 with slot 5, because closeImage's visibility depends
            // on both the selected image and loading. A selected image raises 0x40000000000, which
            // later triggers a re-read of loading.
            long coverSelectedFlags = dirtyFlags & 0x180000220L;
            if (coverSelectedFlags != 0L) {
                ObservableBoolean imageSelected = (createNovelViewModelRef != null) ? createNovelViewModelRef.y8() : null;
                updateRegistration(9, imageSelected);
                coverImageSelectedValue = (imageSelected != null) && imageSelected.get();
                if (coverSelectedFlags != 0L) {
                    dirtyFlags |= coverImageSelectedValue ? 0x40000000000L : 0x20000000000L;
                }
            } else {
                coverImageSelectedValue = false;
            }
            // The same y8() observable is read again under slot 10, feeding only leftIconImage.
            if ((dirtyFlags & 0x180000400L) != 0L) {
                ObservableBoolean imageSelected = (createNovelViewModelRef != null) ? createNovelViewModelRef.y8() : null;
                updateRegistration(10, imageSelected);
                imageSelectedValue = (imageSelected != null) && imageSelected.get();
            } else {
                imageSelectedValue = false;
            }
            if ((dirtyFlags & 0x180000800L) != 0L) {
                lengthChecked = (createNovelViewModelRef != null) ? createNovelViewModelRef.u7() : null;
                updateRegistration(11, lengthChecked);
                lengthCheckedValue = (lengthChecked != null) && lengthChecked.get();
            } else {
                lengthCheckedValue = false;
                lengthChecked = null;
            }
            if ((dirtyFlags & 0x180001000L) != 0L) {
                ObservableField<String> tagText = (createNovelViewModelRef != null) ? createNovelViewModelRef.M7() : null;
                updateRegistration(12, tagText);
                tagTextValue = (tagText != null) ? tagText.get() : null;
            } else {
                tagTextValue = null;
            }
            // These plain getters are read only when the view model is replaced or everything is
            // invalidated. They are not observed, so a change in what they return stays unseen
            // until one of those bits is set. previewEnabled records its branch as 0x100000000000
            // or 0x80000000000.
            long viewModelFlags = dirtyFlags & 0x180000000L;
            if (viewModelFlags != 0L) {
                if (createNovelViewModelRef != null) {
                    adultOptionVisible = createNovelViewModelRef.U7();
                    genreEnabled = createNovelViewModelRef.C8();
                    optionsEnabled = createNovelViewModelRef.V7();
                    optionsViewVisible = createNovelViewModelRef.H8();
                    previewEnabled = createNovelViewModelRef.isPreviewEnabled();
                    coverImageValue = createNovelViewModelRef.L7();
                } else {
                    adultOptionVisible = false;
                    genreEnabled = false;
                    optionsEnabled = false;
                    optionsViewVisible = false;
                    previewEnabled = false;
                    coverImageValue = null;
                }
                if (viewModelFlags != 0L) {
                    dirtyFlags |= previewEnabled ? 0x100000000000L : 0x80000000000L;
                }
            } else {
                adultOptionVisible = false;
                genreEnabled = false;
                optionsEnabled = false;
                optionsViewVisible = false;
                previewEnabled = false;
                coverImageValue = null;
            }
            if ((dirtyFlags & 0x180002000L) != 0L) {
                sourceChecked = (createNovelViewModelRef != null) ? createNovelViewModelRef.n7() : null;
                updateRegistration(13, sourceChecked);
                sourceCheckedValue = (sourceChecked != null) && sourceChecked.get();
            } else {
                sourceCheckedValue = false;
                sourceChecked = null;
            }
            if ((dirtyFlags & 0x180004000L) != 0L) {
                ObservableField<String> errorTextField = (createNovelViewModelRef != null) ? createNovelViewModelRef.getErrorText() : null;
                updateRegistration(14, errorTextField);
                errorTextValue = (errorTextField != null) ? errorTextField.get() : null;
            } else {
                errorTextValue = null;
            }
            // Both labels come from the view model applied to the list's current value, which may
            // be null before the LiveData holds one.
            if ((dirtyFlags & 0x180008000L) != 0L) {
                LiveData<List<YourNameContent>> yourNameContents = (createNovelViewModelRef != null) ? createNovelViewModelRef.e8() : null;
                updateLiveDataRegistration(15, yourNameContents);
                List<YourNameContent> contentList = (yourNameContents != null) ? yourNameContents.getValue() : null;
                if (createNovelViewModelRef != null) {
                    yourNameLabel = createNovelViewModelRef.b8(contentList);
                    yourNameNotice = createNovelViewModelRef.d8(contentList);
                } else {
                    yourNameNotice = null;
                    yourNameLabel = null;
                }
            } else {
                yourNameNotice = null;
                yourNameLabel = null;
            }
            if ((dirtyFlags & 0x180010000L) != 0L) {
                ObservableBoolean nameOptionEnabled = (createNovelViewModelRef != null) ? createNovelViewModelRef.getNameOptionEnabled() : null;
                updateRegistration(16, nameOptionEnabled);
                nameOptionEnabledValue = (nameOptionEnabled != null) && nameOptionEnabled.get();
            } else {
                nameOptionEnabledValue = false;
            }
            if ((dirtyFlags & 0x180020000L) != 0L) {
                nameChecked = (createNovelViewModelRef != null) ? createNovelViewModelRef.v7() : null;
                updateRegistration(17, nameChecked);
                nameCheckedValue = (nameChecked != null) && nameChecked.get();
            } else {
                nameCheckedValue = false;
                nameChecked = null;
            }
            if ((dirtyFlags & 0x180040000L) != 0L) {
                ObservableBoolean aiCoverLayoutVisible = (createNovelViewModelRef != null) ? createNovelViewModelRef.getAiCoverLayoutVisible() : null;
                updateRegistration(18, aiCoverLayoutVisible);
                aiCoverLayoutVisibleValue = (aiCoverLayoutVisible != null) && aiCoverLayoutVisible.get();
            } else {
                aiCoverLayoutVisibleValue = false;
            }
            if ((dirtyFlags & 0x180080000L) != 0L) {
                aiCoverChecked = (createNovelViewModelRef != null) ? createNovelViewModelRef.isPinned() : null;
                updateRegistration(19, aiCoverChecked);
                aiCoverCheckedValue = (aiCoverChecked != null) && aiCoverChecked.get();
            } else {
                aiCoverCheckedValue = false;
                aiCoverChecked = null;
            }
            // safeUnbox turns a null genre value into false. Unchecked genre raises 0x400000000000
            // and checked raises 0x200000000000. The checked branch later asks V7() whether
            // aiCoverLayout may be clicked.
            long genreFlagsInner = dirtyFlags & 0x180100000L;
            if (genreFlagsInner != 0L) {
                genreChecked = (createNovelViewModelRef != null) ? createNovelViewModelRef.p8() : null;
                updateRegistration(20, genreChecked);
                genreCheckedValue = ViewDataBinding.safeUnbox((genreChecked != null) ? genreChecked.get() : null);
                genreUnchecked = !genreCheckedValue;
                if (genreFlagsInner != 0L) {
                    dirtyFlags |= !genreCheckedValue ? 0x400000000000L : 0x200000000000L;
                }
            } else {
                genreChecked = null;
                genreCheckedValue = false;
                genreUnchecked = false;
            }
            if ((dirtyFlags & 0x180200000L) != 0L) {
                ObservableBoolean genreRowVisible = (createNovelViewModelRef != null) ? createNovelViewModelRef.o7() : null;
                updateRegistration(21, genreRowVisible);
                genreRowVisibleValue = (genreRowVisible != null) && genreRowVisible.get();
            } else {
                genreRowVisibleValue = false;
            }
            if ((dirtyFlags & 0x180800000L) != 0L) {
                aiChecked = (createNovelViewModelRef != null) ? createNovelViewModelRef.t7() : null;
                updateRegistration(23, aiChecked);
                aiCheckedValue = (aiChecked != null) && aiChecked.get();
            } else {
                aiCheckedValue = false;
                aiChecked = null;
            }
            if ((dirtyFlags & 0x181000000L) != 0L) {
                ObservableField<String> subtitle = (createNovelViewModelRef != null) ? createNovelViewModelRef.Q7() : null;
                updateRegistration(24, subtitle);
                subtitleTextValue = (subtitle != null) ? subtitle.get() : null;
            } else {
                subtitleTextValue = null;
            }
            if ((dirtyFlags & 0x182000000L) != 0L) {
                ObservableBoolean coverLayoutVisible = (createNovelViewModelRef != null) ? createNovelViewModelRef.getCoverLayoutVisible() : null;
                updateRegistration(25, coverLayoutVisible);
                coverLayoutVisibleValue = (coverLayoutVisible != null) && coverLayoutVisible.get();
            } else {
                coverLayoutVisibleValue = false;
            }
            if ((dirtyFlags & 0x184000000L) != 0L) {
                adultChecked = (createNovelViewModelRef != null) ? createNovelViewModelRef.o8() : null;
                updateRegistration(26, adultChecked);
                adultCheckedValue = (adultChecked != null) && adultChecked.get();
            } else {
                adultCheckedValue = false;
                adultChecked = null;
            }
            if ((dirtyFlags & 0x188000000L) != 0L) {
                exclusiveChecked = (createNovelViewModelRef != null) ? createNovelViewModelRef.U6() : null;
                updateRegistration(27, exclusiveChecked);
                exclusiveCheckedValue = (exclusiveChecked != null) && exclusiveChecked.get();
            } else {
                exclusiveChecked = null;
                exclusiveCheckedValue = false;
            }
            // The synopsis length, 0 when null, becomes the counter text: 57 characters give
            // "57/200".
            if ((dirtyFlags & 0x190000000L) != 0L) {
                ObservableField<String> descriptionText = (createNovelViewModelRef != null) ? createNovelViewModelRef.getSynopsis() : null;
                updateRegistration(28, descriptionText);
                descriptionTextValue = (descriptionText != null) ? descriptionText.get() : null;
                int descriptionLength = (descriptionTextValue != null) ? descriptionTextValue.length() : 0;
                descriptionCountText = descriptionLength + "/200";
            } else {
                descriptionCountText = null;
                descriptionTextValue = null;
            }
            if ((dirtyFlags & 0x1a0000000L) != 0L) {
                donateChecked = (createNovelViewModelRef != null) ? createNovelViewModelRef.r7() : null;
                updateRegistration(29, donateChecked);
                donateCheckedValue = (donateChecked != null) && donateChecked.get();
            } else {
                donateCheckedValue = false;
                donateChecked = null;
            }
        } else {
            coverImageSelectedValue = false;
            aiCoverCheckedValue = false;
            errorTextValue = null;
            descriptionCountText = null;
            genreChecked = null;
            descriptionTextValue = null;
            titleTextValue = null;
            articleTypeLabel = null;
            aiSwitchLabel = null;
            titleCountString = null;
            genreCheckedValue = false;
            aiCoverChecked = null;
            fanficCheckedValue = false;
            donateCheckedValue = false;
            exclusiveChecked = null;
            fanficChecked = null;
            adultCheckedValue = false;
            lengthCheckedValue = false;
            sourceCheckedValue = false;
            imageSelectedValue = false;
            sourceChecked = null;
            loading = null;
            coverItemValue = null;
            loadingValue = false;
            adultOptionVisible = false;
            genreEnabled = false;
            optionsEnabled = false;
            optionsViewVisible = false;
            coverArticleValue = null;
            yourNameNotice = null;
            yourNameLabel = null;
            previewEnabled = false;
            aiSwitchOnValue = false;
            aiCoverLayoutVisibleValue = false;
            genreUnchecked = false;
            genreRowVisibleValue = false;
            coverLayoutVisibleValue = false;
            coverImageValue = null;
            nameOptionEnabledValue = false;
            nameCheckedValue = false;
            aiCheckedValue = false;
            subtitleTextValue = null;
            tagTextValue = null;
            lengthChecked = null;
            adultChecked = null;
            exclusiveCheckedValue = false;
            donateChecked = null;
            nameChecked = null;
            aiChecked = null;
            reprintChecked = null;
            reprintCheckedValue = false;
            loadingVisibility = 0;
        }
        // Values that depend on the flags raised while evaluating the observables above
        boolean previewVisible;
        // Runs only when previewEnabled raised 0x100000000000. isPreviewVisible() is read directly
        // and not registered, so it is refreshed only on a view-model or invalidation pass.
        if ((dirtyFlags & 0x100000000000L) != 0L) {
            previewVisible = createNovelViewModelRef != null && createNovelViewModelRef.isPreviewVisible().get();
        } else {
            previewVisible = false;
        }
        boolean coverVisible;
        // Loading is re-read only when a cover image is selected, registered again under slot 5.
        // This makes coverVisible true exactly while nothing is loading.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            ObservableBoolean loadingObservable = (createNovelViewModelRef != null) ? createNovelViewModelRef.A8() : loading;
            updateRegistration(5, loadingObservable);
            if (loadingObservable != null) {
                loadingValue = loadingObservable.get();
            }
            if ((dirtyFlags & 0x180000020L) != 0L) {
                dirtyFlags |= loadingValue ? 0x400000000L : 0x200000000L;
            }
            coverVisible = !loadingValue;
        } else {
            coverVisible = false;
        }
        // With fanfic checked (bit 0x4000000000) the options flag is taken from V7() again.
        // Otherwise it is the value read in the view-model block, which stays false on passes
        // where the view model was not re-read.
        boolean optionsEnabledValue = (dirtyFlags & 0x4000000000L) != 0L && createNovelViewModelRef != null ? createNovelViewModelRef.V7() : optionsEnabled;
        boolean aiCoverClickable;
        // When genre is checked (bit 0x200000000000), V7() decides whether aiCoverLayout is
        // clickable.
        if ((dirtyFlags & 0x200000000000L) != 0L && createNovelViewModelRef != null) {
            aiCoverClickable = createNovelViewModelRef.V7();
        } else {
            aiCoverClickable = false;
        }
        boolean fanficOptionsEnabled;
        // The reprint and exclusive rows are enabled only when fanfic is checked and the options
        // flag is true. Unchecked fanfic disables both.
        if ((dirtyFlags & 0x180000008L) != 0L && fanficCheckedValue) {
            fanficOptionsEnabled = optionsEnabledValue;
        } else {
            fanficOptionsEnabled = false;
        }
        long coverFlags = dirtyFlags & 0x180000220L;
        int closeImageVisibility;
        // Worked cases: an image selected while not loading gives VISIBLE. Selected while loading,
        // or nothing selected, gives GONE. The outcome is recorded as 0x1000000000 or 0x800000000.
        if (coverFlags != 0L) {
            if (!coverImageSelectedValue) {
                coverVisible = false;
            }
            if (coverFlags != 0L) {
                dirtyFlags |= coverVisible ? 0x1000000000L : 0x800000000L;
            }
            closeImageVisibility = coverVisible ? View.VISIBLE : View.GONE;
        } else {
            closeImageVisibility = 0;
        }
        long viewModelFlags = dirtyFlags & 0x180000000L;
        // previewVisible ends up true only when previewEnabled and isPreviewVisible() are both
        // true on a pass that re-read the view model.
        if (viewModelFlags == 0L || !previewEnabled) {
            previewVisible = false;
        }
        long genreFlags = dirtyFlags & 0x180100000L;
        // Net rule: unchecked genre makes aiCoverLayout clickable outright, and checked genre
        // defers to V7(). Without a genre pass the value is false, but it is also not written,
        // because its write block shares genreFlags.
        if (genreFlags != 0L) {
            if (genreUnchecked) {
                aiCoverClickable = true;
            }
        } else {
            aiCoverClickable = false;
        }
        // Runs on invalidation only: attaches click listeners and the two-way watchers, tints
        // icons and checkboxes, and fills lengthText. Later passes without 0x100000000 leave these
        // listeners in place.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            ViewBindingAdapters.applyColorFilterButton(checkBox, true);
            CompoundButtonBindings.setListeners(checkBox, null, mAiCoverSwitchListener);
            BindingAdapters.setTextWatcher(titleInput, null, null, null, mTitleTextListener);
            coverLayout.setOnClickListener(onAiCoverClick);
            ViewBindingAdapters.applyColorFilterImage(thumbnailImage, true);
            submitButton.setOnClickListener(onSelectCategoryClick);
            BindingAdapters.setTextWatcher(descriptionInput, null, null, null, mDescriptionTextListener);
            ViewBindingAdapters.applyColorFilterImage(arrowImage, true);
            ViewBindingAdapters.applyColorFilterImage(shareImage, true);
            ViewBindingAdapters.applyColorFilterImage(closeImage2, true);
            closeImage2.setOnClickListener(onBackClick);
            aiSwitchRow.setOnClickListener(onPreviewClick);
            ViewBindingAdapters.applyColorFilterImage(addImageButton, true);
            addImageButton.setOnClickListener(onAddImageClick);
            ViewBindingAdapters.applyColorFilterImage(rightIconImage, true);
            ViewBindingAdapters.applyColorFilterImage(rightArrowImage, true);
            ViewBindingAdapters.applyColorFilterButton(genreCheckBox, true);
            CompoundButtonBindings.setListeners(genreCheckBox, null, mGenreCheckListener);
            ViewBindingAdapters.applyColorFilterButton(sourceCheckBox, true);
            CompoundButtonBindings.setListeners(sourceCheckBox, null, mSourceCheckListener);
            ViewBindingAdapters.applyColorFilterButton(lengthCheckBox, true);
            CompoundButtonBindings.setListeners(lengthCheckBox, null, mLengthCheckListener);
            ViewBindingAdapters.applyColorFilterButton(adultCheckBox, true);
            CompoundButtonBindings.setListeners(adultCheckBox, null, mAdultCheckListener);
            ViewBindingAdapters.applyColorFilterButton(fanficCheckBox, true);
            CompoundButtonBindings.setListeners(fanficCheckBox, null, mFanficCheckListener);
            ViewBindingAdapters.applyColorFilterButton(reprintCheckBox, true);
            CompoundButtonBindings.setListeners(reprintCheckBox, null, mReprintCheckListener);
            ViewBindingAdapters.applyColorFilterButton(exclusiveCheckBox, true);
            CompoundButtonBindings.setListeners(exclusiveCheckBox, null, mExclusiveCheckListener);
            ViewBindingAdapters.applyColorFilterButton(donateCheckBox, true);
            CompoundButtonBindings.setListeners(donateCheckBox, null, mDonateCheckListener);
            ViewBindingAdapters.applyColorFilterButton(nameCheckBox, true);
            CompoundButtonBindings.setListeners(nameCheckBox, null, mNameCheckListener);
            ViewBindingAdapters.applyColorFilterButton(aiCheckBox, true);
            CompoundButtonBindings.setListeners(aiCheckBox, null, mAiCheckListener);
            removeImage.setOnClickListener(onSelectTypeClick);
            bottomLayout.setOnClickListener(onCloseClick);
            TextView lengthTextView = this.lengthText;
            BindingAdapters.setText(lengthTextView, lengthTextView.getResources().getString(2131954205, "NC"));
        }
        // Both views follow isPinned(). wordCountText receives the observable itself rather than
        // its current value.
        if ((dirtyFlags & 0x180080000L) != 0L) {
            CompoundButtonBindings.setChecked(checkBox, aiCoverCheckedValue);
            ViewBindingAdapters.bindObservableState(wordCountText, aiCoverChecked);
        }
        // 0x140000000 is the YourNameFragmentView bit plus the invalidation bit. The current
        // object is handed to both included bindings.
        if ((dirtyFlags & 0x140000000L) != 0L) {
            optionsView.setViewModel(articleViewModelRef);
            footerView.bindViewModel(articleViewModelRef);
        }
        // Everything here depends on non-observed getters, so it runs only with 0x80000000 or
        // 0x100000000. The source, length, adult, fanfic and donate rows share
        // optionsEnabledValue, and the genre row uses C8(). The reprint and exclusive rows are
        // handled under the fanfic block instead.
        if (viewModelFlags != 0L) {
            optionsView.setNovelModel(createNovelViewModelRef);
            ViewBindingAdapters.setVisible(optionsView.getRoot(), optionsViewVisible);
            ImageBindingAdapter.setImage(coverImage, coverImageValue, null, null, null, false, null);
            footerView.bindListViewModel(createNovelViewModelRef);
            ViewBindingAdapters.setVisible(titleLayout2, previewVisible);
            ViewBindingAdapters.setVisible(coverFrame2, previewVisible);
            ViewBindingAdapters.setRowEnabled(genreRowLayout, genreEnabled);
            genreCheckBox.setEnabled(genreEnabled);
            genreLabel.setEnabled(genreEnabled);
            genreLabel.setClickable(genreEnabled);
            ViewBindingAdapters.setRowEnabled(sourceRowLayout, optionsEnabledValue);
            sourceCheckBox.setEnabled(optionsEnabledValue);
            sourceLabel.setEnabled(optionsEnabledValue);
            sourceLabel.setClickable(optionsEnabledValue);
            ViewBindingAdapters.setRowEnabled(lengthRowLayout, optionsEnabledValue);
            lengthCheckBox.setEnabled(optionsEnabledValue);
            lengthLabel.setEnabled(optionsEnabledValue);
            lengthLabel.setClickable(optionsEnabledValue);
            ViewBindingAdapters.setVisible(adultRowLayout, adultOptionVisible);
            ViewBindingAdapters.setRowEnabled(adultRowLayout, optionsEnabledValue);
            adultCheckBox.setEnabled(optionsEnabledValue);
            adultLabel.setClickable(optionsEnabledValue);
            adultLabel.setEnabled(optionsEnabledValue);
            ViewBindingAdapters.setRowEnabled(fanficRowLayout, optionsEnabledValue);
            fanficCheckBox.setEnabled(optionsEnabledValue);
            fanficLabel.setEnabled(optionsEnabledValue);
            fanficLabel.setClickable(optionsEnabledValue);
            ViewBindingAdapters.setRowEnabled(donateRowLayout, optionsEnabledValue);
            donateCheckBox.setEnabled(optionsEnabledValue);
            donateLabel.setEnabled(optionsEnabledValue);
            donateLabel.setClickable(optionsEnabledValue);
        }
        // Title text and its count are written together, so the count always matches the text
        // being shown.
        if ((dirtyFlags & 0x180000002L) != 0L) {
            BindingAdapters.setText(titleInput, titleTextValue);
            BindingAdapters.setText(titleCountText, titleCountString);
        }
        if ((dirtyFlags & 0x182000000L) != 0L) {
            ViewBindingAdapters.setVisible(coverLayout, coverLayoutVisibleValue);
        }
        if ((dirtyFlags & 0x180004000L) != 0L) {
            BindingAdapters.setText(errorText, errorTextValue);
        }
        // closeImage's visibility and its image come from different slots. A new image in slot 8
        // does not by itself show or hide the view.
        if ((dirtyFlags & 0x180000220L) != 0L) {
            closeImage.setVisibility(closeImageVisibility);
        }
        if ((dirtyFlags & 0x180000100L) != 0L) {
            ImageBindingAdapter.setImage(closeImage, coverItemValue, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x190000000L) != 0L) {
            BindingAdapters.setText(saveText, descriptionCountText);
            BindingAdapters.setText(descriptionInput, descriptionTextValue);
        }
        // Keyed on genreFlags, so the clickability computed above is written only on passes that
        // read the genre observable.
        if (genreFlags != 0L) {
            ViewBindingAdapters.setRowEnabled(aiCoverLayout, aiCoverClickable);
            ViewClickBindings.setOnClick(aiCoverLayout, onToggleClick, aiCoverClickable);
            ImageBindingAdapter.bindCompleteFlag(genreRowLayout, genreChecked);
            CompoundButtonBindings.setChecked(genreCheckBox, genreCheckedValue);
            ImageBindingAdapter.bindCompleteFlag(genreLabel, genreChecked);
        }
        if ((dirtyFlags & 0x180040000L) != 0L) {
            ViewBindingAdapters.setVisible(aiCoverLayout, aiCoverLayoutVisibleValue);
        }
        if ((dirtyFlags & 0x180000040L) != 0L) {
            BindingAdapters.setText(categoryText, articleTypeLabel);
        }
        // While the switch value is false, aiSwitchFrame and aiSwitchRowRight are hidden; the
        // label and switch follow the same value.
        if ((dirtyFlags & 0x180000080L) != 0L) {
            BindingAdapters.setText(aiCoverLabel, aiSwitchLabel);
            aiSwitch.setCheckedImmediately(aiSwitchOnValue);
            ViewBindingAdapters.setVisible(aiSwitchFrame, aiSwitchOnValue);
            ViewBindingAdapters.setVisible(aiSwitchRowRight, aiSwitchOnValue);
        }
        if ((dirtyFlags & 0x180008000L) != 0L) {
            BindingAdapters.setText(nameLabel, yourNameLabel);
            BindingAdapters.setText(notifyText, yourNameNotice);
        }
        if ((dirtyFlags & 0x180000400L) != 0L) {
            ViewBindingAdapters.setImageActive(leftIconImage, imageSelectedValue);
        }
        if ((dirtyFlags & 0x180200000L) != 0L) {
            ViewBindingAdapters.setVisible(genreRowLayout, genreRowVisibleValue);
        }
        if ((dirtyFlags & 0x180002000L) != 0L) {
            ViewBindingAdapters.bindObservableState(sourceRowLayout, sourceChecked);
            CompoundButtonBindings.setChecked(sourceCheckBox, sourceCheckedValue);
            ViewBindingAdapters.bindObservableState(sourceLabel, sourceChecked);
        }
        if ((dirtyFlags & 0x180000800L) != 0L) {
            ViewBindingAdapters.bindObservableState(lengthRowLayout, lengthChecked);
            CompoundButtonBindings.setChecked(lengthCheckBox, lengthCheckedValue);
            ViewBindingAdapters.bindObservableState(lengthLabel, lengthChecked);
        }
        if ((dirtyFlags & 0x184000000L) != 0L) {
            ViewBindingAdapters.bindObservableState(adultRowLayout, adultChecked);
            CompoundButtonBindings.setChecked(adultCheckBox, adultCheckedValue);
            ViewBindingAdapters.bindObservableState(adultLabel, adultChecked);
        }
        // Fanfic changes also enable or disable the reprint and exclusive rows through
        // fanficOptionsEnabled.
        if ((dirtyFlags & 0x180000008L) != 0L) {
            ViewBindingAdapters.bindObservableState(fanficRowLayout, fanficChecked);
            CompoundButtonBindings.setChecked(fanficCheckBox, fanficCheckedValue);
            ViewBindingAdapters.bindObservableState(fanficLabel, fanficChecked);
            ViewBindingAdapters.setRowEnabled(reprintRowLayout, fanficOptionsEnabled);
            reprintCheckBox.setEnabled(fanficOptionsEnabled);
            reprintLabel.setEnabled(fanficOptionsEnabled);
            reprintLabel.setClickable(fanficOptionsEnabled);
            ViewBindingAdapters.setRowEnabled(exclusiveRowLayout, fanficOptionsEnabled);
            exclusiveCheckBox.setEnabled(fanficOptionsEnabled);
            exclusiveLabel.setEnabled(fanficOptionsEnabled);
            exclusiveLabel.setClickable(fanficOptionsEnabled);
        }
        if ((dirtyFlags & 0x180000020L) != 0L) {
            loadingProgress.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x180000004L) != 0L) {
            ViewBindingAdapters.bindObservableState(reprintRowLayout, reprintChecked);
            CompoundButtonBindings.setChecked(reprintCheckBox, reprintCheckedValue);
            ViewBindingAdapters.bindObservableState(reprintLabel, reprintChecked);
        }
        if ((dirtyFlags & 0x188000000L) != 0L) {
            ViewBindingAdapters.bindObservableState(exclusiveRowLayout, exclusiveChecked);
            CompoundButtonBindings.setChecked(exclusiveCheckBox, exclusiveCheckedValue);
            ViewBindingAdapters.bindObservableState(exclusiveLabel, exclusiveChecked);
        }
        if ((dirtyFlags & 0x1a0000000L) != 0L) {
            ViewBindingAdapters.bindObservableState(donateRowLayout, donateChecked);
            CompoundButtonBindings.setChecked(donateCheckBox, donateCheckedValue);
            ViewBindingAdapters.bindObservableState(donateLabel, donateChecked);
        }
        // The name row's enabled state comes from slot 16, while its checked state comes from slot
        // 17 below.
        if ((dirtyFlags & 0x180010000L) != 0L) {
            nameRowLayout.setEnabled(nameOptionEnabledValue);
            nameCheckBox.setEnabled(nameOptionEnabledValue);
            nameHintLabel.setEnabled(nameOptionEnabledValue);
        }
        if ((dirtyFlags & 0x180020000L) != 0L) {
            ViewBindingAdapters.bindObservableState(nameRowLayout, nameChecked);
            CompoundButtonBindings.setChecked(nameCheckBox, nameCheckedValue);
            ViewBindingAdapters.bindObservableState(nameHintLabel, nameChecked);
        }
        if ((dirtyFlags & 0x180800000L) != 0L) {
            ViewBindingAdapters.bindObservableState(aiRowLayout, aiChecked);
            CompoundButtonBindings.setChecked(aiCheckBox, aiCheckedValue);
            ViewBindingAdapters.bindObservableState(aiLabel, aiChecked);
        }
        if ((dirtyFlags & 0x181000000L) != 0L) {
            BindingAdapters.setText(subtitleText, subtitleTextValue);
        }
        if ((dirtyFlags & 0x180000001L) != 0L) {
            ImageBindingAdapter.setImage(removeImage, coverArticleValue, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x180001000L) != 0L) {
            BindingAdapters.setText(tagInput, tagTextValue);
        }
        // The included bindings run their own pending passes last, after this binding has handed
        // them the current view models.
        ViewDataBinding.executeBindingsOn(footerView);
        ViewDataBinding.executeBindingsOn(optionsView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        if (optionsView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100000000L;
        }
        footerView.invalidateAll();
        optionsView.invalidateAll();
        requestRebind();
    }

    /**
     * Source ids come from the IndexedClickListeners built in the constructor. Each case reads
     * articleViewModel at click time and does nothing when it is null, and unknown ids are
     * ignored.
     */
    public final void clickItem(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                YourNameFragmentView handler = articleViewModel;
                if (handler != null) {
                    handler.finishActivity();
                }
                break;
            }
            case 2: {
                YourNameFragmentView articleViewModelRef = articleViewModel;
                if (articleViewModelRef != null) {
                    articleViewModelRef.hideKeyboard();
                }
                break;
            }
            case 3: {
                YourNameFragmentView articleViewModelRef = articleViewModel;
                if (articleViewModelRef != null) {
                    articleViewModelRef.refreshList();
                }
                break;
            }
            case 4: {
                YourNameFragmentView articleViewModelRef = articleViewModel;
                if (articleViewModelRef != null) {
                    articleViewModelRef.scrollToTop();
                }
                break;
            }
            case 5: {
                YourNameFragmentView articleViewModelRef = articleViewModel;
                if (articleViewModelRef != null) {
                    articleViewModelRef.requestFocus();
                }
                break;
            }
            case 6: {
                YourNameFragmentView articleViewModelRef = articleViewModel;
                if (articleViewModelRef != null) {
                    articleViewModelRef.pickArticleImage();
                }
                break;
            }
            case 7: {
                YourNameFragmentView articleViewModelRef = articleViewModel;
                if (articleViewModelRef != null) {
                    articleViewModelRef.closeTagPicker();
                }
                break;
            }
            case 8: {
                YourNameFragmentView articleViewModelRef = articleViewModel;
                if (articleViewModelRef != null) {
                    articleViewModelRef.openTagPicker();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Passes 30 as the number of local observable slots and hands the superclass its views, cast
     * from fixed indexes of the mapped array. If a layout change moves a view, the matching index
     * here must move with it, or a cast fails or picks the wrong view.
     */
    private CreateNovelBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 30
                , (RelativeLayout) bindings[71]
                , (CheckBox) bindings[35]
                , (TextView) bindings[78]
                , (CreateNovelOptionsBinding) bindings[69]
                , (LinearLayout) bindings[82]
                , (AppCompatEditText) bindings[6]
                , (LinearLayout) bindings[73]
                , (FrameLayout) bindings[74]
                , (RelativeLayout) bindings[11]
                , (ImageView) bindings[10]
                , (ImageView) bindings[31]
                , (TextView) bindings[87]
                , (TextView) bindings[79]
                , (TextView) bindings[14]
                , (FrameLayout) bindings[95]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[93]
                , (ReaderHeaderBinding) bindings[68]
                , (RawButton) bindings[67]
                , (TextView) bindings[21]
                , (EditText) bindings[20]
                , (TextView) bindings[88]
                , (LinearLayout) bindings[90]
                , (TextView) bindings[36]
                , (TextView) bindings[91]
                , (ExpandableTextView) bindings[81]
                , (ImageView) bindings[12]
                , (ImageView) bindings[15]
                , (FrameLayout) bindings[94]
                , (RelativeLayout) bindings[85]
                , (Button) bindings[84]
                , (LinearLayout) bindings[83]
                , (TextView) bindings[72]
                , (TextView) bindings[77]
                , (ImageView) bindings[33]
                , (EditText) bindings[34]
                , (LinearLayout) bindings[89]
                , (LinearLayout) bindings[76]
                , (RelativeLayout) bindings[2]
                , (ImageView) bindings[86]
                , (RawButton) bindings[92]
                , (ScrollView) bindings[70]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[75]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[80]
                , (TextView) bindings[27]
                , (TextView) bindings[96]
                , (TextView) bindings[97]
        );
        // Clearing each bound view's tag removes the marker used while mapping bindings.
        // setContainedBinding links each included binding to this one.
        this.checkBox.setTag(null);
        this.setContainedBinding(optionsView);
        this.titleInput.setTag(null);
        this.coverLayout.setTag(null);
        this.coverImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.errorText.setTag(null);
        this.closeImage.setTag(null);
        this.setContainedBinding(footerView);
        this.submitButton.setTag(null);
        this.saveText.setTag(null);
        this.descriptionInput.setTag(null);
        this.wordCountText.setTag(null);
        this.arrowImage.setTag(null);
        this.shareImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.aiCoverLayout = (RelativeLayout) bindings[13];
        this.aiCoverLayout.setTag(null);
        this.titleLayout2 = (RelativeLayout) bindings[16];
        this.titleLayout2.setTag(null);
        this.categoryText = (TextView) bindings[17];
        this.categoryText.setTag(null);
        this.closeImage2 = (ImageView) bindings[18];
        this.closeImage2.setTag(null);
        this.coverFrame2 = (FrameLayout) bindings[19];
        this.coverFrame2.setTag(null);
        this.aiCoverLabel = (TextView) bindings[22];
        this.aiCoverLabel.setTag(null);
        this.aiSwitchRow = (RelativeLayout) bindings[23];
        this.aiSwitchRow.setTag(null);
        this.aiSwitch = (SwitchButton) bindings[24];
        this.aiSwitch.setTag(null);
        this.aiSwitchFrame = (FrameLayout) bindings[25];
        this.aiSwitchFrame.setTag(null);
        this.aiSwitchRowRight = (RelativeLayout) bindings[26];
        this.aiSwitchRowRight.setTag(null);
        this.nameLabel = (TextView) bindings[28];
        this.nameLabel.setTag(null);
        this.addImageButton = (ImageView) bindings[29];
        this.addImageButton.setTag(null);
        this.leftIconImage = (ImageView) bindings[3];
        this.leftIconImage.setTag(null);
        this.rightIconImage = (ImageView) bindings[30];
        this.rightIconImage.setTag(null);
        this.rightArrowImage = (ImageView) bindings[32];
        this.rightArrowImage.setTag(null);
        this.genreRowLayout = (LinearLayout) bindings[37];
        this.genreRowLayout.setTag(null);
        this.genreCheckBox = (CheckBox) bindings[38];
        this.genreCheckBox.setTag(null);
        this.genreLabel = (TextView) bindings[39];
        this.genreLabel.setTag(null);
        this.sourceRowLayout = (LinearLayout) bindings[40];
        this.sourceRowLayout.setTag(null);
        this.sourceCheckBox = (CheckBox) bindings[41];
        this.sourceCheckBox.setTag(null);
        this.sourceLabel = (TextView) bindings[42];
        this.sourceLabel.setTag(null);
        this.lengthRowLayout = (LinearLayout) bindings[43];
        this.lengthRowLayout.setTag(null);
        this.lengthCheckBox = (CheckBox) bindings[44];
        this.lengthCheckBox.setTag(null);
        this.lengthLabel = (TextView) bindings[45];
        this.lengthLabel.setTag(null);
        this.adultRowLayout = (LinearLayout) bindings[46];
        this.adultRowLayout.setTag(null);
        this.adultCheckBox = (CheckBox) bindings[47];
        this.adultCheckBox.setTag(null);
        this.adultLabel = (TextView) bindings[48];
        this.adultLabel.setTag(null);
        this.fanficRowLayout = (LinearLayout) bindings[49];
        this.fanficRowLayout.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[5];
        this.loadingProgress.setTag(null);
        this.fanficCheckBox = (CheckBox) bindings[50];
        this.fanficCheckBox.setTag(null);
        this.fanficLabel = (TextView) bindings[51];
        this.fanficLabel.setTag(null);
        this.reprintRowLayout = (LinearLayout) bindings[52];
        this.reprintRowLayout.setTag(null);
        this.reprintCheckBox = (CheckBox) bindings[53];
        this.reprintCheckBox.setTag(null);
        this.reprintLabel = (TextView) bindings[54];
        this.reprintLabel.setTag(null);
        this.exclusiveRowLayout = (LinearLayout) bindings[55];
        this.exclusiveRowLayout.setTag(null);
        this.exclusiveCheckBox = (CheckBox) bindings[56];
        this.exclusiveCheckBox.setTag(null);
        this.exclusiveLabel = (TextView) bindings[57];
        this.exclusiveLabel.setTag(null);
        this.donateRowLayout = (LinearLayout) bindings[58];
        this.donateRowLayout.setTag(null);
        this.donateCheckBox = (CheckBox) bindings[59];
        this.donateCheckBox.setTag(null);
        this.donateLabel = (TextView) bindings[60];
        this.donateLabel.setTag(null);
        this.nameRowLayout = (LinearLayout) bindings[61];
        this.nameRowLayout.setTag(null);
        this.nameCheckBox = (CheckBox) bindings[62];
        this.nameCheckBox.setTag(null);
        this.nameHintLabel = (TextView) bindings[63];
        this.nameHintLabel.setTag(null);
        this.aiRowLayout = (LinearLayout) bindings[64];
        this.aiRowLayout.setTag(null);
        this.aiCheckBox = (CheckBox) bindings[65];
        this.aiCheckBox.setTag(null);
        this.aiLabel = (TextView) bindings[66];
        this.aiLabel.setTag(null);
        this.titleCountText = (TextView) bindings[7];
        this.titleCountText.setTag(null);
        this.subtitleText = (TextView) bindings[9];
        this.subtitleText.setTag(null);
        this.removeImage.setTag(null);
        this.tagInput.setTag(null);
        this.bottomLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.lengthText.setTag(null);
        this.notifyText.setTag(null);
        // setRootTag ties the root view to this binding so it can be looked up from the view
        // later.
        this.setRootTag(root);
        // Source id wiring: coverLayout 2 (hideKeyboard), aiSwitchRow 5 (requestFocus),
        // aiCoverLayout 3 (refreshList), addImageButton 6 (pickArticleImage), bottomLayout 1
        // (finishActivity), closeImage2 4 (scrollToTop), submitButton 8 (openTagPicker),
        // removeImage 7 (closeTagPicker).
        this.onAiCoverClick = new IndexedClickListener(this, 2);
        this.onPreviewClick = new IndexedClickListener(this, 5);
        this.onToggleClick = new IndexedClickListener(this, 3);
        this.onAddImageClick = new IndexedClickListener(this, 6);
        this.onCloseClick = new IndexedClickListener(this, 1);
        this.onBackClick = new IndexedClickListener(this, 4);
        this.onSelectCategoryClick = new IndexedClickListener(this, 8);
        this.onSelectTypeClick = new IndexedClickListener(this, 7);
        // Kept last because it sets the invalidation bit and requests the first pass, which needs
        // every view and listener above to exist.
        this.invalidateAll();
    }
}
