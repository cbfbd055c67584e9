/*
 * Binds a reader screen whose settings panel is an included layout: the ReaderSettingViewModel set
 * here is passed to that panel with setContent. Two views send clicks back to the view model. Bits
 * 1 (panel changed), 2 (view model set) and 4 (full refresh) drive executeBindings. It attaches
 * the listeners on bit 4, pushes the view model on bit 2 or 4, and then always runs the panel's
 * own bindings. The lifecycle owner, invalidation and pending-state checks are forwarded to the
 * panel.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.coin.ui.ReaderSettingViewModel;

public class ChatNovelReaderBinding extends ChatNovelReaderBaseBinding implements IndexedClickListener.ClickHandler {

    private final ConstraintLayout rootLayout;

    private final FrameLayout containerLayout;

    private final ImageView iconView;

    /**
     * Id 2, on iconView; clickItem maps it to postReload.
     */
    private final View.OnClickListener mCallback2;

    /**
     * Id 1, on rootLayout; clickItem maps it to postThemeChanged.
     */
    private final View.OnClickListener mCallback1;

    /**
     * invalidateAll replaces the -1 at the end of the constructor.
     */
    private long dirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS;

    static {
        // There are 9 slots: the included panel sits inside slot 1, and its binding is stored at
        // slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(1, new String[]{"chapter_reader_setting_dialog"}, new int[]{3}, new int[]{2131558483});
        VIEWS = new SparseIntArray();
        // Five id-only views fill slots 4 to 8 and are handed to the superclass constructor.
        VIEWS.put(2131363853, 4);
        VIEWS.put(2131362416, 5);
        VIEWS.put(2131362944, 6);
        VIEWS.put(2131364498, 7);
        VIEWS.put(2131363862, 8);
    }

    public ChatNovelReaderBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, INCLUDES, VIEWS));
    }

    private ChatNovelReaderBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order decides which mapped view fills which superclass field; the 1 is the one
        // observable slot, which the panel uses.
        super(component, root, 1, (ConstraintLayout)bindings[5], (RelativeLayout)bindings[6], (RelativeLayout)bindings[4], (ContentPanelBinding3)bindings[3], (RecyclerView)bindings[8], (TextView)bindings[7]);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag((Object)null);
        containerLayout = (FrameLayout)bindings[1];
        containerLayout.setTag((Object)null);
        iconView = (ImageView)bindings[2];
        iconView.setTag((Object)null);
        setContainedBinding(settingDialog);
        setRootTag(root);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    // The included setting dialog reports its own changes as local field 0
    private boolean onPanelChanged(ContentPanelBinding3 panel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 1 is in no mask in executeBindings; it only makes hasPendingBindings true and
            // lets the next pass run the panel's bindings.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPanelChanged((ContentPanelBinding3) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        settingDialog.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only 135, the id that setReaderState announces, is accepted.
        boolean handled = false;
        if (135 == variableId) {
            setReaderState((ReaderSettingViewModel)value);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setReaderState(ReaderSettingViewModel readerState) {
        this.readerState = readerState;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReaderSettingViewModel readerState = this.readerState;
        // The & 6 keeps bits 2 and 4, meaning a new view model or a full refresh. Example: with
        // flags of 1 (panel change only) the result is 0, so setContent is skipped and only
        // executeBindingsOn runs.
        long invalid = dirtyFlags & 6L;
        if ((dirtyFlags & 4L) != 0L) {
            rootLayout.setOnClickListener(mCallback1);
            iconView.setOnClickListener(mCallback2);
        }
        if ((invalid & 6L) != 0L) {
            settingDialog.setContent(readerState);
        }
        // This runs on every pass, so panel changes reported as bit 1 are still applied.
        ViewDataBinding.executeBindingsOn(settingDialog);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        if (settingDialog.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 4 clears bits 1 and 2, but bit 4 alone still reattaches the listeners and
            // sends the view model again.
            dirtyFlags = 4L;
        }
        settingDialog.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int eventType, View view) {
        switch(eventType) {
            case 1: {
                ReaderSettingViewModel readerViewModel1 = readerState;
                // With no view model set, the click is ignored; the same holds for case 2.
                if (readerViewModel1 != null) {
                    readerViewModel1.postThemeChanged();
                }
                break;
            }
            case 2: {
                ReaderSettingViewModel readerViewModel = readerState;
                if (readerViewModel != null) {
                    readerViewModel.postReload();
                }
                break;
            }
        }
    }
}
