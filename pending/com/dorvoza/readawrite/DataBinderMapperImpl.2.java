package com.dorvoza.readawrite;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import app.binding.BrabeRioItemBinding;
import app.binding.ImageItemBinding;
import app.binding.BrabeRioItemBinding3;
import app.binding.DraftItemBinding;
import app.binding.BrabeRioSocialBinding;
import app.binding.SpecialMessageBinding;
import app.binding.BrabeRioSocialMessageBinding2;
import app.binding.BrabeRioActionBinding2;
import app.binding.BrabeRioSocialItemBinding;
import app.binding.ImageTextItemBinding;
import app.binding.BrabeRioSocialItemBinding2;
import app.binding.CommentItemBinding2;
import app.binding.BrabeRioSocialBinding3;
import app.binding.ChapterTextBinding;
import app.binding.BrabeRioImageBinding2;
import app.binding.EmptyLayoutBinding;
import app.binding.BrabeRioTextBinding7;
import app.binding.BrabeRioBubbleBinding;
import app.binding.ItemCountBinding;
import app.binding.ItemImageBinding;
import app.binding.BrabeRioVoiceBinding;
import app.binding.BrabeRioItemBinding14;
import app.binding.BrabeRioReaderBinding;
import app.binding.ChapterReaderBinding;
import app.binding.ChatCallMessageBinding;
import app.binding.ReaderSettingsBinding3;
import app.binding.CallMessageBinding;
import app.binding.PostEditBinding;
import app.binding.BrabeRioCallItemBinding;
import app.binding.CallMessagesBinding;
import app.binding.UserAvatarBinding;
import app.binding.BrabeRioMessageBinding24;
import app.binding.FrameItemBinding;
import app.binding.BrabeRioMessageBinding26;
import app.binding.BrabeRioDescriptionBinding2;
import app.binding.BrabeRioMessageBinding27;
import app.binding.BrabeRioMessageBinding28;
import app.binding.BrabeRioDescriptionBinding3;
import app.binding.BrabeRioCallMessageBinding;
import app.binding.BrabeRioItemBinding18;
import app.binding.BrabeRioMessageBinding31;
import app.binding.BrabeRioTextBinding9;
import app.binding.BrabeRioMessageBinding33;
import app.binding.ImageBinding6;
import app.binding.ChatContentItemBinding;
import app.binding.BrabeRioMessageCharacterNameBinding;
import app.binding.ChapterCounterBinding;
import app.binding.BrabeRioItemBinding22;
import app.binding.BrabeRioShareBinding2;
import app.binding.BrabeRioImageBinding5;
import app.binding.BrabeRioStatusBinding2;

