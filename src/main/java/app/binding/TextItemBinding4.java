/*
 * Abstract binding base for a layout with a single title TextView and two protected variables, a
 * CharacterSelectListener and a ChatNovelSocialChooseImageCharacterViewModel; the constructor
 * stores the view after handing root and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.social.CharacterSelectListener;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelSocialChooseImageCharacterViewModel;

public abstract class TextItemBinding4 extends ViewDataBinding {

	@NonNull
	public final TextView titleView;
	protected CharacterSelectListener articleViewModel;
	protected ChatNovelSocialChooseImageCharacterViewModel chatNovelViewModel;

	protected TextItemBinding4(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
		super(bindingComponent, root, localFieldCount);
		this.titleView = titleView;
	}
}
