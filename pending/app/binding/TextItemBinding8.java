package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvoza.readawrite.R;

/**
 * Binding for a layout with no expressions: three id views plus the root, with no observed fields.
 */
public class TextItemBinding8 extends ReaderFontBinding {
    private static final androidx.databinding.q_2.i_2 INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.textView15, 1);
        VIEW_IDS.put(R.id.textView14, 2);
        VIEW_IDS.put(R.id.checkIcon, 3);
    }

    public TextItemBinding8(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.q_2.A0(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private TextItemBinding8(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        // The cast order must match the slot numbers in VIEW_IDS: slot 3 is checkIcon, 2 is
        // textView14 and 1 is textView15.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        R0(root);
        x0();
    }

    @Override
    public boolean t0() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void x0() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        J0();
    }

    @Override
    protected boolean C0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean T0(int variableId, Object variable) {
        // Reports every variable id as handled even though none is stored.
        return true;
    }

    @Override
    protected void e0() {
        // Clears the flags only. There are no bound expressions to apply.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
