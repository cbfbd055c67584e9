package com.dorvoza.readawrite;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import app.binding.NovelTitleBinding;
import app.binding.AddNovelBinding;
import app.binding.TapToRetryBinding;
import app.binding.RecyclerviewItemAddShortcutDescriptionBinding;
import app.binding.PayNowSectionBinding;
import app.binding.CreateYourNameBinding;
import app.binding.InfoTextBinding;
import app.binding.BrabeRioTextBinding3;
import app.binding.FrameBinding2;
import app.binding.ArticleDetailBinding3;
import app.binding.SearchHeaderBinding;
import app.binding.AlneNorItemBinding;
import app.binding.TitleTextBinding3;
import app.binding.ContainerBinding;
import app.binding.CounterBinding;
import app.binding.ProfileSettingsBinding;
import app.binding.ArticleAuthorBinding;
import app.binding.PublisherArticleItemBinding2;
import app.binding.AuthorInfoBinding;
import app.binding.SeriesItemBinding;
import app.binding.CheckableRowBinding;
import app.binding.NestedArticleBinding;
import app.binding.TextDrawableBinding;
import app.binding.ArticleListBinding;
import app.binding.LabeledIconBinding;
import app.binding.EmptyListBinding;
import app.binding.ImageHeaderBinding;
import app.binding.ButtonCardBinding;
import app.binding.CommentHeaderSortBinding;
import app.binding.ItemActionBinding3;
import app.binding.CommentsReplyBinding;
import app.binding.ActionItemBinding3;
import app.binding.CommentHomeBinding;
import app.binding.ArticleSpeciesBinding;
import app.binding.ReaderContentItemBinding;
import app.binding.ChapterListBinding3;
import app.binding.SingleLayoutBinding2;
import app.binding.ItemBinding4;
import app.binding.ObservableToggleBinding;
import app.binding.ButtonItemBinding3;
import app.binding.EditTextBinding5;
import app.binding.RawButtonBinding10;
import app.binding.ItemTitleBinding2;
import app.binding.UserProfileItemBinding;
import app.binding.ReadingPageBindingImpl;
import app.binding.CharacterDetailBinding;
import app.binding.ActionButtonsBinding6;
import app.binding.AddCharacterBinding;
import app.binding.AuthorInfoBinding4;
import app.binding.WriteCommentBoxBinding2;