/**
 * Maps layout ids to their binding classes. Each known id accepts only the exact tag strings
 * written into its layout, so a layout edited or renamed without updating this table fails loudly
 * at inflation time instead of binding the wrong fields.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /*
   * Builds the binding for layout ids 51 to 100, checking the view's tag
   * against the expected layout; returns null for ids outside this range.
   */
  private final ViewDataBinding createDataBinding(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Two outcomes must be kept apart. An id outside 51 to 100 falls through to the null return,
    // which lets a caller treat it as not handled here. A known id with a wrong tag always throws.
    switch (layoutId) {
      // This is the only id here with two accepted tags. The plain "layout/" tag and the
      // "layout-sw600dp/" tag are the same layout from different resource folders, and each gets
      // its own binding class. The two strings can never both match, so the order of the checks
      // doesn't change the result.
      case  51: {
        // The constant is the receiver of equals, so a null tag is just a mismatch. It reaches the
        // throw below, and the message then reads "Received: null".
        if ("layout/chapter_reader_setting_base_fragment_0".equals(tag)) {
          return new BrabeRioReaderBinding(component, view);
        }
        // The smallest-width qualifier has to stay part of the compared string. If it were
        // stripped, a sw600dp view would match the first check and get the default binding, whose
        // fields may not line up with that view.
        if ("layout-sw600dp/chapter_reader_setting_base_fragment_0".equals(tag)) {
          return new ChapterReaderBinding(component, view);
        }
        // Reaching this line means id 51 came with a tag that matches neither folder variant.
        // Throwing here stops a binding from being built over a view hierarchy it was not made
        // for.
        throw new IllegalArgumentException("The tag for chapter_reader_setting_base_fragment is invalid. Received: " + tag);
      }
      // From here on, each case accepts exactly one tag. Adding a folder variant for any of these
      // layouts means adding a second check like the one in case 51.
      case  52: {
        // Every tag ends in "_0", and equality is exact. A tag with any other suffix fails the
        // check even when the layout name matches.
        if ("layout/chapter_reader_setting_dialog_0".equals(tag)) {
          return new ReaderSettingsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for chapter_reader_setting_dialog is invalid. Received: " + tag);
      }
      case  53: {
        // The binding class names do not follow the layout names, so the pairings must be read
        // from each return line. For example, chat_novel_create_description_layout pairs with
        // PostEditBinding. Renaming a class without changing its case here breaks compilation, not
        // runtime.
        if ("layout/chat_novel_create_description_layout_0".equals(tag)) {
          return new PostEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_create_description_layout is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/chat_novel_create_message_content_call_0".equals(tag)) {
          return new CallMessagesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_create_message_content_call is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/chat_novel_create_message_content_image_0".equals(tag)) {
          return new BrabeRioMessageBinding24(component, view);
        }
        // Every error message carries the layout name without the folder prefix or the "_0"
        // suffix. The received tag is appended as is, which makes a mismatch visible in the
        // exception text alone.
        throw new IllegalArgumentException("The tag for chat_novel_create_message_content_image is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/chat_novel_create_message_content_location_0".equals(tag)) {
          return new BrabeRioMessageBinding26(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_create_message_content_location is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/chat_novel_create_message_content_youtube_0".equals(tag)) {
          return new BrabeRioMessageBinding27(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_create_message_content_youtube is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/chat_novel_description_content_0".equals(tag)) {
          return new BrabeRioDescriptionBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_description_content is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/chat_novel_description_content_image_0".equals(tag)) {
          return new BrabeRioItemBinding18(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_description_content_image is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/chat_novel_description_content_message_0".equals(tag)) {
          return new BrabeRioTextBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_description_content_message is invalid. Received: " + tag);
      }
      // The ids run without gaps from 51 to 100 in the same order as the layout names sort.
      // Inserting a layout changes the ids after it, so the case labels and the strings must move
      // together.
      case  61: {
        if ("layout/chat_novel_message_character_image_0".equals(tag)) {
          return new ImageBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_character_image is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/chat_novel_message_character_name_0".equals(tag)) {
          return new BrabeRioMessageCharacterNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_character_name is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/chat_novel_message_content_gif_0".equals(tag)) {
          return new BrabeRioItemBinding22(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_gif is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/chat_novel_message_content_image_0".equals(tag)) {
          return new BrabeRioImageBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_image is invalid. Received: " + tag);
      }
      // Each case builds a new binding on every call. Nothing here is cached, and the same view
      // passed twice yields two binding objects.
      case  65: {
        if ("layout/chat_novel_message_content_letter_0".equals(tag)) {
          return new BrabeRioItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_letter is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/chat_novel_message_content_location_0".equals(tag)) {
          return new BrabeRioItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_location is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/chat_novel_message_content_social_readbook_no_image_0".equals(tag)) {
          return new BrabeRioSocialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_social_readbook_no_image is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/chat_novel_message_content_social_readbook_with_image_0".equals(tag)) {
          return new BrabeRioSocialMessageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_social_readbook_with_image is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/chat_novel_message_content_social_readgram_0".equals(tag)) {
          return new BrabeRioSocialItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_social_readgram is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/chat_novel_message_content_social_readtwit_no_image_0".equals(tag)) {
          return new BrabeRioSocialItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_social_readtwit_no_image is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/chat_novel_message_content_social_readtwit_with_image_0".equals(tag)) {
          return new BrabeRioSocialBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_social_readtwit_with_image is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/chat_novel_message_content_sticker_0".equals(tag)) {
          return new BrabeRioImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_sticker is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/chat_novel_message_content_text_0".equals(tag)) {
          return new BrabeRioTextBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_text is invalid. Received: " + tag);
      }
      case  74: {
        // The layout name and the binding class differ here too:
        // chat_novel_message_content_unsupported is bound by ItemCountBinding. Keep this pairing
        // as written when moving cases around.
        if ("layout/chat_novel_message_content_unsupported_0".equals(tag)) {
          return new ItemCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_unsupported is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/chat_novel_message_content_voice_0".equals(tag)) {
          return new BrabeRioVoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_voice is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/chat_novel_message_content_youtube_0".equals(tag)) {
          return new BrabeRioItemBinding14(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_youtube is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/chat_novel_message_non_response_call_0".equals(tag)) {
          return new ChatCallMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_non_response_call is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/chat_novel_message_normal_call_0".equals(tag)) {
          return new CallMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_normal_call is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/chat_novel_message_reject_call_0".equals(tag)) {
          return new BrabeRioCallItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_reject_call is invalid. Received: " + tag);
      }
      // Ids 80 and 81 are separate layouts whose names differ only by "_oval". Matching by prefix
      // instead of exact equality would send oval views to the wrong binding.
      case  80: {
        if ("layout/chat_novel_no_image_0".equals(tag)) {
          return new UserAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_no_image is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/chat_novel_no_image_oval_0".equals(tag)) {
          return new FrameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_no_image_oval is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/chat_novel_reader_description_content_0".equals(tag)) {
          return new BrabeRioDescriptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_reader_description_content is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/chat_novel_reader_message_content_0".equals(tag)) {
          return new BrabeRioMessageBinding28(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_reader_message_content is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/chat_novel_reader_message_content_call_0".equals(tag)) {
          return new BrabeRioCallMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_reader_message_content_call is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/chat_novel_reader_message_content_image_0".equals(tag)) {
          return new BrabeRioMessageBinding31(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_reader_message_content_image is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/chat_novel_reader_message_content_location_0".equals(tag)) {
          return new BrabeRioMessageBinding33(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_reader_message_content_location is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/chat_novel_reader_message_content_youtube_0".equals(tag)) {
          return new ChatContentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_reader_message_content_youtube is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/chat_novel_share_description_0".equals(tag)) {
          return new ChapterCounterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_share_description is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/chat_novel_share_message_0".equals(tag)) {
          return new BrabeRioShareBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_share_message is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/chat_novel_social_toolbar_0".equals(tag)) {
          return new BrabeRioStatusBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_social_toolbar is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/chat_novel_switch_button_0".equals(tag)) {
          return new ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_switch_button is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/chat_view_message_0".equals(tag)) {
          return new DraftItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_view_message is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/chat_view_sticker_0".equals(tag)) {
          return new SpecialMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_view_sticker is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/clear_suggest_history_item_0".equals(tag)) {
          return new BrabeRioActionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for clear_suggest_history_item is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/coming_soon_layout_0".equals(tag)) {
          return new ImageTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coming_soon_layout is invalid. Received: " + tag);
      }
      // The tag "layout/comment_0" is a prefix of nothing else checked here. Equality keeps it
      // from being confused with the comment_deleted or comment_empty tags in the cases that
      // follow.
      case  96: {
        if ("layout/comment_0".equals(tag)) {
          return new CommentItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for comment is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/comment_deleted_0".equals(tag)) {
          return new ChapterTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_deleted is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/comment_empty_full_layout_0".equals(tag)) {
          return new EmptyLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_empty_full_layout is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/comment_empty_layout_0".equals(tag)) {
          return new BrabeRioBubbleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_empty_layout is invalid. Received: " + tag);
      }
      // Id 100 is the top of the range handled here. A higher id skips every case and returns
      // null.
      case  100: {
        if ("layout/comment_header_sort_button_0".equals(tag)) {
          return new ItemImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_header_sort_button is invalid. Received: " + tag);
      }
    }
    // Null means only that the id is not in 51 to 100. It is never returned for a known id,
    // because those cases either return a binding or throw.
    return null;
  }
}
