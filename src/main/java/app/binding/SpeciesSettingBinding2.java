/*
 * Binds a row of five toggle buttons to the five ObservableBoolean selections of a
 * SpeciesSettingAdapterItem and routes their clicks to a SpeciesToggleListener. Setters and
 * observable changes only OR bits into dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and re-reads just the models whose masks match. Each
 * observable sits in a numbered registration slot, and onFieldChange turns a change in slot i into
 * bit 1<<i. The all-species toggle also writes its checked state back through checkedListener, and
 * clicks return through clickItem with the id each IndexedClickListener was built with.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.myreading.SpeciesToggleListener;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies;
import com.dorvoza.readawrite.ui.myreading.SpeciesSettingAdapterItem;

/**
 * Implementing ClickHandler lets one clickItem method serve all five click listeners built in the
 * constructor.
 */
public class SpeciesSettingBinding2 extends SpeciesSettingBinding implements IndexedClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // These views have ids but no binding tag. container_detail lands in slot 6 and viewPager
        // in slot 7 of the 8-slot bindings array, which the private constructor casts to
        // FrameLayout and LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_detail, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }
    

    /**
     * Reverse path for the all-species toggle: copies toggleButton22's checked state into the
     * current item's allSelected observable. It reads speciesItem at call time, so it follows
     * whatever item is bound now. With no item or no observable, the change is dropped.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            boolean state  = toggleButton22.isChecked();

            SpeciesSettingAdapterItem item = speciesItem;

            if (item != null) {

                // allSelected is registered in slot 3. If set changes its value, onFieldChange(3)
                // marks 0x8, and the next pass re-applies the value just written to
                // toggleButton22.
                ObservableBoolean source  = item.getAllSelected();
                if (source != null) {
                    source.set(state);
                }
            }
        }
    };

    /**
     * Maps the root's views into an 8-slot array, then hands it to the private constructor, which
     * wires the fields and listeners.
     */
    public SpeciesSettingBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Called for slot 3, which executeBindings fills with allSelected. It sets 0x8, the bit tested
     * by the allSelected block (mask 0xc8). Only changedId 0 marks the bit; any other id returns
     * false, so no rebind is requested.
     */
    private boolean onChangeNonFictionSelected(ObservableBoolean _this, int changedId) {
        if (changedId == 0) {
            synchronized(this) {
                
                dirtyFlags |= 0x8L;
                
            }
            
            return true;
        }
        
        return false;
    }


    /**
     * Called for slot 1, which executeBindings fills with cartoonSelected. It sets 0x2, the bit
     * tested by the cartoon block (mask 0xc2).
     */
    private boolean onChangeFictionSelected(ObservableBoolean _this, int changedId) {
        if (changedId == 0) {
            synchronized(this) {
                
                dirtyFlags |= 0x2L;
                
            }
            
            return true;
        }
        
        return false;
    }


    /**
     * Called for slot 4, which executeBindings fills with chatSelected. It sets 0x10, the bit
     * tested by the chat block (mask 0xd0).
     */
    private boolean onChangeCartoonSelected(ObservableBoolean _this, int changedId) {
        if (changedId == 0) {
            synchronized(this) {
                
                dirtyFlags |= 0x10L;
                
            }
            
            return true;
        }
        
        return false;
    }


    /**
     * Called for slot 0, which executeBindings fills with fictionSelected. It sets 0x1, the bit
     * tested by the fiction block (mask 0xc1).
     */
    private boolean onChangeAllSelected(ObservableBoolean _this, int changedId) {
        if (changedId == 0) {
            synchronized(this) {
                
                dirtyFlags |= 0x1L;
                
            }
            
            return true;
        }
        
        return false;
    }


    /**
     * Called for slot 2, which executeBindings fills with nonFictionSelected. It sets 0x4, the bit
     * tested by the non-fiction block (mask 0xc4).
     */
    private boolean onChangeChatSelected(ObservableBoolean _this, int changedId) {
        if (changedId == 0) {
            synchronized(this) {
                
                dirtyFlags |= 0x4L;
                
            }
            
            return true;
        }
        
        return false;
    }


    /**
     * Dispatches by registration slot. Returning true makes the base class schedule a rebind,
     * while slots outside 0 to 4 return false.
     */
    @Override
    protected boolean onFieldChange(int index, Object source, int leaveKey) {
        switch (index) {
            
            case 0 :
                return onChangeAllSelected((ObservableBoolean) source, leaveKey);
            
            case 1 :
                return onChangeFictionSelected((ObservableBoolean) source, leaveKey);
            
            case 2 :
                return onChangeChatSelected((ObservableBoolean) source, leaveKey);
            
            case 3 :
                return onChangeNonFictionSelected((ObservableBoolean) source, leaveKey);
            
            case 4 :
                return onChangeCartoonSelected((ObservableBoolean) source, leaveKey);
            
        }
        return false;
    }

    /**
     * Variable id 69 takes the handler and 135 the species item. Any other id returns false,
     * telling the caller this layout has no such variable. A value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        
        if (69 == variableId) {
            setHandler((SpeciesToggleListener) variable);
        
        }
        else         if (135 == variableId) {
            setSpeciesItem((SpeciesSettingAdapterItem) variable);
        
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * Copies dirtyFlags and clears it inside the lock. Bits set by other threads during this pass
     * then stay for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean fictionSelectedJavalangBoolean = false;
        boolean cartoonSelectedJavalangBoolean1 = false;
        boolean chatSelectedJavalangBoolean2 = false;
        boolean nonFictionSelectedJavalangBoolean3 = false;
        boolean allSelectedJavalangBoolean4 = false;
        ObservableBoolean fictionSelectedModel = null;
        ObservableBoolean cartoonSelectedModel = null;
        ObservableBoolean chatSelectedModel = null;
        ObservableBoolean nonFictionSelectedModel = null;
        ObservableBoolean allSelectedModel = null;
        // The item is read once into a local, so every block in this pass sees the same item even
        // if setSpeciesItem runs meanwhile.
        SpeciesSettingAdapterItem speciesItem = this.speciesItem;

        // 0xdf is every bit except 0x20, so a handler-only change skips all model reads; the
        // handler itself is read only at click time.
        if ((dirtyFlags & 0xdfL) != 0) {


                // Each mask is one slot bit plus 0x40 and 0x80. For example, after setSpeciesItem
                // (0x40) all five blocks run, while a change in slot 0 alone (0x1) runs only this
                // one. updateRegistration moves the slot to the current observable, or to null
                // when there is none, and a null model leaves the value false.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (speciesItem != null) {
                            // read speciesItem.fictionSelected
                            fictionSelectedModel = speciesItem.getFictionSelected();
                        }
                        updateRegistration(0, fictionSelectedModel);


                        if (fictionSelectedModel != null) {
                            // read speciesItem.fictionSelected.get()
                            fictionSelectedJavalangBoolean = fictionSelectedModel.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (speciesItem != null) {
                            // read speciesItem.cartoonSelected
                            cartoonSelectedModel = speciesItem.getCartoonSelected();
                        }
                        updateRegistration(1, cartoonSelectedModel);


                        if (cartoonSelectedModel != null) {
                            // read speciesItem.cartoonSelected.get()
                            cartoonSelectedJavalangBoolean1 = cartoonSelectedModel.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (speciesItem != null) {
                            // read speciesItem.nonFictionSelected
                            nonFictionSelectedModel = speciesItem.getNonFictionSelected();
                        }
                        updateRegistration(2, nonFictionSelectedModel);


                        if (nonFictionSelectedModel != null) {
                            // read speciesItem.nonFictionSelected.get()
                            nonFictionSelectedJavalangBoolean3 = nonFictionSelectedModel.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (speciesItem != null) {
                            // read speciesItem.allSelected
                            allSelectedModel = speciesItem.getAllSelected();
                        }
                        updateRegistration(3, allSelectedModel);


                        if (allSelectedModel != null) {
                            // read speciesItem.allSelected.get()
                            allSelectedJavalangBoolean4 = allSelectedModel.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (speciesItem != null) {
                            // read speciesItem.chatSelected
                            chatSelectedModel = speciesItem.getChatSelected();
                        }
                        updateRegistration(4, chatSelectedModel);


                        if (chatSelectedModel != null) {
                            // read speciesItem.chatSelected.get()
                            chatSelectedJavalangBoolean2 = chatSelectedModel.get();
                        }
                }
        }
        // Checked states are pushed only for blocks that ran, so toggles whose bits are clear keep
        // their current state.
        if ((dirtyFlags & 0xc8L) != 0) {

            format.CheckedBindingAdapter.setChecked(this.toggleButton22, allSelectedJavalangBoolean4);
        }
        // Only invalidateAll sets 0x80, so listeners are attached on construction and on full
        // refreshes, not on every item change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.toggleButton22.setOnClickListener(this.allClickListener);
            // Only toggleButton22 receives checkedListener, so it is the only toggle whose state
            // is written back into the item; the other four report through their click listeners.
            format.CheckedBindingAdapter.setCheckedChangeListener(this.toggleButton22, null, this.checkedListener);
            this.toggleButton26.setOnClickListener(this.cartoonClickListener);
            this.toggleButton25.setOnClickListener(this.chatClickListener);
            this.toggleButton24.setOnClickListener(this.fictionClickListener);
            this.toggleButton23.setOnClickListener(this.nonFictionClickListener);
        }
        // Each toggle follows one observable (26 cartoon, 25 chat, 24 fiction, 23 non-fiction),
        // matching the species that clickItem reports for the same toggle.
        if ((dirtyFlags & 0xc2L) != 0) {

            format.CheckedBindingAdapter.setChecked(this.toggleButton26, cartoonSelectedJavalangBoolean1);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            format.CheckedBindingAdapter.setChecked(this.toggleButton25, chatSelectedJavalangBoolean2);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            format.CheckedBindingAdapter.setChecked(this.toggleButton24, fictionSelectedJavalangBoolean);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            format.CheckedBindingAdapter.setChecked(this.toggleButton23, nonFictionSelectedJavalangBoolean3);
        }
    }
    
    /**
     * Stores the listener without rereading any model, because 0x20 is outside every mask in
     * executeBindings; clickItem picks up the new handler on the next click.
     */
    public void setHandler(SpeciesToggleListener Handler) {
        this.speciesViewModel = Handler;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Setting 0x40 makes the next pass re-read and re-register all five observables from the new
     * item. Passing null drops all five registrations and sets every toggle to unchecked.
     */
    public void setSpeciesItem(SpeciesSettingAdapterItem SpeciesItem) {
        this.speciesItem = SpeciesItem;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Any set bit counts, including a handler-only 0x20 that executeBindings then treats as no
     * work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x80 rather than ORing it in. Every mask in executeBindings includes
     * 0x80, so the next pass redoes all reads, listener wiring and toggle states.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }



    /**
     * Matches the id of the listener that fired to its toggle and species and passes both to the
     * current handler; the toggle passed is the fixed field for that id. A null handler makes the
     * click a no-op, and an id outside 1 to 5 does nothing.
     */
    @Override
    public final void clickItem(int id, View view) {


        //  Handle Click Detail Event by Item id
        switch (id){

            case 1 : {
                // If -handler- not null, execute its "onSpeciesToggled()" callback
                SpeciesToggleListener handlerClickItem0 = this.speciesViewModel;
                boolean handlerClickItem0JavaLangObjectNull = false;
                // Is handerClickItem0 Not Null
                handlerClickItem0JavaLangObjectNull = (handlerClickItem0) != (null);

                if (handlerClickItem0JavaLangObjectNull) {
                    handlerClickItem0.onSpeciesToggled(toggleButton22,ArticleSpecies.ALL);
                }
            }
            break;
            case 2 : {
                // If -handler- not null, execute its "onSpeciesToggled()" callback
                SpeciesToggleListener handlerClickItem1 = this.speciesViewModel;
                boolean handlerClickItem1JavaLangObjectNull = false;
                // Is handerClickItem1 Not Null
                handlerClickItem1JavaLangObjectNull = (handlerClickItem1) != (null);

                if (handlerClickItem1JavaLangObjectNull) {
                    handlerClickItem1.onSpeciesToggled(toggleButton24,ArticleSpecies.FICTION);
                }
            }
            break;
            case 3 : {
                // If -handler- not null, execute its "onSpeciesToggled()" callback
                SpeciesToggleListener handlerClickItem2 = this.speciesViewModel;
                boolean handlerClickItem2JavaLangObjectNull = false;
                // Is handerClickItem2 Not Null
                handlerClickItem2JavaLangObjectNull = (handlerClickItem2) != (null);

                if (handlerClickItem2JavaLangObjectNull) {
                    handlerClickItem2.onSpeciesToggled(toggleButton25,ArticleSpecies.CHAT);
                }
            }
            break;
            case 4 : {
                // If -handler- not null, execute its "onSpeciesToggled()" callback
                SpeciesToggleListener handlerClickItem3 = this.speciesViewModel;
                boolean handlerClickItem3JavaLangObjectNull = false;
                // Is handerClickItem3 Not Null
                handlerClickItem3JavaLangObjectNull = (handlerClickItem3) != (null);

                if (handlerClickItem3JavaLangObjectNull) {
                    handlerClickItem3.onSpeciesToggled(toggleButton23,ArticleSpecies.NONFICTION);
                }
            }
            break;
            case 5 : {
                // If -handler- not null, execute its "onSpeciesToggled()" callback
                SpeciesToggleListener handlerClickItem4 = this.speciesViewModel;
                boolean handlerClickItem4JavaLangObjectNull = false;
                // Is handerClickItem4 Not Null
                handlerClickItem4JavaLangObjectNull = (handlerClickItem4) != (null);

                if (handlerClickItem4JavaLangObjectNull) {
                    handlerClickItem4.onSpeciesToggled(toggleButton26,ArticleSpecies.CARTOON);
                }
            }
            break;
        }
    }
    /**
     * Casts the mapped slots for the superclass, with 5 as the number of observable slots that
     * onFieldChange handles. Slot 0 is the root RelativeLayout, slots 1 to 5 are the toggles, and
     * slots 6 and 7 are the id-only views.
     */
    private  SpeciesSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (ToggleButton) bindings[1]
            , (LinearLayout) bindings[7]
            , (ToggleButton) bindings[5]
            , (ToggleButton) bindings[3]
            , (ToggleButton) bindings[2]
            , (RelativeLayout) bindings[0]
            , (ToggleButton) bindings[4]
            , (FrameLayout) bindings[6]
            );
        // Clears the view tags that mapBindings used to locate these views.
        this.toggleButton22.setTag(null);
        this.toggleButton26.setTag(null);
        this.toggleButton25.setTag(null);
        this.toggleButton24.setTag(null);
        this.toggleRow.setTag(null);
        this.toggleButton23.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // Listeners
        this.fictionClickListener = new IndexedClickListener(this, 2);
        this.nonFictionClickListener = new IndexedClickListener(this, 4);
        this.allClickListener = new IndexedClickListener(this, 1);
        this.cartoonClickListener = new IndexedClickListener(this, 5);
        this.chatClickListener = new IndexedClickListener(this, 3);
        // Runs after the listeners exist, because the first pass (0x80) attaches them to the
        // toggles.
        invalidateAll();
    }
    /**
     * Bit map: 0x1 to 0x10 are observable slots 0 to 4, 0x20 the handler, 0x40 the species item,
     * and 0x80 a full refresh. The -1 start value is replaced by 0x80 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final    View.OnClickListener fictionClickListener;
    private final    View.OnClickListener nonFictionClickListener;
    private final    View.OnClickListener allClickListener;
    private final    View.OnClickListener cartoonClickListener;
    private final    View.OnClickListener chatClickListener;
}
