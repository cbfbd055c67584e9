/*
 * Binds a settings layout of spinners and labels. It accepts a ChatNovelView view model but
 * derives no view state from it: the model is only stored for the parent binding, and a bind pass
 * just clears the dirty flags. All six non-root views are found by id through VIEW_IDS and handed
 * to the parent constructor.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ChatNovelView;

public class SettingsBinding extends SpinnerSettingsBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;

    static {
        // These ids fill slots 1 to 6 of the seven-slot mapBindings array; slot 0 is the root
        // layout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.chatJoin, 1);
        VIEW_IDS.put(R.id.settingsJoinName, 2);
        VIEW_IDS.put(R.id.settingsLeaveName, 3);
        VIEW_IDS.put(R.id.spinnerKick, 4);
        VIEW_IDS.put(R.id.chatBan, 5);
        VIEW_IDS.put(R.id.battleDivider, 6);
    }

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {  boolean variableSet = true;
        if (69 == variableId) {
            setViewModel((ChatNovelView) variable);
        }
        else {
            variableSet = false;
        } return variableSet;
    }

    /**
     * Only stores mSettings. No dirty bit is set and no rebind is requested.
     */
    public void setViewModel(ChatNovelView ViewModel) {
        this.mSettings = ViewModel;
    }

    @Override
    protected void executeBindings() { synchronized(this) { this.dirtyFlags = 0L; } }
    @Override
    public boolean hasPendingBindings() { synchronized(this) { if (dirtyFlags != 0) { return true; } } return false; }

    @Override
    public void invalidateAll() { synchronized(this) { dirtyFlags = 2L; } requestRebind(); }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots. The views go to the parent in its constructor's
        // argument order, not in slot order.
        super(bindingComponent, root, 0, (ImageView)bindings[6], (TextView)bindings[5], (TextView)bindings[1], (Spinner)bindings[2], (Spinner)bindings[3], (Spinner)bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
