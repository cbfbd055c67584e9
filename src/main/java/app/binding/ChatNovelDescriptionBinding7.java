/*
 * Binds one chat-novel description row with a message body. The root RelativeLayout takes the
 * item's background, an included content binding receives several of the item's observable values
 * and its model, and two images swap visibility on one integer. Six observable fields of the item
 * are registered to slots 0 to 5, and each change ORs one bit into mDirtyFlags. executeBindings
 * reads only the fields whose own bit, the item bit 0x80 or the full-rebind bit 0x100 is set, then
 * pushes the results to the views and the included binding. Clicks on the frame and on the second
 * image are forwarded to the current handler together with the current item.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionModel;
import app.chatnovel.create.ChatNovelDescriptionItem;
import app.chatnovel.create.CreateChatNovelItemListener;
import app.ui.listener.IndexedClickListener;

public class ChatNovelDescriptionBinding7 extends FrameAndImagesBinding implements IndexedClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static
    {
        // There are five binding slots: 0 is the root layout, 1 the frame that hosts the included
        // layout, 2 and 3 the two images, and 4 the included content binding.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(
            1, new String[] {"chat_novel_description_content_message"}, new int[] {4}, new int[] {2131558492});
        viewIds = null;
    }

    /**
     * Bits 0x1 to 0x20 follow observable slots 0 to 5, 0x40 is the handler, 0x80 the item, and
     * 0x100 a full rebind. The constructor's invalidateAll replaces the initial -1.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;
    /**
     * Receives the setLimit, setWeight, setOffset, setRatio and setChatModel values, and is
     * executed at the end of every executeBindings.
     */
    private final CounterBinding2 descriptionContentBinding;
    // listeners
    private final View.OnClickListener replyClickListener;
    private final View.OnClickListener avatarClickListener;

    public ChatNovelDescriptionBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private ChatNovelDescriptionBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, which matches the six cases of onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.containerFrame.setTag(null);
        this.firstImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionContentBinding = (CounterBinding2) bindings[4];
        // Makes the included binding contained by this one, so its pending work also counts in
        // hasPendingBindings.
        setContainedBinding(this.descriptionContentBinding);
        this.secondImage.setTag(null);
        setRootTag(root);
        // listeners
        this.replyClickListener = new IndexedClickListener(this, 2);
        this.avatarClickListener = new IndexedClickListener(this, 1);
        // The first pass sees bit 0x100 and binds every view and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, because every mask in executeBindings includes 0x100, so
                // this bit alone rebinds everything.
                mDirtyFlags = 0x100L;
        }
        descriptionContentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own bits are
        // clear.
        if (descriptionContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 69 and 135 match the notifyPropertyChanged ids of setHandler and setItem. Other
            // ids return false, and a value of the wrong type makes the cast throw.
            if (69 == variableId) {
                setHandler((CreateChatNovelItemListener) variable);
        }
        else if (135 == variableId) {
                setItem((ChatNovelDescriptionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(CreateChatNovelItemListener Handler) {
        this.secondViewModel = Handler;
        synchronized(this) {
            // Bit 0x40 is in no mask of executeBindings, so a handler change updates no view.
            // clickItem picks the handler up when a click arrives.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(ChatNovelDescriptionItem Item) {
        this.firstViewModel = Item;
        synchronized(this) {
            // Bit 0x80 is in every read mask, so a new item causes all six fields and the model to
            // be read again, and each observable slot to be re-registered.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        descriptionContentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots are assigned by the updateRegistration calls in executeBindings: 0
        // getBackground, 1 getFontSizeIndex, 2 getFontSize, 3 getPadding, 4 getFontIndex, 5
        // getLineSpace. Slot n sets bit 1 << n; for example, slot 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeState((ObservableInt) object, fieldId);
            case 2 :
                return onChangeAlphaValue((ObservableFloat) object, fieldId);
            case 3 :
                return onChangeWidth((ObservableInt) object, fieldId);
            case 4 :
                return onChangeMargin((ObservableInt) object, fieldId);
            case 5 :
                return onChangeRatio((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ObservableField<Drawable> Item, int fieldId) {
        // Only fieldId 0 marks a change. For any other id, returning false tells the framework
        // that no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // This bit comes from the getFontSizeIndex field and drives the visibility of
                    // both images.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlphaValue(ObservableFloat AlphaValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // This bit comes from the getFontSize field and leads to setWeight on the
                    // included binding.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWidth(ObservableInt Width, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // This bit comes from the getPadding field and leads to setOffset on the
                    // included binding.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMargin(ObservableInt Margin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // This bit comes from the getFontIndex field and leads to setLimit on the
                    // included binding.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatio(ObservableFloat Ratio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // This bit comes from the getLineSpace field and leads to setRatio on the
                    // included binding.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under the lock, so a change that arrives while binding
        // runs sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        ChatNovelDescriptionItem firstViewModel = this.firstViewModel;
        int firstImageVisibility = 0;
        int secondImageVisibility = 0;
        boolean stateIsOne = false;
        float model3 = 0f;
        ChatNovelDescriptionMessageModel descriptionMessageModel = null;
        Drawable model4 = null;
        ObservableInt stateField = null;
        int state = 0;
        ObservableField<Drawable> model1 = null;
        ObservableFloat modelAlphaValue = null;
        int model2Margin = 0;
        int modelState = 0;
        float model1Ratio = 0f;
        ObservableInt model5 = null;
        ObservableInt paddingField = null;
        ObservableFloat lineSpaceField = null;
        ChatNovelDescriptionModel model6 = null;

        // 0x1bf skips the firstViewModel reads when only the handler bit 0x40 changed.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // Mask 0x181 means the background is read again when its field changed, the item
            // changed, or everything is invalid.
            if ((dirtyFlags & 0x181L) != 0) {


                    // read firstViewModel.getBackground()
                    model1 = null;
                    if (firstViewModel != null) {
                        model1 = firstViewModel.getBackground();
                    }
                // Points slot 0 at this item's field. A null item or field unregisters the slot,
                // so an old item's field no longer raises bit 0x1.
                updateRegistration(0, model1);


                if (model1 != null) {
                    // read firstViewModel.getBackground().get()
                    model4 = model1.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {


                    // read firstViewModel.getFontSizeIndex()
                    stateField = null;
                    if (firstViewModel != null) {
                        stateField = firstViewModel.getFontSizeIndex();
                    }
                // Re-registers slot 1 the same way. Slots 2 to 5 below follow the same pattern,
                // each in its own masked block.
                updateRegistration(1, stateField);


                if (stateField != null) {
                    // read firstViewModel.getFontSizeIndex().get()
                    state = stateField.get();
                }


                // read (firstViewModel.getFontSizeIndex().get() == 1)
                stateIsOne = state == 1;
                if((dirtyFlags & 0x182L) != 0) {
                    if(stateIsOne) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400L;
                    }
                }
                // state 1 hides the first image (8 = GONE) and shows the second (0 = VISIBLE)
                firstImageVisibility = stateIsOne ? 8 : 0;
                secondImageVisibility = stateIsOne ? 0 : 8;
            }
            if ((dirtyFlags & 0x180L) != 0) {


                    // read firstViewModel.getModel()
                    if (firstViewModel != null) {
                        model6 = firstViewModel.getModel();
                    }


                    // read ((ChatNovelDescriptionMessageModel) firstViewModel.getModel())
                    descriptionMessageModel = (ChatNovelDescriptionMessageModel) model6;
            }
            if ((dirtyFlags & 0x184L) != 0) {


                    // read firstViewModel.getFontSize()
                    modelAlphaValue = null;
                    if (firstViewModel != null) {
                        modelAlphaValue = firstViewModel.getFontSize();
                    }
                updateRegistration(2, modelAlphaValue);


                if (modelAlphaValue != null) {
                    // read firstViewModel.getFontSize().get()
                    model3 = modelAlphaValue.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {


                    // read firstViewModel.getPadding()
                    paddingField = null;
                    if (firstViewModel != null) {
                        paddingField = firstViewModel.getPadding();
                    }
                updateRegistration(3, paddingField);


                if (paddingField != null) {
                    // read firstViewModel.getPadding().get()
                    model2Margin = paddingField.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {


                    // read firstViewModel.getFontIndex()
                    model5 = null;
                    if (firstViewModel != null) {
                        model5 = firstViewModel.getFontIndex();
                    }
                updateRegistration(4, model5);


                if (model5 != null) {
                    // read firstViewModel.getFontIndex().get()
                    modelState = model5.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {


                    // read firstViewModel.getLineSpace()
                    lineSpaceField = null;
                    if (firstViewModel != null) {
                        lineSpaceField = firstViewModel.getLineSpace();
                    }
                updateRegistration(5, lineSpaceField);


                if (lineSpaceField != null) {
                    // read firstViewModel.getLineSpace().get()
                    model1Ratio = lineSpaceField.get();
                }
            }
        }

        if ((dirtyFlags & 0x100L) != 0) {

            // The click listeners are attached only on a full rebind, since the listener objects
            // never change after construction.
            this.containerFrame.setOnClickListener(this.avatarClickListener);
            this.secondImage.setOnClickListener(this.replyClickListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // A null firstViewModel or state field leaves state at 0, so the first image shows and the
            // second is hidden.
            this.firstImage.setVisibility(firstImageVisibility);
            this.secondImage.setVisibility(secondImageVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // A null drawable, from a null item or background field, is passed to the adapter as
            // it is.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, model4);
        }
        // Each setter on the included binding runs only when its source bit, the item bit or the
        // full-rebind bit is set, so unchanged values are not pushed again. For example, a change
        // in getPadding alone sets 0x8 and reaches only setOffset.
        if ((dirtyFlags & 0x190L) != 0) {

            this.descriptionContentBinding.setLimit(modelState);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.descriptionContentBinding.setWeight(model3);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.descriptionContentBinding.setOffset(model2Margin);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.descriptionContentBinding.setRatio(model1Ratio);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Receives null when the item is null, which clears the included binding's model.
            this.descriptionContentBinding.setChatModel(descriptionMessageModel);
        }
        // Runs the included binding now, so the values set above reach its views in this same
        // pass.
        executeBindingsOn(descriptionContentBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Each case reads the handler and the item at click time. With no handler the click is
        // dropped, and a null item is passed on as it is.
        switch(sourceId) {
            case 1: {

                CreateChatNovelItemListener secondViewModel = this.secondViewModel;
                ChatNovelDescriptionItem firstViewModel = this.firstViewModel;

                if (secondViewModel != null) {
                    secondViewModel.onItemSelect(firstViewModel);
                }


                break;
            }
            case 2: {

                CreateChatNovelItemListener secondViewModel = this.secondViewModel;
                ChatNovelDescriptionItem firstViewModel = this.firstViewModel;

                if (secondViewModel != null) {
                    secondViewModel.onItemClick(callbackArg_0, firstViewModel);
                }


                break;
            }
        }
    }
}