// Maps layout tags to their generated binding classes. This lookup builds the
// binding for a layout id from the tag it was given, throwing when a tag
// does not match.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Covers internal layout ids 451 through 500. For any other id, it falls through the switch and
   * returns null instead of throwing. For example, 450 or 501 come back as null, so the caller has
   * to handle null for ids outside this block.
   */
  private final ViewDataBinding createLayoutBinding7(DataBindingComponent component,
                                                     final View view, final int internalId, final Object tag) {
    // Each case checks the tag before building anything. A view with the right id but the wrong
    // tag never gets a binding. Only the "_0" tag variant of each layout is accepted here.
    switch (internalId) {
      case 499: {
        // The string literal goes first in equals, so a null tag compares as false rather than
        // throwing NullPointerException. A null tag then ends in the IllegalArgumentException
        // below, which prints "null" as the received value.
        if ("layout/recyclerview_item_blocked_tag_0".equals(tag)) {
          return new RawButtonBinding10(component, view);
        }
        // The message names the layout and includes the received tag, so a mismatched tag can be
        // traced back to its layout.
        throw new IllegalArgumentException("The tag for recyclerview_item_blocked_tag is invalid. Received: " + tag);
      }
      case 498: {
        if ("layout/recyclerview_item_block_list_0".equals(tag)) {
          return new ButtonItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_block_list is invalid. Received: " + tag);
      }
      case 497: {
        if ("layout/recyclerview_item_billing_0".equals(tag)) {
          return new ItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_billing is invalid. Received: " + tag);
      }
      case 496: {
        if ("layout/recyclerview_item_banner_recyclerview_0".equals(tag)) {
          return new ChapterListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_banner_recyclerview is invalid. Received: " + tag);
      }
      case 495: {
        if ("layout/recyclerview_item_author_page_filter_0".equals(tag)) {
          return new ArticleSpeciesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_author_page_filter is invalid. Received: " + tag);
      }
      case 494: {
        if ("layout/recyclerview_item_author_page_cover_0".equals(tag)) {
          return new ActionItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_author_page_cover is invalid. Received: " + tag);
      }
      case 493: {
        if ("layout/recyclerview_item_author_list_0".equals(tag)) {
          return new ItemActionBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_author_list is invalid. Received: " + tag);
      }
      case 492: {
        if ("layout/recyclerview_item_author_0".equals(tag)) {
          return new ButtonCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_author is invalid. Received: " + tag);
      }
      case 491: {
        if ("layout/recyclerview_item_article_tags_0".equals(tag)) {
          return new EmptyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_article_tags is invalid. Received: " + tag);
      }
      case 490: {
        if ("layout/recyclerview_item_article_one_item_0".equals(tag)) {
          return new ArticleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_article_one_item is invalid. Received: " + tag);
      }
      case 489: {
        if ("layout/recyclerview_item_article_item_0".equals(tag)) {
          return new NestedArticleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_article_item is invalid. Received: " + tag);
      }
      case 488: {
        if ("layout/recyclerview_item_article_history_item_webtoon_0".equals(tag)) {
          return new SeriesItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_article_history_item_webtoon is invalid. Received: " + tag);
      }
      case 487: {
        if ("layout/recyclerview_item_article_history_item_0".equals(tag)) {
          return new PublisherArticleItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_article_history_item is invalid. Received: " + tag);
      }
      case 486: {
        if ("layout/recyclerview_item_article_group_writing_0".equals(tag)) {
          return new ProfileSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_article_group_writing is invalid. Received: " + tag);
      }
      case 485: {
        if ("layout/recyclerview_item_article_divider_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_article_divider is invalid. Received: " + tag);
      }
      case 484: {
        if ("layout/recyclerview_item_article_0".equals(tag)) {
          return new AlneNorItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_article is invalid. Received: " + tag);
      }
      case 483: {
        // The tag string must match the layout's tag character for character, including its
        // spelling. Correcting the spelling in only one place would make this case always throw.
        if ("layout/recyclerview_item_aritcle_list_detail_with_review_0".equals(tag)) {
          return new ArticleDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_aritcle_list_detail_with_review is invalid. Received: " + tag);
      }
      case 482: {
        if ("layout/recyclerview_item_agreement_link_item_0".equals(tag)) {
          return new BrabeRioTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_agreement_link_item is invalid. Received: " + tag);
      }
      case 481: {
        if ("layout/recyclerview_item_add_your_name_0".equals(tag)) {
          return new CreateYourNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_add_your_name is invalid. Received: " + tag);
      }
      case 480: {
        if ("layout/recyclerview_item_add_shortcut_description_0".equals(tag)) {
          // This is the one case where the binding class name is derived from its layout name. Do
          // not assume the other cases follow the same naming when adding or moving entries.
          return new RecyclerviewItemAddShortcutDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_add_shortcut_description is invalid. Received: " + tag);
      }
      case 479: {
        if ("layout/recyclerview_item_add_new_novel_button_0".equals(tag)) {
          return new AddNovelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_add_new_novel_button is invalid. Received: " + tag);
      }
      case 478: {
        if ("layout/recyclerview_item_add_comment_2_0".equals(tag)) {
          // The trailing "_0" is added after the layout name recyclerview_item_add_comment_2. The
          // full tag is therefore "layout/recyclerview_item_add_comment_2_0", with no separate
          // suffix to strip.
          return new WriteCommentBoxBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_add_comment_2 is invalid. Received: " + tag);
      }
      case 477: {
        if ("layout/recyclerview_item_add_character_fix_width_0".equals(tag)) {
          // The fix_width layout (477) and the plain add_character layout (476) build different
          // classes: AddCharacterBinding here and CharacterDetailBinding below. Each keeps its own
          // tag check.
          return new AddCharacterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_add_character_fix_width is invalid. Received: " + tag);
      }
      case 476: {
        if ("layout/recyclerview_item_add_character_0".equals(tag)) {
          return new CharacterDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_add_character is invalid. Received: " + tag);
      }
      case 475: {
        if ("layout/recyclerview_home_tap_to_retry_adapter_item_0".equals(tag)) {
          // The class names do not follow the layout names, so each pairing must be kept exactly
          // as written. For example, this tap-to-retry item layout builds ReadingPageBindingImpl.
          // The TapToRetryBinding class is used for reader_view (id 454) instead.
          return new ReadingPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_home_tap_to_retry_adapter_item is invalid. Received: " + tag);
      }
      case 474: {
        if ("layout/recyclerview_header_0".equals(tag)) {
          return new ItemTitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_header is invalid. Received: " + tag);
      }
      case 473: {
        if ("layout/recyclerview_edit_text_tag_item_0".equals(tag)) {
          return new EditTextBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_edit_text_tag_item is invalid. Received: " + tag);
      }
      case 472: {
        // The three lite-mode layouts (470 to 472) each map to a different binding class. Their
        // tags differ only in the part after "lite_mode", so each string has to be matched
        // exactly.
        if ("layout/recyclerview_content_lite_mode_letter_0".equals(tag)) {
          return new ObservableToggleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_content_lite_mode_letter is invalid. Received: " + tag);
      }
      case 471: {
        if ("layout/recyclerview_content_lite_mode_initial_0".equals(tag)) {
          return new SingleLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_content_lite_mode_initial is invalid. Received: " + tag);
      }
      case 470: {
        if ("layout/recyclerview_content_lite_mode_0".equals(tag)) {
          return new ReaderContentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_content_lite_mode is invalid. Received: " + tag);
      }
      case 469: {
        if ("layout/recyclerview_comments_box_rating_only_0".equals(tag)) {
          return new CommentHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_comments_box_rating_only is invalid. Received: " + tag);
      }
      case 468: {
        if ("layout/recyclerview_comments_box_normal_0".equals(tag)) {
          // The two comment-box layouts, normal (468) and rating_only (469), build different
          // bindings. The normal box uses CommentsReplyBinding and the rating-only box uses
          // CommentHomeBinding.
          return new CommentsReplyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_comments_box_normal is invalid. Received: " + tag);
      }
      case 467: {
        if ("layout/recyclerview_comment_header_0".equals(tag)) {
          return new CommentHeaderSortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_comment_header is invalid. Received: " + tag);
      }
      case 466: {
        if ("layout/recyclerview_colab_member_item_0".equals(tag)) {
          return new ImageHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_colab_member_item is invalid. Received: " + tag);
      }
      case 465: {
        if ("layout/recyclerview_check_box_item_0".equals(tag)) {
          return new LabeledIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_check_box_item is invalid. Received: " + tag);
      }
      case 464: {
        if ("layout/recyclerview_chat_novel_filter_popular_tag_0".equals(tag)) {
          return new TextDrawableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_chat_novel_filter_popular_tag is invalid. Received: " + tag);
      }
      case 463: {
        if ("layout/recyclerview_buy_all_chapter_detail_list_0".equals(tag)) {
          return new CheckableRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_buy_all_chapter_detail_list is invalid. Received: " + tag);
      }
      case 462: {
        if ("layout/recyclerview_author_follow_item_0".equals(tag)) {
          return new AuthorInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_author_follow_item is invalid. Received: " + tag);
      }
      case 461: {
        if ("layout/recyclerview_article_author_info_view_0".equals(tag)) {
          return new ArticleAuthorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_article_author_info_view is invalid. Received: " + tag);
      }
      case 460: {
        if ("layout/recyclerview_add_comment_header_0".equals(tag)) {
          return new CounterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_add_comment_header is invalid. Received: " + tag);
      }
      case 459: {
        if ("layout/recycler_item_comment_menu_0".equals(tag)) {
          return new TitleTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_comment_menu is invalid. Received: " + tag);
      }
      case 458: {
        if ("layout/reader_view_load_content_failure_0".equals(tag)) {
          return new SearchHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reader_view_load_content_failure is invalid. Received: " + tag);
      }
      case 457: {
        if ("layout/reader_view_end_of_content_sentinel_0".equals(tag)) {
          // The end-of-content sentinel gets its binding through the same id and tag check as the
          // other layouts. An unexpected tag here throws rather than giving back an empty binding.
          return new FrameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for reader_view_end_of_content_sentinel is invalid. Received: " + tag);
      }
      case 456: {
        if ("layout/reader_view_disable_chapter_0".equals(tag)) {
          return new InfoTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reader_view_disable_chapter is invalid. Received: " + tag);
      }
      case 455: {
        if ("layout/reader_view_buy_chapter_0".equals(tag)) {
          return new PayNowSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reader_view_buy_chapter is invalid. Received: " + tag);
      }
      case 454: {
        if ("layout/reader_view_0".equals(tag)) {
          // reader_view maps to TapToRetryBinding, while reader_tap_to_retry (id 453) maps to
          // NovelTitleBinding. Going by the names alone would mix these two up.
          return new TapToRetryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reader_view is invalid. Received: " + tag);
      }
      case 453: {
        if ("layout/reader_tap_to_retry_0".equals(tag)) {
          return new NovelTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reader_tap_to_retry is invalid. Received: " + tag);
      }
      case 452: {
        if ("layout/reader_change_chapter_menu_0".equals(tag)) {
          return new AuthorInfoBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for reader_change_chapter_menu is invalid. Received: " + tag);
      }
      case 451: {
        if ("layout/read_chat_social_bottom_bar_0".equals(tag)) {
          return new ActionButtonsBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for read_chat_social_bottom_bar is invalid. Received: " + tag);
      }
      // This id sits out of order at the end of the switch. The position of a case does not change
      // the result, since each id is matched exactly. New ids can go in any position, but each id
      // must stay unique, or the switch will not compile.
      case 500: {
        if ("layout/recyclerview_item_blocked_user_0".equals(tag)) {
          // Every matched case hands the component and the view to the binding constructor
          // unchanged. This method does not check the view itself; the only check it makes is on
          // the tag.
          return new UserProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_blocked_user is invalid. Received: " + tag);
      }
    }
    // This point is reached only when internalId matches no case. A matched id either returns a
    // binding or throws, so it never gets here.
    return null;
  }
}
