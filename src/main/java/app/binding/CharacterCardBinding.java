/*
 * Abstract data-binding base for a character card layout. It holds final references to the card's
 * views and two nullable protected variables, a ChatNovelCharacterModel and a
 * CharacterClickListener, for a concrete subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.CharacterClickListener;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel;

public abstract class CharacterCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final RelativeLayout detailLayout;
    
    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ImageView badgeIcon;
    
    @NonNull
    public final ImageView avatar;
    
    @NonNull
    public final TextView descriptionText;
    
    @Nullable
    protected ChatNovelCharacterModel character;

    @Nullable
    protected CharacterClickListener avatarModel;

    /**
     * The views arrive in a different order from the field declarations (avatar first, arrow icon
     * last), so a caller must pass them in exactly this sequence. Each one is stored once in a
     * final field and never reassigned.
     */
    protected CharacterCardBinding(Object obj, View view, int localFieldCount, ImageView avatar,
                                   TextView nameText, CardView card, RelativeLayout detailLayout,
                                   TextView descriptionText, ImageView badgeIcon, ImageView arrowIcon) {
        super(obj, view, localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.card = card;
        this.detailLayout = detailLayout;
        this.descriptionText = descriptionText;
        this.badgeIcon = badgeIcon;
        this.arrowIcon = arrowIcon;
    }
}
