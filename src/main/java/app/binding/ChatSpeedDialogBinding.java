/*
 * Binds a speed-settings dialog to a SpeedSettingsModel. The dialog has a title text, a seek bar,
 * two image buttons and five included choice-item bindings. setChapter, or a change in the model's
 * observable label or progress, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then snapshots those bits, re-reads only the parts they cover, writes them to the views and
 * finally runs each included binding's own pending work. The two image buttons share one click
 * path through clickItem, which reads the current model at click time and steps its speed down or
 * up.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.reader.chapter.SpeedSettingsModel;

import java.util.List;

public class ChatSpeedDialogBinding extends ReaderSeekBinding implements IndexedClickListener.ClickHandler {

    /**
     * Describes the five choice-item layouts included under the view at binding index 1, so
     * mapBindings places their bindings at indices 6 to 10.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two views found by id rather than by binding tag to indices 11 and 12 of the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * Click listener for the background image; it reports source id 2 to clickItem, which steps
     * the speed up.
     */
    @NonNull
    private final View.OnClickListener mCallback12;
    /**
     * Click listener for the thumb image; source id 1 makes clickItem step the speed down.
     */
    @NonNull
    private final View.OnClickListener mCallback11;
    // 0x1 speed label, 0x4 speed progress, 0x80 chapter, 0x100 full rebind; the other bits belong to the included choice items
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"dialog_item_chat_speed_choice", "dialog_item_chat_speed_choice", "dialog_item_chat_speed_choice", "dialog_item_chat_speed_choice", "dialog_item_chat_speed_choice"},
                new int[]{6, 7, 8, 9, 10},
                new int[]{R.layout.dialog_item_chat_speed_choice, R.layout.dialog_item_chat_speed_choice, R.layout.dialog_item_chat_speed_choice,
                        R.layout.dialog_item_chat_speed_choice, R.layout.dialog_item_chat_speed_choice});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chapter_speed_text_title, 11);
        sViewsWithIds.put(R.id.chapter_speed_text, 12);
    }

    /**
     * Maps the 13 views and included bindings of root in one pass and hands the resulting array to
     * the private constructor.
     */
    public ChatSpeedDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ChatSpeedDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots onFieldChange can be called for, local ids 0
        // through 6. The array entries are passed to the parent in the order its fields expect.
        super(bindingComponent, root, 7
                , (ShapeableImageView) bindings[11], (SeekBar) bindings[4], (TextView) bindings[2]
                , (TextView) bindings[12], (ShapeableImageView) bindings[3], (ShapeableImageView) bindings[5], (ShapeImageBinding5) bindings[6]
                , (ShapeImageBinding5) bindings[7], (ShapeImageBinding5) bindings[8], (ShapeImageBinding5) bindings[9], (ShapeImageBinding5) bindings[10]
        );
        // Clears the tags that mapBindings used to locate each bound view.
        this.progressSeek.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.thumbImage.setTag(null);
        this.backgroundImage.setTag(null);
        // Links each included binding to this one, so a rebind request from a child is scheduled
        // through this binding.
        setContainedBinding(this.firstButton);
        setContainedBinding(this.secondButton);
        setContainedBinding(this.thirdButton);
        setContainedBinding(this.fourthButton);
        setContainedBinding(this.fifthButton);
        setRootTag(root);

        // Both listeners are created before invalidateAll, because the full-rebind pass that
        // invalidateAll schedules is what attaches them to the two image views.
        mCallback12 = new IndexedClickListener(this, 2);
        mCallback11 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are read under the lock. The children are then asked one by
        // one, and any child with pending work makes the whole binding report pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstButton.hasPendingBindings()) {
            return true;
        }
        if (secondButton.hasPendingBindings()) {
            return true;
        }
        if (thirdButton.hasPendingBindings()) {
            return true;
        }
        if (fourthButton.hasPendingBindings()) {
            return true;
        }
        if (fifthButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, so any narrower pending bits are replaced.
            // That loses nothing, because 0x100 is part of every mask executeBindings tests and so
            // forces every view to be written again.
            mDirtyFlags = 0x100L;
        }
        // The children are invalidated too, otherwise their own views would keep stale values
        // after a full rebind.
        firstButton.invalidateAll();
        secondButton.invalidateAll();
        thirdButton.invalidateAll();
        fourthButton.invalidateAll();
        fifthButton.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets each included binding observe LiveData against the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        firstButton.setLifecycleOwner(lifecycleOwner);
        secondButton.setLifecycleOwner(lifecycleOwner);
        thirdButton.setLifecycleOwner(lifecycleOwner);
        fourthButton.setLifecycleOwner(lifecycleOwner);
        fifthButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local observable slot: 0 is the model's speed label, 2 is its speed
        // progress, and 1, 3, 4, 5 and 6 are the included item bindings. An unknown slot reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onChangeChapterSpeedTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSpeed5Item((ShapeImageBinding5) object, fieldId);
            case 2:
                return onChangeSpeedSeekbar((ObservableInt) object, fieldId);
            case 3:
                return onChangeSpeed10Item((ShapeImageBinding5) object, fieldId);
            case 4:
                return onChangeSpeed20Item((ShapeImageBinding5) object, fieldId);
            case 5:
                return onChangeSpeed0Item((ShapeImageBinding5) object, fieldId);
            case 6:
                return onChangeSpeed25Item((ShapeImageBinding5) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChapterSpeedTitle(ObservableField<String> ChapterSpeedTitle, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId != 0) {
            return false;
        }
        // Example: a new label value sets bit 0x1, and the next executeBindings enters only the
        // 0x181 branch, so only the title text is rewritten.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Each included-item handler follows the same fieldId rule as the label handler but records
     * its own bit, from 0x2 up to 0x40.
     */
    private boolean onChangeSpeed5Item(ShapeImageBinding5 Speed5Item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeSpeedSeekbar(ObservableInt SpeedSeekbar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeSpeed10Item(ShapeImageBinding5 Speed10Item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeSpeed20Item(ShapeImageBinding5 Speed20Item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeSpeed0Item(ShapeImageBinding5 Speed0Item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeSpeed25Item(ShapeImageBinding5 Speed25Item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 135 is accepted. Any other id returns false and leaves the binding
        // untouched, and a value of the wrong type fails the cast.
        if (135 == variableId) {
            setChapter((SpeedSettingsModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setChapter(@Nullable SpeedSettingsModel Chapter) {
        // Bit 0x80 is in every one of the model masks, so the next pass re-reads the choices, seek
        // listener, label and progress from the new model. A null model is allowed and clears them
        // all.
        this.chapterModel = Chapter;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // Observers of this binding are notified that variable 135 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs therefore sets fresh bits and is picked up by a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ChapterSpeedTitleGet = null;
        SpeedSettingsModel Chapter = chapterModel;
        List<app.reader.chapter.AutoPlaySpeedModel> ChapterChoices = null;
        app.reader.chapter.AutoPlaySpeedModel speed5ItemApp = null;
        app.reader.chapter.AutoPlaySpeedModel speed10ItemApp = null;
        app.reader.chapter.AutoPlaySpeedModel speed20ItemApp = null;
        ObservableField<java.lang.String> ChapterSpeedTitle = null;
        app.reader.chapter.AutoPlaySpeedModel speed0ItemApp = null;
        app.reader.chapter.AutoPlaySpeedModel speed25ItemApp = null;
        int speedSeekbarGet = 0;
        android.widget.SeekBar.OnSeekBarChangeListener ChapterSeekListener = null;
        ObservableInt SpeedSeekbar = null;

        // 0x185 is the union of the full-rebind, chapter, label and progress bits; when none of
        // them is set, no model value is read at all.
        if ((dirtyFlags & 0x185L) != 0) {

            if ((dirtyFlags & 0x180L) != 0) {

                    if (Chapter != null) {
                        // read ChapterChoices
                        ChapterChoices = Chapter.getChoices();
                        // read ChapterSeekListener
                        ChapterSeekListener = Chapter.getSeekListener();
                    }


                // A non-null choices list must hold at least five entries, since get(4) is read.
                // The entries go to the first through fifth item bindings in list order.
                if (ChapterChoices != null) {
                    speed5ItemApp = ChapterChoices.get(0);
                    speed10ItemApp = ChapterChoices.get(1);
                    speed20ItemApp = ChapterChoices.get(2);
                    speed25ItemApp = ChapterChoices.get(3);
                    speed0ItemApp = ChapterChoices.get(4);
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (Chapter != null) {
                        // read ChapterSpeedTitle
                        ChapterSpeedTitle = Chapter.getSpeedLabel();
                    }
                    // Moves the slot-0 listener to the current label observable, or drops it when
                    // there is none, so that later label changes arrive through onFieldChange.
                    updateRegistration(0, ChapterSpeedTitle);


                // With no model or no label, the title text is set to null.
                if (ChapterSpeedTitle != null) {
                    // read ChapterSpeedTitle.get()
                    ChapterSpeedTitleGet = ChapterSpeedTitle.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (Chapter != null) {
                        // read SpeedSeekbar
                        SpeedSeekbar = Chapter.getSpeedProgress();
                    }
                    // Does the same registration for the progress observable in slot 2. With no
                    // model or no progress observable, the seek bar progress falls back to 0.
                    updateRegistration(2, SpeedSeekbar);


                if (SpeedSeekbar != null) {
                    // read SpeedSeekbar.get()
                    speedSeekbarGet = SpeedSeekbar.get();
                }
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // These settings do not depend on the model, so they are applied only on a full
            // rebind. The constructor's invalidateAll guarantees that rebind on the first pass.
            this.progressSeek.setMax(275);
            this.thumbImage.setOnClickListener(mCallback11);
            this.backgroundImage.setOnClickListener(mCallback12);
        }
        // Example: a progress change alone sets 0x4. That passes this test but not the 0x180 test
        // below, so only the progress value is written and the listener and items are left as they
        // are.
        if ((dirtyFlags & 0x184L) != 0) {

            format.ProgressAdapter.setProgress(this.progressSeek, speedSeekbarGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.progressSeek.setOnSeekBarChangeListener(ChapterSeekListener);
            // Every item binding gets the same model together with its own choice entry. The entry
            // is null when the model or its list is null.
            this.firstButton.setChapter(Chapter);
            this.firstButton.setItem(speed5ItemApp);
            this.secondButton.setChapter(Chapter);
            this.secondButton.setItem(speed10ItemApp);
            this.thirdButton.setChapter(Chapter);
            this.thirdButton.setItem(speed20ItemApp);
            this.fourthButton.setChapter(Chapter);
            this.fourthButton.setItem(speed25ItemApp);
            this.fifthButton.setChapter(Chapter);
            this.fifthButton.setItem(speed0ItemApp);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            format.BindingAdapters.setText(this.titleText, ChapterSpeedTitleGet);
        }
        // The included bindings run last, so the models just handed to them reach their views
        // within this same pass.
        ViewDataBinding.executeBindingsOn(firstButton);
        ViewDataBinding.executeBindingsOn(secondButton);
        ViewDataBinding.executeBindingsOn(thirdButton);
        ViewDataBinding.executeBindingsOn(fourthButton);
        ViewDataBinding.executeBindingsOn(fifthButton);
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        boolean ChapterJavaLangObjectNull = false;
        SpeedSettingsModel Chapter = null;

        switch(sourceId) {
            case 1: {
                // The model is read at click time, so a click after setChapter(null) is ignored
                // rather than reaching an earlier model.
                Chapter = chapterModel;
                ChapterJavaLangObjectNull = (Chapter) != (null);
                if (ChapterJavaLangObjectNull) {
                    Chapter.stepSpeed(false);
                }
                break;
            }
            case 2: {
                Chapter = chapterModel;
                ChapterJavaLangObjectNull = (Chapter) != (null);
                if (ChapterJavaLangObjectNull) {
                    Chapter.stepSpeed(true);
                }
                break;
            }
        }
    }
}
