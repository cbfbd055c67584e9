/*
 * Drives the chat novel editor screen from two inputs: a view model whose observable fields decide
 * what is shown, and a ChatNovelView that receives every tap. Observable changes and the two
 * setters mark dirtyFlags and request a rebind. executeBindings then takes the flags, re-reads and
 * re-subscribes only the affected fields, derives combined states such as notLoading and the
 * display-type flags, and writes the matching views. Thirty-nine IndexedClickListeners funnel taps
 * into clickItem by source id. Edited text returns to the view model through inputTextCallback,
 * and the six included bindings receive their values during a pass and are executed at its end.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import format.BindingAdapters;
import app.adapters.ImageViewAdapters;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.chatnovel.create.ChatNovelActionListener;
import app.chatnovel.create.ChatNovelView;
import app.model3.ImageItem;
import app.model3.TapToRetryItem;
import kotlin.Pair;
import kotlin.Triple;
import app.ui.listener.IndexedClickListener;
import app.ui.resources.ResourceHelper;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatImageInputAreaData;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatInputDisplayType;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelViewModel;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ShowCallType;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ShowEditGif;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ShowEditSticker;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ShowEditYoutube;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ShowImage;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ShowMessage;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ShowNonResponseCall;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ShowNormalCall;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ShowRejectedCall;

/**
 * Binds the chat novel editor layout to a ChatNovelView (click and input handler) and a
 * ChatNovelViewModel (observable state). Each observable field, variable and derived branch has
 * its own bit in dirtyFlags, and executeBindings only touches views whose bits are set.
 */
