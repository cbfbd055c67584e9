/*
 * Shows a pair of spanned strings in two text views inside a scroll view. setTitlePair stores the
 * pair and marks bit 1, and invalidateAll sets bit 2. executeBindings clears the bits and writes
 * both texts when either bit is set. The pair's second element goes to titleText and its first
 * element to summaryText.
 */
package app.binding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.Pair;

public class ScrollTextBinding extends SpannedTextBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final ScrollView scrollView;
    private long dirtyFlags = -1L;

    static {
        // Puts the view with this id into slot 3, which is passed to the superclass as a plain
        // View.
        viewIdMap.put(2131362623, 3);
    }

    public ScrollTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable ever reports a change here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            this.setTitlePair((Pair<SpannedString, SpannedString>) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setTitlePair(Pair<SpannedString, SpannedString> titlePair) {
        this.mTextHolder = titlePair;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Pair<SpannedString, SpannedString> textHolder = this.mTextHolder;
        SpannedString title = null;
        SpannedString summaryText = null;
        // Mask 3 is the pair bit or a full rebind. A null pair leaves both values null, which
        // empties both text views.
        if ((dirtyFlags & 3L) != 0L && textHolder != null) {
            // Second goes to the title and first to the summary, so swapping the pair's order
            // swaps the texts on screen.
            title = textHolder.getSecond();
            summaryText = textHolder.getFirst();
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.summaryText, summaryText);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    private ScrollTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 go to the superclass, which assigns the titleText and summaryText
        // fields cleared below. Slot 0 is the scroll view root.
        super(bindingComponent, root, 0, (View)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
        this.titleText.setTag(null);
        this.summaryText.setTag(null);
        this.scrollView = (ScrollView)bindings[0];
        this.scrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
