/*
 * Binds a list screen's loading, empty and retry areas to two view models. A content model
 * supplies a loading flag and a message item; a header presenter supplies selected tags and their
 * text, an editing state flow, a loading flag and a zoom level. An included layout's binding,
 * tapToRetryBinding, gets the message item and the presenter and is invalidated, lifecycle-updated
 * and executed together with this one. Six observed sources each own a dirty bit, and
 * executeBindings re-reads only the sources whose bit, or whose owner's bit, is set.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.view.View;

public class TapToRetryListBinding extends ContentListBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIds;

    static {
        // The size 7 matches the bindings array. The included layout sits under the view at slot
        // 4, and its binding is stored in slot 5.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(4,
                new String[]{"new_tap_to_retry"},
                new int[]{5},
                new int[]{2131558964});
        viewIds = new android.util.SparseIntArray();
        // Maps one view id to slot 6, which is cast to the RecyclerView handed to the superclass.
        viewIds.put(2131363862, 6);
    }

    // views
    private final android.widget.LinearLayout clickableLayout;
    private final com.dorvoza.readawrite.ui.view.button.RawButton retryButton;
    /**
     * Binding of the included layout, fed from slot 5 and driven by this binding's invalidate,
     * lifecycle, pending and execute calls.
     */
    private final app.binding.ProfileItemBinding6 tapToRetryBinding;
    // listeners
    private final android.view.View.OnClickListener retryClickListener;
    /**
     * Source id 2 in clickItem, which calls cancel; attached to rootLayout.
     */
    private final android.view.View.OnClickListener footerClickListener;
    // runtime
    private long dirtyFlags = -1L;

    public TapToRetryListBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                 View root) {
        // The 7 gives slots 0 to 6, the highest index read below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts,
                viewIds));
    }

    private TapToRetryListBinding(androidx.databinding.DataBindingComponent bindingComponent,
                           View root, Object[] bindings) {
        // A local field count of 6 gives one slot for each observed source, ids 0 to 5, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 6, (android.widget.RelativeLayout) bindings[2],
                (android.widget.RelativeLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.RelativeLayout) bindings[4]
        );
        this.emptyLayout.setTag(null);
        this.loadingLayout.setTag(null);
        this.clickableLayout = (android.widget.LinearLayout) bindings[0];
        this.clickableLayout.setTag(null);
        this.retryButton = (com.dorvoza.readawrite.ui.view.button.RawButton) bindings[3];
        this.retryButton.setTag(null);
        this.tapToRetryBinding = (app.binding.ProfileItemBinding6) bindings[5];
        // Ties the included binding to this one as a contained child.
        setContainedBinding(this.tapToRetryBinding);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        retryClickListener = new IndexedClickListener(this, 1);
        footerClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts too, so callers waiting on this binding also
        // wait for the child.
        if (tapToRetryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 selectedTagsText, 0x2 editing flow, 0x4 presenter isLoading, 0x8 model
            // showLoading, 0x10 zoom level, 0x20 selectedTags, 0x40 model replaced, 0x80 presenter
            // replaced, 0x100 full rebind. 0x200 and 0x400 are set only on the local copy during
            // executeBindings. 256 is 0x100, and every read mask includes it.
            dirtyFlags = 256;
        }
        tapToRetryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so LiveData it observes follows the same
        // lifecycle as this binding.
        tapToRetryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (101 == variableId) {
            setContentListModel((app.chatimage.picker.UserChatImageViewModel) variable);
        } else if (135 == variableId) {
            setContentListHeader((app.chatimage.picker.ChatImageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContentListModel(app.chatimage.picker.UserChatImageViewModel ViewModel) {
        this.contentListModel = ViewModel;
        synchronized (this) {
            // 0x40 falls in masks 0x148 and 0x140, so showLoading and the message item are read
            // again from the new model.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setContentListHeader(app.chatimage.picker.ChatImageViewModel TapToRetryPresenter) {
        this.contentListHeader = TapToRetryPresenter;
        synchronized (this) {
            // 0x80 is in every presenter mask (0x181, 0x1a2, 0x184, 0x190, 0x180), so a new
            // presenter re-reads all its sources and is passed again to the included binding.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number must equal the registration id used in executeBindings; for example,
        // registration 4 is the zoom level, so case 4 sets bit 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeTapToRetryPresenterSelectedTagsText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTapToRetryPresenterPhotoEditingFlow((kotlinx.coroutines.flow.StateFlow<app.chatimage.picker.EditingState>) object, fieldId);
            case 2 :
                return onChangeTapToRetryPresenterIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeTapToRetryPresenterZoomLevel((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 5 :
                return onChangeTapToRetryPresenterSelectedTags((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    /**
     * Like each handler below, it treats only field id 0 as a change and sets just its own bit, so
     * the next pass re-reads only what depends on that source.
     */
    private boolean onChangeTapToRetryPresenterSelectedTagsText(androidx.lifecycle.LiveData<java.lang.String> TapToRetryPresenterSelectedTagsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTapToRetryPresenterPhotoEditingFlow(kotlinx.coroutines.flow.StateFlow<app.chatimage.picker.EditingState> TapToRetryPresenterPhotoEditingFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTapToRetryPresenterIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> TapToRetryPresenterIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTapToRetryPresenterZoomLevel(androidx.lifecycle.LiveData<java.lang.Float> TapToRetryPresenterZoomLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTapToRetryPresenterSelectedTags(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> TapToRetryPresenterSelectedTags, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Source ids match those given to the two IndexedClickListener instances in the
        // constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                app.chatimage.picker.ChatImageViewModel tapToRetryPresenter = this.contentListHeader;
                boolean tapToRetryPresenterJavaLangObjectNull = false;
                tapToRetryPresenterJavaLangObjectNull = (tapToRetryPresenter) != (null);
                // With no presenter set, a tap does nothing.
                if (tapToRetryPresenterJavaLangObjectNull) {


                    tapToRetryPresenter.retry();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                app.chatimage.picker.ChatImageViewModel tapToRetryPresenter = this.contentListHeader;
                boolean tapToRetryPresenterJavaLangObjectNull = false;
                tapToRetryPresenterJavaLangObjectNull = (tapToRetryPresenter) != (null);
                if (tapToRetryPresenterJavaLangObjectNull) {


                    // Reached from taps on rootLayout.
                    tapToRetryPresenter.cancel();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy is taken and cleared under the lock, so changes made while binding set bits for
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.chatimage.picker.UserChatImageViewModel viewModel = this.contentListModel;
        app.chatimage.picker.ChatImageViewModel tapToRetryPresenter = this.contentListHeader;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowLoading = null;
        java.lang.Boolean viewModelShowLoadingGet = null;
        app.model3.TapToRetryItem viewModelMessageItem = null;
        androidx.lifecycle.LiveData<java.lang.String> tapToRetryPresenterSelectedTagsText = null;
        java.lang.String tapToRetryPresenterSelectedTagsTextGet = null;
        kotlinx.coroutines.flow.StateFlow<app.chatimage.picker.EditingState> tapToRetryPresenterPhotoEditingFlow = null;
        app.chatimage.picker.EditingState tapToRetryPresenterPhotoEditingFlowGetValue = null;
        boolean tapToRetryPresenterPhotoEditingFlowGetValueIsEditing = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> tapToRetryPresenterIsLoading = null;
        java.lang.Boolean tapToRetryPresenterIsLoadingGet = null;
        androidx.lifecycle.LiveData<java.lang.Float> tapToRetryPresenterZoomLevel = null;
        boolean tapToRetryPresenterZoomLevelIsOne = false;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> tapToRetryPresenterSelectedTags = null;
        java.util.List<java.lang.String> tapToRetryPresenterSelectedTagsGet = null;
        boolean tapToRetryPresenterHasSelectedTags = false;
        boolean showSelectedTags = false;

        // 0x148 means the model's showLoading changed, the model was replaced, or a full rebind is
        // under way.
        if ((dirtyFlags & 0x148L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showLoading
                    viewModelShowLoading = viewModel.getShowLoading();
                }
                // Registered as local field 3; with no model the argument is null, the old
                // observer is dropped and the loading view receives a null flag.
                updateLiveDataRegistration(3, viewModelShowLoading);

                if (viewModelShowLoading != null) {
                    viewModelShowLoadingGet = viewModelShowLoading.getValue();
                }

            // The message item is a plain getter with no observer, so it is read only when the
            // model itself changes. Under 0x8 alone it stays null, which is harmless because it is
            // passed on only under 0x140 as well.
            if ((dirtyFlags & 0x140L) != 0 && viewModel != null) {
                    // read viewModel.messageItem
                    viewModelMessageItem = viewModel.getMessageItemProperty();
            }
        }
        // 0x1b7 is the union of the presenter masks checked inside, so the block is skipped when
        // no presenter source changed.
        if ((dirtyFlags & 0x1b7L) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                if (tapToRetryPresenter != null) {
                    // read tapToRetryPresenter.selectedTagsText
                    tapToRetryPresenterSelectedTagsText = tapToRetryPresenter.getSelectedTagsText();
                }
                // Registered as local field 0, so its changes set bit 0x1.
                updateLiveDataRegistration(0, tapToRetryPresenterSelectedTagsText);

                if (tapToRetryPresenterSelectedTagsText != null) {
                    tapToRetryPresenterSelectedTagsTextGet = tapToRetryPresenterSelectedTagsText.getValue();
                }
            }
            if ((dirtyFlags & 0x1a2L) != 0) {
                if (tapToRetryPresenter != null) {
                    // read tapToRetryPresenter.photoEditingFlow
                    tapToRetryPresenterPhotoEditingFlow = tapToRetryPresenter.getEditingStateFlow();
                }
                // The StateFlow is registered as local field 1 through the Kotlin helper, so new
                // values set bit 0x2.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, tapToRetryPresenterPhotoEditingFlow);

                if (tapToRetryPresenterPhotoEditingFlow != null) {
                    tapToRetryPresenterPhotoEditingFlowGetValue = tapToRetryPresenterPhotoEditingFlow.getValue();
                }

                // read tapToRetryPresenter.photoEditingFlow.value is Editing
                tapToRetryPresenterPhotoEditingFlowGetValueIsEditing = tapToRetryPresenterPhotoEditingFlowGetValue instanceof app.chatimage.picker.EditingState.Editing;
                // The branch bit is written only on the local copy. 0x400 enables the selectedTags
                // block below in this same pass, while 0x200 leaves showSelectedTags false without
                // reading the tags.
                if((dirtyFlags & 0x1a2L) != 0) {
                    // the selected tags are only read while editing
                    if(tapToRetryPresenterPhotoEditingFlowGetValueIsEditing) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (tapToRetryPresenter != null) {
                    // read tapToRetryPresenter.isLoading
                    tapToRetryPresenterIsLoading = tapToRetryPresenter.isLoadingLive();
                }
                // Registered as local field 2, so changes set bit 0x4.
                updateLiveDataRegistration(2, tapToRetryPresenterIsLoading);

                if (tapToRetryPresenterIsLoading != null) {
                    tapToRetryPresenterIsLoadingGet = tapToRetryPresenterIsLoading.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (tapToRetryPresenter != null) {
                    // read tapToRetryPresenter.zoomLevel
                    tapToRetryPresenterZoomLevel = tapToRetryPresenter.getZoomLevelLive();
                }
                updateLiveDataRegistration(4, tapToRetryPresenterZoomLevel);

                // A missing LiveData or value unboxes to 0, so clickability needs an exact 1.0.
                // For example, 1.0 gives true and 1.5 gives false.
                tapToRetryPresenterZoomLevelIsOne = androidx.databinding.ViewDataBinding.safeUnbox(tapToRetryPresenterZoomLevel != null ? tapToRetryPresenterZoomLevel.getValue() : null) == 1.0F;
            }
        }
        // 0x400 is never set by a setter; it exists only when this pass found the flow in the
        // Editing state.
        if ((dirtyFlags & 0x400L) != 0) {
                if (tapToRetryPresenter != null) {
                    // read tapToRetryPresenter.selectedTags
                    tapToRetryPresenterSelectedTags = tapToRetryPresenter.getSelectedTagsLive();
                }
                // Registered as local field 5, so changes set bit 0x20, which lies in mask 0x1a2
                // and sends the editing check through again.
                updateLiveDataRegistration(5, tapToRetryPresenterSelectedTags);

                if (tapToRetryPresenterSelectedTags != null) {
                    tapToRetryPresenterSelectedTagsGet = tapToRetryPresenterSelectedTags.getValue();
                }

                // A null list counts as size 0, so it yields false.
                tapToRetryPresenterHasSelectedTags = (tapToRetryPresenterSelectedTagsGet != null ? tapToRetryPresenterSelectedTagsGet.size() : 0) > 0;
        }
        if ((dirtyFlags & 0x1a2L) != 0) {
                // For example, editing with one selected tag gives true; not editing gives false
                // whatever the tags are.
                showSelectedTags = ((tapToRetryPresenterPhotoEditingFlowGetValueIsEditing) ? (tapToRetryPresenterHasSelectedTags) : (false));
        }
        if ((dirtyFlags & 0x1a2L) != 0) {
            // The empty layout's visibility is driven by showSelectedTags, not by list contents.
            app.binding.adapters.VisibilityBindingAdapter.setVisible(this.emptyLayout, showSelectedTags);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // The Boolean may be null when no model or value is present; it goes to the adapter
            // unchanged.
            app.binding.adapters.VisibilityBindingAdapter.setVisible(this.loadingLayout, viewModelShowLoadingGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // Clickable and focusable are set together, so the layout stays focusable only while
            // it can be tapped.
            this.clickableLayout.setClickable(tapToRetryPresenterZoomLevelIsOne);
            this.clickableLayout.setFocusable(tapToRetryPresenterZoomLevelIsOne);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The button label comes from the presenter's selectedTagsText and may be null.
            this.retryButton.setRawButtonText(tapToRetryPresenterSelectedTagsTextGet);
        }
        // 0x100 comes only from invalidateAll, so both listeners are attached once per full
        // invalidation.
        if ((dirtyFlags & 0x100L) != 0) {
            this.retryButton.setOnClickListener(this.retryClickListener);
            this.rootLayout.setOnClickListener(this.footerClickListener);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The included binding gets the message item only when the model was replaced or on a
            // full rebind.
            this.tapToRetryBinding.setViewModel(viewModelMessageItem);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.tapToRetryBinding.setPresenter(tapToRetryPresenter);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The root layout's visibility follows the presenter's loading flag, not the model's
            // showLoading.
            app.binding.adapters.VisibilityBindingAdapter.setVisible(this.rootLayout, tapToRetryPresenterIsLoadingGet);
        }
        // Runs the included binding's pending work last, after the setters above, so it binds the
        // values just passed in during the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(tapToRetryBinding);
    }
}