public class FragmentCreateChatNovelBinding extends ChatNovelEditorBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * The layout yields 93 bound slots. Slots 0–75 are views with bindings, 76–81 are included
     * layouts, and 82–92 are plain views with ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(93);
    /**
     * Filled in the static block below and passed to mapBindings together with sIncludes. A view
     * id listed here makes mapBindings store that view in the given slot even though no expression
     * in the layout touches it.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0–18 match the local field ids handled in onFieldChange. Bit 0x80000 is chatNovelView,
     * 0x100000 is viewModel and 0x200000 forces a full bind. Higher bits only record which side of
     * a branch was taken during a single executeBindings pass. The value starts at -1 so
     * everything counts as dirty until the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    /**
     * Each view field below is cast from a fixed slot in the private constructor. Its declared
     * type must match the view class at that slot in the layout, or construction fails with a
     * ClassCastException before any binding runs.
     */
    private final CoordinatorLayout rootCoordinator;
    private final RelativeLayout headerLayout;
    private final LinearLayout bottomLayout;
    private final LinearLayout bannerLayout;
    private final LinearLayout tipLayout;
    private final LinearLayout editModeLayout;
    private final RelativeLayout leftSpeakerButton;
    private final RelativeLayout rightSpeakerButton;
    private final RelativeLayout narrationButton;
    private final RelativeLayout noteButton;
    private final LinearLayout speakerLayout;
    private final ImageView characterButton;
    private final ImageView settingsButton;
    private final LinearLayout messageToolsLayout;
    private final ImageView moreButton;
    private final LinearLayout moreLayout;
    private final ImageView inputTypeButton;
    private final ImageView sendButton;
    private final ImageView emojiButton;
    private final ImageView callButton;
    private final LinearLayout callTypeLayout;
    private final LinearLayout rejectedCallLayout;
    private final ImageView soundIcon;
    private final LinearLayout missedCallLayout;
    private final ImageView missedCallButton;
    private final LinearLayout normalCallLayout;
    private final TextView editModeText;
    private final TextView callDurationText;
    private final ImageView callDurationButton;
    private final ImageView characterImage;
    private final ImageView callerButton;
    private final HorizontalScrollView inputTypeScroll;
    private final ImageView imageTypeButton;
    private final ImageView stickerTypeButton;
    private final ImageView gifTypeButton;
    private final ImageView youtubeTypeButton;
    private final ImageView normalCallTypeButton;
    private final TextView saveEditButton;
    private final ImageView missedCallTypeButton;
    private final ImageView rejectedCallTypeButton;
    private final ImageView audioTypeButton;
    private final ImageView locationTypeButton;
    private final ImageView contactTypeButton;
    private final ImageView fileTypeButton;
    private final RelativeLayout stickerEditLayout;
    /**
     * The four label bindings share one included layout. Each gets its title once in the full
     * bind, its data from chatNovelView and its info from the view model, and is executed at the
     * end of every pass.
     */
    private final NovelTitleBinding2 stickerTabItemBinding;
    private final LinearLayout callLayout;
    private final LinearLayout emojiLayout;
    private final LinearLayout gifEditLayout;
    private final NovelTitleBinding2 gifTabItemBinding;
    private final ImageView gifPreviewImage;
    private final ImageView removeGifButton;
    private final LinearLayout youtubeEditLayout;
    private final NovelTitleBinding2 youtubeTabItemBinding;
    private final ImageView youtubePreviewImage;
    private final ImageView removeYoutubeButton;
    private final LinearLayout imageEditLayout;
    private final NovelTitleBinding2 imageTabItemBinding;
    private final RelativeLayout imagePreviewLayout;
    private final RelativeLayout imageFrame;
    private final ImageView removeImageButton;
    private final TextView previewButton;
    private final RelativeLayout noImageLayout;
    /**
     * Placeholder binding shown inside noImageLayout. Its two flags are set only during the full
     * bind and are not touched by any later pass.
     */
    private final ToggleImageTextBinding noImageBinding;
    private final ImageView noImageRemoveButton;
    private final RelativeLayout progressLayout;
    private final FrameLayout retryLayout;
    /**
     * Receives the view model's retry item whenever the view model bit or the full-bind bit is
     * set. retryLayout, which holds it, is shown or hidden from the error field, not from this
     * item.
     */
    private final AbstractSettingItemBinding tapToRetryBinding;
    /**
     * The number in each field name equals the source id given to its IndexedClickListener in the
     * constructor, which is the case label clickItem handles. The order of these declarations has
     * no effect on routing.
     */
    private final View.OnClickListener callback37;
    private final View.OnClickListener callback25;
    private final View.OnClickListener callback8;
    private final View.OnClickListener callback38;
    private final View.OnClickListener callback26;
    private final View.OnClickListener callback14;
    private final View.OnClickListener callback9;
    private final View.OnClickListener callback35;
    private final View.OnClickListener callback6;
    private final View.OnClickListener callback36;
    private final View.OnClickListener callback24;
    private final View.OnClickListener callback7;
    private final View.OnClickListener callback29;
    private final View.OnClickListener callback17;
    private final View.OnClickListener callback12;
    private final View.OnClickListener callback18;
    private final View.OnClickListener callback1;
    private final View.OnClickListener callback13;
    private final View.OnClickListener callback30;
    private final View.OnClickListener callback27;
    private final View.OnClickListener callback15;
    private final View.OnClickListener callback39;
    private final View.OnClickListener callback10;
    private final View.OnClickListener callback16;
    private final View.OnClickListener callback28;
    private final View.OnClickListener callback11;
    private final View.OnClickListener callback33;
    private final View.OnClickListener callback21;
    private final View.OnClickListener callback22;
    private final View.OnClickListener callback2;
    private final View.OnClickListener callback31;
    private final View.OnClickListener callback19;
    private final View.OnClickListener callback3;
    private final View.OnClickListener callback20;
    private final View.OnClickListener callback32;
    private final View.OnClickListener callback4;
    private final View.OnClickListener callback34;
    private final View.OnClickListener callback5;
    private final View.OnClickListener callback23;

    // Two-way binding: writes the edited message text back into the view model
    private InverseBindingListener inputTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of inputField at the moment of the edit. If no view model is
            // set, or it returns a null message field, the edit is dropped and nothing is stored.
            String newText = BindingAdapters.getTextString(FragmentCreateChatNovelBinding.this.inputField);
            ChatNovelViewModel vm = FragmentCreateChatNovelBinding.this.viewModel;
            if (vm != null) {
                ObservableField<String> input = vm.getMessage();
                if (input != null) {
                    // Setting the field notifies its subscribers. While this binding is registered
                    // on it under local id 11, onChangeMessage marks the message bit, and the next
                    // pass writes the value back into inputField.
                    input.set(newText);
                }
            }
        }
    };

    static {
        // Each entry gives the slot of the parent view, the name of the included layout, the slot
        // its binding fills, and its layout resource. The four tab labels share one layout.
        sIncludes.setIncludes(56, new String[]{"create_chat_novel_edit_input_type_label"}, new int[]{76}, new int[]{2131558552});
        sIncludes.setIncludes(59, new String[]{"create_chat_novel_edit_input_type_label"}, new int[]{77}, new int[]{2131558552});
        sIncludes.setIncludes(62, new String[]{"create_chat_novel_edit_input_type_label"}, new int[]{78}, new int[]{2131558552});
        sIncludes.setIncludes(65, new String[]{"create_chat_novel_edit_input_type_label"}, new int[]{79}, new int[]{2131558552});
        sIncludes.setIncludes(71, new String[]{"chat_novel_no_image"}, new int[]{80}, new int[]{2131558512});
        sIncludes.setIncludes(74, new String[]{"tap_to_retry"}, new int[]{81}, new int[]{2131559511});
        // Views that need an id but have no expressions. Their slots, 82–92, are passed to the
        // base class without being tagged.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362943, 82);
        sViewsWithIds.put(2131364542, 83);
        sViewsWithIds.put(2131364513, 84);
        sViewsWithIds.put(2131363835, 85);
        sViewsWithIds.put(2131363872, 86);
        sViewsWithIds.put(2131363874, 87);
        sViewsWithIds.put(2131364228, 88);
        sViewsWithIds.put(2131363056, 89);
        sViewsWithIds.put(2131362597, 90);
        sViewsWithIds.put(2131362121, 91);
        sViewsWithIds.put(2131362122, 92);
    }

    public FragmentCreateChatNovelBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the 93-slot array before the private constructor casts each slot to
        // its view type. The slot numbers in both constructors must match the layout exactly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 93, sIncludes, sViewsWithIds));
    }

    private FragmentCreateChatNovelBinding(DataBindingComponent bindingComponent, View root, Object[] bound) {
        // 19 is the number of observable fields this binding can register, which covers local ids
        // 0–18 in onFieldChange.
        super(bindingComponent, root, 19, (ImageView) bound[75], (LinearLayout) bound[13], (LinearLayout) bound[91],
                (FrameLayout) bound[92], (TextView) bound[6], (View) bound[90], (ShapeableImageView) bound[68],
                (RelativeLayout) bound[22], (Guideline) bound[82], (ImageView) bound[3], (FrameLayout) bound[89],
                (RelativeLayout) bound[24], (FrameLayout) bound[71], (ImageView) bound[85], (TextView) bound[12],
                (RecyclerView) bound[10], (RecyclerView) bound[86], (RecyclerView) bound[87], (TextView) bound[9],
                (FrameLayout) bound[88], (EditText) bound[33], (FrameLayout) bound[84], (RelativeLayout) bound[8],
                (Guideline) bound[83], (TextView) bound[2]);
        // Tags are cleared after mapping so that a later rebind of the same root does not map
        // these views a second time.
        this.inputBar.setTag(null);
        this.bottomBar.setTag(null);
        this.sendIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.hintText.setTag(null);
        this.backButton.setTag(null);
        this.emptyText.setTag(null);
        // Slot 0 is the layout's root. Its tag is cleared like the others, and setRootTag at the
        // end of the constructor then records this binding on the root so the binding can later be
        // found from that view.
        this.rootCoordinator = (CoordinatorLayout) bound[0];
        this.rootCoordinator.setTag(null);
        this.headerLayout = (RelativeLayout) bound[1];
        this.headerLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bound[11];
        this.bottomLayout.setTag(null);
        this.bannerLayout = (LinearLayout) bound[14];
        this.bannerLayout.setTag(null);
        this.tipLayout = (LinearLayout) bound[15];
        this.tipLayout.setTag(null);
        this.editModeLayout = (LinearLayout) bound[16];
        this.editModeLayout.setTag(null);
        this.leftSpeakerButton = (RelativeLayout) bound[17];
        this.leftSpeakerButton.setTag(null);
        this.rightSpeakerButton = (RelativeLayout) bound[18];
        this.rightSpeakerButton.setTag(null);
        this.narrationButton = (RelativeLayout) bound[19];
        this.narrationButton.setTag(null);
        this.noteButton = (RelativeLayout) bound[20];
        this.noteButton.setTag(null);
        this.speakerLayout = (LinearLayout) bound[21];
        this.speakerLayout.setTag(null);
        this.characterButton = (ImageView) bound[23];
        this.characterButton.setTag(null);
        this.settingsButton = (ImageView) bound[25];
        this.settingsButton.setTag(null);
        this.messageToolsLayout = (LinearLayout) bound[26];
        this.messageToolsLayout.setTag(null);
        this.moreButton = (ImageView) bound[27];
        this.moreButton.setTag(null);
        this.moreLayout = (LinearLayout) bound[28];
        this.moreLayout.setTag(null);
        this.inputTypeButton = (ImageView) bound[29];
        this.inputTypeButton.setTag(null);
        this.sendButton = (ImageView) bound[30];
        this.sendButton.setTag(null);
        this.emojiButton = (ImageView) bound[31];
        this.emojiButton.setTag(null);
        this.callButton = (ImageView) bound[32];
        this.callButton.setTag(null);
        this.callTypeLayout = (LinearLayout) bound[34];
        this.callTypeLayout.setTag(null);
        this.rejectedCallLayout = (LinearLayout) bound[35];
        this.rejectedCallLayout.setTag(null);
        this.soundIcon = (ImageView) bound[36];
        this.soundIcon.setTag(null);
        this.missedCallLayout = (LinearLayout) bound[37];
        this.missedCallLayout.setTag(null);
        this.missedCallButton = (ImageView) bound[38];
        this.missedCallButton.setTag(null);
        this.normalCallLayout = (LinearLayout) bound[39];
        this.normalCallLayout.setTag(null);
        this.editModeText = (TextView) bound[4];
        this.editModeText.setTag(null);
        this.callDurationText = (TextView) bound[40];
        this.callDurationText.setTag(null);
        this.callDurationButton = (ImageView) bound[41];
        this.callDurationButton.setTag(null);
        this.characterImage = (ImageView) bound[42];
        this.characterImage.setTag(null);
        this.callerButton = (ImageView) bound[43];
        this.callerButton.setTag(null);
        this.inputTypeScroll = (HorizontalScrollView) bound[44];
        this.inputTypeScroll.setTag(null);
        this.imageTypeButton = (ImageView) bound[45];
        this.imageTypeButton.setTag(null);
        this.stickerTypeButton = (ImageView) bound[46];
        this.stickerTypeButton.setTag(null);
        this.gifTypeButton = (ImageView) bound[47];
        this.gifTypeButton.setTag(null);
        this.youtubeTypeButton = (ImageView) bound[48];
        this.youtubeTypeButton.setTag(null);
        this.normalCallTypeButton = (ImageView) bound[49];
        this.normalCallTypeButton.setTag(null);
        this.saveEditButton = (TextView) bound[5];
        this.saveEditButton.setTag(null);
        this.missedCallTypeButton = (ImageView) bound[50];
        this.missedCallTypeButton.setTag(null);
        this.rejectedCallTypeButton = (ImageView) bound[51];
        this.rejectedCallTypeButton.setTag(null);
        this.audioTypeButton = (ImageView) bound[52];
        this.audioTypeButton.setTag(null);
        this.locationTypeButton = (ImageView) bound[53];
        this.locationTypeButton.setTag(null);
        this.contactTypeButton = (ImageView) bound[54];
        this.contactTypeButton.setTag(null);
        this.fileTypeButton = (ImageView) bound[55];
        this.fileTypeButton.setTag(null);
        this.stickerEditLayout = (RelativeLayout) bound[56];
        this.stickerEditLayout.setTag(null);
        // Included bindings come from slots 76–81 and are bindings, not views, so there is no tag
        // to clear. They are only registered as contained bindings.
        this.stickerTabItemBinding = (NovelTitleBinding2) bound[76];
        // Registering the included binding lets setLifecycleOwner, invalidateAll and
        // hasPendingBindings reach it.
        this.setContainedBinding(this.stickerTabItemBinding);
        this.callLayout = (LinearLayout) bound[57];
        this.callLayout.setTag(null);
        this.emojiLayout = (LinearLayout) bound[58];
        this.emojiLayout.setTag(null);
        this.gifEditLayout = (LinearLayout) bound[59];
        this.gifEditLayout.setTag(null);
        this.gifTabItemBinding = (NovelTitleBinding2) bound[77];
        this.setContainedBinding(this.gifTabItemBinding);
        this.gifPreviewImage = (ImageView) bound[60];
        this.gifPreviewImage.setTag(null);
        this.removeGifButton = (ImageView) bound[61];
        this.removeGifButton.setTag(null);
        this.youtubeEditLayout = (LinearLayout) bound[62];
        this.youtubeEditLayout.setTag(null);
        this.youtubeTabItemBinding = (NovelTitleBinding2) bound[78];
        this.setContainedBinding(this.youtubeTabItemBinding);
        this.youtubePreviewImage = (ImageView) bound[63];
        this.youtubePreviewImage.setTag(null);
        this.removeYoutubeButton = (ImageView) bound[64];
        this.removeYoutubeButton.setTag(null);
        this.imageEditLayout = (LinearLayout) bound[65];
        this.imageEditLayout.setTag(null);
        this.imageTabItemBinding = (NovelTitleBinding2) bound[79];
        this.setContainedBinding(this.imageTabItemBinding);
        this.imagePreviewLayout = (RelativeLayout) bound[66];
        this.imagePreviewLayout.setTag(null);
        this.imageFrame = (RelativeLayout) bound[67];
        this.imageFrame.setTag(null);
        this.removeImageButton = (ImageView) bound[69];
        this.removeImageButton.setTag(null);
        this.previewButton = (TextView) bound[7];
        this.previewButton.setTag(null);
        this.noImageLayout = (RelativeLayout) bound[70];
        this.noImageLayout.setTag(null);
        this.noImageBinding = (ToggleImageTextBinding) bound[80];
        this.setContainedBinding(this.noImageBinding);
        this.noImageRemoveButton = (ImageView) bound[72];
        this.noImageRemoveButton.setTag(null);
        this.progressLayout = (RelativeLayout) bound[73];
        this.progressLayout.setTag(null);
        this.retryLayout = (FrameLayout) bound[74];
        this.retryLayout.setTag(null);
        this.tapToRetryBinding = (AbstractSettingItemBinding) bound[81];
        this.setContainedBinding(this.tapToRetryBinding);
        // These views belong to the base class and are cleared here for the same reason as the
        // fields above.
        this.micFrame.setTag(null);
        this.statusText.setTag(null);
        this.messageList.setTag(null);
        this.mediaBar.setTag(null);
        this.inputField.setTag(null);
        this.leftPanel.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);

        // The number passed in is the source id that _internalCallbackOnClick switches on. Each
        // listener is attached to its view only once, during the full bind.
        this.callback37 = new IndexedClickListener(this, 37);
        this.callback25 = new IndexedClickListener(this, 25);
        this.callback8 = new IndexedClickListener(this, 8);
        this.callback38 = new IndexedClickListener(this, 38);
        this.callback26 = new IndexedClickListener(this, 26);
        this.callback14 = new IndexedClickListener(this, 14);
        this.callback9 = new IndexedClickListener(this, 9);
        this.callback35 = new IndexedClickListener(this, 35);
        this.callback6 = new IndexedClickListener(this, 6);
        this.callback36 = new IndexedClickListener(this, 36);
        this.callback24 = new IndexedClickListener(this, 24);
        this.callback7 = new IndexedClickListener(this, 7);
        this.callback29 = new IndexedClickListener(this, 29);
        this.callback17 = new IndexedClickListener(this, 17);
        this.callback12 = new IndexedClickListener(this, 12);
        this.callback18 = new IndexedClickListener(this, 18);
        this.callback1 = new IndexedClickListener(this, 1);
        this.callback13 = new IndexedClickListener(this, 13);
        this.callback30 = new IndexedClickListener(this, 30);
        this.callback27 = new IndexedClickListener(this, 27);
        this.callback15 = new IndexedClickListener(this, 15);
        this.callback39 = new IndexedClickListener(this, 39);
        this.callback10 = new IndexedClickListener(this, 10);
        this.callback16 = new IndexedClickListener(this, 16);
        this.callback28 = new IndexedClickListener(this, 28);
        this.callback11 = new IndexedClickListener(this, 11);
        this.callback33 = new IndexedClickListener(this, 33);
        this.callback21 = new IndexedClickListener(this, 21);
        this.callback22 = new IndexedClickListener(this, 22);
        this.callback2 = new IndexedClickListener(this, 2);
        this.callback31 = new IndexedClickListener(this, 31);
        this.callback19 = new IndexedClickListener(this, 19);
        this.callback3 = new IndexedClickListener(this, 3);
        this.callback20 = new IndexedClickListener(this, 20);
        this.callback32 = new IndexedClickListener(this, 32);
        this.callback4 = new IndexedClickListener(this, 4);
        this.callback34 = new IndexedClickListener(this, 34);
        this.callback5 = new IndexedClickListener(this, 5);
        this.callback23 = new IndexedClickListener(this, 23);

        // Marks a full bind, so listeners, labels and every observable are set up on the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * Maps a registered observable's local id to its dirty bit. A cast here must agree with the
     * field type registered under the same id in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int i) {
        // The observable passes its changed property id as i. A handler returns true only for id
        // 0, and a true result tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0: return onChangeEmptyVisible((ObservableBoolean) observable, i);
            case 1: return onChangeInputDisplayType((ObservableField<ChatInputDisplayType>) observable, i);
            case 2: return onChangeImageInputAreaData((ObservableField<ChatImageInputAreaData>) observable, i);
            case 3: return onChangeSubtitle((ObservableField<String>) observable, i);
            case 4: return onChangeInputTypeExpanded((ObservableBoolean) observable, i);
            case 5: return onChangeTipVisible((ObservableBoolean) observable, i);
            case 6: return onChangeMoreExpanded((ObservableBoolean) observable, i);
            case 7: return onChangeLoading((ObservableBoolean) observable, i);
            case 8: return onChangeError((ObservableBoolean) observable, i);
            case 9: return onChangeCallDuration((ObservableField<Triple<String, String, String>>) observable, i);
            case 10: return onChangeTitle((ObservableField<String>) observable, i);
            case 11: return onChangeMessage((ObservableField<String>) observable, i);
            case 12: return onChangeBannerVisible((ObservableBoolean) observable, i);
            case 13: return onChangeWarningVisible((ObservableBoolean) observable, i);
            case 14: return onChangeEmojiExpanded((ObservableBoolean) observable, i);
            case 15: return onChangeSending((ObservableBoolean) observable, i);
            case 16: return onChangeCallExpanded((ObservableBoolean) observable, i);
            case 17: return onChangeEditMode((ObservableBoolean) observable, i);
            case 18: return onChangeSelectedCharacter((ObservableField<ChatNovelCharacterModel>) observable, i);
            // executeBindings never registers an id of 19 or more, so such ids report no change
            // and cause no rebind.
            default: return false;
        }
    }

    /**
     * Included bindings do not inherit the owner, so each one is given the owner explicitly.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // The owner is stored on this binding first and then handed to each of the six included
        // bindings. None of the six calls depends on another, so their order does not matter.
        super.setLifecycleOwner(owner);
        this.gifTabItemBinding.setLifecycleOwner(owner);
        this.imageTabItemBinding.setLifecycleOwner(owner);
        this.stickerTabItemBinding.setLifecycleOwner(owner);
        this.youtubeTabItemBinding.setLifecycleOwner(owner);
        this.noImageBinding.setLifecycleOwner(owner);
        this.tapToRetryBinding.setLifecycleOwner(owner);
    }

    /**
     * 69 is the id for chatNovelView and 135 is the id for viewModel. Any other id returns false
     * so that a caller can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // A value of the wrong type for either id makes the cast throw a ClassCastException. Null
        // passes the cast and clears the variable.
        if (69 == variableId) {
            setChatNovelView((ChatNovelView) value);
        } else if (135 == variableId) {
            setViewModel((ChatNovelViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setChatNovelView(ChatNovelView model) {
        // The field is written before the dirty bit is set, so a pass that sees the bit also sees
        // the new view. clickItem reads this field at tap time, so a new view receives taps even
        // before the next pass runs.
        this.chatNovelView = model;
        synchronized (this) {
            // Sets the chatNovelView bit. This bit only affects the tab bindings and the input
            // listener.
            this.dirtyFlags |= 0x80000L;
        }
        // Notifies callbacks registered on this binding as an observable, then schedules a pass
        // instead of binding at once. Several setter calls in a row are therefore merged into one
        // executeBindings.
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ChatNovelViewModel viewModel) {
        // Replacing the view model makes the next pass move every updateRegistration subscription
        // from the old fields to the new ones. Until that pass runs, a change on the old view
        // model's fields still sets bits and requests a rebind.
        this.viewModel = viewModel;
        synchronized (this) {
            // Sets the viewModel bit. That bit is part of almost every mask below, so replacing
            // the view model re-reads every field and re-registers every observable.
            this.dirtyFlags |= 0x100000L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // bound sets its bit again and is picked up by the next pass instead of being lost.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Both variables are read once into locals, so a setter called during the pass cannot
        // change them halfway. The setter's dirty bit makes the following pass pick up the new
        // value.
        ChatNovelView model = this.chatNovelView;
        ChatNovelViewModel vm = this.viewModel;

        // When a mask is not set, the matching local gets a default of false, 0 or null. The view
        // updates at the end are guarded by their own masks, and loading and error are read again
        // further down for the branches that need them.
        boolean isCallType;
        boolean emptyVisible;
        boolean inputTypeExpanded;
        boolean tipVisible;
        boolean moreExpanded;
        boolean notLoading;
        boolean loading;
        ObservableBoolean loadingField;
        boolean error;
        ObservableBoolean errorField;
        int maxLines;
        boolean bannerVisible;
        boolean emojiExpanded;
        boolean warningVisible;
        boolean sending;
        boolean callExpanded;
        int imageHeight;
        boolean isEditYoutube;
        int imageWidth;
        boolean isRejectedCall;
        ChatInputDisplayType displayType;
        boolean notEditMode;
        boolean editMode;
        ImageItem image;
        boolean showImagePreview;
        boolean isEditGif;
        int emojiIconRes;
        String message;
        int maxLength;
        boolean isNonResponseCall;
        boolean isMessage;
        boolean isImage;
        boolean isEditSticker;
        Drawable moreIcon;
        boolean imageMissing;
        boolean isNormalCall;
        Drawable inputTypeIcon;
        int notImage;
        String subtitle;
        String title;
        TapToRetryItem retryItem;
        String characterImageUrl;
        String callDuration;
        Drawable callIcon;

        // 0x37ffff covers every field bit plus the viewModel and full-bind bits, but not
        // chatNovelView. A change to chatNovelView alone skips every view model read.
        if ((0x37ffffL & flags) != 0L) {
            // Bit 7 (loading) is part of this mask because emptyLayout is shown only when not
            // loading. A change to loading alone must therefore re-read emptyVisible.
            long emptyMask = flags & 0x300081L;
            // Example: with only loading changed, flags is 0x80, so emptyMask is 0x80 and
            // emptyVisible is read again even though it did not change, because emptyText depends
            // on both values.
            if (emptyMask != 0L) {
                ObservableBoolean emptyField;
                if (vm != null) {
                    emptyField = vm.getEmptyVisible();
                } else {
                    emptyField = null;
                }
                // Moves the subscription for local id 0 to the current field. Passing null drops
                // the subscription, so a null view model stops updates.
                this.updateRegistration(0, emptyField);
                if (emptyField != null) {
                    emptyVisible = emptyField.get();
                } else {
                    emptyVisible = false;
                }
                if (emptyMask != 0L) {
                    // Records which side of the empty-visible branch was taken, for use by later
                    // checks in this pass.
                    flags |= emptyVisible ? 8796093022208L : 4398046511104L;
                }
            } else {
                emptyVisible = false;
            }

            // Bit 1 is the display type. Every flag derived from it is recomputed together,
            // because the type decides which edit or call layout is shown, which URLs are loaded
            // and whether the message tools row appears.
            long typeMask = flags & 0x300002L;
            if (typeMask != 0L) {
                ObservableField<ChatInputDisplayType> inputType;
                if (vm != null) {
                    inputType = vm.getInputDisplayType();
                } else {
                    inputType = null;
                }
                this.updateRegistration(1, inputType);
                if (inputType != null) {
                    displayType = inputType.get();
                } else {
                    displayType = null;
                }
                // Plain display types are singletons and are compared by identity. The gif and
                // youtube types carry a URL, so they are checked with instanceof.
                isMessage = displayType == ShowMessage.INSTANCE;
                isEditSticker = displayType == ShowEditSticker.INSTANCE;
                isNormalCall = displayType == ShowNormalCall.INSTANCE;
                isEditGif = displayType instanceof ShowEditGif;
                if (displayType == ShowRejectedCall.INSTANCE) {
                    isRejectedCall = true;
                } else {
                    isRejectedCall = false;
                }
                isEditYoutube = displayType instanceof ShowEditYoutube;
                ShowImage showImage = ShowImage.INSTANCE;
                isImage = displayType == showImage;
                isNonResponseCall = displayType == ShowNonResponseCall.INSTANCE;
                // notImage is 1 for every type except ShowImage, including a null type.
                if (displayType != showImage) {
                    notImage = 1;
                } else {
                    notImage = 0;
                }
                // isCallType depends on the class hierarchy, not on a singleton, so callTypeLayout
                // is driven separately from the three specific call layouts.
                isCallType = displayType instanceof ShowCallType;
                // Bit 0x800000 marks a gif type and 0x400000 its opposite. Only the first makes
                // the later step cast displayType and read the gif URL.
                if (typeMask != 0L) {
                    if (isEditGif) {
                        flags |= 0x800000L;
                    } else {
                        flags |= 0x400000L;
                    }
                }
                // Bit 0x800000000000 marks a youtube type and leads the later step to read its
                // thumbnail URL. 0x400000000000 marks the opposite.
                if ((flags & 0x300002L) != 0L) {
                    if (isEditYoutube) {
                        flags |= 0x800000000000L;
                    } else {
                        flags |= 0x400000000000L;
                    }
                }
                // Bit 0x8000000 records that the type is not ShowImage. It is the first condition
                // checked when notImageOrSticker is computed further down.
                if ((flags & 0x300002L) != 0L) {
                    if (notImage != 0) {
                        flags |= 0x8000000L;
                    } else {
                        flags |= 0x4000000L;
                    }
                }
            } else {
                notImage = 0;
                isCallType = false;
                isMessage = false;
                displayType = null;
                isEditSticker = false;
                isNormalCall = false;
                isEditGif = false;
                isRejectedCall = false;
                isEditYoutube = false;
                isImage = false;
                isNonResponseCall = false;
            }

            // Image area data drives the preview image, the preview frame's size and the
            // missing-image placeholder.
            if ((flags & 0x300004L) != 0L) {
                ObservableField<ChatImageInputAreaData> imageData;
                if (vm != null) {
                    imageData = vm.getImageInputAreaData();
                } else {
                    imageData = null;
                }
                this.updateRegistration(2, imageData);
                ChatImageInputAreaData areaData;
                if (imageData != null) {
                    areaData = imageData.get();
                } else {
                    areaData = null;
                }
                Pair<Integer, Integer> sizePair;
                // All three values come from one ChatImageInputAreaData object, so the image, the
                // missing flag and the size are taken from the same snapshot of the field.
                if (areaData != null) {
                    image = areaData.getImageParams();
                    imageMissing = areaData.isNoImage();
                    sizePair = areaData.getFittedSize();
                } else {
                    sizePair = null;
                    image = null;
                    imageMissing = false;
                }
                // The preview and the no-image placeholder are exact opposites. When the data is
                // null, imageMissing is false, so the preview counts as shown.
                showImagePreview = !imageMissing;
                Integer width;
                Integer height;
                if (sizePair != null) {
                    width = sizePair.getFirst();
                    height = sizePair.getSecond();
                } else {
                    height = null;
                    width = null;
                }
                // A missing size pair or a null dimension unboxes to 0, which makes the frame size
                // 0 by 0.
                imageWidth = safeUnbox(width);
                imageHeight = safeUnbox(height);
            } else {
                imageHeight = 0;
                image = null;
                imageMissing = false;
                showImagePreview = false;
                imageWidth = 0;
            }

            // The subtitle is shown in statusText near the end of the pass. A null view model or a
            // null field gives null text.
            if ((flags & 0x300008L) != 0L) {
                ObservableField<String> subtitleField;
                if (vm != null) {
                    subtitleField = vm.getSubtitle();
                } else {
                    subtitleField = null;
                }
                this.updateRegistration(3, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }

            // One read drives both the input type button's icon and the visibility of
            // inputTypeScroll, so the icon and the row cannot disagree.
            long inputTypeMask = flags & 0x300010L;
            if (inputTypeMask != 0L) {
                ObservableBoolean inputTypeField;
                if (vm != null) {
                    inputTypeField = vm.getInputTypeExpanded();
                } else {
                    inputTypeField = null;
                }
                this.updateRegistration(4, inputTypeField);
                if (inputTypeField != null) {
                    inputTypeExpanded = inputTypeField.get();
                } else {
                    inputTypeExpanded = false;
                }
                if (inputTypeMask != 0L) {
                    // Bit 0x80000000 records expanded and 0x40000000 collapsed.
                    flags |= inputTypeExpanded ? 2147483648L : 1073741824L;
                }
                // The input type button's icon switches between two drawables depending on whether
                // the type row is expanded.
                inputTypeIcon = ResourceHelper.getDrawable(this.inputTypeButton.getContext(),
                        inputTypeExpanded ? 2131231339 : 2131231338);
            } else {
                inputTypeExpanded = false;
                inputTypeIcon = null;
            }

            // tipLayout is also gated on not loading, so bit 7 is part of this mask.
            long tipMask = flags & 0x3000a0L;
            // Example: tipVisible true while loading is true makes tipLayoutVisible take
            // notLoading, which is false, so the tip stays hidden until loading ends.
            if (tipMask != 0L) {
                ObservableBoolean tipField;
                if (vm != null) {
                    tipField = vm.getTipVisible();
                } else {
                    tipField = null;
                }
                this.updateRegistration(5, tipField);
                if (tipField != null) {
                    tipVisible = tipField.get();
                } else {
                    tipVisible = false;
                }
                if (tipMask != 0L) {
                    flags |= tipVisible ? 549755813888L : 274877906944L;
                }
            } else {
                tipVisible = false;
            }

            // As with the input type button, one read sets both the more button's icon and whether
            // moreLayout is shown.
            long moreMask = flags & 0x300040L;
            if (moreMask != 0L) {
                ObservableBoolean moreField;
                if (vm != null) {
                    moreField = vm.getMoreExpanded();
                } else {
                    moreField = null;
                }
                this.updateRegistration(6, moreField);
                if (moreField != null) {
                    moreExpanded = moreField.get();
                } else {
                    moreExpanded = false;
                }
                if (moreMask != 0L) {
                    flags |= moreExpanded ? 2251799813685248L : 1125899906842624L;
                }
                moreIcon = ResourceHelper.getDrawable(this.moreButton.getContext(),
                        moreExpanded ? 2131231352 : 2131231354);
            } else {
                moreExpanded = false;
                moreIcon = null;
            }

            // maxLines, retryItem and maxLength are not observable. They are read only when the
            // view model is set or on a full bind, so later changes inside the view model are not
            // shown.
            if ((flags & 0x300000L) != 0L && vm != null) {
                maxLines = vm.getMaxLines();
                retryItem = vm.getRetryItem();
                maxLength = vm.getMaxLength();
            } else {
                maxLines = 0;
                retryItem = null;
                maxLength = 0;
            }

            // Loading feeds notLoading, which gates the banner, tip, warning, empty, bottom and
            // content views and the action buttons.
            long loadingMask = flags & 0x300180L;
            // Bit 8 (error) is in this mask too, so an error change also re-reads loading.
            // notLoading is needed in that case to decide whether the content views are shown.
            if (loadingMask != 0L) {
                if (vm != null) {
                    loadingField = vm.getLoading();
                } else {
                    loadingField = null;
                }
                this.updateRegistration(7, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
                // notLoading is the value most other views are gated on. The loading local itself
                // is reused later to mean that the progress layout is shown.
                notLoading = !loading;
                if (loadingMask != 0L) {
                    if (!loading) {
                        // 0x2000000000 records not loading and is one of the two bits that make
                        // the error field be read again further down. 0x1000000000 records
                        // loading.
                        flags |= 0x2000000000L;
                    } else {
                        flags |= 0x1000000000L;
                    }
                }
            } else {
                loadingField = null;
                loading = false;
                notLoading = false;
            }

            // The error value is used twice: it shows retryLayout directly and, negated, limits
            // contentVisible and the action buttons.
            if ((flags & 0x300100L) != 0L) {
                if (vm != null) {
                    errorField = vm.getError();
                } else {
                    errorField = null;
                }
                this.updateRegistration(8, errorField);
                if (errorField != null) {
                    error = errorField.get();
                } else {
                    error = false;
                }
            } else {
                errorField = null;
                error = false;
            }

            if ((flags & 0x300200L) != 0L) {
                ObservableField<Triple<String, String, String>> tripleField;
                if (vm != null) {
                    tripleField = vm.getCallDuration();
                } else {
                    tripleField = null;
                }
                // Subscribing to the field makes a new triple refresh callDurationText. Only a
                // call to set on the field triggers that update, not a change to an object it
                // already holds.
                this.updateRegistration(9, tripleField);
                Triple<String, String, String> tripleValue;
                if (tripleField != null) {
                    tripleValue = tripleField.get();
                } else {
                    tripleValue = null;
                }
                String first;
                String second;
                String third;
                if (tripleValue != null) {
                    first = tripleValue.getFirst();
                    third = tripleValue.getThird();
                    second = tripleValue.getSecond();
                } else {
                    second = null;
                    first = null;
                    third = null;
                }
                // Joins hours, minutes and seconds with colons. For example, ("01","05","30")
                // gives "01:05:30". A null triple or a null part is concatenated as "null", so a
                // null triple gives "null:null:null".
                callDuration = first + ":" + second + ":" + third;
            } else {
                callDuration = null;
            }

            if ((0x300400L & flags) != 0L) {
                ObservableField<String> titleField;
                if (vm != null) {
                    titleField = vm.getTitle();
                } else {
                    titleField = null;
                }
                this.updateRegistration(10, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }

            // The message field is the two-way side of inputField: edits come in through
            // inputTextCallback, and values set by the view model go out through setText at the
            // end of the pass.
            if ((0x300800L & flags) != 0L) {
                ObservableField<String> messageField;
                if (vm != null) {
                    messageField = vm.getMessage();
                } else {
                    messageField = null;
                }
                this.updateRegistration(11, messageField);
                if (messageField != null) {
                    message = messageField.get();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }

            // The banner is also gated on not loading, so bit 7 is part of this mask.
            long bannerMask = flags & 0x301080L;
            if (bannerMask != 0L) {
                ObservableBoolean bannerField;
                if (vm != null) {
                    bannerField = vm.getBannerVisible();
                } else {
                    bannerField = null;
                }
                this.updateRegistration(12, bannerField);
                if (bannerField != null) {
                    bannerVisible = bannerField.get();
                } else {
                    bannerVisible = false;
                }
                // Bit 0x2000000 (banner true) is one of the bits that re-read loading below.
                // Example: if only the banner changed, flags is 0x1000, the loading block above is
                // skipped and notLoading is false, so without that re-read the banner could not be
                // shown.
                if (bannerMask != 0L) {
                    flags |= bannerVisible ? 33554432L : 16777216L;
                }
            } else {
                bannerVisible = false;
            }

            // The warning is shown on hintText and is held back while loading, which is why bit 7
            // is in this mask.
            long warningMask = flags & 0x302080L;
            if (warningMask != 0L) {
                ObservableBoolean warningField;
                if (vm != null) {
                    warningField = vm.getWarningVisible();
                } else {
                    warningField = null;
                }
                this.updateRegistration(13, warningField);
                if (warningField != null) {
                    warningVisible = warningField.get();
                } else {
                    warningVisible = false;
                }
                // Bit 0x20000000000 (warning true) also re-reads loading below, for the same
                // reason as the banner bit.
                if (warningMask != 0L) {
                    flags |= warningVisible ? 2199023255552L : 1099511627776L;
                }
            } else {
                warningVisible = false;
            }

            if ((flags & 0x304000L) != 0L) {
                ObservableBoolean emojiField;
                if (vm != null) {
                    emojiField = vm.getEmojiExpanded();
                } else {
                    emojiField = null;
                }
                this.updateRegistration(14, emojiField);
                if (emojiField != null) {
                    emojiExpanded = emojiField.get();
                } else {
                    emojiExpanded = false;
                }
                // The emoji icon resource comes from the view model for the current expanded
                // state. Without a view model it is 0.
                if (vm != null) {
                    // The view model picks the resource id, so the icon follows the expanded state
                    // without this binding naming any drawable.
                    emojiIconRes = vm.getEmojiIconRes(emojiExpanded);
                } else {
                    emojiIconRes = 0;
                }
            } else {
                emojiExpanded = false;
                emojiIconRes = 0;
            }

            // Bit 7 is in this mask because the progress layout combines loading and sending.
            long sendingMask = flags & 0x308080L;
            if (sendingMask != 0L) {
                ObservableBoolean sendingField;
                if (vm != null) {
                    sendingField = vm.getSending();
                } else {
                    sendingField = null;
                }
                this.updateRegistration(15, sendingField);
                if (sendingField != null) {
                    sending = sendingField.get();
                } else {
                    sending = false;
                }
                if (sendingMask != 0L) {
                    // Bit 0x100000000 (not sending) is among the bits that re-read loading below,
                    // since the progress layout then depends on loading alone.
                    flags |= sending ? 8589934592L : 4294967296L;
                }
            } else {
                sending = false;
            }

            // One read sets both the call button's icon and whether callLayout is shown.
            long callMask = flags & 0x310000L;
            if (callMask != 0L) {
                ObservableBoolean callField;
                if (vm != null) {
                    callField = vm.getCallExpanded();
                } else {
                    callField = null;
                }
                this.updateRegistration(16, callField);
                if (callField != null) {
                    callExpanded = callField.get();
                } else {
                    callExpanded = false;
                }
                if (callMask != 0L) {
                    flags |= callExpanded ? 536870912L : 268435456L;
                }
                callIcon = ResourceHelper.getDrawable(this.callButton.getContext(),
                        callExpanded ? 2131231342 : 2131231341);
            } else {
                callExpanded = false;
                callIcon = null;
            }

            // Edit mode is combined with loading (bit 7) and error (bit 8) to decide whether
            // preview and publish are shown.
            long editModeMask = flags & 0x320180L;
            if (editModeMask != 0L) {
                ObservableBoolean editModeField;
                if (vm != null) {
                    editModeField = vm.getEditMode();
                } else {
                    editModeField = null;
                }
                this.updateRegistration(17, editModeField);
                if (editModeField != null) {
                    editMode = editModeField.get();
                } else {
                    editMode = false;
                }
                notEditMode = !editMode;
                if (editModeMask != 0L) {
                    // 0x200000000000 marks not in edit mode and is one of the bits that re-read
                    // loading below. 0x100000000000 marks edit mode.
                    flags |= !editMode ? 35184372088832L : 17592186044416L;
                }
            } else {
                editMode = false;
                notEditMode = false;
            }

            // Only the primary image URL of the selected character is used. A null character gives
            // a null URL, which is passed as is to loadImage.
            if ((flags & 0x340000L) != 0L) {
                ObservableField<ChatNovelCharacterModel> characterField;
                if (vm != null) {
                    characterField = vm.getSelectedCharacter();
                } else {
                    characterField = null;
                }
                this.updateRegistration(18, characterField);
                ChatNovelCharacterModel characterModel;
                if (characterField != null) {
                    characterModel = characterField.get();
                } else {
                    characterModel = null;
                }
                if (characterModel != null) {
                    characterImageUrl = characterModel.getPrimaryImageUrl();
                } else {
                    characterImageUrl = null;
                }
            } else {
                characterImageUrl = null;
            }
        } else {
            // Reached when only chatNovelView changed. Every view model value gets its default,
            // and the only view block that runs is the one whose mask includes bit 0x80000,
            // followed by the included bindings.
            characterImageUrl = null;
            editMode = false;
            imageHeight = 0;
            callDuration = null;
            retryItem = null;
            notEditMode = false;
            moreIcon = null;
            inputTypeIcon = null;
            callIcon = null;
            displayType = null;
            imageWidth = 0;
            emojiIconRes = 0;
            isMessage = false;
            isEditSticker = false;
            isNormalCall = false;
            isEditGif = false;
            isRejectedCall = false;
            isEditYoutube = false;
            isCallType = false;
            title = null;
            emptyVisible = false;
            inputTypeExpanded = false;
            notImage = 0;
            tipVisible = false;
            isImage = false;
            isNonResponseCall = false;
            moreExpanded = false;
            imageMissing = false;
            loadingField = null;
            notLoading = false;
            loading = false;
            errorField = null;
            error = false;
            maxLines = 0;
            showImagePreview = false;
            message = null;
            subtitle = null;
            bannerVisible = false;
            warningVisible = false;
            emojiExpanded = false;
            sending = false;
            maxLength = 0;
            callExpanded = false;
            image = null;
        }

        // Re-reads loading when a later branch needs it but the first loading block may have been
        // skipped. Registering id 7 again keeps the subscription on the current field.
        if ((flags & 0x2a8102000000L) != 0L) {
            // With no view model, this falls back to loadingField, which is null if the first
            // loading block did not run, so loading then stays false.
            ObservableBoolean loadingState = vm != null ? vm.getLoading() : loadingField;
            this.updateRegistration(7, loadingState);
            if (loadingState != null) {
                loading = loadingState.get();
            }
            // The not-sending bit is left out of this inner mask. In that case only loading itself
            // is needed for the progress layout, not notLoading.
            if ((flags & 0x2a8002000000L) != 0L) {
                notLoading = !loading;
                if ((flags & 0x300180L) != 0L) {
                    // Sets the same not-loading or loading bits as the first loading block, but
                    // only when the loading, error, view model or full-bind bit is set. The
                    // not-loading bit then decides whether error is read again.
                    flags |= !loading ? 137438953472L : 68719476736L;
                }
            }
        }

        String gifUrl;
        // The cast is safe because this bit is set only when displayType is a ShowEditGif.
        if ((flags & 0x800000L) != 0L) {
            ShowEditGif gif;
            if (displayType != null) {
                gif = (ShowEditGif) displayType;
            } else {
                gif = null;
            }
            if (gif != null) {
                gifUrl = gif.getImageUrl();
            } else {
                gifUrl = null;
            }
        } else {
            gifUrl = null;
        }

        String youtubeUrl;
        // The URL is read only for a youtube type. If that type returns a null URL, null is passed
        // on to loadYoutubeThumbnail, because the empty-string fallback below applies only to
        // other types.
        if ((flags & 0x800000000000L) != 0L) {
            ShowEditYoutube youtube;
            if (displayType != null) {
                youtube = (ShowEditYoutube) displayType;
            } else {
                youtube = null;
            }
            if (youtube != null) {
                youtubeUrl = youtube.getImageUrl();
            } else {
                youtubeUrl = null;
            }
        } else {
            youtubeUrl = null;
        }

        int notImageOrSticker;
        // notImageOrSticker is true only when the type is neither ShowImage nor ShowEditSticker.
        // It feeds into whether the message tools are shown.
        if ((flags & 0x8000000L) != 0L && displayType != ShowEditSticker.INSTANCE) {
            notImageOrSticker = 1;
        } else {
            notImageOrSticker = 0;
        }

        long displayTypeMask = flags & 0x300002L;
        if (displayTypeMask != 0L) {
            // Any type that is not gif or youtube gets an empty URL, so loadGif and
            // loadYoutubeThumbnail are always called with a non-null string when the type changes.
            if (!isEditGif) {
                gifUrl = "";
            }
            if (notImage == 0) {
                notImageOrSticker = 0;
            }
            if (!isEditYoutube) {
                youtubeUrl = "";
            }
            if (displayTypeMask != 0L) {
                // 0x2000000000000 records that the type is neither image nor sticker and leads to
                // notYoutube being computed below. 0x1000000000000 records the opposite.
                flags |= notImageOrSticker != 0 ? 562949953421312L : 281474976710656L;
            }
        } else {
            gifUrl = null;
            youtubeUrl = null;
            notImageOrSticker = 0;
        }

        // The banner is shown only when bannerVisible is true and the screen is not loading.
        boolean bannerLayoutVisible = (flags & 0x301080L) != 0L && bannerVisible ? notLoading : false;
        // From here on "loading" holds whether the progress layout is shown (sending or loading)
        if ((flags & 0x308080L) != 0L) {
            if (sending) {
                loading = true;
            }
        } else {
            // The progress layout is shown while either loading or sending is true.
            loading = false;
        }
        // Tip, warning and empty views follow the same rule as the banner: their own flag must be
        // true and the screen must not be loading.
        boolean tipLayoutVisible = (flags & 0x3000a0L) != 0L && tipVisible ? notLoading : false;
        boolean warningLayoutVisible = (flags & 0x302080L) != 0L && warningVisible ? notLoading : false;
        // Example: emptyVisible true with loading false gives true. With no view model,
        // emptyVisible and notLoading are both false, so emptyText is hidden.
        boolean emptyLayoutVisible = (flags & 0x300081L) != 0L && emptyVisible ? notLoading : false;

        // editIdle is true only when not in edit mode and not loading.
        long editIdleMask = flags & 0x320180L;
        boolean editIdle;
        if (editIdleMask != 0L) {
            if (notEditMode) {
                editIdle = notLoading;
            } else {
                editIdle = false;
            }
            if (editIdleMask != 0L) {
                // 0x800000000 (edit idle) is the second bit that makes error be read again just
                // below.
                flags |= editIdle ? 34359738368L : 17179869184L;
            }
        } else {
            editIdle = false;
        }

        boolean contentVisible;
        // contentVisible starts as !error and is then narrowed. The error field is read again
        // because the first read may have been skipped.
        if ((flags & 0x2800000000L) != 0L) {
            // Example: loading changes from true to false while error is true. The not-loading bit
            // is set, error is read here as true, and contentVisible becomes false, so bottomBar
            // and messageList stay hidden.
            ObservableBoolean errorState = vm != null ? vm.getError() : errorField;
            this.updateRegistration(8, errorState);
            if (errorState != null) {
                error = errorState.get();
            }
            contentVisible = !error;
        } else {
            contentVisible = false;
        }

        boolean notYoutube;
        // notYoutube starts as "not youtube" and is narrowed below to also exclude image and
        // sticker types.
        if ((flags & 0x2000000000000L) != 0L) {
            notYoutube = !isEditYoutube;
        } else {
            notYoutube = false;
        }

        // Preview and publish need all three: not in edit mode, not loading, and no error.
        boolean actionButtonsVisible;
        if ((flags & 0x320180L) != 0L && editIdle) {
            // Example: editMode false, loading false and error false give editIdle true and
            // contentVisible true, so previewButton and mediaBar are shown. editMode true hides
            // both, whatever the other two values are.
            actionButtonsVisible = contentVisible;
        } else {
            actionButtonsVisible = false;
        }
        // The content layout and message list are shown only when there is no error and the screen
        // is not loading.
        if ((flags & 0x300180L) == 0L || !notLoading) {
            contentVisible = false;
        }

        // After this block, notYoutube holds "not image, not sticker and not youtube".
        long toolsMask = flags & 0x300002L;
        if (toolsMask != 0L) {
            if (notImageOrSticker == 0) {
                notYoutube = false;
            }
            if (toolsMask != 0L) {
                // 0x20000000000000 then lets messageToolsVisible be computed from the gif flag.
                flags |= notYoutube ? 9007199254740992L : 4503599627370496L;
            }
        } else {
            notYoutube = false;
        }

        // The message tools row is shown only for types that are not image, sticker, youtube or
        // gif. Message and call types keep it visible.
        boolean messageToolsVisible = (flags & 0x20000000000000L) != 0L ? !isEditGif : false;
        // Example: ShowMessage gives notImage 1, not sticker, not youtube and not gif, so the
        // tools row shows. ShowImage gives notImage 0, which clears notImageOrSticker and
        // notYoutube and hides it. A null type also passes each test, so the row shows then too.
        long typeBindingMask = flags & 0x300002L;
        if (typeBindingMask == 0L || !notYoutube) {
            messageToolsVisible = false;
        }

        // This block runs only on a full bind: click listeners, fixed tab labels, fixed states of
        // the no-image view, and the text watcher. Later passes never run it again.
        if ((flags & 0x200000L) != 0L) {
            this.inputBar.setOnClickListener(this.callback39);
            this.sendIcon.setOnClickListener(this.callback4);
            this.backButton.setOnClickListener(this.callback2);
            this.leftSpeakerButton.setOnClickListener(this.callback7);
            this.rightSpeakerButton.setOnClickListener(this.callback8);
            this.narrationButton.setOnClickListener(this.callback9);
            this.noteButton.setOnClickListener(this.callback10);
            this.characterButton.setOnClickListener(this.callback11);
            this.settingsButton.setOnClickListener(this.callback12);
            this.moreButton.setOnClickListener(this.callback13);
            this.inputTypeButton.setOnClickListener(this.callback14);
            this.sendButton.setOnClickListener(this.callback15);
            this.emojiButton.setOnClickListener(this.callback16);
            this.callButton.setOnClickListener(this.callback17);
            this.soundIcon.setOnClickListener(this.callback18);
            this.missedCallButton.setOnClickListener(this.callback19);
            this.callDurationButton.setOnClickListener(this.callback20);
            this.characterImage.setOnClickListener(this.callback21);
            this.callerButton.setOnClickListener(this.callback22);
            this.imageTypeButton.setOnClickListener(this.callback23);
            this.stickerTypeButton.setOnClickListener(this.callback24);
            this.gifTypeButton.setOnClickListener(this.callback25);
            this.youtubeTypeButton.setOnClickListener(this.callback26);
            this.normalCallTypeButton.setOnClickListener(this.callback27);
            this.saveEditButton.setOnClickListener(this.callback3);
            this.missedCallTypeButton.setOnClickListener(this.callback28);
            this.rejectedCallTypeButton.setOnClickListener(this.callback29);
            this.audioTypeButton.setOnClickListener(this.callback30);
            this.locationTypeButton.setOnClickListener(this.callback31);
            this.contactTypeButton.setOnClickListener(this.callback32);
            this.fileTypeButton.setOnClickListener(this.callback33);
            // Two tab labels come from string resources looked up through the root view and two
            // are literal text. None of the four is set again after the full bind.
            this.stickerTabItemBinding.setTitle(getRoot().getResources().getString(2131953928));
            this.gifTabItemBinding.setTitle("Gif");
            this.removeGifButton.setOnClickListener(this.callback34);
            this.youtubeTabItemBinding.setTitle("Youtube");
            this.removeYoutubeButton.setOnClickListener(this.callback35);
            this.imageTabItemBinding.setTitle(getRoot().getResources().getString(2131953495));
            this.removeImageButton.setOnClickListener(this.callback36);
            this.previewButton.setOnClickListener(this.callback5);
            // The placeholder inside noImageLayout never shows its own loading state and always
            // offers removal. Its remove tap goes to the same handler as removeImageButton.
            this.noImageBinding.setFlagB(false);
            this.noImageBinding.setFlagA(true);
            this.noImageRemoveButton.setOnClickListener(this.callback37);
            this.retryLayout.setOnClickListener(this.callback38);
            this.mediaBar.setOnClickListener(this.callback6);
            // The watcher reports every edit through inputTextCallback, which writes the text back
            // into the view model's message field.
            BindingAdapters.setTextWatcher(this.inputField, null, null, null, this.inputTextCallback);
            this.titleText.setOnClickListener(this.callback1);
        }
        // Views for normal mode and views for edit mode are toggled as opposite pairs.
        if ((flags & 0x320000L) != 0L) {
            // Example: editMode true hides inputBar, headerLayout, speakerLayout and leftPanel,
            // and shows sendIcon, editModeLayout, editModeText and saveEditButton.
            ViewBindingAdapter.setVisible(this.inputBar, notEditMode);
            ViewBindingAdapter.setVisible(this.sendIcon, editMode);
            ViewBindingAdapter.setVisible(this.headerLayout, notEditMode);
            ViewBindingAdapter.setVisible(this.editModeLayout, editMode);
            ViewBindingAdapter.setVisible(this.speakerLayout, notEditMode);
            ViewBindingAdapter.setVisible(this.editModeText, editMode);
            ViewBindingAdapter.setVisible(this.saveEditButton, editMode);
            ViewBindingAdapter.setVisible(this.leftPanel, notEditMode);
        }
        // bottomBar and messageList change only when the loading, error or a variable bit is set,
        // which is the same mask under which contentVisible was narrowed.
        if ((flags & 0x300180L) != 0L) {
            ViewBindingAdapter.setVisible(this.bottomBar, contentVisible);
            ViewBindingAdapter.setVisible(this.messageList, contentVisible);
        }
        if ((flags & 0x300004L) != 0L) {
            // The image preview always reloads when the image data changes, even while the
            // placeholder is shown instead.
            ImageBindingAdapter.setImage(this.avatarImage, image, null, null, null, true, null);
            ViewBindingAdapter.setVisible(this.imagePreviewLayout, showImagePreview);
            ViewBindingAdapters.setLayoutHeight(this.imageFrame, imageHeight);
            ViewBindingAdapter.setLayoutWidth(this.imageFrame, imageWidth);
            ViewBindingAdapter.setVisible(this.noImageLayout, imageMissing);
        }
        // Each of the next views is written only when its own bit, bit 7 or a variable bit is set,
        // using the value combined with notLoading above.
        if ((flags & 0x302080L) != 0L) {
            ViewBindingAdapter.setVisible(this.hintText, warningLayoutVisible);
        }
        if ((flags & 0x300081L) != 0L) {
            ViewBindingAdapter.setVisible(this.emptyText, emptyLayoutVisible);
        }
        // bottomLayout depends on loading alone, so it shows whenever the screen is not loading,
        // whatever the other flags are.
        if ((0x300080L & flags) != 0L) {
            ViewBindingAdapter.setVisible(this.bottomLayout, notLoading);
        }
        if ((flags & 0x301080L) != 0L) {
            ViewBindingAdapter.setVisible(this.bannerLayout, bannerLayoutVisible);
        }
        if ((flags & 0x3000a0L) != 0L) {
            ViewBindingAdapter.setVisible(this.tipLayout, tipLayoutVisible);
        }
        // All of these depend only on the display type. Exactly one of the edit layouts or
        // messageInput is visible for a given singleton type.
        if (typeBindingMask != 0L) {
            ViewBindingAdapter.setVisible(this.messageToolsLayout, messageToolsVisible);
            ViewBindingAdapter.setVisible(this.callTypeLayout, isCallType);
            ViewBindingAdapter.setVisible(this.rejectedCallLayout, isRejectedCall);
            ViewBindingAdapter.setVisible(this.missedCallLayout, isNonResponseCall);
            ViewBindingAdapter.setVisible(this.normalCallLayout, isNormalCall);
            ViewBindingAdapter.setVisible(this.stickerEditLayout, isEditSticker);
            ViewBindingAdapter.setVisible(this.gifEditLayout, isEditGif);
            ViewBindingAdapter.loadGif(this.gifPreviewImage, gifUrl);
            ViewBindingAdapter.setVisible(this.youtubeEditLayout, isEditYoutube);
            ViewBindingAdapter.loadYoutubeThumbnail(this.youtubePreviewImage, youtubeUrl, 0, null);
            ViewBindingAdapter.setVisible(this.imageEditLayout, isImage);
            // inputField is shown only for ShowMessage. Any other type, including null, hides it.
            ViewBindingAdapter.setVisible(this.inputField, isMessage);
        }
        if ((0x300040L & flags) != 0L) {
            ImageViewAdapters.setImageDrawable(this.moreButton, moreIcon);
            ViewBindingAdapter.setVisible(this.moreLayout, moreExpanded);
        }
        if ((flags & 0x300010L) != 0L) {
            ImageViewAdapters.setImageDrawable(this.inputTypeButton, inputTypeIcon);
            ViewBindingAdapter.setVisible(this.inputTypeScroll, inputTypeExpanded);
        }
        if ((0x304000L & flags) != 0L) {
            // The emoji button's image and emojiLayout change together from one read of
            // emojiExpanded.
            ListBindingAdapters.setImageRes(this.emojiButton, emojiIconRes);
            ViewBindingAdapter.setVisible(this.emojiLayout, emojiExpanded);
        }
        if ((0x310000L & flags) != 0L) {
            ImageViewAdapters.setImageDrawable(this.callButton, callIcon);
            ViewBindingAdapter.setVisible(this.callLayout, callExpanded);
        }
        if ((0x300200L & flags) != 0L) {
            BindingAdapters.setText(this.callDurationText, callDuration);
        }
        if ((0x340000L & flags) != 0L) {
            // characterImage is reloaded whenever the selected character or the view model
            // changes, even if the URL stays the same.
            ViewBindingAdapter.loadImage(this.characterImage, characterImageUrl, null);
        }
        // 0x280000 is the chatNovelView bit plus the full-bind bit.
        if ((0x280000L & flags) != 0L) {
            // The tab bindings and the text-changed adapter on inputField get the ChatNovelView
            // itself, and receive it again on every change of that variable.
            this.stickerTabItemBinding.setData(model);
            this.gifTabItemBinding.setData(model);
            this.youtubeTabItemBinding.setData(model);
            this.imageTabItemBinding.setData(model);
            ImageBindingAdapter.bindTextChangedData(this.inputField, model);
        }
        if ((0x300000L & flags) != 0L) {
            // The tab bindings receive the view model as info. This runs on a view model change
            // and on the full bind, but not when a field inside the view model changes.
            this.stickerTabItemBinding.setInfo(vm);
            this.gifTabItemBinding.setInfo(vm);
            this.youtubeTabItemBinding.setInfo(vm);
            this.imageTabItemBinding.setInfo(vm);
            // retryItem, maxLength and maxLines were read only under this same mask, so these
            // three values always come from the current view model.
            this.tapToRetryBinding.setItem(retryItem);
            // A maxLength or maxLines of 0 is applied when there is no view model.
            ListBindingAdapters.setMaxLength(this.inputField, maxLength);
            ViewBindingAdapter.setMaxLines(this.inputField, maxLines);
        }
        if ((flags & 0x320180L) != 0L) {
            // previewButton and mediaBar share actionButtonsVisible and are set in the same step,
            // so they show and hide together.
            ViewBindingAdapter.setVisible(this.previewButton, actionButtonsVisible);
            ViewBindingAdapter.setVisible(this.mediaBar, actionButtonsVisible);
        }
        if ((flags & 0x308080L) != 0L) {
            // Example: sending changes to false while loading is true. The not-sending bit
            // re-reads loading as true, and because sending is false the value stays true, so the
            // progress layout remains visible.
            ViewBindingAdapter.setVisible(this.progressLayout, loading);
        }
        if ((0x300100L & flags) != 0L) {
            // retryLayout shows exactly when error is true, independent of loading.
            ViewBindingAdapter.setVisible(this.retryLayout, error);
        }
        if ((flags & 0x300008L) != 0L) {
            BindingAdapters.setText(this.statusText, subtitle);
        }
        if ((0x300800L & flags) != 0L) {
            // Writing the message back into the EditText also fires the text watcher. The adapter
            // that sets the text decides whether this causes a loop.
            BindingAdapters.setText(this.inputField, message);
        }
        if ((flags & 0x300400L) != 0L) {
            // titleText shows the view model's title. A null title is passed as null to setText.
            BindingAdapters.setText(this.titleText, title);
        }
        // Included bindings run after this one so that the values just set on them take effect in
        // the same frame.
        executeBindingsOn(this.stickerTabItemBinding);
        executeBindingsOn(this.gifTabItemBinding);
        executeBindingsOn(this.youtubeTabItemBinding);
        executeBindingsOn(this.imageTabItemBinding);
        executeBindingsOn(this.noImageBinding);
        executeBindingsOn(this.tapToRetryBinding);
    }

    /**
     * Pending work in this binding or in any included binding counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        // The lock only covers reading this binding's flags. The included bindings are asked
        // afterwards, one by one, and the first that has pending work ends the check.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.stickerTabItemBinding.hasPendingBindings()) {
            return true;
        }
        if (this.gifTabItemBinding.hasPendingBindings()) {
            return true;
        }
        if (this.youtubeTabItemBinding.hasPendingBindings()) {
            return true;
        }
        if (this.imageTabItemBinding.hasPendingBindings()) {
            return true;
        }
        if (this.noImageBinding.hasPendingBindings()) {
            return true;
        }
        if (this.tapToRetryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-bind bit is set. Every mask in executeBindings includes it, so all
            // branches run.
            this.dirtyFlags = 2097152L;
        }
        // Each included binding is invalidated too, so a full bind also refreshes their views. The
        // single requestRebind then schedules this binding's pass, which executes them at its end.
        this.stickerTabItemBinding.invalidateAll();
        this.gifTabItemBinding.invalidateAll();
        this.youtubeTabItemBinding.invalidateAll();
        this.imageTabItemBinding.invalidateAll();
        this.noImageBinding.invalidateAll();
        this.tapToRetryBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Each onChange handler reacts only to property id 0, which means the whole value changed, and
     * sets the bit that matches its local field id.
     */
    private boolean onChangeEmptyVisible(ObservableBoolean obj, int i) {
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 1L; }
            return true;
        }
        return false;
    }

    private boolean onChangeInputDisplayType(ObservableField<ChatInputDisplayType> obj, int i) {
        // Bit 2 (display type) recomputes every layout chosen by type, the gif and youtube
        // previews and the message tools row.
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 2L; }
            return true;
        }
        return false;
    }

    private boolean onChangeImageInputAreaData(ObservableField<ChatImageInputAreaData> obj, int i) {
        // Bit 4 (image data) reloads the preview image and resizes its frame.
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 4L; }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> obj, int i) {
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 8L; }
            return true;
        }
        return false;
    }

    private boolean onChangeInputTypeExpanded(ObservableBoolean obj, int i) {
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 16L; }
            return true;
        }
        return false;
    }

    private boolean onChangeTipVisible(ObservableBoolean obj, int i) {
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 32L; }
            return true;
        }
        return false;
    }

    private boolean onChangeMoreExpanded(ObservableBoolean obj, int i) {
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 64L; }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean obj, int i) {
        // Bit 128 (loading) appears in the most masks: empty, tip, banner, warning, sending, edit
        // mode and the content views all recompute when it is set.
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 128L; }
            return true;
        }
        return false;
    }

    private boolean onChangeError(ObservableBoolean obj, int i) {
        // Bit 256 (error) recomputes retryLayout, the content views and the action buttons.
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 256L; }
            return true;
        }
        return false;
    }

    private boolean onChangeCallDuration(ObservableField<Triple<String, String, String>> obj, int i) {
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 512L; }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> obj, int i) {
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 1024L; }
            return true;
        }
        return false;
    }

    private boolean onChangeMessage(ObservableField<String> obj, int i) {
        // Bit 2048 is set both by the view model and by the two-way write from inputTextCallback,
        // so typed text is written back into inputField in the next pass.
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 2048L; }
            return true;
        }
        return false;
    }

    private boolean onChangeBannerVisible(ObservableBoolean obj, int i) {
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 4096L; }
            return true;
        }
        return false;
    }

    private boolean onChangeWarningVisible(ObservableBoolean obj, int i) {
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 8192L; }
            return true;
        }
        return false;
    }

    private boolean onChangeEmojiExpanded(ObservableBoolean obj, int i) {
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 16384L; }
            return true;
        }
        return false;
    }

    private boolean onChangeSending(ObservableBoolean obj, int i) {
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 32768L; }
            return true;
        }
        return false;
    }

    private boolean onChangeCallExpanded(ObservableBoolean obj, int i) {
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 65536L; }
            return true;
        }
        return false;
    }

    private boolean onChangeEditMode(ObservableBoolean obj, int i) {
        // Bit 131072 (edit mode) toggles the normal and edit view pairs and recomputes the action
        // buttons.
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 131072L; }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedCharacter(ObservableField<ChatNovelCharacterModel> obj, int i) {
        // Bit 262144 reloads characterImage only.
        if (i == 0) {
            synchronized (this) { this.dirtyFlags |= 262144L; }
            return true;
        }
        return false;
    }

    /**
     * Routes each IndexedClickListener by its source id to ChatNovelView. When no view is set, the
     * tap is ignored. Ids 1 and 2 both go back, and ids 36 and 37 both remove the image.
     */
    @Override
    public final void clickItem(int sourceId, View view) {
        switch (sourceId) {
            // Id 1 comes from titleText and id 2 from backButton.
            case 1: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onBackPressed();
                }
                break;
            }
            case 2: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onBackPressed();
                }
                break;
            }
            // Id 3 is saveEditButton, which is visible only in edit mode.
            case 3: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onSaveEditClick();
                }
                break;
            }
            // Id 4 comes from sendIcon, which is shown only in edit mode. Its tap cancels the
            // edit.
            case 4: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onCancelEditClick();
                }
                break;
            }
            // Id 5 is previewButton, shown only when not editing, not loading and without error.
            case 5: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onPreviewClick();
                }
                break;
            }
            // Id 6 comes from mediaBar, which shares previewButton's visibility. Its tap publishes
            // at once.
            case 6: {
                ChatNovelView actions = this.chatNovelView;
                if (actions != null) {
                    actions.publishNow();
                }
                break;
            }
            // Ids 7 to 10 come from leftSpeakerButton, rightSpeakerButton, narrationButton and
            // noteButton, in that order.
            case 7: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onLeftSpeakerClick();
                }
                break;
            }
            case 8: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onRightSpeakerClick();
                }
                break;
            }
            case 9: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onNarrationClick();
                }
                break;
            }
            case 10: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onNoteClick();
                }
                break;
            }
            // Ids 11 and 12 are characterButton and settingsButton.
            case 11: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onCharacterClick();
                }
                break;
            }
            case 12: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onSettingsClick();
                }
                break;
            }
            // Ids 13, 14, 16 and 17 come from the more, input type, emoji and call buttons. The
            // panel each one opens is shown from a view model field, not by the tap itself, so
            // nothing appears unless the handler changes that field.
            case 13: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onMoreClick();
                }
                break;
            }
            case 14: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onInputTypeClick();
                }
                break;
            }
            // Id 15 is sendButton.
            case 15: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onSendClick();
                }
                break;
            }
            case 16: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onEmojiClick();
                }
                break;
            }
            case 17: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onCallClick();
                }
                break;
            }
            // Ids 18 to 22 come from soundIcon, missedCallButton, callDurationButton,
            // characterImage and callerButton.
            case 18: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onSoundIconClick();
                }
                break;
            }
            case 19: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onMissedCallClick();
                }
                break;
            }
            case 20: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onCallDurationClick();
                }
                break;
            }
            case 21: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onCharacterImageClick();
                }
                break;
            }
            case 22: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onCallerClick();
                }
                break;
            }
            // Ids 23 to 33 come from the type buttons, from imageTypeButton to fileTypeButton, in
            // the order they are attached in executeBindings.
            case 23: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onImageTypeClick();
                }
                break;
            }
            case 24: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onStickerTypeClick();
                }
                break;
            }
            case 25: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onGifTypeClick();
                }
                break;
            }
            case 26: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onYoutubeTypeClick();
                }
                break;
            }
            case 27: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onNormalCallTypeClick();
                }
                break;
            }
            case 28: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onMissedCallTypeClick();
                }
                break;
            }
            case 29: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onRejectedCallTypeClick();
                }
                break;
            }
            case 30: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onAudioTypeClick();
                }
                break;
            }
            case 31: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onLocationTypeClick();
                }
                break;
            }
            case 32: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onContactTypeClick();
                }
                break;
            }
            case 33: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onFileTypeClick();
                }
                break;
            }
            // Id 34 is removeGifButton and id 35 is removeYoutubeButton.
            case 34: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onRemoveGifClick();
                }
                break;
            }
            case 35: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onRemoveYoutubeClick();
                }
                break;
            }
            // Id 36 is removeImageButton and id 37 is noImageRemoveButton, so the image can be
            // removed from either button.
            case 36: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onRemoveImageClick();
                }
                break;
            }
            case 37: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onRemoveImageClick();
                }
                break;
            }
            // Id 38 is retryLayout as a whole, which is shown only while error is true.
            case 38: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onRetryClick();
                }
                break;
            }
            // Id 39 comes from inputBar, which is hidden in edit mode.
            case 39: {
                ChatNovelView model = this.chatNovelView;
                if (model != null) {
                    model.onAddClick();
                }
                break;
            }
            // The constructor creates no listener with any other id, so this branch is not reached
            // from this binding.
            default:
                break;
        }
    }
}
