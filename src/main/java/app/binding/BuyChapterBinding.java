/*
 * Abstract data-binding base that exposes a selection CheckBox and a price EditText as public
 * final views, plus a BuyChapterNativeViewModel variable whose setter subclasses implement.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterNativeViewModel;

public abstract class BuyChapterBinding extends ViewDataBinding {

    public final CheckBox selectCheckBox;
    public final EditText priceInput;

    protected BuyChapterNativeViewModel mBuyChapter;

    /**
     * The views arrive already resolved from the layout and are stored unchanged; mBuyChapter
     * stays null until a subclass's setBuyChapter assigns it.
     */
    protected BuyChapterBinding(Object bindingComponent, View root, int localFieldCount, CheckBox selectCheckBox, EditText priceInput) {
        super(bindingComponent, root, localFieldCount);

        this.selectCheckBox = selectCheckBox;
        this.priceInput = priceInput;
    }

    public abstract void setBuyChapter(BuyChapterNativeViewModel mBuyChapter);

    public BuyChapterNativeViewModel getBuyChapter() {
        return mBuyChapter;
    }
}
