/*
 * Abstract binding base for a single text view driven by five bindable variables: two integers,
 * two floats and a chat description message model. Each variable has an abstract setter for a
 * subclass to implement and a getter that returns the protected field, which is null until set.
 * The constructor only stores the text view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionMessageModel;

public abstract class CounterBinding2 extends ViewDataBinding {
	@NonNull
	public final TextView textView;

	/**
	 * Boxed Integer and Float types let these variables be null, so the getters can return null
	 * rather than 0.
	 */
	@Bindable
	protected Integer offset;

	@Bindable
	protected Float weight;

	@Bindable
	protected ChatNovelDescriptionMessageModel chatModel;

	@Bindable
	protected Integer limit;

	@Bindable
	protected Float ratio;

	protected CounterBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.textView = textView;
	}

	public abstract void setOffset(@Nullable Integer offset);

	public abstract void setWeight(@Nullable Float weight);

	public abstract void setChatModel(@Nullable ChatNovelDescriptionMessageModel chatModel);

	public abstract void setLimit(@Nullable Integer limit);

	public abstract void setRatio(@Nullable Float ratio);

    public Integer getOffset() {
        return offset;
    }

    public Float getWeight() {
        return weight;
    }

    public ChatNovelDescriptionMessageModel getChatModel() {
        return chatModel;
    }

    public Integer getLimit() {
        return limit;
    }

    public Float getRatio() {
        return ratio;
    }
}
