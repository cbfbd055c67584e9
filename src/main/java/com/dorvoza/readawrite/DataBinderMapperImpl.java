package com.dorvoza.readawrite;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ActionBinding;
import app.binding.ActionButtonBinding2;
import app.binding.ActionButtonBinding;
import app.binding.ActionButtonItemBinding;
import app.binding.ActionButtonsBinding2;
import app.binding.ActionButtonsBinding3;
import app.binding.ActionButtonsBinding4;
import app.binding.ActionButtonsBinding5;
import app.binding.ActionButtonsBinding6;
import app.binding.ActionButtonsBinding;
import app.binding.ActionImageBinding;
import app.binding.ActionItemBinding3;
import app.binding.ActionItemBinding4;
import app.binding.ActionItemBinding;
import app.binding.ActionPanelBinding2;
import app.binding.ActionPanelBinding;
import app.binding.ActionRowBinding2;
import app.binding.ActionSheetBinding;
import app.binding.AddAuthorBinding;
import app.binding.AddCharacterBinding;
import app.binding.AddNovelBinding;
import app.binding.StoreArticleItemBinding;
import app.binding.AppBarBinding3;
import app.binding.AppBarBinding4;
import app.binding.AppBarBinding;
import app.binding.AppBarToolbarBinding;
import app.binding.AppLockBinding;
import app.binding.ArticleActionBinding2;
import app.binding.ArticleActionBinding;
import app.binding.ArticleAuthorBinding;
import app.binding.ArticleBlockBinding;
import app.binding.ArticleCardBinding11;
import app.binding.ArticleCardBinding5;
import app.binding.ArticleCardBinding7;
import app.binding.ArticleCardBinding8;
import app.binding.ArticleCardBinding9;
import app.binding.ArticleCoverItemBinding;
import app.binding.ArticleDetailBinding3;
import app.binding.ArticleDetailBinding;
import app.binding.ArticleFilterBinding2;
import app.binding.ArticleFilterBinding;
import app.binding.ArticleHeaderBinding2;
import app.binding.ArticleInfoBinding;
import app.binding.ArticleItemBinding2;
import app.binding.ArticleItemBinding3;
import app.binding.ArticleItemBinding5;
import app.binding.ArticleItemBinding6;
import app.binding.ArticleItemBinding7;
import app.binding.ArticleItemInfoBinding;
import app.binding.ArticleListBinding3;
import app.binding.ArticleListBinding4;
import app.binding.ArticleListBinding;
import app.binding.ArticleListItemBinding;
import app.binding.ArticleReaderBinding;
import app.binding.ArticleRowBinding;
import app.binding.ArticleShelfItemBinding;
import app.binding.ArticleSpeciesBinding;
import app.binding.ArticleSummaryBinding;
import app.binding.ArticleTabsBinding;
import app.binding.ArticleTitleBinding;
import app.binding.ArticleTypeBinding;
import app.binding.AuthorBinding;
import app.binding.AuthorInfoBinding2;
import app.binding.AuthorInfoBinding3;
import app.binding.AuthorInfoBinding4;
import app.binding.AuthorInfoBinding5;
import app.binding.AuthorInfoBinding;
import app.binding.AuthorListBinding;
import app.binding.AvatarBinding4;
import app.binding.AvatarRowBinding;
import app.binding.BannerBinding3;
import app.binding.BannerBinding4;
import app.binding.BannerBinding;
import app.binding.BannerPagerBinding;
import app.binding.BlockPublisherArticleItemBinding;
import app.binding.BlockTagItemBinding;
import app.binding.BookCardBinding;
import app.binding.BottomLayoutBinding;
import app.binding.BottomNavBadgeBinding;
import app.binding.BottomNavigationBinding2;
import app.binding.BottomSheetBinding;
import app.binding.ChatNovelActionBinding2;
import app.binding.ChatNovelActionBinding3;
import app.binding.ChatNovelActionBinding;
import app.binding.ChatNovelBinding4;
import app.binding.ChatNovelBinding5;
import app.binding.ChatNovelBinding;
import app.binding.ChatNovelBubbleBinding;
import app.binding.ChatNovelButtonBinding2;
import app.binding.ChatNovelButtonBinding3;
import app.binding.ChatNovelButtonBinding;
import app.binding.ChatNovelCallItemBinding;
import app.binding.ChatNovelCallMessageBinding;
import app.binding.ChatNovelCallRowBinding;
import app.binding.ChatNovelCardBinding;
import app.binding.ChatNovelChapterBinding;
import app.binding.ChatNovelCharacterBinding2;
import app.binding.ChatNovelCharacterBinding;
import app.binding.ChatNovelCharacterDetailBinding;
import app.binding.ChatNovelCharacterItemBinding;
import app.binding.ChatNovelCharacterNameBinding;
import app.binding.ChatNovelCharacterSelectItemBinding;
import app.binding.ChatNovelContainerBinding;
import app.binding.ChatNovelCountBinding;
import app.binding.ChatNovelCounterBinding;
import app.binding.ChatNovelCreateBinding;
import app.binding.ChatNovelDescriptionBinding2;
import app.binding.ChatNovelDescriptionBinding3;
import app.binding.ChatNovelDescriptionBinding4;
import app.binding.ChatNovelDescriptionBinding5;
import app.binding.ChatNovelDescriptionBinding6;
import app.binding.ChatNovelDescriptionBinding7;
import app.binding.ChatNovelDescriptionBinding;
import app.binding.ChatNovelDetailBinding3;
import app.binding.ChatNovelFragmentBinding;
import app.binding.ChatNovelHeaderBinding2;
import app.binding.ChatNovelHeaderBinding3;
import app.binding.ChatNovelImageBinding2;
import app.binding.ChatNovelImageBinding4;
import app.binding.ChatNovelImageBinding5;
import app.binding.ChatNovelItemBinding11;
import app.binding.ChatNovelItemBinding12;
import app.binding.ChatNovelItemBinding14;
import app.binding.ChatNovelItemBinding15;
import app.binding.ChatNovelItemBinding16;
import app.binding.ChatNovelItemBinding17;
import app.binding.ChatNovelItemBinding18;
import app.binding.ChatNovelItemBinding19;
import app.binding.ChatNovelItemBinding22;
import app.binding.ChatNovelItemBinding23;
import app.binding.ChatNovelItemBinding3;
import app.binding.ChatNovelItemBinding4;
import app.binding.ChatNovelItemBinding5;
import app.binding.ChatNovelItemBinding6;
import app.binding.ChatNovelItemBinding8;
import app.binding.ChatNovelItemBinding;
import app.binding.ChatNovelLeftMessageBinding;
import app.binding.ChatNovelListBinding;
import app.binding.ChatNovelListItemBinding;
import app.binding.ChatNovelLoadingBinding;
import app.binding.ChatNovelMachineTranslateBinding;
import app.binding.ChatNovelMenuBinding;
import app.binding.ChatNovelMessageBinding10;
import app.binding.ChatNovelMessageBinding12;
import app.binding.ChatNovelMessageBinding13;
import app.binding.ChatNovelMessageBinding14;
import app.binding.ChatNovelMessageBinding15;
import app.binding.ChatNovelMessageBinding16;
import app.binding.ChatNovelMessageBinding17;
import app.binding.ChatNovelMessageBinding18;
import app.binding.ChatNovelMessageBinding19;
import app.binding.ChatNovelMessageBinding22;
import app.binding.ChatNovelMessageBinding23;
import app.binding.ChatNovelMessageBinding24;
import app.binding.ChatNovelMessageBinding25;
import app.binding.ChatNovelMessageBinding26;
import app.binding.ChatNovelMessageBinding27;
import app.binding.ChatNovelMessageBinding28;
import app.binding.ChatNovelMessageBinding29;
import app.binding.ChatNovelMessageBinding2;
import app.binding.ChatNovelMessageBinding31;
import app.binding.ChatNovelMessageBinding32;
import app.binding.ChatNovelMessageBinding33;
import app.binding.ChatNovelMessageBinding34;
import app.binding.ChatNovelMessageBinding35;
import app.binding.ChatNovelMessageBinding36;
import app.binding.ChatNovelMessageBinding37;
import app.binding.ChatNovelMessageBinding38;
import app.binding.ChatNovelMessageBinding39;
import app.binding.ChatNovelMessageBinding41;
import app.binding.ChatNovelMessageBinding42;
import app.binding.ChatNovelMessageBinding43;
import app.binding.ChatNovelMessageBinding5;
import app.binding.ChatNovelMessageBinding6;
import app.binding.ChatNovelMessageBinding8;
import app.binding.ChatNovelMessageBinding9;
import app.binding.ChatNovelMessageBinding;
import app.binding.ChatNovelMessageCharacterBinding;
import app.binding.ChatNovelMessageContentBinding;
import app.binding.ChatNovelMessageItemBinding;
import app.binding.ChatNovelMessageRightBinding;
import app.binding.ChatNovelMessageStatusBinding;
import app.binding.ChatNovelNameBinding2;
import app.binding.ChatNovelNameBinding;
import app.binding.ChatNovelNoImageBinding2;
import app.binding.ChatNovelNoImageBinding3;
import app.binding.ChatNovelNoImageBinding4;
import app.binding.ChatNovelNoImageBinding5;
import app.binding.ChatNovelNoImageBinding;
import app.binding.ChatNovelOptionBinding;
import app.binding.ChatNovelRawButtonBinding;
import app.binding.ChatNovelReaderBinding;
import app.binding.ChatNovelReaderMessageBinding2;
import app.binding.ChatNovelReaderMessageBinding3;
import app.binding.ChatNovelReaderMessageBinding;
import app.binding.ChatNovelReaderMessageContentBinding;
import app.binding.ChatNovelRetryBinding;
import app.binding.ChatNovelShareBinding2;
import app.binding.ChatNovelShareBinding;
import app.binding.ChatNovelSocialBadgeBinding;
import app.binding.ChatNovelSocialBinding2;
import app.binding.ChatNovelSocialBinding3;
import app.binding.ChatNovelSocialBinding4;
import app.binding.ChatNovelSocialBinding5;
import app.binding.ChatNovelSocialBinding;
import app.binding.ChatNovelSocialItemBinding2;
import app.binding.ChatNovelCharacterBinding3;
import app.binding.ChatNovelSocialItemBinding4;
import app.binding.ChatNovelSocialItemBinding3;
import app.binding.ChatNovelSocialItemBinding;
import app.binding.ChatNovelSocialMessageBinding10;
import app.binding.ChatNovelSocialMessageBinding11;
import app.binding.ChatNovelSocialMessageBinding12;
import app.binding.ChatNovelSocialMessageBinding13;
import app.binding.ChatNovelSocialMessageBinding14;
import app.binding.ChatNovelSocialMessageBinding15;
import app.binding.ChatNovelSocialMessageBinding16;
import app.binding.ChatNovelSocialMessageBinding17;
import app.binding.ChatNovelSocialMessageBinding2;
import app.binding.ChatNovelSocialMessageBinding6;
import app.binding.ChatNovelSocialMessageBinding7;
import app.binding.ChatNovelSocialMessageBinding8;
import app.binding.ChatNovelSocialMessageBinding9;
import app.binding.ChatNovelSocialMessageItemBinding;
import app.binding.ChatNovelSocialMessageTitleBinding;
import app.binding.ChatNovelStatusBinding2;
import app.binding.ChatNovelStatusBinding;
import app.binding.ChatNovelSystemMessageBinding;
import app.binding.ChatNovelTextBinding3;
import app.binding.ChatNovelTextBinding4;
import app.binding.ChatNovelTextBinding5;
import app.binding.ChatNovelTextBinding7;
import app.binding.ChatNovelTextBinding8;
import app.binding.ChatNovelTextBinding9;
import app.binding.ChatNovelTextBinding;
import app.binding.ChatNovelTextMessageBinding2;
import app.binding.ChatNovelTextMessageBinding;
import app.binding.ChatNovelTitleBinding2;
import app.binding.ChatNovelTitleBinding3;
import app.binding.ChatNovelTitleBinding4;
import app.binding.ChatNovelTitleBinding;
import app.binding.ChatNovelTypingMessageBinding;
import app.binding.ChatNovelUnsupportedMessageBinding;
import app.binding.ChatNovelVoiceBinding;
import app.binding.ChatNovelVoiceMessageBinding;
import app.binding.ChatNovelYoutubeMessageBinding2;
import app.binding.ChatNovelYoutubeMessageBinding;
import app.binding.MyListDetailBinding;
import app.binding.ButtonBarBinding3;
import app.binding.ButtonBarBinding4;
import app.binding.ButtonBarBinding;
import app.binding.ButtonBinding2;
import app.binding.ButtonBinding4;
import app.binding.ButtonBinding6;
import app.binding.ButtonBinding7;
import app.binding.ButtonBinding9;
import app.binding.ButtonCardBinding;
import app.binding.ButtonItemBinding2;
import app.binding.ButtonItemBinding3;
import app.binding.ButtonItemBinding;
import app.binding.ButtonPairBinding;
import app.binding.ButtonPanelBinding;
import app.binding.ButtonRowBinding3;
import app.binding.ButtonRowBinding;
import app.binding.ButtonTextBinding;
import app.binding.ButtonsPanelBinding;
import app.binding.BuyAllChapterBinding;
import app.binding.BuyChapterBinding2;
import app.binding.CallMessageBinding;
import app.binding.CallMessagesBinding;
import app.binding.CardBinding;
import app.binding.CardItemBinding2;
import app.binding.CardItemBinding4;
import app.binding.CardItemBinding6;
import app.binding.CardItemBinding;
import app.binding.CardLayoutBinding2;
import app.binding.CardLayoutBinding;
import app.binding.CartoonImageBinding;
import app.binding.CategoryArticleTagBinding;
import app.binding.CategoryItemBinding2;
import app.binding.CategoryItemBinding3;
import app.binding.CategoryItemBinding5;
import app.binding.CategorySearchTagItemBinding;
import app.binding.CategoryTagBinding2;
import app.binding.ChapterCounterBinding;
import app.binding.ChapterListBinding2;
import app.binding.ChapterListBinding3;
import app.binding.ChapterListItemBinding;
import app.binding.ChapterPriceDialogBinding3;
import app.binding.ChapterPriceDialogBinding;
import app.binding.ChapterPriceFragmentBinding;
import app.binding.ChapterReaderBinding;
import app.binding.ChapterTextBinding;
import app.binding.CharacterDetailBinding;
import app.binding.CharacterEditBinding2;
import app.binding.CharacterEditBinding;
import app.binding.CharacterItemBinding;
import app.binding.CharacterListBinding;
import app.binding.CharacterListBindingImpl;
import app.binding.CharacterSettingsBinding;
import app.binding.ChatCallMessageBinding;
import app.binding.ChatCharacterItemBinding2;
import app.binding.ChatCharacterItemBinding;
import app.binding.ChatContentItemBinding;
import app.binding.ChatImageItemBinding2;
import app.binding.ChatItemBinding2;
import app.binding.ChatMessageBinding;
import app.binding.ChatSpeedDialogBinding;
import app.binding.ChatViewBinding;
import app.binding.ChatViewMessageBinding;
import app.binding.CheckSpinnerBinding;
import app.binding.CheckableItemBinding;
import app.binding.CheckableRowBinding;
import app.binding.CheckoutSummaryBinding;
import app.binding.ChoiceItemBinding;
import app.binding.ClickableCardBinding2;
import app.binding.ClickableCardBinding;
import app.binding.ClickableIconBinding;
import app.binding.ClickableItemBinding2;
import app.binding.ClickableItemBinding3;
import app.binding.ClickableItemBinding;
import app.binding.ClickableLayoutBinding2;
import app.binding.ClickableLayoutBinding;
import app.binding.ClickableRowBinding2;
import app.binding.ClickableRowBinding3;
import app.binding.ClickableRowBinding4;
import app.binding.ClickableRowBinding;
import app.binding.ClickableTextBinding2;
import app.binding.ClickableTextBinding3;
import app.binding.ClickableTextBinding;
import app.binding.CollageItemBinding;
import app.binding.CollapsingBannerBinding2;
import app.binding.CollapsingListBinding;
import app.binding.ColorTitleBinding;
import app.binding.CommentBinding2;
import app.binding.CommentEditBinding;
import app.binding.CommentHeaderSortBinding;
import app.binding.CommentHomeBinding;
import app.binding.CommentItemBinding2;
import app.binding.CommentItemBinding3;
import app.binding.CommentItemBinding4;
import app.binding.CommentItemBinding5;
import app.binding.CommentReplyBinding;
import app.binding.CommentReportBinding;
import app.binding.CommentSectionBinding;
import app.binding.CommentsReplyBinding;
import app.binding.ConstraintBinding3;
import app.binding.ConstraintBinding;
import app.binding.ConstraintImageBinding;
import app.binding.ConstraintItemBinding;
import app.binding.ConstraintRootBinding;
import app.binding.ContainerBinding3;
import app.binding.ContainerBinding;
import app.binding.ContentOptionsBinding;
import app.binding.ContentPanelBinding;
import app.binding.ContentRefreshBinding;
import app.binding.ContentStateBinding;
import app.binding.ContentSwitchBinding;
import app.binding.ContinueReadingItemBinding;
import app.binding.ControlBarBinding;
import app.binding.ControlPanelBinding;
import app.binding.CountItemBinding;
import app.binding.CounterBinding;
import app.binding.CoverImageBinding;
import app.binding.CoverItemBinding;
import app.binding.CreateChatNovelCharacterItemBinding;
import app.binding.CreateCharacterListBinding;
import app.binding.CreateListButtonBinding;
import app.binding.CreateListItemBinding2;
import app.binding.CreateListItemBinding;
import app.binding.CreateYourNameBinding;
import app.binding.CreateYourNameItemBinding;
import app.binding.PickCommentItemBinding;
import app.binding.DetailBinding4;
import app.binding.DetailItemBinding2;
import app.binding.DetailItemBinding;
import app.binding.DetailRowBinding;
import app.binding.DismissSheetBinding;
import app.binding.DonateBadgeItemBinding;
import app.binding.DonateBinding;
import app.binding.DonateChartBinding;
import app.binding.DonateFormBinding2;
import app.binding.DonateFormBinding;
import app.binding.DonateFragmentBinding;
import app.binding.DonateGroupItemBinding;
import app.binding.DonateItemBinding;
import app.binding.DonateTopDonorsBinding;
import app.binding.DonorChartBinding;
import app.binding.DualItemBinding;
import app.binding.DualListItemBinding;
import app.binding.EditFieldBinding;
import app.binding.EditFormBinding2;
import app.binding.EditFormBinding3;
import app.binding.EditFormBindingImpl;
import app.binding.EditTextBinding2;
import app.binding.EditTextBinding5;
import app.binding.EditTextFormBinding;
import app.binding.EditTextRowBinding;
import app.binding.EditTitleBinding;
import app.binding.EditorBinding3;
import app.binding.EmojiCommentBinding;
import app.binding.EmptyLayoutBinding;
import app.binding.EmptyListBinding;
import app.binding.EmptyStateBinding2;
import app.binding.EmptyStateBinding4;
import app.binding.EmptyViewBinding;
import app.binding.ErrorRetryBinding;
import app.binding.ErrorViewBinding;
import app.binding.ExpandableRowBinding;
import app.binding.ExpandableSectionBinding;
import app.binding.ExpandableTextBinding2;
import app.binding.FanTagBinding;
import app.binding.FeatureCategoryBinding;
import app.binding.FeedItemBinding;
import app.binding.FixRatioCardBinding;
import app.binding.FixRatioImageBinding2;
import app.binding.FixRatioImageBinding3;
import app.binding.FixRatioImageBinding4;
import app.binding.FlowTagsBinding;
import app.binding.FollowArticleListBinding;
import app.binding.FormScreenBinding;
import app.binding.FragmentCampaignEventBinding;
import app.binding.FragmentCreateChatNovelBinding;
import app.binding.FrameBinding2;
import app.binding.FrameBinding3;
import app.binding.FrameBinding5;
import app.binding.FrameBinding7;
import app.binding.FrameBinding;
import app.binding.FrameContainerBinding2;
import app.binding.FrameItemBinding;
import app.binding.FrameLayoutBinding2;
import app.binding.TopDonorBinding;
import app.binding.GuidedProgressBinding;
import app.binding.HeaderItemBinding;
import app.binding.HeaderRowBinding2;
import app.binding.HeaderRowBinding;
import app.binding.HorizontalListBinding2;
import app.binding.HorizontalListBinding3;
import app.binding.HorizontalListBinding4;
import app.binding.HorizontalListBinding9;
import app.binding.HorizontalListSectionBinding;
import app.binding.IconRowBinding;
import app.binding.ImageActionBinding;
import app.binding.ImageBinding3;
import app.binding.ImageBinding4;
import app.binding.ImageBinding6;
import app.binding.ImageBinding7;
import app.binding.ImageButtonBindingImpl;
import app.binding.ImageButtonsBinding;
import app.binding.ImageCardBinding2;
import app.binding.ImageCardBinding3;
import app.binding.ImageCardBinding5;
import app.binding.ImageCardBinding;
import app.binding.ImageHeaderBinding;
import app.binding.ImageItemBinding2;
import app.binding.ImageItemBinding3;
import app.binding.ImageItemBinding6;
import app.binding.ImageItemBinding7;
import app.binding.ImageItemBinding;
import app.binding.ImageLabelBinding;
import app.binding.ImageListItemBinding2;
import app.binding.ImageListItemBinding;
import app.binding.ImageLoadingBinding;
import app.binding.ImageOverlayBinding2;
import app.binding.ImageOverlayBinding3;
import app.binding.ImageProgressBinding2;
import app.binding.ImageRowBinding;
import app.binding.ImageTextBinding9;
import app.binding.ImageTextItemBinding2;
import app.binding.ImageTextItemBinding4;
import app.binding.ImageTextItemBinding;
import app.binding.InfoTextBinding;
import app.binding.InputFormBinding2;
import app.binding.InvitationStatusBinding;
import app.binding.ItemActionBinding2;
import app.binding.ItemActionBinding3;
import app.binding.ItemActionBinding4;
import app.binding.ItemActionBinding;
import app.binding.ItemActionsBinding;
import app.binding.ItemBinding2;
import app.binding.ItemBinding4;
import app.binding.ItemBookmarkContainerBinding;
import app.binding.ItemCardBinding2;
import app.binding.ItemCardBinding3;
import app.binding.ItemCardBinding;
import app.binding.ItemCountBinding;
import app.binding.ItemCoverBinding2;
import app.binding.ItemCoverBinding;
import app.binding.ItemDetailBinding2;
import app.binding.ItemDimmedBinding;
import app.binding.ItemHeaderBinding3;
import app.binding.ItemHeaderBinding4;
import app.binding.ItemImageBinding;
import app.binding.ItemInfoBinding;
import app.binding.ItemPageBinding;
import app.binding.ItemSectionBinding;
import app.binding.ItemStatusBinding2;
import app.binding.ItemStatusBinding;
import app.binding.ItemStoreCategoryBinding;
import app.binding.ItemTextBinding2;
import app.binding.ItemThumbnailBinding;
import app.binding.ItemTitleBinding2;
import app.binding.ItemViewBinding;
import app.binding.ItemWebContentBinding;
import app.binding.AuthorTrophyBinding2;
import app.binding.AuthorTrophyBinding;
import app.binding.LabelBinding2;
import app.binding.LabelCardBinding;
import app.binding.LabeledIconBinding;
import app.binding.LanguageSettingBinding;
import app.binding.LinearClickableBinding;
import app.binding.LinearContainerBinding;
import app.binding.LoadStateItemBinding;
import app.binding.ListBinding5;
import app.binding.ListBottomSheetBinding2;
import app.binding.ListBottomSheetBinding4;
import app.binding.ListBottomSheetBinding;
import app.binding.ListBottomSheetItemBinding;
import app.binding.ListChoiceBinding2;
import app.binding.ListChoiceBinding;
import app.binding.ListItemBinding12;
import app.binding.ListItemBinding2;
import app.binding.ListItemBinding8;
import app.binding.ListItemBindingImpl;
import app.binding.ListLoadingBinding2;
import app.binding.ListPanelBinding2;
import app.binding.ListRefreshBinding2;
import app.binding.ListRetryBinding2;
import app.binding.ListRetryBinding3;
import app.binding.ListRetryBinding;
import app.binding.ListScreenBinding2;
import app.binding.ListScreenBinding3;
import app.binding.ListScreenBinding;
import app.binding.ListSectionBinding;
import app.binding.ListStateBinding;
import app.binding.ListStateBindingImpl;
import app.binding.ListWithHeaderBinding;
import app.binding.ListingBinding;
import app.binding.LoadingActionBinding;
import app.binding.LoadingBinding2;
import app.binding.LoadingBinding3;
import app.binding.LoadingBinding4;
import app.binding.LoadingBinding7;
import app.binding.LoadingBinding8;
import app.binding.LoadingImageBinding;
import app.binding.LoadingItemBinding2;
import app.binding.LoadingItemBinding3;
import app.binding.LoadingItemBinding4;
import app.binding.LoadingItemBinding;
import app.binding.LoadingListBinding;
import app.binding.LoadingPageBinding;
import app.binding.LoadingProgressBinding;
import app.binding.LoadingRetryBinding2;
import app.binding.LoadingRetryBinding3;
import app.binding.LoadingRetryBinding4;
import app.binding.LoadingRetryBinding;
import app.binding.LoadingStateBinding2;
import app.binding.LoadingStatusBinding;
import app.binding.LoginDialogBinding;
import app.binding.LoginRequiredBinding;
import app.binding.LunarWriteHomeFragmentBinding;
import app.binding.LunarWriteHomeGenreItemBinding2;
import app.binding.LunarWriteItemBinding;
import app.binding.MachineTranslateBinding;
import app.binding.MainTabsBinding2;
import app.binding.MainTabsBinding;
import app.binding.ManageCategoryItemBinding2;
import app.binding.ManageCategoryItemBinding4;
import app.binding.ManageCategoryItemBinding6;
import app.binding.CreateNovelBinding3;
import app.binding.CreateNovelBinding4;
import app.binding.CreateNovelContentBinding;
import app.binding.CreateNovelFragmentBinding;
import app.binding.CreateNovelSectionBinding;
import app.binding.CreateNovelSettingsBinding2;
import app.binding.CreateNovelSettingsBinding;
import app.binding.MenuItemBinding;
import app.binding.MessageHeaderBinding;
import app.binding.MultiListBinding;
import app.binding.MyAuthorBinding2;
import app.binding.MyAuthorFragmentBinding;
import app.binding.MyFollowArticleBinding;
import app.binding.MyFollowTabsBinding;
import app.binding.MyListBinding2;
import app.binding.MyListBinding;
import app.binding.MyListButtonBinding;
import app.binding.MyShelfBinding2;
import app.binding.MyShelfBinding3;
import app.binding.MyShelfItemBinding;
import app.binding.NestedArticleBinding;
import app.binding.NewsFeedItemBinding2;
import app.binding.NewsFeedItemBinding3;
import app.binding.NewsFeedItemBinding5;
import app.binding.NoteBinding;
import app.binding.NotificationSettingItemBinding;
import app.binding.NovelCardBinding3;
import app.binding.NovelChatBinding;
import app.binding.NovelDescriptionBinding;
import app.binding.NovelDetailBinding4;
import app.binding.NovelDetailBinding5;
import app.binding.NovelDetailBinding;
import app.binding.NovelEditBinding;
import app.binding.NovelImageBinding;
import app.binding.NovelInfoBinding2;
import app.binding.NovelInfoBinding;
import app.binding.NovelInformationBinding;
import app.binding.NovelItemBinding;
import app.binding.NovelListBinding2;
import app.binding.NovelListBinding3;
import app.binding.NovelMessageBinding;
import app.binding.NovelOptionsBinding;
import app.binding.NovelSummaryManageBinding;
import app.binding.NovelSummaryManageItemBinding;
import app.binding.NovelTitleBinding;
import app.binding.NumberPickerBinding2;
import app.binding.ObservableToggleBinding;
import app.binding.OrderHistoryBinding2;
import app.binding.PageDetailBinding;
import app.binding.PageStatusBinding;
import app.binding.PagerBinding2;
import app.binding.PagerBinding4;
import app.binding.PagerHeaderBinding2;
import app.binding.PayNowSectionBinding;
import app.binding.PhotoPageBinding;
import app.binding.PhotoViewerBinding2;
import app.binding.PhotoViewerBinding3;
import app.binding.PhotoViewerBinding;
import app.binding.PlainRelativeBinding;
import app.binding.PostEditBinding2;
import app.binding.PostEditBinding;
import app.binding.PreOrderItemBinding2;
import app.binding.PreOrderItemBinding4;
import app.binding.PreOrderItemBinding;
import app.binding.PriceScheduleBinding;
import app.binding.PriceSelectionBinding;
import app.binding.ProductBuyBinding;
import app.binding.ProductDetailBinding;
import app.binding.ProfileBinding2;
import app.binding.ProfileBinding;
import app.binding.ProfileDetailBinding2;
import app.binding.ProfileDetailBinding;
import app.binding.ProfileFragmentBinding;
import app.binding.ProfileHeaderBinding2;
import app.binding.ProfileHeaderBinding;
import app.binding.ProfileItemBinding3;
import app.binding.ProfileListBinding;
import app.binding.ProfilePageBindingImpl;
import app.binding.ProfileSectionBinding;
import app.binding.ProfileSettingsBinding;
import app.binding.ProgressBarBinding;
import app.binding.ProgressCardBinding2;
import app.binding.ProgressCardBinding;
import app.binding.ProgressFooterBinding;
import app.binding.ProgressFrameBinding;
import app.binding.ProgressItemBinding2;
import app.binding.ProgressListBinding2;
import app.binding.ProgressOptionBinding;
import app.binding.ProgressOverlayBinding;
import app.binding.ProgressRowBinding;
import app.binding.PublisherArticleBinding;
import app.binding.PublisherArticleItemBinding2;
import app.binding.PublisherArticleItemBinding3;
import app.binding.PublisherArticleItemBinding4;
import app.binding.PublisherArticleItemBinding5;
import app.binding.PublisherArticleItemBinding6;
import app.binding.PublisherArticleItemBinding7;
import app.binding.PublisherArticleItemBinding;
import app.binding.PublisherBlockBinding;
import app.binding.PublisherContentBinding;
import app.binding.PublisherFeedBinding;
import app.binding.PublisherInfoBinding3;
import app.binding.PublisherInfoBinding5;
import app.binding.PublisherInfoBinding7;
import app.binding.PublisherInfoBinding8;
import app.binding.PublisherInfoBinding;
import app.binding.PublisherInfoItemBinding;
import app.binding.PublisherItemBinding;
import app.binding.RadioGroupBinding;
import app.binding.RadioOptionBinding;
import app.binding.RadioOptionsBinding;
import app.binding.RawButtonBinding10;
import app.binding.RawButtonBinding2;
import app.binding.RawButtonBinding4;
import app.binding.RawButtonBinding5;
import app.binding.RawButtonBinding8;
import app.binding.RawButtonBinding;
import app.binding.RawButtonItemBinding;
import app.binding.RawButtonLinearBinding;
import app.binding.RawButtonPairBinding;
import app.binding.RawButtonPanelBinding;
import app.binding.RawBuyButtonBinding;
import app.binding.RawBuyButtonItemBinding;
import app.binding.ReaderBarBinding;
import app.binding.ReaderButtonBinding;
import app.binding.ReaderChapterBinding2;
import app.binding.ReaderChapterBinding;
import app.binding.ReaderContentItemBinding;
import app.binding.ReaderControlsBinding2;
import app.binding.ReaderControlsBinding;
import app.binding.ReaderDetailBinding;
import app.binding.ReaderFragmentBinding;
import app.binding.ReaderItemBinding;
import app.binding.ReaderMessageBinding;
import app.binding.ReaderPanelBinding;
import app.binding.ReaderRowBinding;
import app.binding.ReaderSettingItemBinding;
import app.binding.ReaderSettingsBinding3;
import app.binding.ReaderSettingsBinding5;
import app.binding.ReaderTextBinding2;
import app.binding.ReaderTextBinding;
import app.binding.ReadingCardBinding;
import app.binding.ReadingItemBinding;
import app.binding.ReadingLoadingBinding;
import app.binding.ReadingPageBindingImpl;
import app.binding.ReadingProgressBinding;
import app.binding.RecyclerBinding10;
import app.binding.RecyclerBinding3;
import app.binding.RecyclerBinding;
import app.binding.RecyclerContainerBinding2;
import app.binding.RecyclerItemBinding2;
import app.binding.RecyclerListBinding10;
import app.binding.RecyclerListBinding2;
import app.binding.RecyclerListBinding7;
import app.binding.RecyclerListBinding9;
import app.binding.RecyclerPanelBinding;
import app.binding.RecyclerSectionBinding3;
import app.binding.RecyclerviewItemManageColabMemberItemBinding;
import app.binding.RefreshListBinding2;
import app.binding.RefreshListBinding6;
import app.binding.RefreshStateBinding;
import app.binding.RelativeItemBinding;
import app.binding.RelativeLayoutBinding;
import app.binding.RelativeRowBinding;
import app.binding.RelativeTextBinding2;
import app.binding.RelativeTextBinding;
import app.binding.ReplyEndLineBinding;
import app.binding.RetryConsentBinding;
import app.binding.RetryEmptyStateBinding;
import app.binding.RetryLayoutBinding;
import app.binding.RetryListBinding2;
import app.binding.RetryListBinding3;
import app.binding.RetryListBinding4;
import app.binding.RetryListBinding5;
import app.binding.RetryListBinding;
import app.binding.RetryListItemBinding;
import app.binding.RetryLoadingBinding;
import app.binding.RetryStateBinding2;
import app.binding.RetryStateBinding3;
import app.binding.RetryStateBinding;
import app.binding.RetryStatusBinding;
import app.binding.SaveDraftSuccessDialogBinding2;
import app.binding.ScheduleDialogBinding;
import app.binding.ScrollListBinding3;
import app.binding.ScrollListBinding;
import app.binding.ScrollTextBinding;
import app.binding.SearchBarBinding3;
import app.binding.SearchBarBinding4;
import app.binding.SearchBarBinding5;
import app.binding.SearchBarBinding;
import app.binding.SearchFragmentBinding;
import app.binding.SearchHeaderBinding;
import app.binding.SearchLayoutBinding;
import app.binding.SearchPageBinding;
import app.binding.SearchResultBinding3;
import app.binding.SearchResultBinding;
import app.binding.SearchResultItemBinding;
import app.binding.SectionListBinding;
import app.binding.SectionRowBinding;
import app.binding.SectionsBinding;
import app.binding.SeeAllCommentBinding2;
import app.binding.SelectAcceptConsentBinding;
import app.binding.SelectArticleTypeBindingImpl;
import app.binding.SelectCategoryItemBinding;
import app.binding.SelectNewCategoryBinding;
import app.binding.SelectSubCategoryBinding;
import app.binding.SeriesItemBinding;
import app.binding.SettingPinTagBinding;
import app.binding.SettingsBinding;
import app.binding.SettingsMainBinding;
import app.binding.SettingsRowsBinding;
import app.binding.SettingsScrollBinding;
import app.binding.SettingsSwitchBinding;
import app.binding.ShapeImageBinding7;
import app.binding.ShapeableItemBinding;
import app.binding.ShapedImageBinding;
import app.binding.SheetItemBinding;
import app.binding.ShelfItemBinding3;
import app.binding.ShelfItemBinding5;
import app.binding.ShelfListBinding;
import app.binding.ShimmerLoadingBindingImpl;
import app.binding.ShortcutDescriptionBindingImpl;
import app.binding.ShortcutListBinding;
import app.binding.ShortcutManageBinding2;
import app.binding.SimpleFrameBinding;
import app.binding.SimpleLayoutBinding;
import app.binding.SimpleLinearBinding2;
import app.binding.SimpleLinearBinding;
import app.binding.SimpleListBinding2;
import app.binding.SimpleListBinding;
import app.binding.SimpleRelativeBinding2;
import app.binding.SimpleRelativeBinding;
import app.binding.SimpleRowBinding2;
import app.binding.SimpleRowBinding4;
import app.binding.SimpleRowBinding6;
import app.binding.SimpleTextBinding2;
import app.binding.SimpleTextBinding;
import app.binding.SimpleTextItemBinding2;
import app.binding.SimpleTextItemBinding;
import app.binding.SingleButtonBinding;
import app.binding.SingleLayoutBinding2;
import app.binding.SingleLayoutBinding;
import app.binding.SingleRecyclerBinding;
import app.binding.SingleTextBinding6;
import app.binding.SingleTextBinding;
import app.binding.SocialMessageItemBinding;
import app.binding.SortCharacterBinding;
import app.binding.SortCharacterBindingImpl;
import app.binding.SpannedTextItemBinding;
import app.binding.SpecialMessageBinding;
import app.binding.SpeciesSettingBinding2;
import app.binding.StatusBadgeBinding;
import app.binding.StatusItemBinding;
import app.binding.StatusLayoutBinding;
import app.binding.StatusPanelBinding;
import app.binding.StatusTextBinding;
import app.binding.StyledTextBindingImpl;
import app.binding.StoreCategoryBinding2;
import app.binding.StoreCategoryBinding;
import app.binding.StoreCategoryFilterBinding;
import app.binding.StoreDetailBinding2;
import app.binding.StoreDetailBinding;
import app.binding.StoreDetailBindingImpl;
import app.binding.StoreFilterBinding;
import app.binding.StoreItemBinding5;
import app.binding.StoreItemBinding;
import app.binding.StoreListBinding;
import app.binding.StoreSearchItemBinding;
import app.binding.StubBinding;
import app.binding.SubCategoryItemBinding2;
import app.binding.SubCategoryItemBinding3;
import app.binding.SwipeRefreshBindingImpl;
import app.binding.SwipeRefreshListBinding;
import app.binding.SwitchBinding;
import app.binding.SwitchItemBinding2;
import app.binding.SwitchItemBinding4;
import app.binding.UpcomingLayoutBindingImpl;
import app.binding.SwitchItemBinding;
import app.binding.SwitchSettingBinding2;
import app.binding.SwitchSettingBinding;
import app.binding.SwitchSettingsBinding2;
import app.binding.SwitchSettingsBinding;
import app.binding.SwitchSettingsBindingImpl;
import app.binding.TabBadgeBinding;
import app.binding.TabLayoutBadgeBinding;
import app.binding.TabLayoutBinding4;
import app.binding.TabLayoutBinding5;
import app.binding.TabLayoutBinding;
import app.binding.TabPagerBinding5;
import app.binding.TabPagerBinding7;
import app.binding.TabsProgressBinding;
import app.binding.TagGroupBinding;
import app.binding.TagHeaderBinding;
import app.binding.TagItemBinding2;
import app.binding.TagItemBinding3;
import app.binding.TagItemBinding4;
import app.binding.TagItemBinding5;
import app.binding.TagItemBinding6;
import app.binding.TagItemBinding;
import app.binding.TagListBinding;
import app.binding.TagNameBinding;
import app.binding.TagsBinding2;
import app.binding.TapToRetryBinding2;
import app.binding.TapToRetryBinding;
import app.binding.TapToRetryListBinding;
import app.binding.TextActionBinding;
import app.binding.TextColorBinding;
import app.binding.TextDrawableBinding;
import app.binding.TextIconBinding2;
import app.binding.TextIconBinding;
import app.binding.TextInputBinding2;
import app.binding.TextInputBinding3;
import app.binding.TextInputBinding4;
import app.binding.TextItemBinding2;
import app.binding.TextItemBinding7;
import app.binding.TextItemBinding8;
import app.binding.TextItemBindingImpl;
import app.binding.TextLabelBinding2;
import app.binding.TextLabelBinding4;
import app.binding.TextLabelBinding;
import app.binding.ThumbnailBinding;
import app.binding.TintedTextBinding;
import app.binding.TitleBinding11;
import app.binding.TitleBinding2;
import app.binding.TitleBinding4;
import app.binding.TitleBinding5;
import app.binding.TitleBinding9;
import app.binding.TitleBinding;
import app.binding.TitleCardBinding;
import app.binding.TitleInputBinding;
import app.binding.TitleItemBinding2;
import app.binding.TitleItemBinding3;
import app.binding.TitleItemBinding;
import app.binding.TitleRowBinding2;
import app.binding.TitleRowBinding;
import app.binding.TitleTextBinding2;
import app.binding.TitleTextBinding3;
import app.binding.TitleTextBinding4;
import app.binding.TitleTextBinding5;
import app.binding.TitleTextBinding;
import app.binding.ToggleBinding3;
import app.binding.ToggleBinding;
import app.binding.ToggleIconBinding;
import app.binding.ToggleImageBinding;
import app.binding.ToggleItemBinding2;
import app.binding.ToggleItemBinding;
import app.binding.ToggleRowBinding;
import app.binding.ToolbarBinding6;
import app.binding.ToolbarBinding;
import app.binding.ToolbarRowBinding;
import app.binding.TopArticleCategoryBinding2;
import app.binding.TopArticleCategoryBinding;
import app.binding.TopArticlesBinding;
import app.binding.TopArticlesCategoryBinding;
import app.binding.TopChartBinding2;
import app.binding.TrophyItemBinding;
import app.binding.TwinLabelBinding;
import app.binding.TwoFactorAuthBinding;
import app.binding.UploadCartoonImageItemBinding;
import app.binding.UserAvatarBinding;
import app.binding.UserConnectSocialBinding;
import app.binding.UserDetailSingleLineItemBinding;
import app.binding.UserProfileItemBinding;
import app.binding.VoiceItemBinding;
import app.binding.VoiceSettingsBinding2;
import app.binding.VoiceSettingsBinding;
import app.binding.WebItemBinding;
import app.binding.WebPageBinding;
import app.binding.WebProgressBinding;
import app.binding.WebViewBinding3;
import app.binding.WebViewBinding5;
import app.binding.WebViewBinding7;
import app.binding.WebViewBinding9;
import app.binding.WebViewLayoutBinding;
import app.binding.WebViewLoginBinding;
import app.binding.WebViewPanelBinding;
import app.binding.WebtoonSectionBinding;
import app.binding.WriteCommentBinding3;
import app.binding.WriteCommentBinding4;
import app.binding.WriteCommentBinding;
import app.binding.WriteCommentBoxBinding2;
import app.binding.WriteCommentBoxBinding;
import app.binding.YouMayAlsoLikeBinding2;
import app.binding.YouMayAlsoLikeBinding;
import app.binding.YourNameBinding;
import app.binding2.CommentEditBindingImpl;
import app.binding2.CommentItemBindingImpl;
import binding.CreateChatAssignTagBinding;
import bindings.ArticleCardBinding3Impl;
import bindings.DialogFragmentOverPinTagBindingImpl;
import bindings.DialogRateAppBindingImpl;
import bindings.DialogRatingSuccessBindingImpl;
import bindings.DialogReportBindingImpl;
import bindings.DialogSaveFailBindingImpl;
import bindings.DialogSuccessLayoutBindingImpl;
import bindings.ProfileCardBindingImpl;
import bindings.SimpleRowBindingImpl;
import databinding.RecylcerviewItemLocationMapBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-bound layout of the app to an internal index from 1 to 965, and each index to its
 * binding class; an unknown layout id yields null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The initial capacity of 965 sizes the lookup for the full set of layout ids. Changing it alters only preallocation, never which keys are found.
     */
    private static final SparseIntArray layoutIdLookup = new SparseIntArray(965);

    static {
        // The index table has to be initialised before the layout ids are populated, and both run
        // once when the class loads. A lookup made before this block finishes would find no
        // entries.
        initLayoutIdToIndex();
        populateLayoutIds();
        // The app's message dialogs (showDialogForFragment) inflate these two by their own names;
        // their views carry the two-button confirm layouts' tags and bindings.
        layoutIdLookup.put(R.layout.dialog_two_button, 134);
        layoutIdLookup.put(R.layout.dialog_cancel_two_button, 137);
        // showTertiaryDialog's three-button dialog, as the option-button confirm layout.
        layoutIdLookup.put(R.layout.dialog_three_button, 139);
        // The editor's save note, as the single-text header row.
        layoutIdLookup.put(R.layout.binding_text2, 872);
    }

    // Indices 1 to 500 by layout name; populateLayoutIds adds 501 to 965 by their pinned ids.
    private static void initLayoutIdToIndex() {
        SparseIntArray ids = layoutIdLookup;
        ids.put(R.layout.activity_app_lock, 1);
        ids.put(R.layout.activity_create_novel, 2);
        ids.put(R.layout.activity_main_new, 3);
        ids.put(R.layout.activity_manage_shortcut_description, 4);
        ids.put(R.layout.activity_my_novel_frame, 5);
        ids.put(R.layout.activity_private_message, 6);
        ids.put(R.layout.activity_publisher_page, 7);
        ids.put(R.layout.activity_search_new, 8);
        ids.put(R.layout.activity_simple_frame, 9);
        ids.put(R.layout.activity_simple_frame_no_margin, 10);
        ids.put(R.layout.activity_simple_frame_no_toolbar, 11);
        ids.put(R.layout.activity_test, 12);
        ids.put(R.layout.activity_wink_profile, 13);
        ids.put(R.layout.add_new_novel_button, 14);
        ids.put(R.layout.add_new_novel_button_lnw, 15);
        ids.put(R.layout.add_spoil_button_recyclerview_item, 16);
        ids.put(R.layout.all_top_fantag_dialog, 17);
        ids.put(R.layout.article_detail_chat_cover_tag, 18);
        ids.put(R.layout.article_detail_chat_cover_tag_lnw, 19);
        ids.put(R.layout.article_detail_item_ebook, 20);
        ids.put(R.layout.article_detail_item_paper_book, 21);
        ids.put(R.layout.article_detail_lunar_write_tag, 22);
        ids.put(R.layout.article_item_grid, 23);
        ids.put(R.layout.article_item_grid_webtoon, 24);
        ids.put(R.layout.article_item_info, 25);
        ids.put(R.layout.article_item_info_lnw, 26);
        ids.put(R.layout.article_item_info_merge, 27);
        ids.put(R.layout.article_secondary_text_size_primary_color, 28);
        ids.put(R.layout.article_secondary_text_view, 29);
        ids.put(R.layout.author_info_view, 30);
        ids.put(R.layout.author_trophy_sticky_item_layout, 31);
        ids.put(R.layout.auto_scroll_bar, 32);
        ids.put(R.layout.banner, 33);
        ids.put(R.layout.base_overlay_guide_layout, 34);
        ids.put(R.layout.base_recyclerview, 35);
        ids.put(R.layout.base_sticky_header_layout, 36);
        ids.put(R.layout.base_sticky_item_layout, 37);
        ids.put(R.layout.become_wink_dialog, 38);
        ids.put(R.layout.block_publisher_article_item, 39);
        ids.put(R.layout.bottom_reader_menu_bar, 40);
        ids.put(R.layout.bottomnavigationbar, 41);
        ids.put(R.layout.bottomnavigationbar_lnw, 42);
        ids.put(R.layout.bottomsheet_become_a_writer, 43);
        ids.put(R.layout.bottomsheet_offline_chapter_list, 44);
        ids.put(R.layout.bottomsheet_offline_chapter_picker, 45);
        ids.put(R.layout.category_article_tag, 46);
        ids.put(R.layout.category_search_tag_item, 47);
        ids.put(R.layout.change_language_popup_dialog, 48);
        ids.put(R.layout.change_language_popup_dialog_adapter_item, 49);
        ids.put(R.layout.chapter_price_option, 50);
        ids.put(R.layout.chapter_reader_setting_base_fragment, 51);
        ids.put(R.layout.chapter_reader_setting_dialog, 52);
        ids.put(R.layout.chat_novel_create_description_layout, 53);
        ids.put(R.layout.chat_novel_create_message_content_call, 54);
        ids.put(R.layout.chat_novel_create_message_content_image, 55);
        ids.put(R.layout.chat_novel_create_message_content_location, 56);
        ids.put(R.layout.chat_novel_create_message_content_youtube, 57);
        ids.put(R.layout.chat_novel_description_content, 58);
        ids.put(R.layout.chat_novel_description_content_image, 59);
        ids.put(R.layout.chat_novel_description_content_message, 60);
        ids.put(R.layout.chat_novel_message_character_image, 61);
        ids.put(R.layout.chat_novel_message_character_name, 62);
        ids.put(R.layout.chat_novel_message_content_gif, 63);
        ids.put(R.layout.chat_novel_message_content_image, 64);
        ids.put(R.layout.chat_novel_message_content_letter, 65);
        ids.put(R.layout.chat_novel_message_content_location, 66);
        ids.put(R.layout.chat_novel_message_content_social_readbook_no_image, 67);
        ids.put(R.layout.chat_novel_message_content_social_readbook_with_image, 68);
        ids.put(R.layout.chat_novel_message_content_social_readgram, 69);
        ids.put(R.layout.chat_novel_message_content_social_readtwit_no_image, 70);
        ids.put(R.layout.chat_novel_message_content_social_readtwit_with_image, 71);
        ids.put(R.layout.chat_novel_message_content_sticker, 72);
        ids.put(R.layout.chat_novel_message_content_text, 73);
        ids.put(R.layout.chat_novel_message_content_unsupported, 74);
        ids.put(R.layout.chat_novel_message_content_voice, 75);
        ids.put(R.layout.chat_novel_message_content_youtube, 76);
        ids.put(R.layout.chat_novel_message_non_response_call, 77);
        ids.put(R.layout.chat_novel_message_normal_call, 78);
        ids.put(R.layout.chat_novel_message_reject_call, 79);
        ids.put(R.layout.chat_novel_no_image, 80);
        ids.put(R.layout.chat_novel_no_image_oval, 81);
        ids.put(R.layout.chat_novel_reader_description_content, 82);
        ids.put(R.layout.chat_novel_reader_message_content, 83);
        ids.put(R.layout.chat_novel_reader_message_content_call, 84);
        ids.put(R.layout.chat_novel_reader_message_content_image, 85);
        ids.put(R.layout.chat_novel_reader_message_content_location, 86);
        ids.put(R.layout.chat_novel_reader_message_content_youtube, 87);
        ids.put(R.layout.chat_novel_share_description, 88);
        ids.put(R.layout.chat_novel_share_message, 89);
        ids.put(R.layout.chat_novel_social_toolbar, 90);
        ids.put(R.layout.chat_novel_switch_button, 91);
        ids.put(R.layout.chat_view_message, 92);
        ids.put(R.layout.chat_view_sticker, 93);
        ids.put(R.layout.clear_suggest_history_item, 94);
        ids.put(R.layout.coming_soon_layout, 95);
        ids.put(R.layout.comment, 96);
        ids.put(R.layout.comment_deleted, 97);
        ids.put(R.layout.comment_empty_full_layout, 98);
        ids.put(R.layout.comment_empty_layout, 99);
        ids.put(R.layout.comment_header_sort_button, 100);
        ids.put(R.layout.comment_hidden, 101);
        ids.put(R.layout.comment_home_rating_only, 102);
        ids.put(R.layout.comment_more_menu, 103);
        ids.put(R.layout.comment_page_dialog, 104);
        ids.put(R.layout.comment_paragraph_dialog_view, 105);
        ids.put(R.layout.comment_reply_box, 106);
        ids.put(R.layout.comment_reply_icon, 107);
        ids.put(R.layout.comment_text, 108);
        ids.put(R.layout.comment_user_badge, 109);
        ids.put(R.layout.comment_view_reply_new, 110);
        ids.put(R.layout.confirm_button_layout, 111);
        ids.put(R.layout.create_article_summary_chapter_empty_view, 112);
        ids.put(R.layout.create_article_summary_character_list_item_view, 113);
        ids.put(R.layout.create_chat_assign_tag, 114);
        ids.put(R.layout.create_chat_novel_edit_input_type_label, 115);
        ids.put(R.layout.create_chat_novel_select_category, 116);
        ids.put(R.layout.delete_button_layout, 117);
        ids.put(R.layout.dialog_accept_consent, 118);
        ids.put(R.layout.dialog_acknowledge, 119);
        ids.put(R.layout.dialog_action_success, 120);
        ids.put(R.layout.dialog_bottom_sheet_publish_chapter, 121);
        ids.put(R.layout.dialog_bottom_sheet_simple, 122);
        ids.put(R.layout.dialog_buy_all_chapter, 123);
        ids.put(R.layout.dialog_chapter_price, 124);
        ids.put(R.layout.dialog_chapter_price_schedule_inactive_layout, 125);
        ids.put(R.layout.dialog_chat_novel_call_time_selection, 126);
        ids.put(R.layout.dialog_chat_novel_character_description, 127);
        ids.put(R.layout.dialog_chat_novel_create_character, 128);
        ids.put(R.layout.dialog_chat_novel_create_description_shortcut, 129);
        ids.put(R.layout.dialog_chat_novel_description, 130);
        ids.put(R.layout.dialog_chat_novel_share_message, 131);
        ids.put(R.layout.dialog_chat_speed_choice, 132);
        ids.put(R.layout.dialog_confirm, 133);
        ids.put(R.layout.dialog_confirm_2, 134);
        ids.put(R.layout.dialog_confirm_clear_notification, 135);
        ids.put(R.layout.dialog_confirm_edit_profile, 136);
        ids.put(R.layout.dialog_confirm_no_description, 137);
        ids.put(R.layout.dialog_confirm_notification_under_button, 138);
        ids.put(R.layout.dialog_confirm_with_option_button, 139);
        ids.put(R.layout.dialog_create_chat_novel_characters_select, 140);
        ids.put(R.layout.dialog_donate, 141);
        ids.put(R.layout.dialog_donate_detail_item, 142);
        ids.put(R.layout.dialog_donate_success, 143);
        ids.put(R.layout.dialog_donate_via_code, 144);
        ids.put(R.layout.dialog_donated_items, 145);
        ids.put(R.layout.dialog_edit_end_credit, 146);
        ids.put(R.layout.dialog_edit_image_profile, 147);
        ids.put(R.layout.dialog_edit_img_profile_success, 148);
        ids.put(R.layout.dialog_end_of_last_chapter, 149);
        ids.put(R.layout.dialog_fail_layout, 150);
        ids.put(R.layout.dialog_fanfic_tag_warning, 151);
        ids.put(R.layout.dialog_food_donate, 152);
        ids.put(R.layout.dialog_fragment_add_novel_to_my_list, 153);
        ids.put(R.layout.dialog_fragment_login, 154);
        ids.put(R.layout.dialog_fragment_machine_translate_description, 155);
        ids.put(R.layout.dialog_fragment_main_login, 156);
        ids.put(R.layout.dialog_fragment_manage_my_list, 157);
        ids.put(R.layout.dialog_fragment_over_pin_tag, 158);
        ids.put(R.layout.dialog_fragment_save_edit_success, 159);
        ids.put(R.layout.dialog_fragment_search_mtl, 160);
        ids.put(R.layout.dialog_fragment_with_title_layout, 161);
        ids.put(R.layout.dialog_gif_img, 162);
        ids.put(R.layout.dialog_group_writing_information, 163);
        ids.put(R.layout.dialog_id_card_example, 164);
        ids.put(R.layout.dialog_item_chat_speed_choice, 165);
        ids.put(R.layout.dialog_loading_with_background, 166);
        ids.put(R.layout.dialog_main_app_font_settings, 167);
        ids.put(R.layout.dialog_meb_coin, 168);
        ids.put(R.layout.dialog_pdpa_agreement_list, 169);
        ids.put(R.layout.dialog_publish_chapter_content, 170);
        ids.put(R.layout.dialog_rate_app, 171);
        ids.put(R.layout.dialog_rating_content, 172);
        ids.put(R.layout.dialog_rating_success, 173);
        ids.put(R.layout.dialog_recycler_view, 174);
        ids.put(R.layout.dialog_report, 175);
        ids.put(R.layout.dialog_request_username, 176);
        ids.put(R.layout.dialog_result_my_shelf_adapter_item, 177);
        ids.put(R.layout.dialog_save_fail, 178);
        ids.put(R.layout.dialog_save_success, 179);
        ids.put(R.layout.dialog_search_block_tag, 180);
        ids.put(R.layout.dialog_see_all_tags, 181);
        ids.put(R.layout.dialog_select_flexible_price, 182);
        ids.put(R.layout.dialog_share_link_invite_group_detail, 183);
        ids.put(R.layout.dialog_show_result, 184);
        ids.put(R.layout.dialog_sort_by_date_adapter_item, 185);
        ids.put(R.layout.dialog_sort_by_date_my_follow, 186);
        ids.put(R.layout.dialog_sub_category, 187);
        ids.put(R.layout.dialog_success_layout, 188);
        ids.put(R.layout.dialog_upgrade_to_publisher, 189);
        ids.put(R.layout.dialog_use_pass_success, 190);
        ids.put(R.layout.dialog_warning, 191);
        ids.put(R.layout.donate_book_item, 192);
        ids.put(R.layout.donate_book_pagination, 193);
        ids.put(R.layout.donate_book_reply_item, 194);
        ids.put(R.layout.donate_box, 195);
        ids.put(R.layout.donate_button, 196);
        ids.put(R.layout.donate_button_white, 197);
        ids.put(R.layout.donate_detail, 198);
        ids.put(R.layout.donate_input, 199);
        ids.put(R.layout.donated_item, 200);
        ids.put(R.layout.donator_empty_item, 201);
        ids.put(R.layout.donator_reader_item, 202);
        ids.put(R.layout.donator_store_item, 203);
        ids.put(R.layout.donor_chart_row, 204);
        ids.put(R.layout.donor_chart_row_lnw, 205);
        ids.put(R.layout.drawer_toc_adapter, 206);
        ids.put(R.layout.earning_detail, 207);
        ids.put(R.layout.edit_novel_detail_dialog, 208);
        ids.put(R.layout.empty_layout, 209);
        ids.put(R.layout.empty_view_description, 210);
        ids.put(R.layout.empty_view_layout, 211);
        ids.put(R.layout.event_rating_layout, 212);
        ids.put(R.layout.flowlayout_item_category_shortcut, 213);
        ids.put(R.layout.flowlayout_search_tag_item, 214);
        ids.put(R.layout.flowlayout_search_tag_suggestion_item, 215);
        ids.put(R.layout.fragment_account_setting_root, 216);
        ids.put(R.layout.fragment_activate_coupon_code, 217);
        ids.put(R.layout.fragment_add_author, 218);
        ids.put(R.layout.fragment_add_author_root, 219);
        ids.put(R.layout.fragment_add_new_author_name, 220);
        ids.put(R.layout.fragment_article_detail, 221);
        ids.put(R.layout.fragment_article_detail_load_more, 222);
        ids.put(R.layout.fragment_article_detail_tap_to_retry, 223);
        ids.put(R.layout.fragment_author_trophy, 224);
        ids.put(R.layout.fragment_base_tab_layout_with_title, 225);
        ids.put(R.layout.fragment_become_a_writer, 226);
        ids.put(R.layout.fragment_billing_list, 227);
        ids.put(R.layout.fragment_block_list, 228);
        ids.put(R.layout.fragment_block_tag_list, 229);
        ids.put(R.layout.fragment_buy_chapter_dialog, 230);
        ids.put(R.layout.fragment_campaign_event, 231);
        ids.put(R.layout.fragment_campaign_history_list, 232);
        ids.put(R.layout.fragment_campaign_webview, 233);
        ids.put(R.layout.fragment_chat_character, 234);
        ids.put(R.layout.fragment_chat_list, 235);
        ids.put(R.layout.fragment_chat_list_setting_bottom_sheet, 236);
        ids.put(R.layout.fragment_chat_social_preview, 237);
        ids.put(R.layout.fragment_chat_social_time_selector, 238);
        ids.put(R.layout.fragment_chat_view, 239);
        ids.put(R.layout.fragment_collection, 240);
        ids.put(R.layout.fragment_comment_detail, 241);
        ids.put(R.layout.fragment_comment_in_paragraph_dialog, 242);
        ids.put(R.layout.fragment_connect_social, 243);
        ids.put(R.layout.fragment_consent, 244);
        ids.put(R.layout.fragment_consent_settings, 245);
        ids.put(R.layout.fragment_continue_reading, 246);
        ids.put(R.layout.fragment_convert_to_meb_account, 247);
        ids.put(R.layout.fragment_create_cartoon, 248);
        ids.put(R.layout.fragment_create_cartoon_type, 249);
        ids.put(R.layout.fragment_create_chat_novel, 250);
        ids.put(R.layout.fragment_create_chat_novel_choose_characters, 251);
        ids.put(R.layout.fragment_create_chat_novel_social, 252);
        ids.put(R.layout.fragment_create_chat_novel_social_choose_image_charaters, 253);
        ids.put(R.layout.fragment_create_chat_novel_summary_info, 254);
        ids.put(R.layout.fragment_create_my_list, 255);
        ids.put(R.layout.fragment_create_novel, 256);
        ids.put(R.layout.fragment_create_novel_advanced_setting, 257);
        ids.put(R.layout.fragment_create_novel_chapter, 258);
        ids.put(R.layout.fragment_create_novel_character, 259);
        ids.put(R.layout.fragment_create_novel_lnw, 260);
        ids.put(R.layout.fragment_create_novel_root, 261);
        ids.put(R.layout.fragment_create_novel_search_tag, 262);
        ids.put(R.layout.fragment_create_novel_webview, 263);
        ids.put(R.layout.fragment_create_shortcut_description, 264);
        ids.put(R.layout.fragment_create_yourname, 265);
        ids.put(R.layout.fragment_dialog_create_novel, 266);
        ids.put(R.layout.fragment_dialog_create_novel_lnw, 267);
        ids.put(R.layout.fragment_display_settings, 268);
        ids.put(R.layout.fragment_donate_book, 269);
        ids.put(R.layout.fragment_edit_my_follow, 270);
        ids.put(R.layout.fragment_edit_profile, 271);
        ids.put(R.layout.fragment_edit_publisher, 272);
        ids.put(R.layout.fragment_edit_user_password, 273);
        ids.put(R.layout.fragment_edit_user_verify_id_card, 274);
        ids.put(R.layout.fragment_fan_tag_color_setting, 275);
        ids.put(R.layout.fragment_feature_summary, 276);
        ids.put(R.layout.fragment_home_comment, 277);
        ids.put(R.layout.fragment_invite_in_article_collaboration, 278);
        ids.put(R.layout.fragment_list_bottom_sheet, 279);
        ids.put(R.layout.fragment_list_detail, 280);
        ids.put(R.layout.fragment_list_dialog, 281);
        ids.put(R.layout.fragment_lunarwirte_home_root, 282);
        ids.put(R.layout.fragment_lunarwrite_home, 283);
        ids.put(R.layout.fragment_manage_all_chapter, 284);
        ids.put(R.layout.fragment_manage_color_shortcut, 285);
        ids.put(R.layout.fragment_manage_feature_category, 286);
        ids.put(R.layout.fragment_manage_full_pick_comment, 287);
        ids.put(R.layout.fragment_manage_intro_and_character, 288);
        ids.put(R.layout.fragment_manage_pricing_and_status_chapters, 289);
        ids.put(R.layout.fragment_meb_book_cache, 290);
        ids.put(R.layout.fragment_meb_search_seller_link, 291);
        ids.put(R.layout.fragment_mock_voice, 292);
        ids.put(R.layout.fragment_my_author, 293);
        ids.put(R.layout.fragment_my_author_root, 294);
        ids.put(R.layout.fragment_my_history, 295);
        ids.put(R.layout.fragment_my_novel_list, 296);
        ids.put(R.layout.fragment_my_reading_list_a_write, 297);
        ids.put(R.layout.fragment_my_writing_main, 298);
        ids.put(R.layout.fragment_new_base_search, 299);
        ids.put(R.layout.fragment_new_search_article_by_tag, 300);
        ids.put(R.layout.fragment_new_store, 301);
        ids.put(R.layout.fragment_new_store_category_main, 302);
        ids.put(R.layout.fragment_new_user_detail, 303);
        ids.put(R.layout.fragment_newsfeed_popup_view_pager, 304);
        ids.put(R.layout.fragment_notification_detail, 305);
        ids.put(R.layout.fragment_notification_new, 306);
        ids.put(R.layout.fragment_order_chapter_novel, 307);
        ids.put(R.layout.fragment_order_history, 308);
        ids.put(R.layout.fragment_performance_settings, 309);
        ids.put(R.layout.fragment_pre_order_info, 310);
        ids.put(R.layout.fragment_pre_order_recycler_view, 311);
        ids.put(R.layout.fragment_preview_publish_chapter, 312);
        ids.put(R.layout.fragment_profile, 313);
        ids.put(R.layout.fragment_publish_chapter_success, 314);
        ids.put(R.layout.fragment_publisher_article_list, 315);
        ids.put(R.layout.fragment_recycler_view, 316);
        ids.put(R.layout.fragment_recycler_view_arthor, 317);
        ids.put(R.layout.fragment_recycler_view_pull_to_refresh, 318);
        ids.put(R.layout.fragment_recycler_view_title_item, 319);
        ids.put(R.layout.fragment_recyclerview_bottom_sheet_dialog, 320);
        ids.put(R.layout.fragment_register_become_to_writer, 321);
        ids.put(R.layout.fragment_release_chapter_date_selector, 322);
        ids.put(R.layout.fragment_scrollbar_recycler_view, 323);
        ids.put(R.layout.fragment_search_article_by_tag_recycler_view, 324);
        ids.put(R.layout.fragment_search_gif, 325);
        ids.put(R.layout.fragment_see_all_comment_dialog, 326);
        ids.put(R.layout.fragment_see_all_list_a_write, 327);
        ids.put(R.layout.fragment_see_all_top_donor_bottom_sheet, 328);
        ids.put(R.layout.fragment_see_all_you_may_also_like, 329);
        ids.put(R.layout.fragment_select_accept_consent, 330);
        ids.put(R.layout.fragment_select_article_rating, 331);
        ids.put(R.layout.fragment_select_chat_chapter_content_type, 332);
        ids.put(R.layout.fragment_select_new_category, 333);
        ids.put(R.layout.fragment_select_new_category_lnw, 334);
        ids.put(R.layout.fragment_select_new_category_root, 335);
        ids.put(R.layout.fragment_select_sub_category, 336);
        ids.put(R.layout.fragment_select_writer_lnw, 337);
        ids.put(R.layout.fragment_selector_list_bottom_sheet, 338);
        ids.put(R.layout.fragment_setting_type_release_chapter_date, 339);
        ids.put(R.layout.fragment_settings_notification, 340);
        ids.put(R.layout.fragment_settings_privacy, 341);
        ids.put(R.layout.fragment_share_chat_novel, 342);
        ids.put(R.layout.fragment_share_location, 343);
        ids.put(R.layout.fragment_shortcut_description_list, 344);
        ids.put(R.layout.fragment_show_all_chapter, 345);
        ids.put(R.layout.fragment_simple_frame, 346);
        ids.put(R.layout.fragment_simple_view_pager2_no_toolbar, 347);
        ids.put(R.layout.fragment_sort_novel_character, 348);
        ids.put(R.layout.fragment_sticker_recycler_view, 349);
        ids.put(R.layout.fragment_sticker_set, 350);
        ids.put(R.layout.fragment_store, 351);
        ids.put(R.layout.fragment_store_home, 352);
        ids.put(R.layout.fragment_store_sub_category_filter, 353);
        ids.put(R.layout.fragment_tag_campaign, 354);
        ids.put(R.layout.fragment_test, 355);
        ids.put(R.layout.fragment_text_to_speech_player, 356);
        ids.put(R.layout.fragment_text_to_speech_setting, 357);
        ids.put(R.layout.fragment_top_chart_new, 358);
        ids.put(R.layout.fragment_top_donor, 359);
        ids.put(R.layout.fragment_trophy_detail, 360);
        ids.put(R.layout.fragment_trophy_list, 361);
        ids.put(R.layout.fragment_user_activity, 362);
        ids.put(R.layout.fragment_user_chat_image, 363);
        ids.put(R.layout.fragment_user_chat_image_local, 364);
        ids.put(R.layout.fragment_user_chat_image_network, 365);
        ids.put(R.layout.fragment_web_view, 366);
        ids.put(R.layout.fragment_webtoon_category, 367);
        ids.put(R.layout.fragment_webtoon_store, 368);
        ids.put(R.layout.fragment_webview_chat_letter_dialog, 369);
        ids.put(R.layout.fragment_webview_dialog, 370);
        ids.put(R.layout.fragment_what_is_pass, 371);
        ids.put(R.layout.fragment_write_comment, 372);
        ids.put(R.layout.fragment_write_review_list, 373);
        ids.put(R.layout.fragment_youtube_search, 374);
        ids.put(R.layout.fragment_zoom_image_bottom_sheet, 375);
        ids.put(R.layout.full_tap_to_retry_item, 376);
        ids.put(R.layout.group_profile, 377);
        ids.put(R.layout.horizontal_relate_article, 378);
        ids.put(R.layout.horizontal_relate_article_lunar_write, 379);
        ids.put(R.layout.horizontal_relate_article_webtoon, 380);
        ids.put(R.layout.icon_tag_item, 381);
        ids.put(R.layout.image_view_with_loading_spiner, 382);
        ids.put(R.layout.introduce_character_view, 383);
        ids.put(R.layout.introduce_two_factor_auth_dialog, 384);
        ids.put(R.layout.layout_create_novel_ai_cover, 385);
        ids.put(R.layout.layout_create_novel_select_category, 386);
        ids.put(R.layout.layout_create_novel_suggest_tag_item, 387);
        ids.put(R.layout.layout_search_filter_content, 388);
        ids.put(R.layout.layout_search_filter_content_lnw, 389);
        ids.put(R.layout.layout_search_filter_content_select_item, 390);
        ids.put(R.layout.layout_search_filter_header, 391);
        ids.put(R.layout.list_bottom_sheet_choice_item, 392);
        ids.put(R.layout.list_bottom_sheet_choice_item_lnw, 393);
        ids.put(R.layout.list_bottom_sheet_description_item, 394);
        ids.put(R.layout.list_bottom_sheet_line_item, 395);
        ids.put(R.layout.list_bottom_sheet_switch_item, 396);
        ids.put(R.layout.list_bottom_tap_to_retry, 397);
        ids.put(R.layout.list_popup_dialog_view, 398);
        ids.put(R.layout.loading_indicator, 399);
        ids.put(R.layout.loading_section, 400);
        ids.put(R.layout.login_base_fragment, 401);
        ids.put(R.layout.login_header, 402);
        ids.put(R.layout.login_loading_indicator, 403);
        ids.put(R.layout.lunarwrite_header_background, 404);
        ids.put(R.layout.machine_translate_tag_layout, 405);
        ids.put(R.layout.main_login_layout, 406);
        ids.put(R.layout.manage_article_synopsis, 407);
        ids.put(R.layout.manage_article_writer_name, 408);
        ids.put(R.layout.meb_book_cell, 409);
        ids.put(R.layout.my_list_filter, 410);
        ids.put(R.layout.my_list_filter_recyclerview_item, 411);
        ids.put(R.layout.my_novel_information_layout, 412);
        ids.put(R.layout.my_reading_my_shelf_create_my_list, 413);
        ids.put(R.layout.new_activity_reader_view, 414);
        ids.put(R.layout.new_article_cover_view, 415);
        ids.put(R.layout.new_fragment_reader_view, 416);
        ids.put(R.layout.new_profile_image_with_frame, 417);
        ids.put(R.layout.new_tap_to_retry, 418);
        ids.put(R.layout.new_top_menu_bar_layout, 419);
        ids.put(R.layout.newsfeed_content, 420);
        ids.put(R.layout.not_found_article_layout, 421);
        ids.put(R.layout.order_history_header_recyclerview_item, 422);
        ids.put(R.layout.overlay_block_used_app, 423);
        ids.put(R.layout.overlay_get_pass, 424);
        ids.put(R.layout.overlay_guide_article_detail_can_swipe, 425);
        ids.put(R.layout.overlay_guide_category_setting_fanfic, 426);
        ids.put(R.layout.overlay_guide_chat_letter, 427);
        ids.put(R.layout.overlay_guide_chat_sound, 428);
        ids.put(R.layout.overlay_guide_comment_in_paragraph, 429);
        ids.put(R.layout.overlay_guide_comment_in_paragraph_2, 430);
        ids.put(R.layout.overlay_guide_create_my_list, 431);
        ids.put(R.layout.overlay_guide_menu_chat_fanfic, 432);
        ids.put(R.layout.overlay_guide_menu_fanfic, 433);
        ids.put(R.layout.overlay_guide_my_list, 434);
        ids.put(R.layout.overlay_guide_offline_reading, 435);
        ids.put(R.layout.overlay_guide_profile_new_location, 436);
        ids.put(R.layout.overlay_guide_setting_font, 437);
        ids.put(R.layout.overlay_guide_share_location, 438);
        ids.put(R.layout.overlay_guide_shortcut_description_1, 439);
        ids.put(R.layout.overlay_guide_shortcut_description_2, 440);
        ids.put(R.layout.overlay_guide_voice_chat, 441);
        ids.put(R.layout.pay_now_button, 442);
        ids.put(R.layout.popup_dialog_information_layout, 443);
        ids.put(R.layout.pre_order_status_description, 444);
        ids.put(R.layout.profile_logged_in, 445);
        ids.put(R.layout.profile_non_login_layout, 446);
        ids.put(R.layout.publisher_article_list_fragment, 447);
        ids.put(R.layout.publisher_cover_view, 448);
        ids.put(R.layout.rating_only_recyclerview, 449);
        ids.put(R.layout.raw_calendar_date_item, 450);
        ids.put(R.layout.read_chat_social_bottom_bar, 451);
        ids.put(R.layout.reader_change_chapter_menu, 452);
        ids.put(R.layout.reader_tap_to_retry, 453);
        ids.put(R.layout.reader_view, 454);
        ids.put(R.layout.reader_view_buy_chapter, 455);
        ids.put(R.layout.reader_view_disable_chapter, 456);
        ids.put(R.layout.reader_view_end_of_content_sentinel, 457);
        ids.put(R.layout.reader_view_load_content_failure, 458);
        ids.put(R.layout.recycler_item_comment_menu, 459);
        ids.put(R.layout.recyclerview_add_comment_header, 460);
        ids.put(R.layout.recyclerview_article_author_info_view, 461);
        ids.put(R.layout.recyclerview_author_follow_item, 462);
        ids.put(R.layout.recyclerview_buy_all_chapter_detail_list, 463);
        ids.put(R.layout.recyclerview_chat_novel_filter_popular_tag, 464);
        ids.put(R.layout.recyclerview_check_box_item, 465);
        ids.put(R.layout.recyclerview_colab_member_item, 466);
        ids.put(R.layout.recyclerview_comment_header, 467);
        ids.put(R.layout.recyclerview_comments_box_normal, 468);
        ids.put(R.layout.recyclerview_comments_box_rating_only, 469);
        ids.put(R.layout.recyclerview_content_lite_mode, 470);
        ids.put(R.layout.recyclerview_content_lite_mode_initial, 471);
        ids.put(R.layout.recyclerview_content_lite_mode_letter, 472);
        ids.put(R.layout.recyclerview_edit_text_tag_item, 473);
        ids.put(R.layout.recyclerview_header, 474);
        ids.put(R.layout.recyclerview_home_tap_to_retry_adapter_item, 475);
        ids.put(R.layout.recyclerview_item_add_character, 476);
        ids.put(R.layout.recyclerview_item_add_character_fix_width, 477);
        ids.put(R.layout.recyclerview_item_add_comment_2, 478);
        ids.put(R.layout.recyclerview_item_add_new_novel_button, 479);
        ids.put(R.layout.recyclerview_item_add_shortcut_description, 480);
        ids.put(R.layout.recyclerview_item_add_your_name, 481);
        ids.put(R.layout.recyclerview_item_agreement_link_item, 482);
        ids.put(R.layout.recyclerview_item_aritcle_list_detail_with_review, 483);
        ids.put(R.layout.recyclerview_item_article, 484);
        ids.put(R.layout.recyclerview_item_article_divider, 485);
        ids.put(R.layout.recyclerview_item_article_group_writing, 486);
        ids.put(R.layout.recyclerview_item_article_history_item, 487);
        ids.put(R.layout.recyclerview_item_article_history_item_webtoon, 488);
        ids.put(R.layout.recyclerview_item_article_item, 489);
        ids.put(R.layout.recyclerview_item_article_one_item, 490);
        ids.put(R.layout.recyclerview_item_article_tags, 491);
        ids.put(R.layout.recyclerview_item_author, 492);
        ids.put(R.layout.recyclerview_item_author_list, 493);
        ids.put(R.layout.recyclerview_item_author_page_cover, 494);
        ids.put(R.layout.recyclerview_item_author_page_filter, 495);
        ids.put(R.layout.recyclerview_item_banner_recyclerview, 496);
        ids.put(R.layout.recyclerview_item_billing, 497);
        ids.put(R.layout.recyclerview_item_block_list, 498);
        ids.put(R.layout.recyclerview_item_blocked_tag, 499);
        ids.put(R.layout.recyclerview_item_blocked_user, 500);
    }

    // Creates the binding for a layout index after checking that the view's tag matches the layout.
    private final ViewDataBinding getDataBinderForIndices1To50(DataBindingComponent component, View view,
            int index, Object obj) {
        // Each case requires the view's tag to match the exact "layout/<name>_0" string for that
        // index. A view inflated from a different layout, or carrying a null tag, throws instead
        // of being bound to the wrong class. The "_0" suffix has to match the tag written into the
        // layout; renaming a layout without updating this string makes every inflation of it
        // throw.
        switch (index) {
            case 1: {
                // String.equals is called on the literal, so a null tag yields false and reaches
                // the exception below instead of a NullPointerException.
                if ("layout/activity_app_lock_0".equals(obj)) {
                    return new AppLockBinding(component, view);
                }
                // The message includes the received tag, so a mismatch between the inflated layout
                // and the expected one shows up in the stack trace.
                throw new IllegalArgumentException("The tag for activity_app_lock is invalid. Received: " + obj);
            }
            case 2: {
                if ("layout/activity_create_novel_0".equals(obj)) {
                    // This index builds a class from a different package than the rest. Moving
                    // that class also requires changing its import.
                    return new CommentItemBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_novel is invalid. Received: " + obj);
            }
            case 3: {
                if ("layout/activity_main_new_0".equals(obj)) {
                    // This class is named in full because it is not among the imports. Adding an
                    // import with the same simple name would make the reference ambiguous.
                    return new app.binding.HeaderSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + obj);
            }
            case 4: {
                if ("layout/activity_manage_shortcut_description_0".equals(obj)) {
                    return new ShortcutDescriptionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_manage_shortcut_description is invalid. Received: " + obj);
            }
            case 5: {
                if ("layout/activity_my_novel_frame_0".equals(obj)) {
                    return new TabLayoutBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_novel_frame is invalid. Received: " + obj);
            }
            case 6: {
                if ("layout/activity_private_message_0".equals(obj)) {
                    return new DonateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_private_message is invalid. Received: " + obj);
            }
            case 7: {
                if ("layout/activity_publisher_page_0".equals(obj)) {
                    return new PublisherInfoBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_publisher_page is invalid. Received: " + obj);
            }
            case 8: {
                if ("layout/activity_search_new_0".equals(obj)) {
                    return new SearchFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_new is invalid. Received: " + obj);
            }
            case 9: {
                if ("layout/activity_simple_frame_0".equals(obj)) {
                    return new AppBarBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_simple_frame is invalid. Received: " + obj);
            }
            case 10: {
                if ("layout/activity_simple_frame_no_margin_0".equals(obj)) {
                    return new AppBarToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_simple_frame_no_margin is invalid. Received: " + obj);
            }
            case 11: {
                if ("layout/activity_simple_frame_no_toolbar_0".equals(obj)) {
                    return new FrameLayoutBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_simple_frame_no_toolbar is invalid. Received: " + obj);
            }
            case 12: {
                if ("layout/activity_test_0".equals(obj)) {
                    return new ConstraintRootBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + obj);
            }
            case 13: {
                if ("layout/activity_wink_profile_0".equals(obj)) {
                    return new CollapsingListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_wink_profile is invalid. Received: " + obj);
            }
            case 14: {
                if ("layout/add_new_novel_button_0".equals(obj)) {
                    return new ButtonTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for add_new_novel_button is invalid. Received: " + obj);
            }
            case 15: {
                if ("layout/add_new_novel_button_lnw_0".equals(obj)) {
                    return new TitleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for add_new_novel_button_lnw is invalid. Received: " + obj);
            }
            case 16: {
                if ("layout/add_spoil_button_recyclerview_item_0".equals(obj)) {
                    return new WriteCommentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for add_spoil_button_recyclerview_item is invalid. Received: " + obj);
            }
            case 17: {
                if ("layout/all_top_fantag_dialog_0".equals(obj)) {
                    return new RetryLoadingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for all_top_fantag_dialog is invalid. Received: " + obj);
            }
            case 18: {
                if ("layout/article_detail_chat_cover_tag_0".equals(obj)) {
                    return new TagItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for article_detail_chat_cover_tag is invalid. Received: " + obj);
            }
            case 19: {
                if ("layout/article_detail_chat_cover_tag_lnw_0".equals(obj)) {
                    return new TagItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for article_detail_chat_cover_tag_lnw is invalid. Received: " + obj);
            }
            case 20: {
                if ("layout/article_detail_item_ebook_0".equals(obj)) {
                    return new ButtonItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for article_detail_item_ebook is invalid. Received: " + obj);
            }
            case 21: {
                if ("layout/article_detail_item_paper_book_0".equals(obj)) {
                    return new ItemCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for article_detail_item_paper_book is invalid. Received: " + obj);
            }
            case 22: {
                if ("layout/article_detail_lunar_write_tag_0".equals(obj)) {
                    return new TagItemBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for article_detail_lunar_write_tag is invalid. Received: " + obj);
            }
            case 23: {
                if ("layout/article_item_grid_0".equals(obj)) {
                    return new ArticleItemInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for article_item_grid is invalid. Received: " + obj);
            }
            case 24: {
                if ("layout/article_item_grid_webtoon_0".equals(obj)) {
                    return new StoreDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for article_item_grid_webtoon is invalid. Received: " + obj);
            }
            case 25: {
                if ("layout/article_item_info_0".equals(obj)) {
                    return new ItemInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for article_item_info is invalid. Received: " + obj);
            }
            case 26: {
                if ("layout/article_item_info_lnw_0".equals(obj)) {
                    return new AvatarRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for article_item_info_lnw is invalid. Received: " + obj);
            }
            case 27: {
                if ("layout/article_item_info_merge_0".equals(obj)) {
                    // This is the only case that passes the view wrapped in a one-element array,
                    // because a merge-rooted layout's binding takes an array of root views.
                    // Passing the bare view here would call a different constructor, which may not
                    // exist.
                    return new TwinLabelBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for article_item_info_merge is invalid. Received: " + obj);
            }
            case 28: {
                if ("layout/article_secondary_text_size_primary_color_0".equals(obj)) {
                    return new TitleBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for article_secondary_text_size_primary_color is invalid. Received: " + obj);
            }
            case 29: {
                if ("layout/article_secondary_text_view_0".equals(obj)) {
                    return new SingleTextBinding6(component, view);
                }
                throw new IllegalArgumentException("The tag for article_secondary_text_view is invalid. Received: " + obj);
            }
            case 30: {
                if ("layout/author_info_view_0".equals(obj)) {
                    return new AuthorInfoBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for author_info_view is invalid. Received: " + obj);
            }
            case 31: {
                if ("layout/author_trophy_sticky_item_layout_0".equals(obj)) {
                    return new WriteCommentBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for author_trophy_sticky_item_layout is invalid. Received: " + obj);
            }
            case 32: {
                if ("layout/auto_scroll_bar_0".equals(obj)) {
                    return new ReaderControlsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for auto_scroll_bar is invalid. Received: " + obj);
            }
            case 33: {
                if ("layout/banner_0".equals(obj)) {
                    return new BannerBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for banner is invalid. Received: " + obj);
            }
            case 34: {
                if ("layout/base_overlay_guide_layout_0".equals(obj)) {
                    // The binding is created even for an overlay guide layout. A mismatched tag
                    // still throws like every other case.
                    return new StubBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for base_overlay_guide_layout is invalid. Received: " + obj);
            }
            case 35: {
                if ("layout/base_recyclerview_0".equals(obj)) {
                    return new ListBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for base_recyclerview is invalid. Received: " + obj);
            }
            case 36: {
                if ("layout/base_sticky_header_layout_0".equals(obj)) {
                    return new ArticleTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for base_sticky_header_layout is invalid. Received: " + obj);
            }
            case 37: {
                if ("layout/base_sticky_item_layout_0".equals(obj)) {
                    return new ChatNovelButtonBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for base_sticky_item_layout is invalid. Received: " + obj);
            }
            case 38: {
                if ("layout/become_wink_dialog_0".equals(obj)) {
                    return new CardLayoutBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for become_wink_dialog is invalid. Received: " + obj);
            }
            case 39: {
                if ("layout/block_publisher_article_item_0".equals(obj)) {
                    return new ReaderPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for block_publisher_article_item is invalid. Received: " + obj);
            }
            case 40: {
                if ("layout/bottom_reader_menu_bar_0".equals(obj)) {
                    return new ChatNovelActionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_reader_menu_bar is invalid. Received: " + obj);
            }
            case 41: {
                if ("layout/bottomnavigationbar_0".equals(obj)) {
                    return new BottomNavigationBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for bottomnavigationbar is invalid. Received: " + obj);
            }
            case 42: {
                if ("layout/bottomnavigationbar_lnw_0".equals(obj)) {
                    return new BottomNavBadgeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottomnavigationbar_lnw is invalid. Received: " + obj);
            }
            case 43: {
                if ("layout/bottomsheet_become_a_writer_0".equals(obj)) {
                    return new ImageCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for bottomsheet_become_a_writer is invalid. Received: " + obj);
            }
            case 44: {
                if ("layout/bottomsheet_offline_chapter_list_0".equals(obj)) {
                    return new ListSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottomsheet_offline_chapter_list is invalid. Received: " + obj);
            }
            case 45: {
                if ("layout/bottomsheet_offline_chapter_picker_0".equals(obj)) {
                    return new ChatNovelRetryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottomsheet_offline_chapter_picker is invalid. Received: " + obj);
            }
            case 46: {
                if ("layout/category_article_tag_0".equals(obj)) {
                    return new CategoryArticleTagBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for category_article_tag is invalid. Received: " + obj);
            }
            case 47: {
                if ("layout/category_search_tag_item_0".equals(obj)) {
                    return new StoreCategoryBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for category_search_tag_item is invalid. Received: " + obj);
            }
            case 48: {
                if ("layout/change_language_popup_dialog_0".equals(obj)) {
                    return new ProgressListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for change_language_popup_dialog is invalid. Received: " + obj);
            }
            case 49: {
                if ("layout/change_language_popup_dialog_adapter_item_0".equals(obj)) {
                    return new LanguageSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for change_language_popup_dialog_adapter_item is invalid. Received: " + obj);
            }
            case 50: {
                if ("layout/chapter_price_option_0".equals(obj)) {
                    return new ChapterPriceFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chapter_price_option is invalid. Received: " + obj);
            }
        }
        // Reached for any index outside 1 to 50, including 0 and negative values. Callers receive
        // null and have to handle it themselves, because no exception is raised here.
        return null;
    }

    /**
     * Maps layout ids to their binding classes. Each known id accepts only the exact tag strings
     * written into its layout, so a layout edited or renamed without updating this table fails loudly
     * at inflation time instead of binding the wrong fields.
     */
  /*
   * Builds the binding for layout ids 51 to 100, checking the view's tag
   * against the expected layout; returns null for ids outside this range.
   */
  private final ViewDataBinding getDataBinderForIndices51To100(DataBindingComponent component, View view, int layoutId,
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
          return new ChapterReaderBinding(component, view);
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
          return new ChatNovelMessageBinding24(component, view);
        }
        // Every error message carries the layout name without the folder prefix or the "_0"
        // suffix. The received tag is appended as is, which makes a mismatch visible in the
        // exception text alone.
        throw new IllegalArgumentException("The tag for chat_novel_create_message_content_image is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/chat_novel_create_message_content_location_0".equals(tag)) {
          return new ChatNovelMessageBinding26(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_create_message_content_location is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/chat_novel_create_message_content_youtube_0".equals(tag)) {
          return new ChatNovelMessageBinding27(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_create_message_content_youtube is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/chat_novel_description_content_0".equals(tag)) {
          return new ChatNovelDescriptionBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_description_content is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/chat_novel_description_content_image_0".equals(tag)) {
          return new ChatNovelItemBinding18(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_description_content_image is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/chat_novel_description_content_message_0".equals(tag)) {
          return new ChatNovelTextBinding9(component, view);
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
          return new StyledTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_character_name is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/chat_novel_message_content_gif_0".equals(tag)) {
          return new ChatNovelItemBinding22(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_gif is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/chat_novel_message_content_image_0".equals(tag)) {
          return new ChatNovelImageBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_image is invalid. Received: " + tag);
      }
      // Each case builds a new binding on every call. Nothing here is cached, and the same view
      // passed twice yields two binding objects.
      case  65: {
        if ("layout/chat_novel_message_content_letter_0".equals(tag)) {
          return new ChatNovelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_letter is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/chat_novel_message_content_location_0".equals(tag)) {
          return new ChatNovelItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_location is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/chat_novel_message_content_social_readbook_no_image_0".equals(tag)) {
          return new ChatNovelSocialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_social_readbook_no_image is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/chat_novel_message_content_social_readbook_with_image_0".equals(tag)) {
          return new ChatNovelSocialMessageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_social_readbook_with_image is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/chat_novel_message_content_social_readgram_0".equals(tag)) {
          return new ChatNovelSocialItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_social_readgram is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/chat_novel_message_content_social_readtwit_no_image_0".equals(tag)) {
          return new ChatNovelSocialItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_social_readtwit_no_image is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/chat_novel_message_content_social_readtwit_with_image_0".equals(tag)) {
          return new ChatNovelSocialBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_social_readtwit_with_image is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/chat_novel_message_content_sticker_0".equals(tag)) {
          return new ChatNovelImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_sticker is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/chat_novel_message_content_text_0".equals(tag)) {
          return new ChatNovelTextBinding7(component, view);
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
          return new ChatNovelVoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_message_content_voice is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/chat_novel_message_content_youtube_0".equals(tag)) {
          return new ChatNovelItemBinding14(component, view);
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
          return new ChatNovelCallItemBinding(component, view);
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
          return new ChatNovelDescriptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_reader_description_content is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/chat_novel_reader_message_content_0".equals(tag)) {
          return new ChatNovelMessageBinding28(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_reader_message_content is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/chat_novel_reader_message_content_call_0".equals(tag)) {
          return new ChatNovelCallMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_reader_message_content_call is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/chat_novel_reader_message_content_image_0".equals(tag)) {
          return new ChatNovelMessageBinding31(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_reader_message_content_image is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/chat_novel_reader_message_content_location_0".equals(tag)) {
          return new ChatNovelMessageBinding33(component, view);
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
          return new ChatNovelShareBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_novel_share_message is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/chat_novel_social_toolbar_0".equals(tag)) {
          return new ChatNovelStatusBinding2(component, view);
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
          return new TintedTextBinding(component, view);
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
          return new ChatNovelActionBinding2(component, view);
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
          return new ChatNovelBubbleBinding(component, view);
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

  /**
   * The ids from here to 550 are consecutive and unique. A switch cannot have two cases with the
   * same constant, so a new layout needs an unused value, such as 551.
   */
  private static final int LAYOUT_RECYCLERVIEWITEMBOOKMARKARTICLE = 501;

  private static final int LAYOUT_RECYCLERVIEWITEMBOOKMARKFILTER = 502;

  private static final int LAYOUT_RECYCLERVIEWITEMBOTTOMBARSETTINGCATEGORYADAPTERITEM = 503;

  private static final int LAYOUT_RECYCLERVIEWITEMCAMPAIGNEVENT = 504;

  private static final int LAYOUT_RECYCLERVIEWITEMCAMPAIGNEVENTCOLLECTINGDONATE = 505;

  private static final int LAYOUT_RECYCLERVIEWITEMCAMPAIGNHISTORYLIST = 506;

  private static final int LAYOUT_RECYCLERVIEWITEMCAMPAIGNLIST = 507;

  private static final int LAYOUT_RECYCLERVIEWITEMCAMPAIGNLISTFOOTERNEWS = 508;

  private static final int LAYOUT_RECYCLERVIEWITEMCAMPAIGNLISTHEADEREVENT = 509;

  private static final int LAYOUT_RECYCLERVIEWITEMCAMPAIGNLISTHEADERNEWS = 510;

  private static final int LAYOUT_RECYCLERVIEWITEMCARTOONMANGAVIEWPAGER = 511;

  private static final int LAYOUT_RECYCLERVIEWITEMCARTOONMANGAVIEWPAGERRTL = 512;

  private static final int LAYOUT_RECYCLERVIEWITEMCATEGORYDETAIL = 513;

  private static final int LAYOUT_RECYCLERVIEWITEMCATEGORYHEADER = 514;

  private static final int LAYOUT_RECYCLERVIEWITEMCATEGORYITEM = 515;

  private static final int LAYOUT_RECYCLERVIEWITEMCATEGORYPINTAGITEM = 516;

  private static final int LAYOUT_RECYCLERVIEWITEMCATEGORYSEARCHTAGITEM = 517;

  private static final int LAYOUT_RECYCLERVIEWITEMCENTERHORIZONTALMTLTAG = 518;

  private static final int LAYOUT_RECYCLERVIEWITEMCHAPTER = 519;

  private static final int LAYOUT_RECYCLERVIEWITEMCHAPTEREMPTY = 520;

  private static final int LAYOUT_RECYCLERVIEWITEMCHAPTERVIEWMORE = 521;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATLIST = 522;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELCHAPTER = 523;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELCHAPTERVIEWMORE = 524;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTION = 525;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONIMAGE = 526;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONMESSAGE = 527;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONSHORTCUT = 528;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONUNSUPPORTED = 529;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELENDCHAPTER = 530;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGECALLLEFT = 531;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGECALLRIGHT = 532;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEGIFLEFT = 533;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEGIFRIGHT = 534;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEIMAGELEFT = 535;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEIMAGERIGHT = 536;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELEFT = 537;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELETTERLEFT = 538;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELETTERRIGHT = 539;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELOCATIONLEFT = 540;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELOCATIONRIGHT = 541;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGERIGHT = 542;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKNOIMAGELEFT = 543;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKNOIMAGERIGHT = 544;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKWITHIMAGELEFT = 545;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKWITHIMAGERIGHT = 546;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADGRAMLEFT = 547;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADGRAMRIGHT = 548;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADTWITNOIMAGELEFT = 549;

  /**
   * This is the last id handled by createBinding. Raising the top of the range means adding both a
   * constant and a matching case.
   */
  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADTWITNOIMAGERIGHT = 550;

    /**
     * Maps internal layout ids 501 to 550 to the binding class for each layout. The pairing of id, tag
     * string and binding class in each case is the only link between them; binding class names do not
     * follow the layout names, so read the case to see which class a layout gets.
     */
  // Creates the binding for layouts 501..550 after checking the root view's tag; null for other ids.
  private final ViewDataBinding getDataBinderForIndices501To550(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Ids outside 501..550 fall through to the null return at the end. An unknown id therefore
    // gives null rather than an exception; only a known id paired with a wrong tag throws.
    switch(internalId) {
      // Each case follows the same pattern: compare the exact tag "layout/<name>_0", then build
      // the binding, or throw with the layout name and the tag received. Renaming a layout means
      // updating both strings in its case.
      case  LAYOUT_RECYCLERVIEWITEMBOOKMARKARTICLE: {
        // The literal comes first, so a null tag simply fails the match and reaches the throw
        // below instead of causing a NullPointerException. The message then reads "Received:
        // null".
        if ("layout/recyclerview_item_bookmark_article_0".equals(tag)) {
          return new PublisherArticleItemBinding6(component, view);
        }
        // This is thrown when the id matched but the tag did not. That means the inflated root
        // view does not carry the tag this layout expects, for example when the view came from
        // another layout or from a layout variant other than the "_0" one.
        throw new IllegalArgumentException("The tag for recyclerview_item_bookmark_article is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMBOOKMARKFILTER: {
        if ("layout/recyclerview_item_bookmark_filter_0".equals(tag)) {
          return new ChatImageItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_bookmark_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMBOTTOMBARSETTINGCATEGORYADAPTERITEM: {
        if ("layout/recyclerview_item_bottom_bar_setting_category_adapteritem_0".equals(tag)) {
          return new ChatCharacterItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_bottom_bar_setting_category_adapteritem is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCAMPAIGNEVENT: {
        if ("layout/recyclerview_item_campaign_event_0".equals(tag)) {
          return new ImageItemBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_campaign_event is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCAMPAIGNEVENTCOLLECTINGDONATE: {
        if ("layout/recyclerview_item_campaign_event_collecting_donate_0".equals(tag)) {
          return new ReadingProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_campaign_event_collecting_donate is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCAMPAIGNHISTORYLIST: {
        if ("layout/recyclerview_item_campaign_history_list_0".equals(tag)) {
          return new ArticleInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_campaign_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCAMPAIGNLIST: {
        if ("layout/recyclerview_item_campaign_list_0".equals(tag)) {
          return new NovelMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_campaign_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCAMPAIGNLISTFOOTERNEWS: {
        if ("layout/recyclerview_item_campaign_list_footer_news_0".equals(tag)) {
          return new ChatNovelNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_campaign_list_footer_news is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCAMPAIGNLISTHEADEREVENT: {
        if ("layout/recyclerview_item_campaign_list_header_event_0".equals(tag)) {
          return new ArticleActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_campaign_list_header_event is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCAMPAIGNLISTHEADERNEWS: {
        if ("layout/recyclerview_item_campaign_list_header_news_0".equals(tag)) {
          return new SimpleRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_campaign_list_header_news is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCARTOONMANGAVIEWPAGER: {
        if ("layout/recyclerview_item_cartoon_manga_viewpager_0".equals(tag)) {
          // The plain viewpager layout (511) and its rtl variant (512) get different binding
          // classes, so the two are not interchangeable.
          return new PagerHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_cartoon_manga_viewpager is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCARTOONMANGAVIEWPAGERRTL: {
        if ("layout/recyclerview_item_cartoon_manga_viewpager_rtl_0".equals(tag)) {
          // The rtl variant has its own tag, "…_rtl_0". A view inflated from the plain layout
          // fails this check and throws.
          return new BannerPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_cartoon_manga_viewpager_rtl is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCATEGORYDETAIL: {
        if ("layout/recyclerview_item_category_detail_0".equals(tag)) {
          return new ArticleSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_category_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCATEGORYHEADER: {
        if ("layout/recyclerview_item_category_header_0".equals(tag)) {
          return new ChatNovelLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_category_header is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCATEGORYITEM: {
        if ("layout/recyclerview_item_category_item_0".equals(tag)) {
          return new CategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCATEGORYPINTAGITEM: {
        if ("layout/recyclerview_item_category_pin_tag_item_0".equals(tag)) {
          return new SettingPinTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_category_pin_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCATEGORYSEARCHTAGITEM: {
        if ("layout/recyclerview_item_category_search_tag_item_0".equals(tag)) {
          return new CategorySearchTagItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_category_search_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCENTERHORIZONTALMTLTAG: {
        if ("layout/recyclerview_item_center_horizontal_mtl_tag_0".equals(tag)) {
          return new ChatNovelMachineTranslateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_center_horizontal_mtl_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHAPTER: {
        if ("layout/recyclerview_item_chapter_0".equals(tag)) {
          return new RawBuyButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHAPTEREMPTY: {
        if ("layout/recyclerview_item_chapter_empty_0".equals(tag)) {
          return new ContainerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chapter_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHAPTERVIEWMORE: {
        if ("layout/recyclerview_item_chapter_view_more_0".equals(tag)) {
          return new ChapterListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chapter_view_more is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATLIST: {
        if ("layout/recyclerview_item_chat_list_0".equals(tag)) {
          return new DonateBadgeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELCHAPTER: {
        if ("layout/recyclerview_item_chat_novel_chapter_0".equals(tag)) {
          return new RawBuyButtonItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELCHAPTERVIEWMORE: {
        if ("layout/recyclerview_item_chat_novel_chapter_view_more_0".equals(tag)) {
          return new ChatNovelChapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_chapter_view_more is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTION: {
        if ("layout/recyclerview_item_chat_novel_description_0".equals(tag)) {
          return new NovelDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_description is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONIMAGE: {
        if ("layout/recyclerview_item_chat_novel_description_image_0".equals(tag)) {
          return new ChatNovelDescriptionBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_description_image is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONMESSAGE: {
        if ("layout/recyclerview_item_chat_novel_description_message_0".equals(tag)) {
          return new ChatNovelDescriptionBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_description_message is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONSHORTCUT: {
        if ("layout/recyclerview_item_chat_novel_description_shortcut_0".equals(tag)) {
          return new ProgressItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_description_shortcut is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONUNSUPPORTED: {
        if ("layout/recyclerview_item_chat_novel_description_unsupported_0".equals(tag)) {
          return new ChatNovelMessageBinding39(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_description_unsupported is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELENDCHAPTER: {
        if ("layout/recyclerview_item_chat_novel_end_chapter_0".equals(tag)) {
          return new AuthorInfoBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_end_chapter is invalid. Received: " + tag);
      }
      // The left and right message layouts from here to 550 each get their own binding class. A
      // left view passed with a right id fails the tag check.
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGECALLLEFT: {
        if ("layout/recyclerview_item_chat_novel_message_call_left_0".equals(tag)) {
          return new ChatMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_call_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGECALLRIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_call_right_0".equals(tag)) {
          return new ChatNovelReaderMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_call_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEGIFLEFT: {
        if ("layout/recyclerview_item_chat_novel_message_gif_left_0".equals(tag)) {
          return new NovelChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_gif_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEGIFRIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_gif_right_0".equals(tag)) {
          return new ChatNovelMessageBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_gif_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEIMAGELEFT: {
        if ("layout/recyclerview_item_chat_novel_message_image_left_0".equals(tag)) {
          return new ChatNovelReaderMessageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_image_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEIMAGERIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_image_right_0".equals(tag)) {
          return new ChatNovelMessageBinding13(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_image_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELEFT: {
        if ("layout/recyclerview_item_chat_novel_message_left_0".equals(tag)) {
          return new ChatNovelReaderMessageBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELETTERLEFT: {
        if ("layout/recyclerview_item_chat_novel_message_letter_left_0".equals(tag)) {
          return new ChatNovelTextMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_letter_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELETTERRIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_letter_right_0".equals(tag)) {
          return new ChatNovelMessageBinding16(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_letter_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELOCATIONLEFT: {
        if ("layout/recyclerview_item_chat_novel_message_location_left_0".equals(tag)) {
          return new ChatNovelMessageBinding17(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_location_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELOCATIONRIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_location_right_0".equals(tag)) {
          return new ChatNovelMessageBinding18(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_location_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGERIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_right_0".equals(tag)) {
          return new ChatNovelMessageBinding43(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKNOIMAGELEFT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readbook_no_image_left_0".equals(tag)) {
          return new ChatNovelSocialMessageBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readbook_no_image_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKNOIMAGERIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readbook_no_image_right_0".equals(tag)) {
          return new ChatNovelSocialMessageBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readbook_no_image_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKWITHIMAGELEFT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readbook_with_image_left_0".equals(tag)) {
          return new ChatNovelSocialMessageBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readbook_with_image_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKWITHIMAGERIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readbook_with_image_right_0".equals(tag)) {
          return new ChatNovelSocialMessageBinding10(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readbook_with_image_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADGRAMLEFT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readgram_left_0".equals(tag)) {
          return new ChatNovelSocialMessageBinding12(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readgram_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADGRAMRIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readgram_right_0".equals(tag)) {
          return new ChatNovelSocialMessageBinding13(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readgram_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADTWITNOIMAGELEFT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readtwit_no_image_left_0".equals(tag)) {
          return new ChatNovelSocialMessageBinding15(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readtwit_no_image_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADTWITNOIMAGERIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readtwit_no_image_right_0".equals(tag)) {
          return new ChatNovelSocialMessageBinding16(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readtwit_no_image_right is invalid. Received: " + tag);
      }
    }
    // This is reached only when no case matched. Each matching case either returns or throws, so a
    // case never falls through to here.
    return null;
  }

    // Creates the binding for layout ids 551-600 after checking the view's layout tag.
    private final ViewDataBinding getDataBinderForIndices551To600(DataBindingComponent component, View view, int n, Object object) {
        switch (n) {
            // The default comes first in the switch, but that does not affect matching: Java picks
            // the case by value, and only an unmatched id reaches here.
            default: {
                return null;
            }
            // Each case accepts only the one tag string "layout/<layout name>_0". Any other tag,
            // including one that differs only in the trailing suffix, throws instead of returning
            // null.
            case 551: {
                // The literal's equals is called on the tag object, so a null tag never causes a
                // NullPointerException. It fails the check and reaches the throw, whose message
                // then reads "Received: null".
                if ("layout/recyclerview_item_chat_novel_message_social_readtwit_with_image_left_0".equals(object)) {
                    // Binding class names here do not follow the layout names. Case 551 creates
                    // ChatNovelSocialMessageBinding17, and 557 creates ChatNovelMessageBinding.
                    // Any change to a case must keep its id, its tag string and its class pointing
                    // at the same layout.
                    return new ChatNovelSocialMessageBinding17(component, view);
                }
                // The message names the layout without the "layout/" prefix and the "_0" suffix.
                // The value actually received is appended so a mismatch can be traced from the
                // exception alone.
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readtwit_with_image_left is invalid. Received: " + object);
            }
            // Left and right variants of the same message kind have separate ids and separate
            // binding classes. They are never shared, so a left view cannot be bound with the
            // right-side class.
            case 552: {
                if ("layout/recyclerview_item_chat_novel_message_social_readtwit_with_image_right_0".equals(object)) {
                    return new ChatNovelSocialMessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readtwit_with_image_right is invalid. Received: " + object);
            }
            case 553: {
                if ("layout/recyclerview_item_chat_novel_message_sticker_left_0".equals(object)) {
                    return new ChatNovelMessageBinding35(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_sticker_left is invalid. Received: " + object);
            }
            case 554: {
                if ("layout/recyclerview_item_chat_novel_message_sticker_right_0".equals(object)) {
                    return new ChatNovelMessageBinding37(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_sticker_right is invalid. Received: " + object);
            }
            case 555: {
                if ("layout/recyclerview_item_chat_novel_message_text_left_0".equals(object)) {
                    return new ChatNovelTextMessageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_text_left is invalid. Received: " + object);
            }
            case 556: {
                if ("layout/recyclerview_item_chat_novel_message_text_right_0".equals(object)) {
                    return new ChatNovelMessageBinding41(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_text_right is invalid. Received: " + object);
            }
            // Typing indicators, 557 for left and 558 for right, follow the same strict tag check
            // as the content messages. An unexpected tag here throws too, rather than falling back
            // to another binding.
            case 557: {
                if ("layout/recyclerview_item_chat_novel_message_typing_left_0".equals(object)) {
                    return new ChatNovelMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_typing_left is invalid. Received: " + object);
            }
            case 558: {
                if ("layout/recyclerview_item_chat_novel_message_typing_right_0".equals(object)) {
                    return new ChatNovelTypingMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_typing_right is invalid. Received: " + object);
            }
            // Unsupported-message layouts, 559 and 560, still need their exact tag. Nothing here
            // turns an unknown message type into a null return.
            case 559: {
                if ("layout/recyclerview_item_chat_novel_message_unsupported_left_0".equals(object)) {
                    return new ChatNovelMessageBinding6(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_unsupported_left is invalid. Received: " + object);
            }
            case 560: {
                if ("layout/recyclerview_item_chat_novel_message_unsupported_right_0".equals(object)) {
                    return new ChatNovelMessageBinding10(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_unsupported_right is invalid. Received: " + object);
            }
            case 561: {
                if ("layout/recyclerview_item_chat_novel_message_voice_left_0".equals(object)) {
                    return new ChatNovelVoiceMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_voice_left is invalid. Received: " + object);
            }
            case 562: {
                if ("layout/recyclerview_item_chat_novel_message_voice_right_0".equals(object)) {
                    return new ChatNovelMessageBinding14(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_voice_right is invalid. Received: " + object);
            }
            case 563: {
                if ("layout/recyclerview_item_chat_novel_message_youtube_left_0".equals(object)) {
                    return new ChatNovelYoutubeMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_youtube_left is invalid. Received: " + object);
            }
            case 564: {
                if ("layout/recyclerview_item_chat_novel_message_youtube_right_0".equals(object)) {
                    return new ChatNovelYoutubeMessageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_youtube_right is invalid. Received: " + object);
            }
            // From 565 on, the ids leave the message_* group but stay in the same numbered
            // sequence. Case 565 creates SingleLayoutBinding for a category item, not a chat
            // message.
            case 565: {
                if ("layout/recyclerview_item_chat_novel_new_top_article_in_category_0".equals(object)) {
                    return new SingleLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_new_top_article_in_category is invalid. Received: " + object);
            }
            case 566: {
                if ("layout/recyclerview_item_chat_novel_share_description_0".equals(object)) {
                    return new ChatNovelDescriptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_share_description is invalid. Received: " + object);
            }
            case 567: {
                if ("layout/recyclerview_item_chat_novel_share_message_left_0".equals(object)) {
                    return new ChatNovelLeftMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_share_message_left is invalid. Received: " + object);
            }
            case 568: {
                if ("layout/recyclerview_item_chat_novel_share_message_right_0".equals(object)) {
                    return new ChatNovelMessageRightBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_share_message_right is invalid. Received: " + object);
            }
            // Cases 569-578 cover the comment, post, reply and time rows of the readbook, readgram
            // and readtwit layouts. Each row has its own id and class even when the class names
            // look alike, such as ChatNovelNoImageBinding through ChatNovelNoImageBinding5.
            case 569: {
                if ("layout/recyclerview_item_chat_readbook_comment_0".equals(object)) {
                    return new ChatNovelCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readbook_comment is invalid. Received: " + object);
            }
            case 570: {
                if ("layout/recyclerview_item_chat_readbook_post_0".equals(object)) {
                    return new ChatNovelNoImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readbook_post is invalid. Received: " + object);
            }
            case 571: {
                if ("layout/recyclerview_item_chat_readbook_reply_0".equals(object)) {
                    return new ChatNovelNoImageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readbook_reply is invalid. Received: " + object);
            }
            case 572: {
                if ("layout/recyclerview_item_chat_readgram_comment_0".equals(object)) {
                    return new ChatNovelSocialMessageTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readgram_comment is invalid. Received: " + object);
            }
            case 573: {
                if ("layout/recyclerview_item_chat_readgram_post_0".equals(object)) {
                    return new ChatNovelNoImageBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readgram_post is invalid. Received: " + object);
            }
            case 574: {
                if ("layout/recyclerview_item_chat_readgram_reply_0".equals(object)) {
                    return new ChatNovelMessageContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readgram_reply is invalid. Received: " + object);
            }
            // Case 575 is the only time row in this group, and it creates ChatNovelTextBinding8.
            case 575: {
                if ("layout/recyclerview_item_chat_readgram_time_0".equals(object)) {
                    return new ChatNovelTextBinding8(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readgram_time is invalid. Received: " + object);
            }
            case 576: {
                if ("layout/recyclerview_item_chat_readtwit_comment_0".equals(object)) {
                    return new ChatNovelCharacterDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readtwit_comment is invalid. Received: " + object);
            }
            case 577: {
                if ("layout/recyclerview_item_chat_readtwit_post_0".equals(object)) {
                    return new ChatNovelNoImageBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readtwit_post is invalid. Received: " + object);
            }
            case 578: {
                if ("layout/recyclerview_item_chat_readtwit_reply_0".equals(object)) {
                    return new ChatNovelNoImageBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readtwit_reply is invalid. Received: " + object);
            }
            case 579: {
                if ("layout/recyclerview_item_chat_setting_list_dialog_0".equals(object)) {
                    return new ChatNovelTitleBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_setting_list_dialog is invalid. Received: " + object);
            }
            // Cases 580-583 cover the chat view's date, loading, me and you rows. Me and you
            // create different classes, ChatViewBinding and ChatViewMessageBinding.
            case 580: {
                if ("layout/recyclerview_item_chat_view_date_0".equals(object)) {
                    return new ChatNovelCharacterNameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_view_date is invalid. Received: " + object);
            }
            case 581: {
                if ("layout/recyclerview_item_chat_view_loading_0".equals(object)) {
                    return new ChatNovelContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_view_loading is invalid. Received: " + object);
            }
            case 582: {
                if ("layout/recyclerview_item_chat_view_me_0".equals(object)) {
                    return new ChatViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_view_me is invalid. Received: " + object);
            }
            case 583: {
                if ("layout/recyclerview_item_chat_view_you_0".equals(object)) {
                    return new ChatViewMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_view_you is invalid. Received: " + object);
            }
            case 584: {
                if ("layout/recyclerview_item_child_category_0".equals(object)) {
                    return new ChatNovelTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_child_category is invalid. Received: " + object);
            }
            // Case 585 is the "_lnw" variant of 584. Its tag must carry that suffix before "_0",
            // or the check fails even though the base layout name matches.
            case 585: {
                if ("layout/recyclerview_item_child_category_lnw_0".equals(object)) {
                    return new ChatNovelTitleBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_child_category_lnw is invalid. Received: " + object);
            }
            case 586: {
                if ("layout/recyclerview_item_choose_character_0".equals(object)) {
                    return new ChatNovelMessageCharacterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_choose_character is invalid. Received: " + object);
            }
            case 587: {
                if ("layout/recyclerview_item_clear_notification_0".equals(object)) {
                    return new ChatNovelItemBinding6(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_clear_notification is invalid. Received: " + object);
            }
            case 588: {
                if ("layout/recyclerview_item_coin_faq_0".equals(object)) {
                    return new ChatNovelTextBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_coin_faq is invalid. Received: " + object);
            }
            case 589: {
                if ("layout/recyclerview_item_coin_product_0".equals(object)) {
                    return new ChatNovelRawButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_coin_product is invalid. Received: " + object);
            }
            case 590: {
                if ("layout/recyclerview_item_comment_dialog_title_0".equals(object)) {
                    return new ChatNovelSystemMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_comment_dialog_title is invalid. Received: " + object);
            }
            case 591: {
                if ("layout/recyclerview_item_comment_in_paragraph_setting_0".equals(object)) {
                    return new ListChoiceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_comment_in_paragraph_setting is invalid. Received: " + object);
            }
            case 592: {
                if ("layout/recyclerview_item_comment_option_dialog_0".equals(object)) {
                    return new MessageHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_comment_option_dialog is invalid. Received: " + object);
            }
            case 593: {
                if ("layout/recyclerview_item_comment_reply_0".equals(object)) {
                    return new CommentReplyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_comment_reply is invalid. Received: " + object);
            }
            case 594: {
                if ("layout/recyclerview_item_comment_sort_by_0".equals(object)) {
                    return new ChatNovelReaderMessageContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_comment_sort_by is invalid. Received: " + object);
            }
            case 595: {
                if ("layout/recyclerview_item_continue_reading_0".equals(object)) {
                    return new ChatNovelHeaderBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_continue_reading is invalid. Received: " + object);
            }
            case 596: {
                if ("layout/recyclerview_item_continue_reading_hint_dialog_0".equals(object)) {
                    return new ChatNovelMessageBinding22(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_continue_reading_hint_dialog is invalid. Received: " + object);
            }
            // Cases 595-598 are the continue-reading layouts. Each expects a tag with a different
            // suffix before "_0", so the hint-dialog, one-item and webtoon views cannot be swapped
            // with one another.
            case 597: {
                if ("layout/recyclerview_item_continue_reading_one_item_0".equals(object)) {
                    return new ContinueReadingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_continue_reading_one_item is invalid. Received: " + object);
            }
            case 598: {
                if ("layout/recyclerview_item_continue_reading_webtoon_0".equals(object)) {
                    return new ChatNovelSocialBadgeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_continue_reading_webtoon is invalid. Received: " + object);
            }
            case 599: {
                if ("layout/recyclerview_item_create_character_detail_0".equals(object)) {
                    return new ChatNovelCharacterItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_character_detail is invalid. Received: " + object);
            }
            // Case 600 is the highest id this method handles. An id of 601 or above reaches the
            // default and returns null.
            case 600: {
                if ("layout/recyclerview_item_create_character_detail_fix_width_0".equals(object)) {
                    return new CreateCharacterListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_character_detail_fix_width is invalid. Received: " + object);
            }
        }
    }

    /**
     * Maps layout ids to generated binding classes. This part covers the contiguous block 601 to 650,
     * where each id corresponds to one layout name.
     */
    // Creates the binding for layout ids 601 to 650 after checking the root view's tag.
    private final ViewDataBinding getDataBinderForIndices601To650(DataBindingComponent bindingComponent, View root, int layoutId, Object tag) {
        // Each case must pair a layout id with exactly one tag string and one binding class. If
        // two of these are swapped, the check still compiles but fails at runtime with the
        // IllegalArgumentException for that case.
        switch (layoutId) {
            case 601:
                // The constant is the receiver of equals, so a null tag never throws a
                // NullPointerException here; it fails the match and reaches the
                // IllegalArgumentException, whose message then ends in "Received: null".
                if ("layout/recyclerview_item_create_chat_novel_at_character_select_0".equals(tag)) {
                    return new ChatNovelCharacterSelectItemBinding(bindingComponent, root);
                }
                // A case never falls through to the next id: it either returns or throws. A root
                // whose tag does not match its layout id fails immediately instead of being bound
                // with the wrong binding class.
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_at_character_select is invalid. Received: " + tag);
            case 602:
                // Matching is exact, case-sensitive string equality on the whole tag, including
                // the "layout/" prefix and the "_0" suffix. A tag with the same layout name and a
                // different suffix is rejected.
                if ("layout/recyclerview_item_create_chat_novel_character_select_0".equals(tag)) {
                    return new ChatNovelImageBinding4(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_character_select is invalid. Received: " + tag);
            case 603:
                if ("layout/recyclerview_item_create_chat_novel_character_select_with_message_0".equals(tag)) {
                    return new ChatNovelItemBinding19(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_character_select_with_message is invalid. Received: " + tag);
            case 604:
                if ("layout/recyclerview_item_create_chat_novel_choose_character_button_0".equals(tag)) {
                    return new DualListItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_choose_character_button is invalid. Received: " + tag);
            case 605:
                if ("layout/recyclerview_item_create_chat_novel_description_image_0".equals(tag)) {
                    return new ChatNovelDescriptionBinding7(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_description_image is invalid. Received: " + tag);
            case 606:
                if ("layout/recyclerview_item_create_chat_novel_description_message_0".equals(tag)) {
                    return new ChatNovelMessageBinding12(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_description_message is invalid. Received: " + tag);
            case 607:
                if ("layout/recyclerview_item_create_chat_novel_description_unsupported_0".equals(tag)) {
                    return new ChatNovelUnsupportedMessageBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_description_unsupported is invalid. Received: " + tag);
            case 608:
                if ("layout/recyclerview_item_create_chat_novel_message_call_left_0".equals(tag)) {
                    return new ChatNovelMessageBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_call_left is invalid. Received: " + tag);
            case 609:
                if ("layout/recyclerview_item_create_chat_novel_message_call_right_0".equals(tag)) {
                    return new ChatNovelMessageBinding42(bindingComponent, root);
                }
                // Left and right variants of a message occupy adjacent ids, left first: 608 is
                // left and 609 is right. The same pattern continues through 637, so inserting a
                // layout inside this run shifts every pairing after it.
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_call_right is invalid. Received: " + tag);
            case 610:
                if ("layout/recyclerview_item_create_chat_novel_message_gif_left_0".equals(tag)) {
                    return new SimpleRowBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_gif_left is invalid. Received: " + tag);
            case 611:
                if ("layout/recyclerview_item_create_chat_novel_message_gif_right_0".equals(tag)) {
                    return new ChatNovelItemBinding4(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_gif_right is invalid. Received: " + tag);
            case 612:
                if ("layout/recyclerview_item_create_chat_novel_message_image_left_0".equals(tag)) {
                    return new ToggleItemBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_image_left is invalid. Received: " + tag);
            case 613:
                if ("layout/recyclerview_item_create_chat_novel_message_image_right_0".equals(tag)) {
                    return new NovelImageBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_image_right is invalid. Received: " + tag);
            case 614:
                if ("layout/recyclerview_item_create_chat_novel_message_letter_left_0".equals(tag)) {
                    return new ChatNovelItemBinding8(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_letter_left is invalid. Received: " + tag);
            case 615:
                if ("layout/recyclerview_item_create_chat_novel_message_letter_right_0".equals(tag)) {
                    return new ChatNovelMessageBinding15(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_letter_right is invalid. Received: " + tag);
            case 616:
                if ("layout/recyclerview_item_create_chat_novel_message_location_left_0".equals(tag)) {
                    return new ChatNovelItemBinding12(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_location_left is invalid. Received: " + tag);
            case 617:
                if ("layout/recyclerview_item_create_chat_novel_message_location_right_0".equals(tag)) {
                    return new ChatNovelCreateBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_location_right is invalid. Received: " + tag);
            case 618:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readbook_no_image_left_0".equals(tag)) {
                    return new ChatNovelMessageBinding19(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readbook_no_image_left is invalid. Received: " + tag);
            case 619:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readbook_no_image_right_0".equals(tag)) {
                    return new SocialMessageItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readbook_no_image_right is invalid. Received: " + tag);
            case 620:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readbook_with_image_left_0".equals(tag)) {
                    return new ChatNovelSocialBinding4(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readbook_with_image_left is invalid. Received: " + tag);
            case 621:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readbook_with_image_right_0".equals(tag)) {
                    return new ChatNovelSocialMessageBinding6(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readbook_with_image_right is invalid. Received: " + tag);
            case 622:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readgram_left_0".equals(tag)) {
                    return new ChatNovelMessageBinding23(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readgram_left is invalid. Received: " + tag);
            case 623:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readgram_right_0".equals(tag)) {
                    return new ChatNovelItemBinding15(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readgram_right is invalid. Received: " + tag);
            case 624:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readtwit_no_image_left_0".equals(tag)) {
                    return new ChatNovelMessageBinding25(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readtwit_no_image_left is invalid. Received: " + tag);
            case 625:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readtwit_no_image_right_0".equals(tag)) {
                    return new ChatNovelSocialMessageBinding11(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readtwit_no_image_right is invalid. Received: " + tag);
            case 626:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readtwit_with_image_left_0".equals(tag)) {
                    return new ChatNovelMessageBinding29(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readtwit_with_image_left is invalid. Received: " + tag);
            case 627:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readtwit_with_image_right_0".equals(tag)) {
                    return new ChatNovelSocialMessageBinding14(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readtwit_with_image_right is invalid. Received: " + tag);
            case 628:
                if ("layout/recyclerview_item_create_chat_novel_message_sticker_left_0".equals(tag)) {
                    return new ChatNovelMessageBinding36(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_sticker_left is invalid. Received: " + tag);
            case 629:
                if ("layout/recyclerview_item_create_chat_novel_message_sticker_right_0".equals(tag)) {
                    return new ChatNovelMessageBinding32(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_sticker_right is invalid. Received: " + tag);
            case 630:
                if ("layout/recyclerview_item_create_chat_novel_message_text_left_0".equals(tag)) {
                    return new LoadingStatusBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_text_left is invalid. Received: " + tag);
            case 631:
                if ("layout/recyclerview_item_create_chat_novel_message_text_right_0".equals(tag)) {
                    return new TintedTextBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_text_right is invalid. Received: " + tag);
            case 632:
                if ("layout/recyclerview_item_create_chat_novel_message_unsupported_left_0".equals(tag)) {
                    return new ChatNovelMessageBinding38(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_unsupported_left is invalid. Received: " + tag);
            case 633:
                if ("layout/recyclerview_item_create_chat_novel_message_unsupported_right_0".equals(tag)) {
                    return new ChatNovelItemBinding23(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_unsupported_right is invalid. Received: " + tag);
            case 634:
                if ("layout/recyclerview_item_create_chat_novel_message_voice_left_0".equals(tag)) {
                    return new ChatNovelMessageItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_voice_left is invalid. Received: " + tag);
            case 635:
                if ("layout/recyclerview_item_create_chat_novel_message_voice_right_0".equals(tag)) {
                    return new ChatNovelItemBinding17(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_voice_right is invalid. Received: " + tag);
            case 636:
                if ("layout/recyclerview_item_create_chat_novel_message_youtube_left_0".equals(tag)) {
                    return new ChatNovelMessageBinding5(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_youtube_left is invalid. Received: " + tag);
            case 637:
                if ("layout/recyclerview_item_create_chat_novel_message_youtube_right_0".equals(tag)) {
                    return new ChatNovelMessageBinding8(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_youtube_right is invalid. Received: " + tag);
            case 638:
                if ("layout/recyclerview_item_create_chat_novel_summary_character_header_0".equals(tag)) {
                    return new ChatNovelListItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_summary_character_header is invalid. Received: " + tag);
            case 639:
                if ("layout/recyclerview_item_create_chat_novel_summary_cover_0".equals(tag)) {
                    return new ChatNovelSocialItemBinding4(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_summary_cover is invalid. Received: " + tag);
            case 640:
                if ("layout/recyclerview_item_create_chat_novel_summary_manage_chapter_0".equals(tag)) {
                    return new NovelSummaryManageItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_summary_manage_chapter is invalid. Received: " + tag);
            case 641:
                if ("layout/recyclerview_item_create_chat_novel_summary_manage_chapters_header_0".equals(tag)) {
                    return new ChatNovelCounterBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_summary_manage_chapters_header is invalid. Received: " + tag);
            case 642:
                if ("layout/recyclerview_item_create_chat_novel_summary_manage_chapters_header_lnw_0".equals(tag)) {
                    return new CardBinding(bindingComponent, root);
                }
                // The thrown message names the layout without the "layout/" prefix or the "_0"
                // suffix. Searching logs for the bare layout name finds these failures.
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_summary_manage_chapters_header_lnw is invalid. Received: " + tag);
            case 643:
                if ("layout/recyclerview_item_create_chat_novel_summary_tag_0".equals(tag)) {
                    return new ScrollTextBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_summary_tag is invalid. Received: " + tag);
            case 644:
                if ("layout/recyclerview_item_create_chat_readbook_author_0".equals(tag)) {
                    return new ChatNovelItemBinding15(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_readbook_author is invalid. Received: " + tag);
            case 645:
                if ("layout/recyclerview_item_create_chat_readgram_author_0".equals(tag)) {
                    return new ChatNovelSocialItemBinding4(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_readgram_author is invalid. Received: " + tag);
            case 646:
                if ("layout/recyclerview_item_create_chat_readtwit_author_0".equals(tag)) {
                    return new ChatNovelSocialItemBinding3(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_readtwit_author is invalid. Received: " + tag);
            case 647:
                if ("layout/recyclerview_item_create_chat_social_add_comment_0".equals(tag)) {
                    return new ChatNovelBinding4(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_social_add_comment is invalid. Received: " + tag);
            case 648:
                if ("layout/recyclerview_item_create_chat_social_add_sub_comment_0".equals(tag)) {
                    return new ChatNovelButtonBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_social_add_sub_comment is invalid. Received: " + tag);
            case 649:
                if ("layout/recyclerview_item_create_chat_social_comment_0".equals(tag)) {
                    return new ChatNovelBinding4(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_social_comment is invalid. Received: " + tag);
            case 650:
                if ("layout/recyclerview_item_create_chat_social_sub_comment_0".equals(tag)) {
                    return new RecyclerItemBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_social_sub_comment is invalid. Received: " + tag);
            // Any id outside 601 to 650 returns null instead of throwing. A null result means "not
            // handled by this range" and is not an error, so callers must check for null. A new
            // layout id added past 650 returns null silently until a matching case is added.
            default:
                return null;
        }
    }

    /**
     * Maps layout ids to binding classes for one block of item layouts, 651 through 700. Each id has
     * its own case, and each case accepts only the exact root tag string written for that layout. A
     * binding is built only when both the id and the tag match. When adding or renaming a layout, the
     * id, the tag literal and the binding class must change together, or inflation of that layout will
     * throw.
     */
  // Creates the binding for a layout id once the root view's tag matches that layout.
  private final ViewDataBinding getDataBinderForIndices651To700(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Ids outside 651..700 match no case and fall through to the null return at the end. Every id
    // inside the range either returns a binding or throws, so a null result means the id is not
    // handled here at all.
    switch(layoutId) {
      case  651: {
        // The literal is compared against the tag, so a null tag never causes a
        // NullPointerException. It fails the check and reaches the throw below, with "null" in the
        // message. The trailing "_0" in the tag must stay exactly as written, because any other
        // suffix is rejected too.
        if ("layout/recyclerview_item_create_item_choose_image_0".equals(tag)) {
          return new CreateListItemBinding2(component, view);
        }
        // A wrong tag for a known id is treated as a hard error rather than skipped. A view whose
        // tag belongs to a different layout is never bound with the wrong class. The message
        // carries the received tag so the mismatch can be traced.
        throw new IllegalArgumentException("The tag for recyclerview_item_create_item_choose_image is invalid. Received: " + tag);
      }
      case  652: {
        if ("layout/recyclerview_item_create_item_description_0".equals(tag)) {
          return new EditTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_create_item_description is invalid. Received: " + tag);
      }
      case  653: {
        if ("layout/recyclerview_item_create_item_privacy_0".equals(tag)) {
          return new RadioOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_create_item_privacy is invalid. Received: " + tag);
      }
      case  654: {
        if ("layout/recyclerview_item_create_my_list_save_button_0".equals(tag)) {
          return new CreateListButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_create_my_list_save_button is invalid. Received: " + tag);
      }
      case  655: {
        if ("layout/recyclerview_item_create_novel_summary_manage_chapter_0".equals(tag)) {
          return new NovelSummaryManageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_create_novel_summary_manage_chapter is invalid. Received: " + tag);
      }
      case  656: {
        if ("layout/recyclerview_item_create_novel_summary_manage_chapter_lnw_0".equals(tag)) {
          // The binding class names do not follow the layout names, so the only reliable mapping
          // is the one written in each case. For example, id 656 with this tag yields
          // ItemDetailBinding2.
          return new ItemDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_create_novel_summary_manage_chapter_lnw is invalid. Received: " + tag);
      }
      case  657: {
        if ("layout/recyclerview_item_create_novel_summary_manage_chapter_schedule_0".equals(tag)) {
          return new DetailRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_create_novel_summary_manage_chapter_schedule is invalid. Received: " + tag);
      }
      case  658: {
        if ("layout/recyclerview_item_create_your_name_0".equals(tag)) {
          return new EditorBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_create_your_name is invalid. Received: " + tag);
      }
      case  659: {
        if ("layout/recyclerview_item_curve_divider_0".equals(tag)) {
          return new ToolbarRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_curve_divider is invalid. Received: " + tag);
      }
      case  660: {
        if ("layout/recyclerview_item_date_header_0".equals(tag)) {
          return new TagHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_date_header is invalid. Received: " + tag);
      }
      case  661: {
        if ("layout/recyclerview_item_disable_sticker_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_disable_sticker is invalid. Received: " + tag);
      }
      case  662: {
        if ("layout/recyclerview_item_divider_0".equals(tag)) {
          return new LinearContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_divider is invalid. Received: " + tag);
      }
      case  663: {
        if ("layout/recyclerview_item_divider_item_height_12_dp_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_divider_item_height_12_dp is invalid. Received: " + tag);
      }
      case  664: {
        if ("layout/recyclerview_item_donate_custom_price_0".equals(tag)) {
          return new LabelCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_donate_custom_price is invalid. Received: " + tag);
      }
      case  665: {
        if ("layout/recyclerview_item_donate_food_0".equals(tag)) {
          return new ArticleCardBinding3Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_donate_food is invalid. Received: " + tag);
      }
      case  666: {
        if ("layout/recyclerview_item_donate_order_detail_0".equals(tag)) {
          return new TextActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_donate_order_detail is invalid. Received: " + tag);
      }
      case  667: {
        if ("layout/recyclerview_item_donate_order_detail_purchase_0".equals(tag)) {
          return new NovelInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_donate_order_detail_purchase is invalid. Received: " + tag);
      }
      case  668: {
        if ("layout/recyclerview_item_donate_via_code_0".equals(tag)) {
          return new ClickableCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_donate_via_code is invalid. Received: " + tag);
      }
      case  669: {
        if ("layout/recyclerview_item_edit_myfollow_0".equals(tag)) {
          return new ActionButtonItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_edit_myfollow is invalid. Received: " + tag);
      }
      case  670: {
        if ("layout/recyclerview_item_edit_myfollow_menu_0".equals(tag)) {
          return new TabLayoutBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_edit_myfollow_menu is invalid. Received: " + tag);
      }
      case  671: {
        if ("layout/recyclerview_item_empty_my_novel_for_selected_specie_0".equals(tag)) {
          return new RawButtonLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_empty_my_novel_for_selected_specie is invalid. Received: " + tag);
      }
      case  672: {
        if ("layout/recyclerview_item_empty_my_novel_lnw_0".equals(tag)) {
          return new ConstraintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_empty_my_novel_lnw is invalid. Received: " + tag);
      }
      case  673: {
        if ("layout/recyclerview_item_fan_tag_color_setting_0".equals(tag)) {
          return new ColorTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_fan_tag_color_setting is invalid. Received: " + tag);
      }
      case  674: {
        if ("layout/recyclerview_item_fantag_item_0".equals(tag)) {
          return new FanTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_fantag_item is invalid. Received: " + tag);
      }
      case  675: {
        if ("layout/recyclerview_item_filter_article_in_promote_0".equals(tag)) {
          return new NovelCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_filter_article_in_promote is invalid. Received: " + tag);
      }
      case  676: {
        if ("layout/recyclerview_item_flow_layout_0".equals(tag)) {
          return new TagListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_flow_layout is invalid. Received: " + tag);
      }
      case  677: {
        if ("layout/recyclerview_item_font_type_setting_0".equals(tag)) {
          return new RadioOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_font_type_setting is invalid. Received: " + tag);
      }
      case  678: {
        if ("layout/recyclerview_item_four_list_a_write_0".equals(tag)) {
          return new MultiListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_four_list_a_write is invalid. Received: " + tag);
      }
      case  679: {
        if ("layout/recyclerview_item_group_chapter_0".equals(tag)) {
          return new CategoryItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_group_chapter is invalid. Received: " + tag);
      }
      case  680: {
        if ("layout/recyclerview_item_hint_category_setting_0".equals(tag)) {
          return new TitleBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_hint_category_setting is invalid. Received: " + tag);
      }
      case  681: {
        if ("layout/recyclerview_item_hint_shortcut_description_0".equals(tag)) {
          return new ShortcutListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_hint_shortcut_description is invalid. Received: " + tag);
      }
      case  682: {
        if ("layout/recyclerview_item_home_fanfic_item_0".equals(tag)) {
          return new ExpandableSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_home_fanfic_item is invalid. Received: " + tag);
      }
      case  683: {
        if ("layout/recyclerview_item_home_horizontal_tag_and_items_0".equals(tag)) {
          return new LunarWriteHomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_home_horizontal_tag_and_items is invalid. Received: " + tag);
      }
      case  684: {
        if ("layout/recyclerview_item_home_horizontal_with_title_header_0".equals(tag)) {
          return new HorizontalListSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_home_horizontal_with_title_header is invalid. Received: " + tag);
      }
      case  685: {
        if ("layout/recyclerview_item_home_loading_and_retry_item_0".equals(tag)) {
          return new BookCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_home_loading_and_retry_item is invalid. Received: " + tag);
      }
      case  686: {
        if ("layout/recyclerview_item_horizontal_center_recyclerview_0".equals(tag)) {
          return new RecyclerPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_horizontal_center_recyclerview is invalid. Received: " + tag);
      }
      case  687: {
        if ("layout/recyclerview_item_horizontal_recyclerview_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_horizontal_recyclerview is invalid. Received: " + tag);
      }
      case  688: {
        if ("layout/recyclerview_item_image_0".equals(tag)) {
          return new ConstraintImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_image is invalid. Received: " + tag);
      }
      case  689: {
        if ("layout/recyclerview_item_image_ratio_0".equals(tag)) {
          return new FixRatioCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_image_ratio is invalid. Received: " + tag);
      }
      case  690: {
        if ("layout/recyclerview_item_info_yourname_0".equals(tag)) {
          return new ExpandableTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_info_yourname is invalid. Received: " + tag);
      }
      case  691: {
        if ("layout/recyclerview_item_intro_header_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_intro_header is invalid. Received: " + tag);
      }
      case  692: {
        if ("layout/recyclerview_item_introduce_add_chat_novel_character_0".equals(tag)) {
          return new ClickableRowBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_introduce_add_chat_novel_character is invalid. Received: " + tag);
      }
      case  693: {
        if ("layout/recyclerview_item_introduce_chat_novel_character_0".equals(tag)) {
          return new ChatNovelItemBinding11(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_introduce_chat_novel_character is invalid. Received: " + tag);
      }
      case  694: {
        if ("layout/recyclerview_item_language_setting_0".equals(tag)) {
          return new TextLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_language_setting is invalid. Received: " + tag);
      }
      case  695: {
        if ("layout/recyclerview_item_last_chapter_relate_article_0".equals(tag)) {
          return new ArticleCardBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_last_chapter_relate_article is invalid. Received: " + tag);
      }
      case  696: {
        if ("layout/recyclerview_item_list_a_write_0".equals(tag)) {
          return new ShapeableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_list_a_write is invalid. Received: " + tag);
      }
      case  697: {
        if ("layout/recyclerview_item_list_a_write_loading_0".equals(tag)) {
          return new ProgressCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_list_a_write_loading is invalid. Received: " + tag);
      }
      // This is the only id here with two accepted tags. The same layout name under the
      // "layout-sw600dp/" folder produces a different binding class than the default "layout/"
      // folder. Which one is returned depends only on the tag the view was inflated with: the
      // default folder gives StoreDetailBinding2 and the sw600dp folder gives DetailItemBinding2.
      // Callers of id 698 must not assume a single concrete type.
      case  698: {
        if ("layout/recyclerview_item_list_cover_0".equals(tag)) {
          return new StoreDetailBinding2(component, view);
        }
        // Checked after the default-folder tag. The two strings differ in their prefix, so the
        // order does not change the result. It only matters if another accepted variant is added
        // with an overlapping tag.
        if ("layout-sw600dp/recyclerview_item_list_cover_0".equals(tag)) {
          return new DetailItemBinding2(component, view);
        }
        // Reached when the tag matches neither folder variant, including a null tag. Both variants
        // share this one error message.
        throw new IllegalArgumentException("The tag for recyclerview_item_list_cover is invalid. Received: " + tag);
      }
      case  699: {
        if ("layout/recyclerview_item_list_dialog_0".equals(tag)) {
          return new ItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_list_dialog is invalid. Received: " + tag);
      }
      // This is the last id in this block. Adding id 701 or beyond here requires a new case,
      // otherwise those ids return null.
      case  700: {
        if ("layout/recyclerview_item_list_font_item_0".equals(tag)) {
          return new ReaderSettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_list_font_item is invalid. Received: " + tag);
      }
    }
    // Reached only for ids with no case in the switch, never for a tag mismatch. Mismatches always
    // throw inside their case before reaching this line.
    return null;
  }

    /**
     * Layout ids are split into fixed ranges handled by separate methods, which keeps each switch
     * small; this class holds the range for recyclerview item layouts.
     */
  // Creates the binding for layout ids 701 to 750 once the view's tag matches the layout.
  private final ViewDataBinding getDataBinderForIndices701To750(DataBindingComponent mapper, View view,
      int layoutId, Object tag) {
    // Each id maps to exactly one layout and one binding class, and the case number must stay in
    // step with the layout id table; renumbering a layout without updating its case silently
    // routes it to another binding or to null.
    switch(layoutId) {
      case  701: {
        // The tag must be the exact "layout/<name>_0" string, which pins the view to the default
        // configuration of this layout; a null tag fails equals here and falls through to the
        // throw.
        if ("layout/recyclerview_item_list_item_0".equals(tag)) {
          return new ChoiceItemBinding(mapper, view);
        }
        // A mismatched tag means the view was inflated from a different layout than the id claims,
        // so binding it would wire the wrong fields; failing loudly is preferred over returning a
        // broken binding.
        throw new IllegalArgumentException("The tag for recyclerview_item_list_item is invalid. Received: " + tag);
      }
      case  702: {
        // Layouts with similar names still need their own exact tag, since "list_item" and
        // "list_item_with_check_icon" are distinct layouts with different binding classes.
        if ("layout/recyclerview_item_list_item_with_check_icon_0".equals(tag)) {
          return new ListChoiceBinding2(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_list_item_with_check_icon is invalid. Received: " + tag);
      }
      case  703: {
        if ("layout/recyclerview_item_load_and_tap_to_retry_menu_banner_0".equals(tag)) {
          return new ReadingLoadingBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_load_and_tap_to_retry_menu_banner is invalid. Received: " + tag);
      }
      case  704: {
        if ("layout/recyclerview_item_load_state_item_0".equals(tag)) {
          return new LoadStateItemBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_load_state_item is invalid. Received: " + tag);
      }
      case  705: {
        if ("layout/recyclerview_item_loading_0".equals(tag)) {
          return new StatusTextBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_loading is invalid. Received: " + tag);
      }
      case  706: {
        if ("layout/recyclerview_item_loading_new_0".equals(tag)) {
          return new LoadingProgressBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_loading_new is invalid. Received: " + tag);
      }
      case  707: {
        if ("layout/recyclerview_item_location_pin_0".equals(tag)) {
          return new LoadingItemBinding3(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_location_pin is invalid. Received: " + tag);
      }
      case  708: {
        if ("layout/recyclerview_item_lunar_home_category_banner_0".equals(tag)) {
          return new BannerBinding4(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_home_category_banner is invalid. Received: " + tag);
      }
      case  709: {
        if ("layout/recyclerview_item_lunar_home_genre_0".equals(tag)) {
          return new LunarWriteHomeGenreItemBinding2(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_home_genre is invalid. Received: " + tag);
      }
      case  710: {
        if ("layout/recyclerview_item_lunar_home_horizontal_with_title_header_0".equals(tag)) {
          return new LunarWriteItemBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_home_horizontal_with_title_header is invalid. Received: " + tag);
      }
      case  711: {
        if ("layout/recyclerview_item_lunar_home_main_article_0".equals(tag)) {
          return new CardItemBinding6(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_home_main_article is invalid. Received: " + tag);
      }
      case  712: {
        if ("layout/recyclerview_item_lunar_home_setting_0".equals(tag)) {
          return new ChatNovelTextBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_home_setting is invalid. Received: " + tag);
      }
      case  713: {
        if ("layout/recyclerview_item_lunar_home_sub_article_0".equals(tag)) {
          return new ChatNovelItemBinding5(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_home_sub_article is invalid. Received: " + tag);
      }
      case  714: {
        if ("layout/recyclerview_item_lunar_home_tab_0".equals(tag)) {
          return new ChatNovelOptionBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_home_tab is invalid. Received: " + tag);
      }
      case  715: {
        if ("layout/recyclerview_item_lunar_small_article_0".equals(tag)) {
          return new CreateNovelContentBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_small_article is invalid. Received: " + tag);
      }
      case  716: {
        if ("layout/recyclerview_item_main_banner_0".equals(tag)) {
          return new BannerBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_main_banner is invalid. Received: " + tag);
      }
      case  717: {
        if ("layout/recyclerview_item_manage_article_intro_0".equals(tag)) {
          return new ReaderControlsBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_article_intro is invalid. Received: " + tag);
      }
      case  718: {
        // The "_lnw" variant is a separate layout with its own tag and binding, so it must not
        // share a case with the plain version at 717.
        if ("layout/recyclerview_item_manage_article_intro_lnw_0".equals(tag)) {
          return new ChatNovelButtonBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_article_intro_lnw is invalid. Received: " + tag);
      }
      case  719: {
        if ("layout/recyclerview_item_manage_cartoon_category_group_0".equals(tag)) {
          return new ProfileSectionBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_cartoon_category_group is invalid. Received: " + tag);
      }
      case  720: {
        if ("layout/recyclerview_item_manage_cartoon_category_new_0".equals(tag)) {
          return new ManageCategoryItemBinding2(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_cartoon_category_new is invalid. Received: " + tag);
      }
      case  721: {
        if ("layout/recyclerview_item_manage_category_header_0".equals(tag)) {
          return new NoteBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_category_header is invalid. Received: " + tag);
      }
      case  722: {
        if ("layout/recyclerview_item_manage_chapter_header_status_lnw_0".equals(tag)) {
          return new SwitchSettingBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_chapter_header_status_lnw is invalid. Received: " + tag);
      }
      case  723: {
        if ("layout/recyclerview_item_manage_character_single_chapter_0".equals(tag)) {
          return new ChatNovelItemBinding16(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_character_single_chapter is invalid. Received: " + tag);
      }
      case  724: {
        if ("layout/recyclerview_item_manage_colab_member_header_0".equals(tag)) {
          return new CountItemBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_colab_member_header is invalid. Received: " + tag);
      }
      case  725: {
        if ("layout/recyclerview_item_manage_colab_member_item_0".equals(tag)) {
          // Binding class names need not match the layout name; the switch is the only link
          // between a layout and the class that binds it.
          return new RecyclerviewItemManageColabMemberItemBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_colab_member_item is invalid. Received: " + tag);
      }
      case  726: {
        if ("layout/recyclerview_item_manage_colab_member_title_item_0".equals(tag)) {
          return new TitleBinding4(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_colab_member_title_item is invalid. Received: " + tag);
      }
      case  727: {
        if ("layout/recyclerview_item_manage_content_single_chapter_0".equals(tag)) {
          return new ItemWebContentBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_content_single_chapter is invalid. Received: " + tag);
      }
      case  728: {
        if ("layout/recyclerview_item_manage_content_single_chapter_lnw_0".equals(tag)) {
          return new WebViewBinding3(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_content_single_chapter_lnw is invalid. Received: " + tag);
      }
      case  729: {
        if ("layout/recyclerview_item_manage_feature_category_group_0".equals(tag)) {
          return new CardBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_feature_category_group is invalid. Received: " + tag);
      }
      case  730: {
        if ("layout/recyclerview_item_manage_feature_category_new_0".equals(tag)) {
          return new ManageCategoryItemBinding4(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_feature_category_new is invalid. Received: " + tag);
      }
      case  731: {
        if ("layout/recyclerview_item_manage_feature_category_new_color_mode_0".equals(tag)) {
          return new ManageCategoryItemBinding6(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_feature_category_new_color_mode is invalid. Received: " + tag);
      }
      case  732: {
        if ("layout/recyclerview_item_manage_intro_and_character_character_header_lnw_0".equals(tag)) {
          return new ChatNovelActionBinding3(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_intro_and_character_character_header_lnw is invalid. Received: " + tag);
      }
      case  733: {
        if ("layout/recyclerview_item_manage_intro_and_character_character_item_0".equals(tag)) {
          return new CharacterItemBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_intro_and_character_character_item is invalid. Received: " + tag);
      }
      case  734: {
        if ("layout/recyclerview_item_manage_intro_and_character_intro_content_0".equals(tag)) {
          return new WebPageBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_intro_and_character_intro_content is invalid. Received: " + tag);
      }
      case  735: {
        if ("layout/recyclerview_item_manage_intro_and_character_intro_header_lnw_0".equals(tag)) {
          return new SimpleRelativeBinding2(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_intro_and_character_intro_header_lnw is invalid. Received: " + tag);
      }
      case  736: {
        if ("layout/recyclerview_item_manage_my_list_0".equals(tag)) {
          return new PublisherArticleItemBinding7(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_my_list is invalid. Received: " + tag);
      }
      case  737: {
        if ("layout/recyclerview_item_manage_pin_empty_item_0".equals(tag)) {
          return new HeaderItemBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_pin_empty_item is invalid. Received: " + tag);
      }
      case  738: {
        if ("layout/recyclerview_item_manage_shortcut_description_0".equals(tag)) {
          return new ShortcutManageBinding2(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_shortcut_description is invalid. Received: " + tag);
      }
      case  739: {
        if ("layout/recyclerview_item_manage_single_chapter_ending_status_0".equals(tag)) {
          return new SwitchSettingsBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_single_chapter_ending_status is invalid. Received: " + tag);
      }
      case  740: {
        if ("layout/recyclerview_item_menu_banner_0".equals(tag)) {
          return new ChatNovelCharacterBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_menu_banner is invalid. Received: " + tag);
      }
      case  741: {
        if ("layout/recyclerview_item_more_menu_popup_dialog_0".equals(tag)) {
          return new ArticleRowBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_more_menu_popup_dialog is invalid. Received: " + tag);
      }
      case  742: {
        if ("layout/recyclerview_item_more_reactions_0".equals(tag)) {
          return new RawButtonBinding2(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_more_reactions is invalid. Received: " + tag);
      }
      case  743: {
        if ("layout/recyclerview_item_mtl_in_tag_list_0".equals(tag)) {
          return new MachineTranslateBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_mtl_in_tag_list is invalid. Received: " + tag);
      }
      case  744: {
        if ("layout/recyclerview_item_my_author_0".equals(tag)) {
          return new TrophyItemBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_author is invalid. Received: " + tag);
      }
      case  745: {
        if ("layout/recyclerview_item_my_history_item_0".equals(tag)) {
          return new ArticleCardBinding5(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_history_item is invalid. Received: " + tag);
      }
      case  746: {
        if ("layout/recyclerview_item_my_history_item_lnw_0".equals(tag)) {
          return new PublisherArticleBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_history_item_lnw is invalid. Received: " + tag);
      }
      case  747: {
        if ("layout/recyclerview_item_my_list_article_add_to_list_0".equals(tag)) {
          return new PublisherArticleItemBinding3(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_list_article_add_to_list is invalid. Received: " + tag);
      }
      case  748: {
        if ("layout/recyclerview_item_my_novel_banner_0".equals(tag)) {
          return new ImageBinding4(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_novel_banner is invalid. Received: " + tag);
      }
      case  749: {
        if ("layout/recyclerview_item_my_novel_list_0".equals(tag)) {
          return new NovelDetailBinding4(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_novel_list is invalid. Received: " + tag);
      }
      case  750: {
        // The grid view variant has its own id, 750, distinct from the list at 749, even though
        // both share the same name prefix.
        if ("layout/recyclerview_item_my_novel_list_grid_view_0".equals(tag)) {
          return new ReaderItemBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_novel_list_grid_view is invalid. Received: " + tag);
      }
    }
    // Ids outside 701 to 750 return null rather than throwing, so the caller can try another
    // range; only a known id with a wrong tag is treated as an error.
    return null;
  }

    /**
     * Maps layout ids to ViewDataBinding instances, so that a view inflated from a data-bound layout
     * gets the binding class generated for it. Each layout id has exactly one accepted tag and one
     * binding class.
     */
  /**
   * Handles only the layout ids 751 through 800. Any other id falls through the switch and returns
   * null, so callers must treat null as "not handled here" rather than as a failed bind. For a
   * handled id, the view's tag must equal the expected "layout/<name>_0" string exactly. A
   * mismatch or a null tag throws IllegalArgumentException instead of returning null.
   */
  private final ViewDataBinding getDataBinderForIndices751To800(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Every case below follows the same pattern. The tag is checked first, then the binding is
    // constructed. Constructing a binding against a view whose tag names a different layout would
    // bind the wrong view hierarchy, which is why a bad tag throws.
    switch(localizedLayoutId) {
      case  751: {
        // The literal is the receiver of equals, so a null tag yields false and reaches the throw,
        // not a NullPointerException. Keep this order if you edit a case.
        if ("layout/recyclerview_item_my_novel_list_lnw_0".equals(tag)) {
          return new ArticleCardBinding11(bindingComponent, view);
        }
        // The message embeds the received tag, so the exception shows which layout the view
        // actually came from. For a null tag it prints "null".
        throw new IllegalArgumentException("The tag for recyclerview_item_my_novel_list_lnw is invalid. Received: " + tag);
      }
      // Ids run consecutively from 751 with one layout each. Adding or removing a layout without
      // renumbering the later cases would pair ids with the wrong tag, and every bind after that
      // point would then throw.
      case  752: {
        if ("layout/recyclerview_item_my_reading_list_a_write_0".equals(tag)) {
          return new CollageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_reading_list_a_write is invalid. Received: " + tag);
      }
      case  753: {
        if ("layout/recyclerview_item_my_reading_my_shelf_list_a_write_0".equals(tag)) {
          return new ItemThumbnailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_reading_my_shelf_list_a_write is invalid. Received: " + tag);
      }
      case  754: {
        if ("layout/recyclerview_item_myfollow_article_0".equals(tag)) {
          // Related layouts are paired with distinct binding classes. Here the id for the
          // followed-article item maps to PublisherArticleItemBinding5, while id 780 maps to
          // MyFollowArticleBinding. Do not merge cases whose tag names merely look similar.
          return new PublisherArticleItemBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myfollow_article is invalid. Received: " + tag);
      }
      case  755: {
        if ("layout/recyclerview_item_myfollow_edit_follow_0".equals(tag)) {
          return new ButtonBinding9(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myfollow_edit_follow is invalid. Received: " + tag);
      }
      case  756: {
        if ("layout/recyclerview_item_myfollow_menu_0".equals(tag)) {
          return new ImageTextItemBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myfollow_menu is invalid. Received: " + tag);
      }
      case  757: {
        if ("layout/recyclerview_item_myhistory_manage_item_lnw_0".equals(tag)) {
          return new ActionButtonBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myhistory_manage_item_lnw is invalid. Received: " + tag);
      }
      case  758: {
        if ("layout/recyclerview_item_myshelf_article_0".equals(tag)) {
          return new ArticleShelfItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myshelf_article is invalid. Received: " + tag);
      }
      case  759: {
        if ("layout/recyclerview_item_myshelf_article_grid_0".equals(tag)) {
          // The grid variant of the shelf article item has its own id and binding, separate from
          // ids 758 and 760. The tag suffix "_grid" must match exactly.
          return new ArticleListBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myshelf_article_grid is invalid. Received: " + tag);
      }
      case  760: {
        if ("layout/recyclerview_item_myshelf_article_lnw_0".equals(tag)) {
          return new ArticleItemBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myshelf_article_lnw is invalid. Received: " + tag);
      }
      case  761: {
        if ("layout/recyclerview_item_myshelf_menu_0".equals(tag)) {
          return new ShelfItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myshelf_menu is invalid. Received: " + tag);
      }
      case  762: {
        if ("layout/recyclerview_item_myshelf_menu_lnw_0".equals(tag)) {
          // Variants with the "_lnw" suffix have separate ids and binding classes from their plain
          // counterparts. For example, 761 maps to ShelfItemBinding3 and 762 to ShelfItemBinding5,
          // so a view tagged with the plain name fails the check under the "_lnw" id.
          return new ShelfItemBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myshelf_menu_lnw is invalid. Received: " + tag);
      }
      case  763: {
        if ("layout/recyclerview_item_new_article_0".equals(tag)) {
          return new ArticleListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_new_article is invalid. Received: " + tag);
      }
      case  764: {
        if ("layout/recyclerview_item_new_article_lnw_0".equals(tag)) {
          return new ArticleItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_new_article_lnw is invalid. Received: " + tag);
      }
      case  765: {
        if ("layout/recyclerview_item_new_continue_reading_0".equals(tag)) {
          return new ImageCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_new_continue_reading is invalid. Received: " + tag);
      }
      case  766: {
        if ("layout/recyclerview_item_new_continue_reading_webtoon_0".equals(tag)) {
          return new ProfileHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_new_continue_reading_webtoon is invalid. Received: " + tag);
      }
      case  767: {
        if ("layout/recyclerview_item_new_list_popup_dialog_choice_0".equals(tag)) {
          // The choice item and the switch item of the popup dialog take different bindings,
          // ProgressRowBinding and SwitchBinding. Their tags differ only in the last word before
          // "_0".
          return new ProgressRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_new_list_popup_dialog_choice is invalid. Received: " + tag);
      }
      case  768: {
        if ("layout/recyclerview_item_new_list_popup_dialog_switch_0".equals(tag)) {
          return new SwitchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_new_list_popup_dialog_switch is invalid. Received: " + tag);
      }
      case  769: {
        if ("layout/recyclerview_item_new_you_may_also_like_0".equals(tag)) {
          return new ArticleBlockBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_new_you_may_also_like is invalid. Received: " + tag);
      }
      case  770: {
        if ("layout/recyclerview_item_newsfeed_0".equals(tag)) {
          return new NewsFeedItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_newsfeed is invalid. Received: " + tag);
      }
      case  771: {
        if ("layout/recyclerview_item_newsfeed_popup_0".equals(tag)) {
          return new NewsFeedItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_newsfeed_popup is invalid. Received: " + tag);
      }
      case  772: {
        if ("layout/recyclerview_item_no_search_result_0".equals(tag)) {
          return new RelativeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_no_search_result is invalid. Received: " + tag);
      }
      case  773: {
        if ("layout/recyclerview_item_notification_0".equals(tag)) {
          return new ImageTextItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_notification is invalid. Received: " + tag);
      }
      case  774: {
        if ("layout/recyclerview_item_notification_lnw_0".equals(tag)) {
          return new ArticleCardBinding8(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_notification_lnw is invalid. Received: " + tag);
      }
      case  775: {
        if ("layout/recyclerview_item_notification_setting_header_0".equals(tag)) {
          return new TitleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_notification_setting_header is invalid. Received: " + tag);
      }
      case  776: {
        if ("layout/recyclerview_item_notification_type_read_all_0".equals(tag)) {
          return new LoadingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_notification_type_read_all is invalid. Received: " + tag);
      }
      case  777: {
        if ("layout/recyclerview_item_old_category_detail_0".equals(tag)) {
          return new CardItemBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_old_category_detail is invalid. Received: " + tag);
      }
      case  778: {
        if ("layout/recyclerview_item_old_manage_feature_category_0".equals(tag)) {
          return new CheckableItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_old_manage_feature_category is invalid. Received: " + tag);
      }
      case  779: {
        if ("layout/recyclerview_item_one_bookmark_article_0".equals(tag)) {
          return new ItemBookmarkContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_one_bookmark_article is invalid. Received: " + tag);
      }
      case  780: {
        if ("layout/recyclerview_item_one_myfollow_article_0".equals(tag)) {
          return new MyFollowArticleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_one_myfollow_article is invalid. Received: " + tag);
      }
      case  781: {
        if ("layout/recyclerview_item_one_myshelf_article_0".equals(tag)) {
          return new MyShelfBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_one_myshelf_article is invalid. Received: " + tag);
      }
      case  782: {
        if ("layout/recyclerview_item_one_top_articles_in_category_0".equals(tag)) {
          return new TopArticlesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_one_top_articles_in_category is invalid. Received: " + tag);
      }
      case  783: {
        if ("layout/tab_pager_0".equals(tag)) {
          return new SearchLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tab_pager is invalid. Received: " + tag);
      }
      case  784: {
        if ("layout/recyclerview_item_paragraph_info_header_0".equals(tag)) {
          return new EmojiCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_paragraph_info_header is invalid. Received: " + tag);
      }
      case  785: {
        if ("layout/recyclerview_item_parent_category_0".equals(tag)) {
          return new SelectCategoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_parent_category is invalid. Received: " + tag);
      }
      case  786: {
        if ("layout/recyclerview_item_pick_image_0".equals(tag)) {
          return new ItemStatusBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_pick_image is invalid. Received: " + tag);
      }
      case  787: {
        if ("layout/recyclerview_item_popup_author_0".equals(tag)) {
          return new ReadingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_popup_author is invalid. Received: " + tag);
      }
      case  788: {
        if ("layout/recyclerview_item_popup_author_new_0".equals(tag)) {
          // The "_new" popup author layout binds RawButtonPairBinding, while 787 binds
          // ReadingItemBinding. The two tags share a prefix, and only an exact equals keeps them
          // apart.
          return new RawButtonPairBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_popup_author_new is invalid. Received: " + tag);
      }
      case  789: {
        if ("layout/recyclerview_item_popup_my_novel_0".equals(tag)) {
          return new ToggleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_popup_my_novel is invalid. Received: " + tag);
      }
      case  790: {
        if ("layout/recyclerview_item_pre_order_0".equals(tag)) {
          return new PreOrderItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_pre_order is invalid. Received: " + tag);
      }
      case  791: {
        if ("layout/recyclerview_item_purchase_0".equals(tag)) {
          return new LinearClickableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_purchase is invalid. Received: " + tag);
      }
      case  792: {
        if ("layout/recyclerview_item_purchase_history_0".equals(tag)) {
          return new ClickableRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_purchase_history is invalid. Received: " + tag);
      }
      case  793: {
        if ("layout/recyclerview_item_rating_content_icon_0".equals(tag)) {
          return new ThumbnailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_rating_content_icon is invalid. Received: " + tag);
      }
      case  794: {
        if ("layout/recyclerview_item_rating_only_comment_0".equals(tag)) {
          return new SectionRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_rating_only_comment is invalid. Received: " + tag);
      }
      case  795: {
        if ("layout/recyclerview_item_rating_only_comment_2_0".equals(tag)) {
          // The tag ends in "_2_0". "_2" belongs to the layout name and "_0" is the tag suffix
          // shared by every case. A check for "..._comment_0" would accept only id 794's layout.
          return new SearchResultBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_rating_only_comment_2 is invalid. Received: " + tag);
      }
      case  796: {
        if ("layout/recyclerview_item_reader_cartoon_manga_0".equals(tag)) {
          return new PhotoViewerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_reader_cartoon_manga is invalid. Received: " + tag);
      }
      case  797: {
        if ("layout/recyclerview_item_reader_cartoon_manga_double_page_0".equals(tag)) {
          // The double-page layout and its rtl variant, 797 and 798, map to PhotoPageBinding and
          // PhotoViewerBinding2 respectively. A view inflated from one layout is rejected under
          // the other's id.
          return new PhotoPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_reader_cartoon_manga_double_page is invalid. Received: " + tag);
      }
      case  798: {
        if ("layout/recyclerview_item_reader_cartoon_manga_double_page_rtl_0".equals(tag)) {
          return new PhotoViewerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_reader_cartoon_manga_double_page_rtl is invalid. Received: " + tag);
      }
      case  799: {
        if ("layout/recyclerview_item_reader_cartoon_new_0".equals(tag)) {
          return new CartoonImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_reader_cartoon_new is invalid. Received: " + tag);
      }
      // This is the highest id handled in this method. Ids above 800 are not matched here and
      // return null below.
      case  800: {
        if ("layout/recyclerview_item_reader_cartoon_placeholder_0".equals(tag)) {
          return new ProgressFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_reader_cartoon_placeholder is invalid. Received: " + tag);
      }
    }
    // Reached only when the id is outside 751 to 800. Every matched case either returns a binding
    // or throws.
    return null;
  }

  /**
   * Builds the binding for one inflated layout. internalId picks the layout and tag is the root
   * view's tag. The tag is compared by exact string equality, so a tag carrying another layout's
   * name, a different suffix, or a different resource-folder prefix fails the check. Only ids 801
   * through 850 are handled here. Any other id falls through the switch and yields null rather
   * than an exception.
   */
  private final ViewDataBinding getDataBinderForIndices801To850(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Each case handles exactly one layout id, and each block either returns a new binding or
    // throws. No case falls through into the next. When adding a layout, give it a distinct id and
    // keep its tag string identical to the one checked here.
    switch(internalId) {
      case 801: {
        // The constant is the receiver of equals, so a null tag compares false instead of throwing
        // a NullPointerException. It still ends in the IllegalArgumentException, and the message
        // reports "Received: null". Every case below follows this pattern.
        if ("layout/recyclerview_item_result_search_filter_0".equals(tag)) {
          // A new binding object is built on every call. Nothing is cached or reused between
          // views.
          return new StoreSearchItemBinding(component, view);
        }
        // An id that is in range but has a mismatched tag is an error, not a miss. Unlike unknown
        // ids, it throws instead of returning null, so callers cannot treat it as absent. The
        // message names the layout without the folder prefix or the "_0" suffix, and it appends
        // whatever tag was received.
        throw new IllegalArgumentException("The tag for recyclerview_item_result_search_filter is invalid. Received: " + tag);
      }
      case 802: {
        if ("layout/recyclerview_item_result_search_filter_lnw_0".equals(tag)) {
          return new StoreFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_result_search_filter_lnw is invalid. Received: " + tag);
      }
      case 803: {
        if ("layout/recyclerview_item_result_search_header_0".equals(tag)) {
          return new SimpleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_result_search_header is invalid. Received: " + tag);
      }
      case 804: {
        if ("layout/recyclerview_item_retry_0".equals(tag)) {
          // The binding class names do not follow the layout names. This retry row maps to
          // ButtonBinding7. Always go by this table rather than by the class name when tracing
          // which layout a binding serves.
          return new ButtonBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_retry is invalid. Received: " + tag);
      }
      case 805: {
        if ("layout/recyclerview_item_search_by_page_type_item_0".equals(tag)) {
          return new TitleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_search_by_page_type_item is invalid. Received: " + tag);
      }
      case 806: {
        if ("layout/recyclerview_item_search_by_tag_0".equals(tag)) {
          return new TagGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_search_by_tag is invalid. Received: " + tag);
      }
      case 807: {
        if ("layout/recyclerview_item_search_by_tag_group_0".equals(tag)) {
          return new TagsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_search_by_tag_group is invalid. Received: " + tag);
      }
      case 808: {
        if ("layout/recyclerview_item_search_gif_result_0".equals(tag)) {
          return new ImageItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_search_gif_result is invalid. Received: " + tag);
      }
      case 809: {
        if ("layout/recyclerview_item_search_input_0".equals(tag)) {
          return new EditTextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_search_input is invalid. Received: " + tag);
      }
      case 810: {
        if ("layout/recyclerview_item_search_webtoon_0".equals(tag)) {
          return new ArticleItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_search_webtoon is invalid. Received: " + tag);
      }
      case 811: {
        if ("layout/recyclerview_item_select_accept_consent_item_0".equals(tag)) {
          return new RadioGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_select_accept_consent_item is invalid. Received: " + tag);
      }
      case 812: {
        if ("layout/recyclerview_item_select_all_0".equals(tag)) {
          return new FeatureCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_select_all is invalid. Received: " + tag);
      }
      case 813: {
        if ("layout/recyclerview_item_select_color_item_0".equals(tag)) {
          return new ToggleImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_select_color_item is invalid. Received: " + tag);
      }
      case 814: {
        if ("layout/recyclerview_item_select_sub_category_0".equals(tag)) {
          return new SubCategoryItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_select_sub_category is invalid. Received: " + tag);
      }
      case 815: {
        if ("layout/recyclerview_item_selected_block_tag_item_0".equals(tag)) {
          return new BlockTagItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_selected_block_tag_item is invalid. Received: " + tag);
      }
      case 816: {
        if ("layout/recyclerview_item_selector_list_0".equals(tag)) {
          return new ToggleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_selector_list is invalid. Received: " + tag);
      }
      case 817: {
        if ("layout/recyclerview_item_setting_category_adapteritem_0".equals(tag)) {
          return new CreateNovelSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_setting_category_adapteritem is invalid. Received: " + tag);
      }
      case 818: {
        if ("layout/recyclerview_item_setting_notification_0".equals(tag)) {
          return new SwitchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_setting_notification is invalid. Received: " + tag);
      }
      case 819: {
        if ("layout/recyclerview_item_setting_notification_push_0".equals(tag)) {
          return new NotificationSettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_setting_notification_push is invalid. Received: " + tag);
      }
      case 820: {
        if ("layout/recyclerview_item_setting_privacy_0".equals(tag)) {
          return new SwitchItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_setting_privacy is invalid. Received: " + tag);
      }
      case 821: {
        if ("layout/recyclerview_item_show_all_chapter_0".equals(tag)) {
          return new ClickableRowBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_show_all_chapter is invalid. Received: " + tag);
      }
      case 822: {
        if ("layout/recyclerview_item_six_you_may_also_like_0".equals(tag)) {
          return new YouMayAlsoLikeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_six_you_may_also_like is invalid. Received: " + tag);
      }
      case 823: {
        if ("layout/recyclerview_item_social_0".equals(tag)) {
          return new RawButtonBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_social is invalid. Received: " + tag);
      }
      case 824: {
        if ("layout/recyclerview_item_social_choose_image_character_0".equals(tag)) {
          return new ChatItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_social_choose_image_character is invalid. Received: " + tag);
      }
      case 825: {
        if ("layout/recyclerview_item_sort_character_0".equals(tag)) {
          return new SortCharacterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_sort_character is invalid. Received: " + tag);
      }
      case 826: {
        // This layout has two variants, and each resolves to a different binding class. A tag from
        // the "layout-w600dp" folder produces AuthorBinding, while the default "layout" folder
        // produces HorizontalListBinding4. Because each comparison is an exact match, the order of
        // these two checks does not change which class is chosen. A new qualified variant needs
        // its own branch, or its tag will reach the throw below.
        if ("layout-w600dp/recyclerview_item_special_donate_0".equals(tag)) {
          return new AuthorBinding(component, view);
        }
        if ("layout/recyclerview_item_special_donate_0".equals(tag)) {
          // The default-folder branch is tried after the w600dp one. With exact matching this
          // order does not matter for correctness, but both branches must stay present.
          return new HorizontalListBinding4(component, view);
        }
        // This throw is reached only when the tag matches neither folder variant of this layout.
        throw new IllegalArgumentException("The tag for recyclerview_item_special_donate is invalid. Received: " + tag);
      }
      case 827: {
        if ("layout/recyclerview_item_special_donate_item_0".equals(tag)) {
          return new CoverItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_special_donate_item is invalid. Received: " + tag);
      }
      case 828: {
        if ("layout/recyclerview_item_species_menu_0".equals(tag)) {
          return new SpeciesSettingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_species_menu is invalid. Received: " + tag);
      }
      case 829: {
        if ("layout/recyclerview_item_sticker_0".equals(tag)) {
          return new ImageLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_sticker is invalid. Received: " + tag);
      }
      case 830: {
        if ("layout/recyclerview_item_store_filter_button_by_type_0".equals(tag)) {
          return new ItemStoreCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_store_filter_button_by_type is invalid. Received: " + tag);
      }
      case 831: {
        if ("layout/recyclerview_item_store_filter_sub_category_0".equals(tag)) {
          return new StoreItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_store_filter_sub_category is invalid. Received: " + tag);
      }
      case 832: {
        if ("layout/recyclerview_item_store_home_popular_categories_state_0".equals(tag)) {
          return new LoadingBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_store_home_popular_categories_state is invalid. Received: " + tag);
      }
      case 833: {
        if ("layout/recyclerview_item_sub_category_0".equals(tag)) {
          return new SubCategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_sub_category is invalid. Received: " + tag);
      }
      case 834: {
        if ("layout/recyclerview_item_sub_category_description_0".equals(tag)) {
          return new TextLabelBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_sub_category_description is invalid. Received: " + tag);
      }
      case 835: {
        if ("layout/recyclerview_item_suggest_tag_0".equals(tag)) {
          return new ItemPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_suggest_tag is invalid. Received: " + tag);
      }
      case 836: {
        if ("layout/recyclerview_item_switch_item_0".equals(tag)) {
          return new SwitchSettingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_switch_item is invalid. Received: " + tag);
      }
      case 837: {
        if ("layout/recyclerview_item_tag_icon_0".equals(tag)) {
          return new ImageBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_tag_icon is invalid. Received: " + tag);
      }
      case 838: {
        if ("layout/recyclerview_item_talk_content_0".equals(tag)) {
          return new ArticleListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_talk_content is invalid. Received: " + tag);
      }
      case 839: {
        if ("layout/recyclerview_item_text_0".equals(tag)) {
          return new ClickableTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_text is invalid. Received: " + tag);
      }
      case 840: {
        if ("layout/recyclerview_item_text_link_0".equals(tag)) {
          return new MenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_text_link is invalid. Received: " + tag);
      }
      case 841: {
        if ("layout/recyclerview_item_three_you_may_also_like_0".equals(tag)) {
          return new YouMayAlsoLikeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_three_you_may_also_like is invalid. Received: " + tag);
      }
      case 842: {
        if ("layout/recyclerview_item_title_header_webtoon_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_title_header_webtoon is invalid. Received: " + tag);
      }
      case 843: {
        if ("layout/recyclerview_item_toc_0".equals(tag)) {
          return new ProductDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_toc is invalid. Received: " + tag);
      }
      case 844: {
        if ("layout/recyclerview_item_toc_header_0".equals(tag)) {
          return new ProductBuyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_toc_header is invalid. Received: " + tag);
      }
      case 845: {
        // This is the second layout with variants. A tag from "layout-sw600dp-land" yields
        // DetailItemBinding and the default folder yields ContentPanelBinding. Any other prefix,
        // such as a portrait sw600dp folder with no branch here, is treated as an invalid tag and
        // throws.
        if ("layout-sw600dp-land/recyclerview_item_top_article_in_category_0".equals(tag)) {
          return new DetailItemBinding(component, view);
        }
        if ("layout/recyclerview_item_top_article_in_category_0".equals(tag)) {
          // The default-folder tag is checked after the landscape one. The two tags can never both
          // match, since they differ in their folder prefix.
          return new ContentPanelBinding(component, view);
        }
        // This is likewise reached only when the tag matches neither the landscape variant nor the
        // default variant.
        throw new IllegalArgumentException("The tag for recyclerview_item_top_article_in_category is invalid. Received: " + tag);
      }
      case 846: {
        if ("layout/recyclerview_item_top_articles_in_categories_header_0".equals(tag)) {
          return new LoadingRetryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_articles_in_categories_header is invalid. Received: " + tag);
      }
      case 847: {
        if ("layout/recyclerview_item_top_articles_in_category_0".equals(tag)) {
          return new TopArticleCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_articles_in_category is invalid. Received: " + tag);
      }
      case 848: {
        if ("layout/recyclerview_item_top_chart_category_group_0".equals(tag)) {
          return new TopArticleCategoryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_chart_category_group is invalid. Received: " + tag);
      }
      case 849: {
        if ("layout/recyclerview_item_top_chart_fan_fic_group_0".equals(tag)) {
          return new ItemSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_chart_fan_fic_group is invalid. Received: " + tag);
      }
      case 850: {
        if ("layout/recyclerview_item_top_chart_footer_0".equals(tag)) {
          return new RelativeRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_chart_footer is invalid. Received: " + tag);
      }
    }
    // This return is reached only for ids outside 801 to 850. A null result here means the id is
    // not one of this method's layouts. It does not mean the tag check failed.
    return null;
  }

  /**
   * These ids run from 851 to 900 with no gaps, one per layout. A switch case label must be a
   * compile-time constant, so each value has to stay a static final int, and no two constants may
   * share a value or the switch will not compile.
   */
  private static final int LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMCATEGORYGROUPPAGE = 851;

  private static final int LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMCATEGORYPAGE = 852;

  private static final int LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMFANFICPAGE = 853;

  private static final int LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMHOMEPAGE = 854;

  private static final int LAYOUT_RECYCLERVIEWITEMTOPDONOR = 855;

  private static final int LAYOUT_RECYCLERVIEWITEMTROPHY = 856;

  private static final int LAYOUT_RECYCLERVIEWITEMTROPHYCHILDUNLOCKITEM = 857;

  private static final int LAYOUT_RECYCLERVIEWITEMTROPHYDETAILCHILDITEM = 858;

  private static final int LAYOUT_RECYCLERVIEWITEMTROPHYDETAILTOPITEM = 859;

  private static final int LAYOUT_RECYCLERVIEWITEMTROPHYGRIDITEM = 860;

  private static final int LAYOUT_RECYCLERVIEWITEMTWOAUTHOR = 861;

  private static final int LAYOUT_RECYCLERVIEWITEMTWOBOOKMARKARTICLE = 862;

  private static final int LAYOUT_RECYCLERVIEWITEMTWOLISTAWRITE = 863;

  private static final int LAYOUT_RECYCLERVIEWITEMTWOMYFOLLOWARTICLE = 864;

  private static final int LAYOUT_RECYCLERVIEWITEMTWOMYSHELFARTICLE = 865;

  private static final int LAYOUT_RECYCLERVIEWITEMTWOPREORDER = 866;

  private static final int LAYOUT_RECYCLERVIEWITEMTWOTOPARTICLESINCATEGORY = 867;

  private static final int LAYOUT_RECYCLERVIEWITEMUPLOADCARTOONIMAGE = 868;

  private static final int LAYOUT_RECYCLERVIEWITEMUSERCHATIMAGE = 869;

  private static final int LAYOUT_RECYCLERVIEWITEMWINKBENEFITS = 870;

  private static final int LAYOUT_RECYCLERVIEWITEMWINKFEATURE = 871;

  private static final int LAYOUT_RECYCLERVIEWITEMWITHTITLEHEADERWEBTOON = 872;

  private static final int LAYOUT_RECYCLERVIEWITEMWRITECOMMENTBUTTON = 873;

  private static final int LAYOUT_RECYCLERVIEWITEMWRITECOMMENTSTICKER = 874;

  private static final int LAYOUT_RECYCLERVIEWITEMYOUMAYALSOLIKE = 875;

  private static final int LAYOUT_RECYCLERVIEWITEMYOURNAMECONTENT = 876;

  private static final int LAYOUT_RECYCLERVIEWITEMYOURNAMEWITHEDIT = 877;

  private static final int LAYOUT_RECYCLERVIEWITEMYOURNAMESNEW = 878;

  private static final int LAYOUT_RECYCLERVIEWITEMYOUTUBESEARCH = 879;

  private static final int LAYOUT_RECYCLERVIEWLOADRECENTCOMMENT = 880;

  private static final int LAYOUT_RECYCLERVIEWLOADINGINDICATOR = 881;

  private static final int LAYOUT_RECYCLERVIEWNEWLOADINGADAPTERITEM = 882;

  private static final int LAYOUT_RECYCLERVIEWPICKEDCOMMENTHEADER = 883;

  private static final int LAYOUT_RECYCLERVIEWREADERITEMCHAPTER = 884;

  private static final int LAYOUT_RECYCLERVIEWREADERITEMCHAPTERLNW = 885;

  private static final int LAYOUT_RECYCLERVIEWREADERITEMCHATNOVELCHAPTER = 886;

  private static final int LAYOUT_RECYCLERVIEWREADINGLOADINGITEM = 887;

  private static final int LAYOUT_RECYCLERVIEWREADINGTAPTORETRYITEM = 888;

  private static final int LAYOUT_RECYCLERVIEWRELATESTICKER = 889;

  private static final int LAYOUT_RECYCLERVIEWRELATEDARTICLE = 890;

  private static final int LAYOUT_RECYCLERVIEWTAPTORETRYADAPTERITEM = 891;

  private static final int LAYOUT_RECYCLERVIEWTITLETEXTVIEWITEM = 892;

  private static final int LAYOUT_RECYCLERVIEWTOCNEXTPAGE = 893;

  private static final int LAYOUT_RECYCLERVIEWTWOSELLINGBOOK = 894;

  /**
   * The "RECYCLEVIEW" prefix here and the "RECYLCER" spelling below copy the layout file names
   * exactly. The tag strings and binding class names in the switch use the same spelling, so a
   * constant cannot be respelled on its own without breaking the match.
   */
  private static final int LAYOUT_RECYCLEVIEWITEMDONORCHART = 895;

  private static final int LAYOUT_RECYCLEVIEWITEMHEADER = 896;

  private static final int LAYOUT_RECYCLEVIEWITEMNOTIFICATIONHEADERBAR = 897;

  private static final int LAYOUT_RECYCLEVIEWREADERVIEWCONTENTS = 898;

  private static final int LAYOUT_RECYCLEVIEWTWOCELLDONATECHART = 899;

  private static final int LAYOUT_RECYLCERVIEWITEMLOCATIONMAP = 900;

    /**
     * Maps a numeric layout id plus the root view's tag to the generated binding class for that
     * layout. Each layout has its own id constant, its own expected tag string and its own binding
     * class, and all three must change together when a layout is added, renamed or removed.
     */
  /**
   * Returns a new binding when layoutId is one of the ids above and the tag matches that layout.
   * It throws IllegalArgumentException when the id is known but the tag differs, and it returns
   * null for any id outside 851 to 900. A caller therefore has to treat a null result as "not
   * handled here", not as a failed inflation.
   */
  private final ViewDataBinding getDataBinderForIndices851To900(DataBindingComponent component, View view, int layoutId, Object tag) {
    // The id alone only picks the layout. The tag is then checked as well, so a view whose root
    // carries another layout's tag is rejected rather than bound with the wrong class.
    switch(layoutId) {
      case LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMCATEGORYGROUPPAGE: {
        // The constant is the receiver of equals, so a null tag gives false and goes on to the
        // throw instead of raising a NullPointerException. In that case the message ends in
        // "Received: null". The "_0" suffix is part of the expected string; a tag such as
        // "layout/recyclerview_item_top_chart_item_category_group_page" without it fails this
        // check.
        if ("layout/recyclerview_item_top_chart_item_category_group_page_0".equals(tag)) {
          return new RecyclerListBinding10(component, view);
        }
        // Reaching this line means the id was recognised but the tag was wrong. The exception
        // reports the tag value that arrived, and a missing tag shows up here as well.
        throw new IllegalArgumentException("The tag for recyclerview_item_top_chart_item_category_group_page is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMCATEGORYPAGE: {
        if ("layout/recyclerview_item_top_chart_item_category_page_0".equals(tag)) {
          return new TopArticlesCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_chart_item_category_page is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMFANFICPAGE: {
        if ("layout/recyclerview_item_top_chart_item_fan_fic_page_0".equals(tag)) {
          return new PublisherItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_chart_item_fan_fic_page is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMHOMEPAGE: {
        if ("layout/recyclerview_item_top_chart_item_home_page_0".equals(tag)) {
          return new TitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_chart_item_home_page is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTOPDONOR: {
        if ("layout/recyclerview_item_top_donor_0".equals(tag)) {
          return new ChatNovelCallRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_donor is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTROPHY: {
        if ("layout/recyclerview_item_trophy_0".equals(tag)) {
          return new PublisherInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_trophy is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTROPHYCHILDUNLOCKITEM: {
        if ("layout/recyclerview_item_trophy_child_unlock_item_0".equals(tag)) {
          return new AuthorTrophyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_trophy_child_unlock_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTROPHYDETAILCHILDITEM: {
        if ("layout/recyclerview_item_trophy_detail_child_item_0".equals(tag)) {
          return new ItemCoverBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_trophy_detail_child_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTROPHYDETAILTOPITEM: {
        if ("layout/recyclerview_item_trophy_detail_top_item_0".equals(tag)) {
          return new TextItemBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_trophy_detail_top_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTROPHYGRIDITEM: {
        if ("layout/recyclerview_item_trophy_grid_item_0".equals(tag)) {
          return new PublisherInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_trophy_grid_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTWOAUTHOR: {
        if ("layout/recyclerview_item_two_author_0".equals(tag)) {
          return new AuthorListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_two_author is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTWOBOOKMARKARTICLE: {
        if ("layout/recyclerview_item_two_bookmark_article_0".equals(tag)) {
          return new DualItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_two_bookmark_article is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTWOLISTAWRITE: {
        if ("layout/recyclerview_item_two_list_a_write_0".equals(tag)) {
          return new ItemActionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_two_list_a_write is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTWOMYFOLLOWARTICLE: {
        if ("layout/recyclerview_item_two_myfollow_article_0".equals(tag)) {
          return new FollowArticleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_two_myfollow_article is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTWOMYSHELFARTICLE: {
        if ("layout/recyclerview_item_two_myshelf_article_0".equals(tag)) {
          return new MyShelfBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_two_myshelf_article is invalid. Received: " + tag);
      }
      // The binding class for this case comes in through the import list. Every case depends on
      // its own import, so adding a layout also means adding the matching import, or the file will
      // not compile.
      case LAYOUT_RECYCLERVIEWITEMTWOPREORDER: {
        if ("layout/recyclerview_item_two_pre_order_0".equals(tag)) {
          return new PreOrderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_two_pre_order is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTWOTOPARTICLESINCATEGORY: {
        if ("layout/recyclerview_item_two_top_articles_in_category_0".equals(tag)) {
          return new TagItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_two_top_articles_in_category is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMUPLOADCARTOONIMAGE: {
        if ("layout/recyclerview_item_upload_cartoon_image_0".equals(tag)) {
          return new UploadCartoonImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_upload_cartoon_image is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMUSERCHATIMAGE: {
        if ("layout/recyclerview_item_user_chat_image_0".equals(tag)) {
          return new FrameBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_user_chat_image is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMWINKBENEFITS: {
        if ("layout/recyclerview_item_wink_benefits_0".equals(tag)) {
          return new SingleButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_wink_benefits is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMWINKFEATURE: {
        if ("layout/recyclerview_item_wink_feature_0".equals(tag)) {
          return new BlockPublisherArticleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_wink_feature is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMWITHTITLEHEADERWEBTOON: {
        if ("layout/recyclerview_item_with_title_header_webtoon_0".equals(tag)) {
          return new ItemHeaderBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_with_title_header_webtoon is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMWRITECOMMENTBUTTON: {
        if ("layout/recyclerview_item_write_comment_button_0".equals(tag)) {
          return new ImageItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_write_comment_button is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMWRITECOMMENTSTICKER: {
        if ("layout/recyclerview_item_write_comment_sticker_0".equals(tag)) {
          return new WriteCommentBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_write_comment_sticker is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMYOUMAYALSOLIKE: {
        if ("layout/recyclerview_item_you_may_also_like_0".equals(tag)) {
          return new ItemCoverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_you_may_also_like is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMYOURNAMECONTENT: {
        if ("layout/recyclerview_item_your_name_content_0".equals(tag)) {
          return new CreateYourNameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_your_name_content is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMYOURNAMEWITHEDIT: {
        if ("layout/recyclerview_item_your_name_with_edit_0".equals(tag)) {
          return new YourNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_your_name_with_edit is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMYOURNAMESNEW: {
        if ("layout/recyclerview_item_your_names_new_0".equals(tag)) {
          return new SettingsSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_your_names_new is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMYOUTUBESEARCH: {
        if ("layout/recyclerview_item_youtube_search_0".equals(tag)) {
          return new SearchResultItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_youtube_search is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWLOADRECENTCOMMENT: {
        if ("layout/recyclerview_load_recent_comment_0".equals(tag)) {
          return new DonateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_load_recent_comment is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWLOADINGINDICATOR: {
        if ("layout/recyclerview_loading_indicator_0".equals(tag)) {
          return new LoadingItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_loading_indicator is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWNEWLOADINGADAPTERITEM: {
        if ("layout/recyclerview_new_loading_adapter_item_0".equals(tag)) {
          return new LoadingItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_new_loading_adapter_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWPICKEDCOMMENTHEADER: {
        if ("layout/recyclerview_picked_comment_header_0".equals(tag)) {
          return new ReaderSettingsBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_picked_comment_header is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWREADERITEMCHAPTER: {
        if ("layout/recyclerview_reader_item_chapter_0".equals(tag)) {
          return new HorizontalListBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_reader_item_chapter is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWREADERITEMCHAPTERLNW: {
        if ("layout/recyclerview_reader_item_chapter_lnw_0".equals(tag)) {
          return new TagNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_reader_item_chapter_lnw is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWREADERITEMCHATNOVELCHAPTER: {
        if ("layout/recyclerview_reader_item_chat_novel_chapter_0".equals(tag)) {
          return new ScrollListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_reader_item_chat_novel_chapter is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWREADINGLOADINGITEM: {
        if ("layout/recyclerview_reading_loading_item_0".equals(tag)) {
          return new LoadingBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_reading_loading_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWREADINGTAPTORETRYITEM: {
        if ("layout/recyclerview_reading_tap_to_retry_item_0".equals(tag)) {
          return new TextIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_reading_tap_to_retry_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWRELATESTICKER: {
        if ("layout/recyclerview_relate_sticker_0".equals(tag)) {
          return new ChatNovelTitleBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_relate_sticker is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWRELATEDARTICLE: {
        if ("layout/recyclerview_related_article_0".equals(tag)) {
          return new ItemActionBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_related_article is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWTAPTORETRYADAPTERITEM: {
        if ("layout/recyclerview_tap_to_retry_adapter_item_0".equals(tag)) {
          return new WebtoonSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_tap_to_retry_adapter_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWTITLETEXTVIEWITEM: {
        if ("layout/recyclerview_title_text_view_item_0".equals(tag)) {
          return new TextColorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_title_text_view_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWTOCNEXTPAGE: {
        if ("layout/recyclerview_toc_next_page_0".equals(tag)) {
          return new ClickableTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_toc_next_page is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWTWOSELLINGBOOK: {
        if ("layout/recyclerview_two_selling_book_0".equals(tag)) {
          return new ChatNovelStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_two_selling_book is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLEVIEWITEMDONORCHART: {
        if ("layout/recycleview_item_donor_chart_0".equals(tag)) {
          return new DonorChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recycleview_item_donor_chart is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLEVIEWITEMHEADER: {
        if ("layout/recycleview_item_header_0".equals(tag)) {
          return new HeaderRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recycleview_item_header is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLEVIEWITEMNOTIFICATIONHEADERBAR: {
        if ("layout/recycleview_item_notification_header_bar_0".equals(tag)) {
          return new WebViewBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for recycleview_item_notification_header_bar is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLEVIEWREADERVIEWCONTENTS: {
        if ("layout/recycleview_reader_view_contents_0".equals(tag)) {
          return new ReaderTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recycleview_reader_view_contents is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLEVIEWTWOCELLDONATECHART: {
        if ("layout/recycleview_two_cell_donate_chart_0".equals(tag)) {
          return new PriceSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recycleview_two_cell_donate_chart is invalid. Received: " + tag);
      }
      // This is the last case, and 900 is the highest id handled. An id just past the range, such
      // as 901, matches no case and ends up at the null return.
      case LAYOUT_RECYLCERVIEWITEMLOCATIONMAP: {
        if ("layout/recylcerview_item_location_map_0".equals(tag)) {
          return new RecylcerviewItemLocationMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recylcerview_item_location_map is invalid. Received: " + tag);
      }
    }
    // This line is reached only when no case matched. A matched case never gets here, because each
    // one either returns a binding or throws.
    return null;
  }

    /**
     * Maps an internal layout id plus the root view's tag to the generated binding class for that
     * layout. The work is split across two private methods, each covering one contiguous id range, so
     * no single switch grows too large. Ids 901 to 950 go to the first method and 951 to 965 to the
     * second; a caller must pick the method whose range holds the id.
     */
  /**
   * Covers layout ids 901 through 950 only. Any id outside that range falls through the switch and
   * yields null rather than an exception, so callers can try the other method or report an unknown
   * layout. An id in range whose tag does not match always throws.
   */
  private final ViewDataBinding getDataBinderForIndices901To950(DataBindingComponent root, View view, int layoutId,
      Object tag) {
    // Each case checks the tag string before constructing anything. The tag must be exactly
    // "layout/<name>_0"; the comparison is case-sensitive and a null tag never matches, because
    // equals is called on the literal.
    switch(layoutId) {
    // The binding class name here does not follow the layout name. The pairing is fixed by this
    // case, so renaming either the class or the layout means editing this case as well.
    case  901: {
      if ("layout/register_webview_0".equals(tag)) {
        return new ItemDimmedBinding(root, view);
      }
      // Reached when the id is known but the view carries some other tag, for example a view
      // inflated from a different layout or with its tag overwritten. Failing fast here stops a
      // binding from being built against a view tree of the wrong shape. The message includes the
      // received tag, which may print as "null".
      throw new IllegalArgumentException("The tag for register_webview is invalid. Received: " + tag);
    }
    case  902: {
      if ("layout/replace_your_name_dialog_0".equals(tag)) {
        return new NovelEditBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for replace_your_name_dialog is invalid. Received: " + tag);
    }
    case  903: {
      if ("layout/require_consent_layout_0".equals(tag)) {
        return new SpannedTextItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for require_consent_layout is invalid. Received: " + tag);
    }
    case  904: {
      if ("layout/require_login_layout_0".equals(tag)) {
        return new ClickableRowBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for require_login_layout is invalid. Received: " + tag);
    }
    case  905: {
      // Cases 905 to 907 are three search bar layouts with three distinct binding classes.
      // Swapping two of them would still compile but bind views of the wrong shape, so each tag
      // must stay paired with its own class.
      if ("layout/search_bar_0".equals(tag)) {
        return new SearchBarBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for search_bar is invalid. Received: " + tag);
    }
    case  906: {
      if ("layout/search_bar_lnw_0".equals(tag)) {
        return new SearchBarBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for search_bar_lnw is invalid. Received: " + tag);
    }
    case  907: {
      if ("layout/search_box_with_back_button_0".equals(tag)) {
        return new SearchBarBinding5(root, view);
      }
      throw new IllegalArgumentException("The tag for search_box_with_back_button is invalid. Received: " + tag);
    }
    case  908: {
      if ("layout/search_no_result_layout_0".equals(tag)) {
        return new EmptyViewBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for search_no_result_layout is invalid. Received: " + tag);
    }
    case  909: {
      if ("layout/search_tag_0".equals(tag)) {
        return new RecyclerListBinding9(root, view);
      }
      throw new IllegalArgumentException("The tag for search_tag is invalid. Received: " + tag);
    }
    case  910: {
      if ("layout/search_tag_bar_0".equals(tag)) {
        return new ReaderChapterBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for search_tag_bar is invalid. Received: " + tag);
    }
    case  911: {
      if ("layout/search_tag_bar_lnw_0".equals(tag)) {
        return new ContentSwitchBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for search_tag_bar_lnw is invalid. Received: " + tag);
    }
    case  912: {
      if ("layout/search_tag_item_suggest_layout_0".equals(tag)) {
        return new ListPanelBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for search_tag_item_suggest_layout is invalid. Received: " + tag);
    }
    case  913: {
      if ("layout/server_error_layout_0".equals(tag)) {
        return new ImageTextBinding9(root, view);
      }
      throw new IllegalArgumentException("The tag for server_error_layout is invalid. Received: " + tag);
    }
    case  914: {
      // The layout name and the binding class name do not share words here or in most other cases.
      // Go by the case label and tag when tracing which layout a class serves, not by the class
      // name.
      if ("layout/setting_item_0".equals(tag)) {
        return new TitleBinding11(root, view);
      }
      throw new IllegalArgumentException("The tag for setting_item is invalid. Received: " + tag);
    }
    case  915: {
      if ("layout/simple_slider_view_0".equals(tag)) {
        return new PublisherBlockBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for simple_slider_view is invalid. Received: " + tag);
    }
    case  916: {
      if ("layout/spinner_item_comment_menu_0".equals(tag)) {
        return new SimpleRowBinding6(root, view);
      }
      throw new IllegalArgumentException("The tag for spinner_item_comment_menu is invalid. Received: " + tag);
    }
    case  917: {
      if ("layout/spinner_item_font_option_0".equals(tag)) {
        return new SimpleTextItemBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for spinner_item_font_option is invalid. Received: " + tag);
    }
    case  918: {
      if ("layout/spinner_item_normal_menu_0".equals(tag)) {
        return new SimpleTextBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for spinner_item_normal_menu is invalid. Received: " + tag);
    }
    case  919: {
      if ("layout/spinner_item_report_type_0".equals(tag)) {
        return new BottomLayoutBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for spinner_item_report_type is invalid. Received: " + tag);
    }
    case  920: {
      if ("layout/spinner_item_sort_option_0".equals(tag)) {
        return new SimpleTextItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for spinner_item_sort_option is invalid. Received: " + tag);
    }
    case  921: {
      if ("layout/spinner_item_text_option_0".equals(tag)) {
        return new TextItemBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for spinner_item_text_option is invalid. Received: " + tag);
    }
    case  922: {
      if ("layout/sticky_list_popup_dialog_view_0".equals(tag)) {
        return new RecyclerContainerBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for sticky_list_popup_dialog_view is invalid. Received: " + tag);
    }
    case  923: {
      if ("layout/store_category_setting_tag_dialog_0".equals(tag)) {
        return new StoreCategoryBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for store_category_setting_tag_dialog is invalid. Received: " + tag);
    }
    case  924: {
      if ("layout/suggestion_search_item_0".equals(tag)) {
        return new ShapedImageBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for suggestion_search_item is invalid. Received: " + tag);
    }
    case  925: {
      if ("layout/tablayout_edit_my_follow_0".equals(tag)) {
        return new TabBadgeBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for tablayout_edit_my_follow is invalid. Received: " + tag);
    }
    case  926: {
      if ("layout/tag_header_0".equals(tag)) {
        return new RelativeTextBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for tag_header is invalid. Received: " + tag);
    }
    case  927: {
      if ("layout/tag_item_view_0".equals(tag)) {
        return new HorizontalListBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for tag_item_view is invalid. Received: " + tag);
    }
    case  928: {
      if ("layout/tag_item_view_lnw_0".equals(tag)) {
        return new HorizontalListBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for tag_item_view_lnw is invalid. Received: " + tag);
    }
    case  929: {
      if ("layout/tag_item_view_vertical_0".equals(tag)) {
        return new NovelInfoBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for tag_item_view_vertical is invalid. Received: " + tag);
    }
    case  930: {
      if ("layout/tap_to_retry_0".equals(tag)) {
        return new ToggleRowBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for tap_to_retry is invalid. Received: " + tag);
    }
    case  931: {
      if ("layout/tap_to_retry_connection_0".equals(tag)) {
        return new TextLabelBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for tap_to_retry_connection is invalid. Received: " + tag);
    }
    case  932: {
      if ("layout/text_content_dialog_0".equals(tag)) {
        return new ToggleIconBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for text_content_dialog is invalid. Received: " + tag);
    }
    case  933: {
      if ("layout/text_to_speech_control_view_0".equals(tag)) {
        return new LoadingActionBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for text_to_speech_control_view is invalid. Received: " + tag);
    }
    case  934: {
      if ("layout/text_with_coin_button_0".equals(tag)) {
        return new ArticleHeaderBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for text_with_coin_button is invalid. Received: " + tag);
    }
    case  935: {
      if ("layout/textview_append_imageview_layout_0".equals(tag)) {
        return new ReaderTextBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for textview_append_imageview_layout is invalid. Received: " + tag);
    }
    case  936: {
      if ("layout/toast_center_0".equals(tag)) {
        return new LabelBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for toast_center is invalid. Received: " + tag);
    }
    case  937: {
      if ("layout/toc_dialog_0".equals(tag)) {
        return new TabPagerBinding7(root, view);
      }
      throw new IllegalArgumentException("The tag for toc_dialog is invalid. Received: " + tag);
    }
    case  938: {
      if ("layout/top_article_in_category_group_radius_item_0".equals(tag)) {
        return new AvatarBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for top_article_in_category_group_radius_item is invalid. Received: " + tag);
    }
    case  939: {
      if ("layout/top_donate_badge_0".equals(tag)) {
        return new SectionsBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for top_donate_badge is invalid. Received: " + tag);
    }
    case  940: {
      if ("layout/top_donate_badge_small_0".equals(tag)) {
        return new SettingsRowsBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for top_donate_badge_small is invalid. Received: " + tag);
    }
    case  941: {
      if ("layout/top_donate_top_3_donor_0".equals(tag)) {
        return new NovelItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for top_donate_top_3_donor is invalid. Received: " + tag);
    }
    case  942: {
      if ("layout/top_donate_top_3_donor_all_time_0".equals(tag)) {
        return new ArticleItemBinding7(root, view);
      }
      throw new IllegalArgumentException("The tag for top_donate_top_3_donor_all_time is invalid. Received: " + tag);
    }
    case  943: {
      if ("layout/top_donate_top_donor_chart_0".equals(tag)) {
        return new DonateTopDonorsBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for top_donate_top_donor_chart is invalid. Received: " + tag);
    }
    case  944: {
      if ("layout/top_reader_menu_bar_0".equals(tag)) {
        return new ToolbarBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for top_reader_menu_bar is invalid. Received: " + tag);
    }
    case  945: {
      if ("layout/two_factor_auth_dialog_0".equals(tag)) {
        return new TwoFactorAuthBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for two_factor_auth_dialog is invalid. Received: " + tag);
    }
    case  946: {
      if ("layout/two_factor_auth_insert_passcode_dialog_0".equals(tag)) {
        return new EditTextFormBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for two_factor_auth_insert_passcode_dialog is invalid. Received: " + tag);
    }
    case  947: {
      if ("layout/upload_user_chat_image_recyclerview_item_0".equals(tag)) {
        return new ButtonBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for upload_user_chat_image_recyclerview_item is invalid. Received: " + tag);
    }
    case  948: {
      if ("layout/user_chat_image_dialog_0".equals(tag)) {
        return new FrameContainerBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for user_chat_image_dialog is invalid. Received: " + tag);
    }
    case  949: {
      if ("layout/user_detail_connect_social_item_0".equals(tag)) {
        return new ProfileItemBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for user_detail_connect_social_item is invalid. Received: " + tag);
    }
    case  950: {
      if ("layout/user_detail_section_title_0".equals(tag)) {
        return new ClickableTextBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for user_detail_section_title is invalid. Received: " + tag);
    }
    }
    // Null means this method does not handle the id. It is never returned for an id between 901
    // and 950; those ids either return a binding or throw.
    return null;
  }

  /**
   * Covers layout ids 951 through 965, the tail of the range after the first method. It follows
   * the same rules: the tag must match "layout/<name>_0" exactly, a mismatch throws
   * IllegalArgumentException, and an id outside this range returns null.
   */
  private final ViewDataBinding getDataBinderForIndices951To1000(DataBindingComponent root, View view,
      int layoutId, Object tag) {
    // Adding a layout past 965 means a new case here with its own tag check. Keep the ids
    // contiguous so the split point between the two methods stays at 950/951.
    switch(layoutId) {
    case  951: {
      if ("layout/user_detail_single_line_item_0".equals(tag)) {
        return new UserDetailSingleLineItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for user_detail_single_line_item is invalid. Received: " + tag);
    }
    case  952: {
      if ("layout/user_detail_two_line_edittext_item_0".equals(tag)) {
        return new TextInputBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for user_detail_two_line_edittext_item is invalid. Received: " + tag);
    }
    case  953: {
      // Cases 952 to 954 are three variants of a two-line edit text item: plain, with error, and
      // with max length. Each uses its own binding class, numbered 2 to 4, so the suffix number
      // must match the variant.
      if ("layout/user_detail_two_line_edittext_with_error_item_0".equals(tag)) {
        return new TextInputBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for user_detail_two_line_edittext_with_error_item is invalid. Received: " + tag);
    }
    case  954: {
      if ("layout/user_detail_two_line_edittext_with_max_length_item_0".equals(tag)) {
        return new TextInputBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for user_detail_two_line_edittext_with_max_length_item is invalid. Received: " + tag);
    }
    case  955: {
      if ("layout/user_detail_two_line_item_0".equals(tag)) {
        return new NovelDetailBinding5(root, view);
      }
      throw new IllegalArgumentException("The tag for user_detail_two_line_item is invalid. Received: " + tag);
    }
    case  956: {
      if ("layout/viewpager_item_chat_character_0".equals(tag)) {
        return new ProgressCardBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for viewpager_item_chat_character is invalid. Received: " + tag);
    }
    case  957: {
      if ("layout/viewpager_item_follow_list_0".equals(tag)) {
        return new RefreshListBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for viewpager_item_follow_list is invalid. Received: " + tag);
    }
    case  958: {
      if ("layout/viewpager_item_recyclerview_0".equals(tag)) {
        return new ChapterListItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for viewpager_item_recyclerview is invalid. Received: " + tag);
    }
    case  959: {
      if ("layout/viewpager_item_remove_picked_comment_0".equals(tag)) {
        return new PickCommentItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for viewpager_item_remove_picked_comment is invalid. Received: " + tag);
    }
    case  960: {
      if ("layout/voice_text_recyclerview_item_0".equals(tag)) {
        return new VoiceItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for voice_text_recyclerview_item is invalid. Received: " + tag);
    }
    case  961: {
      if ("layout/widget_raw_button_0".equals(tag)) {
        return new RawButtonBinding8(root, view);
      }
      throw new IllegalArgumentException("The tag for widget_raw_button is invalid. Received: " + tag);
    }
    case  962: {
      if ("layout/widget_raw_buy_button_0".equals(tag)) {
        return new FormScreenBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for widget_raw_buy_button is invalid. Received: " + tag);
    }
    case  963: {
      if ("layout/wink_profile_bottom_sheet_0".equals(tag)) {
        return new ImageListItemBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for wink_profile_bottom_sheet is invalid. Received: " + tag);
    }
    case  964: {
      // The class built here is the only one in this file whose name ends in "Impl". It is
      // constructed with the same two arguments as every other binding.
      if ("layout/wink_profile_cover_0".equals(tag)) {
        return new ShimmerLoadingBindingImpl(root, view);
      }
      throw new IllegalArgumentException("The tag for wink_profile_cover is invalid. Received: " + tag);
    }
    case  965: {
      if ("layout/zoom_activity_0".equals(tag)) {
        return new PhotoViewerBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for zoom_activity is invalid. Received: " + tag);
    }
    case  966: {
      if ("layout/set_body_0".equals(tag)) {
        return new ButtonRowBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for set_body is invalid. Received: " + tag);
    }
    case  967: {
      if ("layout/new_list_detail_fragment_0".equals(tag)) {
        return new ChatNovelListBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for new_list_detail_fragment is invalid. Received: " + tag);
    }
    case  968: {
      if ("layout/item_buy_all_chapter_0".equals(tag)) {
        return new CheckableRowBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_buy_all_chapter is invalid. Received: " + tag);
    }
    case  969: {
      if ("layout/cell_write_comment_image_or_sticker_0".equals(tag)) {
        return new WriteCommentBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for cell_write_comment_image_or_sticker is invalid. Received: " + tag);
    }
    case  970: {
      if ("layout/viewmodel_comment_sort_0".equals(tag)) {
        return new CommentHeaderSortBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for viewmodel_comment_sort is invalid. Received: " + tag);
    }
    case  971: {
      if ("layout/item_donate_button_0".equals(tag)) {
        return new RawButtonBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_donate_button is invalid. Received: " + tag);
    }
    case  972: {
      if ("layout/item_manga_image_0".equals(tag)) {
        return new PhotoViewerBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_manga_image is invalid. Received: " + tag);
    }
    case  973: {
      if ("layout/item_download_image_0".equals(tag)) {
        return new CartoonImageBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_download_image is invalid. Received: " + tag);
    }
    case  974: {
      if ("layout/widget_reader_top_menu_0".equals(tag)) {
        return new ListItemBinding12(root, view);
      }
      throw new IllegalArgumentException("The tag for widget_reader_top_menu is invalid. Received: " + tag);
    }
    case  975: {
      if ("layout/row_reaction_0".equals(tag)) {
        return new RawButtonBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for row_reaction is invalid. Received: " + tag);
    }
    case  976: {
      if ("layout/item_article_header_info_0".equals(tag)) {
        return new AuthorInfoBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for item_article_header_info is invalid. Received: " + tag);
    }
    case  977: {
      if ("layout/widget_reader_edit_history_item_0".equals(tag)) {
        return new ObservableToggleBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for widget_reader_edit_history_item is invalid. Received: " + tag);
    }
    case  978: {
      if ("layout/row_pair_0".equals(tag)) {
        return new DonorChartBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for row_pair is invalid. Received: " + tag);
    }
    case  979: {
      if ("layout/row_error_0".equals(tag)) {
        return new SearchHeaderBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for row_error is invalid. Received: " + tag);
    }
    case  980: {
      if ("layout/item_file_progress_0".equals(tag)) {
        return new TextColorBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_file_progress is invalid. Received: " + tag);
    }
    case  981: {
      if ("layout/item_article_list_0".equals(tag)) {
        return new ArticleCardBinding7(root, view);
      }
      throw new IllegalArgumentException("The tag for item_article_list is invalid. Received: " + tag);
    }
    case  982: {
      if ("layout/viewmodel_label_0".equals(tag)) {
        return new InfoTextBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for viewmodel_label is invalid. Received: " + tag);
    }
    case  983: {
      if ("layout/view_list_bottom_sheet_item_tap_to_retry_0".equals(tag)) {
        return new LoadingRetryBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for view_list_bottom_sheet_item_tap_to_retry is invalid. Received: " + tag);
    }
    case  984: {
      if ("layout/item_fan_tag_color_setting_0".equals(tag)) {
        return new ColorTitleBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_fan_tag_color_setting is invalid. Received: " + tag);
    }
    case  985: {
      if ("layout/list_sticker_item_0".equals(tag)) {
        return new WriteCommentBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for list_sticker_item is invalid. Received: " + tag);
    }
    case  986: {
      if ("layout/list_image_comment_item_0".equals(tag)) {
        return new ConstraintImageBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for list_image_comment_item is invalid. Received: " + tag);
    }
    case  987: {
      if ("layout/list_loading_item_0".equals(tag)) {
        return new WriteCommentBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for list_loading_item is invalid. Received: " + tag);
    }
    case  988: {
      if ("layout/item_list_donated_item_ver3_0".equals(tag)) {
        return new DonateItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_list_donated_item_ver3 is invalid. Received: " + tag);
    }
    case  989: {
      if ("layout/item_donate_content_0".equals(tag)) {
        return new TextActionBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_donate_content is invalid. Received: " + tag);
    }
    case  990: {
      if ("layout/item_donate_content_summary_0".equals(tag)) {
        return new NovelInfoBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_donate_content_summary is invalid. Received: " + tag);
    }
    case  991: {
      if ("layout/article_detail_name_edit_item_0".equals(tag)) {
        return new YourNameBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for article_detail_name_edit_item is invalid. Received: " + tag);
    }
    case  992: {
      if ("layout/item_character_0".equals(tag)) {
        return new RecyclerSectionBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for item_character is invalid. Received: " + tag);
    }
    case  993: {
      if ("layout/guideline_item_0".equals(tag)) {
        return new SimpleLayoutBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for guideline_item is invalid. Received: " + tag);
    }
    case  994: {
      if ("layout/card_item_3_0".equals(tag)) {
        return new ItemHeaderBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for card_item_3 is invalid. Received: " + tag);
    }
    case  995: {
      if ("layout/list_item_publisher_top_donor_0".equals(tag)) {
        return new ChatNovelCallRowBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for list_item_publisher_top_donor is invalid. Received: " + tag);
    }
    case  996: {
      if ("layout/list2_base_titled_0".equals(tag)) {
        return new ItemTitleBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for list2_base_titled is invalid. Received: " + tag);
    }
    case  997: {
      if ("layout/viewmodel_icon_toggle_item_0".equals(tag)) {
        return new EmptyLayoutBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for viewmodel_icon_toggle_item is invalid. Received: " + tag);
    }
    case  998: {
      if ("layout/viewmodel_icon_toggle_item_compact_0".equals(tag)) {
        return new ChatNovelBubbleBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for viewmodel_icon_toggle_item_compact is invalid. Received: " + tag);
    }
    case  999: {
      if ("layout/view_list_bottom_sheet_item_0".equals(tag)) {
        return new ListBottomSheetBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for view_list_bottom_sheet_item is invalid. Received: " + tag);
    }
    case  1000: {
      if ("layout/view_list_bottom_sheet_line_0".equals(tag)) {
        return new ListBottomSheetBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for view_list_bottom_sheet_line is invalid. Received: " + tag);
    }
    }
    // Returned for any id outside 951 to 965. Together with the first method's null, this lets a
    // caller tell an unknown id (null) apart from a known id with a bad tag (exception).
    return null;
  }

  private final ViewDataBinding getDataBinderForIndices1001To1050(DataBindingComponent root, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
    case  1001: {
      if ("layout/row_manga_image_l2r_0".equals(tag)) {
        return new PhotoPageBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for row_manga_image_l2r is invalid. Received: " + tag);
    }
    case  1002: {
      if ("layout/row_manga_image_r2l_0".equals(tag)) {
        return new PhotoViewerBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for row_manga_image_r2l is invalid. Received: " + tag);
    }
    case  1003: {
      if ("layout/item_chapter_reader_content_lite_mode_0".equals(tag)) {
        return new ReaderContentItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_chapter_reader_content_lite_mode is invalid. Received: " + tag);
    }
    case  1004: {
      if ("layout/item_chapter_reader_introduction_lite_mode_0".equals(tag)) {
        return new ReaderContentItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_chapter_reader_introduction_lite_mode is invalid. Received: " + tag);
    }
    case  1005: {
      if ("layout/row_richtext_0".equals(tag)) {
        return new ArticleListBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for row_richtext is invalid. Received: " + tag);
    }
    case  1006: {
      if ("layout/item_color_theme_0".equals(tag)) {
        return new CounterBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_color_theme is invalid. Received: " + tag);
    }
    case  1007: {
      if ("layout/grid_item_0".equals(tag)) {
        return new ProgressFrameBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for grid_item is invalid. Received: " + tag);
    }
    case  1008: {
      if ("layout/item_selectable_article_large80_0".equals(tag)) {
        return new ReadingCardBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_selectable_article_large80 is invalid. Received: " + tag);
    }
    case  1009: {
      if ("layout/item_grid_donate_summary_ver2_0".equals(tag)) {
        return new ReaderRowBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_grid_donate_summary_ver2 is invalid. Received: " + tag);
    }
    case  1010: {
      if ("layout/layout_article_tag_item_0".equals(tag)) {
        return new TagItemBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for layout_article_tag_item is invalid. Received: " + tag);
    }
    case  1011: {
      if ("layout/layout_article_tag_item_old_0".equals(tag)) {
        return new TagItemBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for layout_article_tag_item_old is invalid. Received: " + tag);
    }
    case  1012: {
      if ("layout/view_list_bottom_sheet_item_switch_0".equals(tag)) {
        return new SwitchItemBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for view_list_bottom_sheet_item_switch is invalid. Received: " + tag);
    }
    case  1013: {
      if ("layout/upcoming_layout_0".equals(tag)) {
        return new UpcomingLayoutBindingImpl(root, view);
      }
      throw new IllegalArgumentException("The tag for upcoming_layout is invalid. Received: " + tag);
    }
    case  1014: {
      if ("layout/item_section_header_0".equals(tag)) {
        return new app.binding.CampaignHeaderBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_section_header is invalid. Received: " + tag);
    }
    case  1015: {
      if ("layout/article_detail_page_next_0".equals(tag)) {
        return new app.binding.PageNextBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for article_detail_page_next is invalid. Received: " + tag);
    }
    case  1031: {
      if ("layout/order_history_item_view_0".equals(tag)) {
        return new app.binding.OrderHistoryItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for order_history_item_view is invalid. Received: " + tag);
    }
    case  1033: {
      if ("layout/popup_fan_tag_warning_0".equals(tag)) {
        return new app.binding.CategoryBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for popup_fan_tag_warning is invalid. Received: " + tag);
    }
    case  1049: {
      if ("layout/empty_list_item_0".equals(tag)) {
        return new app.binding.EmptyListItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for empty_list_item is invalid. Received: " + tag);
    }
    case  1046: {
      if ("layout/item_chat_novel_selectable_label_0".equals(tag)) {
        return new app.binding.ChatNovelSwitchBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_chat_novel_selectable_label is invalid. Received: " + tag);
    }
    case  1047: {
      if ("layout/item_chat_novel_group_0".equals(tag)) {
        return new app.binding.ChatNovelGroupBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_chat_novel_group is invalid. Received: " + tag);
    }
    case  1026: {
      if ("layout/create_chat_novel_item_vm__text_left_0".equals(tag)) {
        return new ChatNovelMessageBinding36(root, view);
      }
      throw new IllegalArgumentException("The tag for create_chat_novel_item_vm__text_left is invalid. Received: " + tag);
    }
    case  1027: {
      if ("layout/create_chat_novel_item_vm__text_right_0".equals(tag)) {
        return new ChatNovelMessageBinding34(root, view);
      }
      throw new IllegalArgumentException("The tag for create_chat_novel_item_vm__text_right is invalid. Received: " + tag);
    }
    case  1038: {
      if ("layout/list_item_book_0".equals(tag)) {
        return new FeedItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for list_item_book is invalid. Received: " + tag);
    }
    case  1039: {
      if ("layout/list_item_more_0".equals(tag)) {
        return new app.binding.EmptyListItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for list_item_more is invalid. Received: " + tag);
    }
    case  1040: {
      if ("layout/item_comment_menu_0".equals(tag)) {
        return new TitleTextBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for item_comment_menu is invalid. Received: " + tag);
    }
    case  1041: {
      if ("layout/comment_report_binding_2_0".equals(tag)) {
        return new ButtonBarBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for comment_report_binding_2 is invalid. Received: " + tag);
    }
    case  1042: {
      if ("layout/comment_report_binding_0".equals(tag)) {
        return new SimpleTextBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for comment_report_binding is invalid. Received: " + tag);
    }
    case  1018: {
      if ("layout/item_loading_full_0".equals(tag)) {
        return new app.binding.EmptyListItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_loading_full is invalid. Received: " + tag);
    }
    case  1022: {
      if ("layout/recycler_store_h3_0".equals(tag)) {
        return new ArticleCardBinding9(root, view);
      }
      throw new IllegalArgumentException("The tag for recycler_store_h3 is invalid. Received: " + tag);
    }
    case  1019: {
      if ("layout/item_collaborator_0".equals(tag)) {
        return new app.binding.CollaboratorItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for item_collaborator is invalid. Received: " + tag);
    }
    case  1020: {
      if ("layout/collaborator_item_0".equals(tag)) {
        return new app.binding.StoreItemBinding4Impl(root, view);
      }
      throw new IllegalArgumentException("The tag for collaborator_item is invalid. Received: " + tag);
    }
    case  1036: {
      if ("layout/adapter_popup_text_0".equals(tag)) {
        return new TitleTextBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for adapter_popup_text is invalid. Received: " + tag);
    }
    case  1021: {
      if ("layout/component_chat_social_detail_footer_0".equals(tag)) {
        return new ChatNovelButtonBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for component_chat_social_detail_footer is invalid. Received: " + tag);
    }
    case  1023: {
      if ("layout/component_chat_social_comment_add_reply_item_0".equals(tag)) {
        return new app.binding.ChatNovelReplyButtonBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for component_chat_social_comment_add_reply_item is invalid. Received: " + tag);
    }
    case  1024: {
      if ("layout/component_chat_social_comment_reply_item_0".equals(tag)) {
        return new ChatNovelItemBinding17(root, view);
      }
      throw new IllegalArgumentException("The tag for component_chat_social_comment_reply_item is invalid. Received: " + tag);
    }
    }
    return null;
  }

    /**
     * Maps a layout id and the tag on that layout's root view to the binding class generated for it.
     * This part covers only ids 101..150. The caller passes the id already shifted into this range,
     * and a null result means the id is not handled here.
     */
  // Creates the binding for layout ids 101..150 after checking the root view's tag.
  private final ViewDataBinding getDataBinderForIndices101To150(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The switch keys on the numeric id, while each case checks the tag on its own. A view
    // inflated from another layout or another variant of this layout therefore fails with an
    // exception instead of being bound to the wrong class. The layout name in each message is the
    // tag with the "layout/" prefix and the "_0" suffix removed.
    switch(localizedLayoutId) {
      case  101: {
        // The literal sits on the left of equals, so a view with no tag (null) fails the check and
        // gets the exception rather than a NullPointerException. Each layout here accepts only the
        // "_0" tag, so a layout with several variants needs a branch for each suffix.
        if ("layout/comment_hidden_0".equals(tag)) {
          return new ContentSwitchBinding(component, view);
        }
        // The message includes the tag that was received, so a null or mismatched tag appears
        // verbatim. This shows whether the view came from a different layout or had its tag
        // cleared or overwritten.
        throw new IllegalArgumentException("The tag for comment_hidden is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/comment_home_rating_only_0".equals(tag)) {
          return new CommentItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_home_rating_only is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/comment_more_menu_0".equals(tag)) {
          return new ArticleCardBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_more_menu is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/comment_page_dialog_0".equals(tag)) {
          return new CommentReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_page_dialog is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/comment_paragraph_dialog_view_0".equals(tag)) {
          return new StatusPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_paragraph_dialog_view is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/comment_reply_box_0".equals(tag)) {
          return new CommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_reply_box is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/comment_reply_icon_0".equals(tag)) {
          return new ProfileCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_reply_icon is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/comment_text_0".equals(tag)) {
          return new CommentItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_text is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/comment_user_badge_0".equals(tag)) {
          return new ChatNovelHeaderBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_user_badge is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/comment_view_reply_new_0".equals(tag)) {
          return new ChatNovelMessageStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_view_reply_new is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/confirm_button_layout_0".equals(tag)) {
          return new ReaderBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_button_layout is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/create_article_summary_chapter_empty_view_0".equals(tag)) {
          // Ids follow the layout names in sorted order, not the class names. This is why
          // "dialog_confirm" (133) comes before "dialog_confirm_2" (134), even though
          // DialogConfirm2Binding is imported first. Inserting a layout shifts every later id, so
          // this switch must change along with the id table.
          return new PublisherArticleItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for create_article_summary_chapter_empty_view is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/create_article_summary_character_list_item_view_0".equals(tag)) {
          return new ButtonRowBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for create_article_summary_character_list_item_view is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/create_chat_assign_tag_0".equals(tag)) {
          // "dialog_donated_items" sorts after "dialog_donate_via_code" because '_' orders before
          // 'd'. This keeps the ids in name order.
          return new CreateChatAssignTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for create_chat_assign_tag is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/create_chat_novel_edit_input_type_label_0".equals(tag)) {
          return new ChatNovelCharacterBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for create_chat_novel_edit_input_type_label is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/create_chat_novel_select_category_0".equals(tag)) {
          return new CategoryItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for create_chat_novel_select_category is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/delete_button_layout_0".equals(tag)) {
          return new ButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for delete_button_layout is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/dialog_accept_consent_0".equals(tag)) {
          return new WebItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_accept_consent is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/dialog_acknowledge_0".equals(tag)) {
          return new StatusBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_acknowledge is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/dialog_action_success_0".equals(tag)) {
          return new SimpleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_action_success is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/dialog_bottom_sheet_publish_chapter_0".equals(tag)) {
          return new ActionButtonsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_sheet_publish_chapter is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/dialog_bottom_sheet_simple_0".equals(tag)) {
          return new SimpleLinearBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_sheet_simple is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/dialog_buy_all_chapter_0".equals(tag)) {
          return new BuyAllChapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_all_chapter is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/dialog_chapter_price_0".equals(tag)) {
          return new PublisherInfoBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chapter_price is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/dialog_chapter_price_schedule_inactive_layout_0".equals(tag)) {
          return new ChapterPriceDialogBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chapter_price_schedule_inactive_layout is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/dialog_chat_novel_call_time_selection_0".equals(tag)) {
          return new ChatNovelMessageBinding34(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_novel_call_time_selection is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/dialog_chat_novel_character_description_0".equals(tag)) {
          return new CharacterEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_novel_character_description is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/dialog_chat_novel_create_character_0".equals(tag)) {
          return new RecyclerSectionBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_novel_create_character is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/dialog_chat_novel_create_description_shortcut_0".equals(tag)) {
          return new ChatNovelDescriptionBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_novel_create_description_shortcut is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/dialog_chat_novel_description_0".equals(tag)) {
          return new ProgressOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_novel_description is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/dialog_chat_novel_share_message_0".equals(tag)) {
          return new LoadingImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_novel_share_message is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/dialog_chat_speed_choice_0".equals(tag)) {
          return new ChatSpeedDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_speed_choice is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/dialog_confirm_0".equals(tag)) {
          return new RawButtonItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/dialog_confirm_2_0".equals(tag)) {
          return new ButtonPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_2 is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/dialog_confirm_clear_notification_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_clear_notification is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/dialog_confirm_edit_profile_0".equals(tag)) {
          return new DetailBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_edit_profile is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/dialog_confirm_no_description_0".equals(tag)) {
          return new ButtonBarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_no_description is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/dialog_confirm_notification_under_button_0".equals(tag)) {
          return new ActionButtonsBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_notification_under_button is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/dialog_confirm_with_option_button_0".equals(tag)) {
          return new ItemActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_with_option_button is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/dialog_create_chat_novel_characters_select_0".equals(tag)) {
          return new CreateChatNovelCharacterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_chat_novel_characters_select is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/dialog_donate_0".equals(tag)) {
          return new DonateFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_donate is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/dialog_donate_detail_item_0".equals(tag)) {
          return new ShapeImageBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_donate_detail_item is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/dialog_donate_success_0".equals(tag)) {
          return new DonateFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_donate_success is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/dialog_donate_via_code_0".equals(tag)) {
          return new ChatNovelCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_donate_via_code is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/dialog_donated_items_0".equals(tag)) {
          return new DonateGroupItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_donated_items is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/dialog_edit_end_credit_0".equals(tag)) {
          return new ChatNovelMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_end_credit is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/dialog_edit_image_profile_0".equals(tag)) {
          return new ChatNovelTextBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_image_profile is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/dialog_edit_img_profile_success_0".equals(tag)) {
          return new ItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_img_profile_success is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/dialog_end_of_last_chapter_0".equals(tag)) {
          return new ButtonPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_end_of_last_chapter is invalid. Received: " + tag);
      }
      case  150: {
        if ("layout/dialog_fail_layout_0".equals(tag)) {
          return new IconRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fail_layout is invalid. Received: " + tag);
      }
    }
    // The return is reached only when the id is outside 101..150, since every case inside the
    // range either returns a binding or throws. A null here tells the caller that this mapper has
    // no binding for the id.
    return null;
  }

    /**
     * Maps a layout's internal id plus the root view's tag to the binding class for that layout. This
     * part covers ids 151 to 200 only. Each id has exactly one accepted tag string.
     */
/**
 * Every case has the same shape. It returns a new binding when the tag matches the expected string
 * exactly, and throws IllegalArgumentException otherwise. A tag that is null, empty or of a type
 * other than String never matches, because the literal's equals is called on the tag and returns
 * false. For a null tag the message then reads "Received: null" rather than the call failing with
 * a NullPointerException. The component and view are passed through unchanged to the binding
 * constructor. Nothing is cached, so every successful call builds a fresh binding.
 */
private final ViewDataBinding getDataBinderForIndices151To200(DataBindingComponent component, View view,
    int internalId, Object tag) {
  // An id outside 151 to 200 matches no case, falls out of the switch and reaches the final
  // return. The result then depends only on internalId, never on the tag. Keep the case numbers in
  // step with whatever assigns the ids. A renumbered layout would either reach a neighbouring case
  // and fail its tag check, or fall through to null.
  switch (internalId) {
  // The accepted tag is "layout/" plus the layout name plus "_0". A view carrying a different
  // suffix or prefix for the same layout is rejected, not bound.
  case 151: {
    if ("layout/dialog_fanfic_tag_warning_0".equals(tag)) {
      return new RawButtonPanelBinding(component, view);
    }
    // The message names the layout, not the id. A failure reported for id 151 therefore reads as
    // dialog_fanfic_tag_warning. Use this wording to find the failing case.
    throw new IllegalArgumentException("The tag for dialog_fanfic_tag_warning is invalid. Received: " + tag);
  }
  case 152: {
    if ("layout/dialog_food_donate_0".equals(tag)) {
      return new ClickableItemBinding2(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_food_donate is invalid. Received: " + tag);
  }
  case 153: {
    if ("layout/dialog_fragment_add_novel_to_my_list_0".equals(tag)) {
      return new NovelListBinding2(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_add_novel_to_my_list is invalid. Received: " + tag);
  }
  case 154: {
    if ("layout/dialog_fragment_login_0".equals(tag)) {
      return new CheckoutSummaryBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_login is invalid. Received: " + tag);
  }
  case 155: {
    if ("layout/dialog_fragment_machine_translate_description_0".equals(tag)) {
      return new CardItemBinding2(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_machine_translate_description is invalid. Received: " + tag);
  }
  case 156: {
    if ("layout/dialog_fragment_main_login_0".equals(tag)) {
      return new LoginDialogBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_main_login is invalid. Received: " + tag);
  }
  case 157: {
    if ("layout/dialog_fragment_manage_my_list_0".equals(tag)) {
      return new SimpleRowBinding2(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_manage_my_list is invalid. Received: " + tag);
  }
  case 158: {
    if ("layout/dialog_fragment_over_pin_tag_0".equals(tag)) {
      return new DialogFragmentOverPinTagBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_over_pin_tag is invalid. Received: " + tag);
  }
  case 159: {
    if ("layout/dialog_fragment_save_edit_success_0".equals(tag)) {
      return new CommentEditBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_save_edit_success is invalid. Received: " + tag);
  }
  case 160: {
    if ("layout/dialog_fragment_search_mtl_0".equals(tag)) {
      return new ItemStatusBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_search_mtl is invalid. Received: " + tag);
  }
  case 161: {
    if ("layout/dialog_fragment_with_title_layout_0".equals(tag)) {
      return new TitleItemBinding2(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_with_title_layout is invalid. Received: " + tag);
  }
  case 162: {
    if ("layout/dialog_gif_img_0".equals(tag)) {
      return new ChatNovelCharacterBinding2(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_gif_img is invalid. Received: " + tag);
  }
  case 163: {
    if ("layout/dialog_group_writing_information_0".equals(tag)) {
      return new ChatNovelListBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_group_writing_information is invalid. Received: " + tag);
  }
  case 164: {
    if ("layout/dialog_id_card_example_0".equals(tag)) {
      return new RelativeTextBinding2(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_id_card_example is invalid. Received: " + tag);
  }
  case 165: {
    if ("layout/dialog_item_chat_speed_choice_0".equals(tag)) {
      return new ImageOverlayBinding3(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_item_chat_speed_choice is invalid. Received: " + tag);
  }
  case 166: {
    if ("layout/dialog_loading_with_background_0".equals(tag)) {
      return new ToggleBinding3(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_loading_with_background is invalid. Received: " + tag);
  }
  case 167: {
    if ("layout/dialog_main_app_font_settings_0".equals(tag)) {
      return new RawButtonBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_main_app_font_settings is invalid. Received: " + tag);
  }
  // The layout name here is dialog_meb_coin, but the class built is DialogAppCoinBindingImpl. The
  // tag string and the error text both use the layout name. Renaming either the layout or the
  // class means updating this case by hand, because nothing links the two names.
  case 168: {
    // The comparison is against the literal "layout/dialog_meb_coin_0", not against anything
    // derived from the class name. Searching the class name for this tag finds nothing.
    if ("layout/dialog_meb_coin_0".equals(tag)) {
      return new SimpleRowBinding4(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_meb_coin is invalid. Received: " + tag);
  }
  case 169: {
    if ("layout/dialog_pdpa_agreement_list_0".equals(tag)) {
      return new ButtonBarBinding4(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_pdpa_agreement_list is invalid. Received: " + tag);
  }
  case 170: {
    if ("layout/dialog_publish_chapter_content_0".equals(tag)) {
      return new ChapterPriceDialogBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_publish_chapter_content is invalid. Received: " + tag);
  }
  case 171: {
    if ("layout/dialog_rate_app_0".equals(tag)) {
      return new DialogRateAppBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_rate_app is invalid. Received: " + tag);
  }
  case 172: {
    if ("layout/dialog_rating_content_0".equals(tag)) {
      // The ids continue from 191 to 192 while the layout names move from dialog_* to donate_*.
      // The numbering follows this table, not any grouping by name prefix. Adding a layout between
      // two existing ones shifts every later id.
      return new ActionPanelBinding2(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_rating_content is invalid. Received: " + tag);
  }
  case 173: {
    if ("layout/dialog_rating_success_0".equals(tag)) {
      return new DialogRatingSuccessBindingImpl(component, view);
    }
    // This is the upper bound of this part. Id 201 is not handled here and returns null, the same
    // as any other id outside the range.
    throw new IllegalArgumentException("The tag for dialog_rating_success is invalid. Received: " + tag);
  }
  case 174: {
    if ("layout/dialog_recycler_view_0".equals(tag)) {
      return new ActionItemBinding4(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_recycler_view is invalid. Received: " + tag);
  }
  case 175: {
    if ("layout/dialog_report_0".equals(tag)) {
      return new DialogReportBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
  }
  case 176: {
    if ("layout/dialog_request_username_0".equals(tag)) {
      return new ProductDetailBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_request_username is invalid. Received: " + tag);
  }
  case 177: {
    if ("layout/dialog_result_my_shelf_adapter_item_0".equals(tag)) {
      return new ShelfListBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_result_my_shelf_adapter_item is invalid. Received: " + tag);
  }
  case 178: {
    if ("layout/dialog_save_fail_0".equals(tag)) {
      return new DialogSaveFailBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_save_fail is invalid. Received: " + tag);
  }
  case 179: {
    if ("layout/dialog_save_success_0".equals(tag)) {
      return new SaveDraftSuccessDialogBinding2(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_save_success is invalid. Received: " + tag);
  }
  case 180: {
    if ("layout/dialog_search_block_tag_0".equals(tag)) {
      return new CharacterSettingsBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_search_block_tag is invalid. Received: " + tag);
  }
  case 181: {
    if ("layout/dialog_see_all_tags_0".equals(tag)) {
      return new FlowTagsBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_see_all_tags is invalid. Received: " + tag);
  }
  case 182: {
    if ("layout/dialog_select_flexible_price_0".equals(tag)) {
      return new MyShelfItemBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_select_flexible_price is invalid. Received: " + tag);
  }
  case 183: {
    if ("layout/dialog_share_link_invite_group_detail_0".equals(tag)) {
      return new ButtonsPanelBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_share_link_invite_group_detail is invalid. Received: " + tag);
  }
  case 184: {
    if ("layout/dialog_show_result_0".equals(tag)) {
      return new TagItemBinding6(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_show_result is invalid. Received: " + tag);
  }
  case 185: {
    if ("layout/dialog_sort_by_date_adapter_item_0".equals(tag)) {
      return new RecyclerListBinding7(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_sort_by_date_adapter_item is invalid. Received: " + tag);
  }
  case 186: {
    if ("layout/dialog_sort_by_date_my_follow_0".equals(tag)) {
      return new ButtonItemBinding2(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_sort_by_date_my_follow is invalid. Received: " + tag);
  }
  case 187: {
    if ("layout/dialog_sub_category_0".equals(tag)) {
      return new SelectSubCategoryBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_sub_category is invalid. Received: " + tag);
  }
  case 188: {
    if ("layout/dialog_success_layout_0".equals(tag)) {
      return new DialogSuccessLayoutBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_success_layout is invalid. Received: " + tag);
  }
  case 189: {
    if ("layout/dialog_upgrade_to_publisher_0".equals(tag)) {
      return new ExpandableRowBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_upgrade_to_publisher is invalid. Received: " + tag);
  }
  case 190: {
    if ("layout/dialog_use_pass_success_0".equals(tag)) {
      return new TextIconBinding2(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_use_pass_success is invalid. Received: " + tag);
  }
  case 191: {
    if ("layout/dialog_warning_0".equals(tag)) {
      return new RetryStatusBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_warning is invalid. Received: " + tag);
  }
  case 192: {
    if ("layout/donate_book_item_0".equals(tag)) {
      return new LoadingBinding3(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_book_item is invalid. Received: " + tag);
  }
  case 193: {
    if ("layout/donate_book_pagination_0".equals(tag)) {
      return new ArticleDetailBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_book_pagination is invalid. Received: " + tag);
  }
  case 194: {
    if ("layout/donate_book_reply_item_0".equals(tag)) {
      return new ReplyEndLineBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_book_reply_item is invalid. Received: " + tag);
  }
  case 195: {
    if ("layout/donate_box_0".equals(tag)) {
      return new ArticleCardBinding3Impl(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_box is invalid. Received: " + tag);
  }
  case 196: {
    if ("layout/donate_button_0".equals(tag)) {
      return new ButtonBarBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_button is invalid. Received: " + tag);
  }
  case 197: {
    if ("layout/donate_button_white_0".equals(tag)) {
      return new ActionPanelBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_button_white is invalid. Received: " + tag);
  }
  case 198: {
    if ("layout/donate_detail_0".equals(tag)) {
      return new DonateFormBinding2(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_detail is invalid. Received: " + tag);
  }
  case 199: {
    if ("layout/donate_input_0".equals(tag)) {
      return new EditTextBinding2(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_input is invalid. Received: " + tag);
  }
  case 200: {
    if ("layout/donated_item_0".equals(tag)) {
      return new ListItemBinding8(component, view);
    }
    throw new IllegalArgumentException("The tag for donated_item is invalid. Received: " + tag);
  }
  }
  // This is reached only when internalId is not 151 to 200. Every matched case either returns a
  // binding or throws, so a null here never means a rejected tag. Callers that treat null as "not
  // my range" and try elsewhere rely on that distinction. Making an unknown id throw instead would
  // break that lookup.
  return null;
}

    /**
     * Maps layout ids to their generated binding classes. Each id accepts exactly one tag string, and
     * each match builds a new binding object with no caching.
     */
  // Creates the binding for layout ids 201-250 after checking the root view's tag.
  private final ViewDataBinding getDataBinderForIndices201To250(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Ids outside 201-250 fall through to the null return below, so every entry point in this
    // switch needs its own case. Removing a case changes that layout's result from a binding to
    // null rather than an error.
    switch(layoutId) {
      case 201: {
        // The literal is compared with equals on the tag, so a null tag never matches and reaches
        // the throw instead of a NullPointerException. The "layout/" prefix and the "_0" suffix
        // are both part of the expected string, so a tag that differs only in suffix is rejected.
        if ("layout/donator_empty_item_0".equals(tag)) {
          return new SimpleLayoutBinding(component, view);
        }
        // A known id with a wrong or missing tag fails loudly here instead of returning null. This
        // separates a mismatched view from an unknown layout id. The message includes the received
        // tag, which prints as "null" when absent.
        throw new IllegalArgumentException("The tag for donator_empty_item is invalid. Received: " + tag);
      }
      case 202: {
        // Every case follows this pattern: the tag text, the layout name in the message and the
        // constructed class must stay in step. Renaming one of them without the others breaks only
        // that single id.
        if ("layout/donator_reader_item_0".equals(tag)) {
          return new ItemHeaderBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for donator_reader_item is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/donator_store_item_0".equals(tag)) {
          return new ReadingCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for donator_store_item is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/donor_chart_row_0".equals(tag)) {
          return new ItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for donor_chart_row is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/donor_chart_row_lnw_0".equals(tag)) {
          return new ReaderRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for donor_chart_row_lnw is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/drawer_toc_adapter_0".equals(tag)) {
          return new TitleItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_toc_adapter is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/earning_detail_0".equals(tag)) {
          return new DismissSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for earning_detail is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/edit_novel_detail_dialog_0".equals(tag)) {
          return new ContentOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_novel_detail_dialog is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/empty_layout_0".equals(tag)) {
          return new ImageProgressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/empty_view_description_0".equals(tag)) {
          return new TitleTextBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_view_description is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/empty_view_layout_0".equals(tag)) {
          return new EmptyStateBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_view_layout is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/event_rating_layout_0".equals(tag)) {
          return new SingleRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_rating_layout is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/flowlayout_item_category_shortcut_0".equals(tag)) {
          return new TagNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for flowlayout_item_category_shortcut is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/flowlayout_search_tag_item_0".equals(tag)) {
          return new ItemCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for flowlayout_search_tag_item is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/flowlayout_search_tag_suggestion_item_0".equals(tag)) {
          return new TagItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for flowlayout_search_tag_suggestion_item is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/fragment_account_setting_root_0".equals(tag)) {
          return new FrameBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_setting_root is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/fragment_activate_coupon_code_0".equals(tag)) {
          return new InputFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activate_coupon_code is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/fragment_add_author_0".equals(tag)) {
          return new EditFormBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_author is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/fragment_add_author_root_0".equals(tag)) {
          return new AddAuthorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_author_root is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/fragment_add_new_author_name_0".equals(tag)) {
          return new EditFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_new_author_name is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/fragment_article_detail_0".equals(tag)) {
          return new ArticleReaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_detail is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/fragment_article_detail_load_more_0".equals(tag)) {
          return new PlainRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_detail_load_more is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/fragment_article_detail_tap_to_retry_0".equals(tag)) {
          return new ClickableLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_detail_tap_to_retry is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/fragment_author_trophy_0".equals(tag)) {
          return new RetryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_author_trophy is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/fragment_base_tab_layout_with_title_0".equals(tag)) {
          return new MainTabsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_tab_layout_with_title is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/fragment_become_a_writer_0".equals(tag)) {
          return new NovelDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_become_a_writer is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/fragment_billing_list_0".equals(tag)) {
          return new RetryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_billing_list is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/fragment_block_list_0".equals(tag)) {
          return new ListScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_block_list is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/fragment_block_tag_list_0".equals(tag)) {
          return new ListRetryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_block_tag_list is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/fragment_buy_chapter_dialog_0".equals(tag)) {
          return new BuyChapterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_buy_chapter_dialog is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/fragment_campaign_event_0".equals(tag)) {
          return new FragmentCampaignEventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campaign_event is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/fragment_campaign_history_list_0".equals(tag)) {
          return new RefreshStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campaign_history_list is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/fragment_campaign_webview_0".equals(tag)) {
          return new WebProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campaign_webview is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/fragment_chat_character_0".equals(tag)) {
          return new PagerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_character is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/fragment_chat_list_0".equals(tag)) {
          return new ContentRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_list is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/fragment_chat_list_setting_bottom_sheet_0".equals(tag)) {
          return new LoadingStateBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_list_setting_bottom_sheet is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/fragment_chat_social_preview_0".equals(tag)) {
          return new ChatNovelBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_social_preview is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/fragment_chat_social_time_selector_0".equals(tag)) {
          return new NumberPickerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_social_time_selector is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/fragment_chat_view_0".equals(tag)) {
          return new PageStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_view is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/fragment_collection_0".equals(tag)) {
          return new ControlBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/fragment_comment_detail_0".equals(tag)) {
          return new RefreshListBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment_detail is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/fragment_comment_in_paragraph_dialog_0".equals(tag)) {
          return new CardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment_in_paragraph_dialog is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/fragment_connect_social_0".equals(tag)) {
          return new UserConnectSocialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_social is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/fragment_consent_0".equals(tag)) {
          return new WebViewPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_consent is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/fragment_consent_settings_0".equals(tag)) {
          return new SelectAcceptConsentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_consent_settings is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/fragment_continue_reading_0".equals(tag)) {
          return new ListRefreshBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_continue_reading is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/fragment_convert_to_meb_account_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_convert_to_meb_account is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/fragment_create_cartoon_0".equals(tag)) {
          return new ChatNovelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_cartoon is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/fragment_create_cartoon_type_0".equals(tag)) {
          return new CreateNovelSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_cartoon_type is invalid. Received: " + tag);
      }
      case 250: {
        if ("layout/fragment_create_chat_novel_0".equals(tag)) {
          return new FragmentCreateChatNovelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_chat_novel is invalid. Received: " + tag);
      }
    }
    // Null here means the id is not handled by this method, and the caller cannot tell that apart
    // from a layout that has no binding. A tag mismatch on a handled id never reaches this line,
    // because it always throws first.
    return null;
  }

    /**
     * Maps numeric layout ids in the range 251 to 300 to binding classes. Each id is paired with the
     * exact root tag string expected on the inflated view, and the binding class for a layout need not
     * share its layout's name, so any id, tag or class must be changed together with the others.
     */
  /*
   * Maps a layout id and its tag to the binding object for that layout.
   */
  private final ViewDataBinding getDataBinderForIndices251To300(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Ids outside 251..300 fall through the switch and yield null rather than an exception. A
    // caller can therefore tell "not handled here" (null) apart from "handled here but the view is
    // wrong" (IllegalArgumentException).
    switch (layoutId) {
      // Each case accepts only the exact tag string and compares it with "literal".equals(tag). A
      // null or mismatched tag never matches and reaches the throw, so a null tag raises
      // IllegalArgumentException rather than NullPointerException.
      case 251: {
        if ("layout/fragment_create_chat_novel_choose_characters_0".equals(tag)) {
          return new ActionItemBinding(component, view);
        }
        // The message embeds the received tag, which may print as "null". A layout id that is
        // known but carries the wrong tag points to a view that was not inflated from this layout.
        throw new IllegalArgumentException("The tag for fragment_create_chat_novel_choose_characters is invalid. Received: " + tag);
      }
      case 252: {
        // The trailing "_0" in every tag is part of the match. A tag with any other suffix falls
        // through to the throw even when the layout name itself matches.
        if ("layout/fragment_create_chat_novel_social_0".equals(tag)) {
          return new ChatNovelSocialBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_chat_novel_social is invalid. Received: " + tag);
      }
      case 253: {
        // The tag spelling "charaters" is matched literally. The tag is compared character for
        // character, so a change on only one side makes every inflation of this layout throw.
        if ("layout/fragment_create_chat_novel_social_choose_image_charaters_0".equals(tag)) {
          return new ChatNovelFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_chat_novel_social_choose_image_charaters is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/fragment_create_chat_novel_summary_info_0".equals(tag)) {
          return new RetryStateBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_chat_novel_summary_info is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/fragment_create_my_list_0".equals(tag)) {
          return new CreateListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_my_list is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/fragment_create_novel_0".equals(tag)) {
          return new CreateNovelBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/fragment_create_novel_advanced_setting_0".equals(tag)) {
          return new SwitchSettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel_advanced_setting is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/fragment_create_novel_chapter_0".equals(tag)) {
          return new ControlPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel_chapter is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/fragment_create_novel_character_0".equals(tag)) {
          return new CharacterEditBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel_character is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/fragment_create_novel_lnw_0".equals(tag)) {
          return new CreateNovelSettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel_lnw is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/fragment_create_novel_root_0".equals(tag)) {
          return new CreateNovelBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel_root is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/fragment_create_novel_search_tag_0".equals(tag)) {
          return new CommentSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel_search_tag is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/fragment_create_novel_webview_0".equals(tag)) {
          return new ErrorViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel_webview is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/fragment_create_shortcut_description_0".equals(tag)) {
          return new CommentEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_shortcut_description is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/fragment_create_yourname_0".equals(tag)) {
          return new ListScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_yourname is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/fragment_dialog_create_novel_0".equals(tag)) {
          return new ArticleTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_create_novel is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/fragment_dialog_create_novel_lnw_0".equals(tag)) {
          return new SelectArticleTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_create_novel_lnw is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/fragment_display_settings_0".equals(tag)) {
          return new SettingsScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_display_settings is invalid. Received: " + tag);
      }
      // This is the only layout here with two variants. The tag decides which binding class is
      // built for the same id: the sw600dp resource qualifier yields ReaderDetailBinding, and the
      // default folder yields ProfileDetailBinding2.
      case 269: {
        // The qualified tag is tested first, but both tags are exact strings, so the order of
        // these two checks does not change the result. Only these two prefixes are accepted. A tag
        // from any other resource qualifier for this layout reaches the throw.
        if ("layout-sw600dp/fragment_donate_book_0".equals(tag)) {
          return new ReaderDetailBinding(component, view);
        }
        if ("layout/fragment_donate_book_0".equals(tag)) {
          return new ProfileDetailBinding2(component, view);
        }
        // The message gives only the layout name and not the qualifier, so the received tag shown
        // in it is what tells the two variants apart.
        throw new IllegalArgumentException("The tag for fragment_donate_book is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/fragment_edit_my_follow_0".equals(tag)) {
          return new MyFollowTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_my_follow is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/fragment_edit_profile_0".equals(tag)) {
          return new ChatNovelDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/fragment_edit_publisher_0".equals(tag)) {
          return new ProfileFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_publisher is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/fragment_edit_user_password_0".equals(tag)) {
          return new EditFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_user_password is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/fragment_edit_user_verify_id_card_0".equals(tag)) {
          return new PageDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_user_verify_id_card is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/fragment_fan_tag_color_setting_0".equals(tag)) {
          return new ProgressBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fan_tag_color_setting is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/fragment_feature_summary_0".equals(tag)) {
          return new RetryListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feature_summary is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/fragment_home_comment_0".equals(tag)) {
          return new CommentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_comment is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/fragment_invite_in_article_collaboration_0".equals(tag)) {
          return new InvitationStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_in_article_collaboration is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/fragment_list_bottom_sheet_0".equals(tag)) {
          return new BottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_bottom_sheet is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/fragment_list_detail_0".equals(tag)) {
          return new StoreDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_detail is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/fragment_list_dialog_0".equals(tag)) {
          return new ReaderMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_dialog is invalid. Received: " + tag);
      }
      case 282: {
        // The layout names in this tag and in the next case differ in spelling ("lunarwirte" here,
        // "lunarwrite" in case 283). Both strings must match the inflated tags exactly as written,
        // so they are kept as they stand.
        if ("layout/fragment_lunarwirte_home_root_0".equals(tag)) {
          return new AppBarBinding(component, view);
        }
        // This message repeats the name spelled exactly as in the tag above. Keep the two in step
        // so the error names the layout that was actually checked.
        throw new IllegalArgumentException("The tag for fragment_lunarwirte_home_root is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/fragment_lunarwrite_home_0".equals(tag)) {
          return new SwipeRefreshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lunarwrite_home is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/fragment_manage_all_chapter_0".equals(tag)) {
          return new ProgressFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_all_chapter is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/fragment_manage_color_shortcut_0".equals(tag)) {
          return new SimpleListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_color_shortcut is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/fragment_manage_feature_category_0".equals(tag)) {
          return new LoadingRetryBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_feature_category is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/fragment_manage_full_pick_comment_0".equals(tag)) {
          return new CommentItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_full_pick_comment is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/fragment_manage_intro_and_character_0".equals(tag)) {
          return new ListLoadingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_intro_and_character is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/fragment_manage_pricing_and_status_chapters_0".equals(tag)) {
          return new CreateNovelFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_pricing_and_status_chapters is invalid. Received: " + tag);
      }
      case 290: {
        if ("layout/fragment_meb_book_cache_0".equals(tag)) {
          return new LoginRequiredBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meb_book_cache is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/fragment_meb_search_seller_link_0".equals(tag)) {
          return new PublisherContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meb_search_seller_link is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/fragment_mock_voice_0".equals(tag)) {
          return new ReaderSettingsBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mock_voice is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/fragment_my_author_0".equals(tag)) {
          return new MyAuthorFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_author is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/fragment_my_author_root_0".equals(tag)) {
          return new MyAuthorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_author_root is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/fragment_my_history_0".equals(tag)) {
          return new StatusLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_history is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/fragment_my_novel_list_0".equals(tag)) {
          return new NovelListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_novel_list is invalid. Received: " + tag);
      }
      case 297: {
        // The suffix "_a_write" belongs to the layout name and is matched in full like every other
        // tag.
        if ("layout/fragment_my_reading_list_a_write_0".equals(tag)) {
          return new MyListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_reading_list_a_write is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/fragment_my_writing_main_0".equals(tag)) {
          return new MainTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_writing_main is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/fragment_new_base_search_0".equals(tag)) {
          return new ListStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_base_search is invalid. Received: " + tag);
      }
      case 300: {
        if ("layout/fragment_new_search_article_by_tag_0".equals(tag)) {
          return new SearchPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_search_article_by_tag is invalid. Received: " + tag);
      }
    }
    // Reached only for ids with no case above. No tag check is done for them and null is returned,
    // so callers must handle null.
    return null;
  }

    /**
     * Maps one block of layout ids to the binding class generated for each layout. Only ids 301 to 350
     * are handled here. Any other id falls through to a null result, so the mapping for other ids has
     * to be handled somewhere other than this method.
     */
  // Creates the binding for layout ids 301 to 350 after checking the view's layout tag.
  private final ViewDataBinding getDataBinderForIndices301To350(DataBindingComponent bindingComponent, View view,
      int internalbr, Object tag) {
      // Each case pairs one layout id with exactly one expected tag string and one binding class.
      // The binding class names do not follow the layout names; for example, 316
      // fragment_recycler_view builds PublisherFeedBinding. When changing a layout, look up the
      // pairing here rather than inferring it from the names.
      switch(internalbr) {
          case  301: {
              // The literal is the receiver of equals, so a null tag simply fails the check and
              // reaches the exception instead of causing a NullPointerException. The comparison is
              // exact and case-sensitive, and it includes both the "layout/" prefix and the "_0"
              // suffix. A tag that differs in any character, such as a "_1" suffix, is rejected.
              if ("layout/fragment_new_store_0".equals(tag)) {
                  return new ProfileHeaderBinding2(bindingComponent, view);
              }
              // A matching id with a non-matching tag is treated as an error rather than returning
              // null. This means a view inflated from a different layout is never bound with the
              // wrong binding class. String concatenation turns a null tag into the text "null" in
              // the message, so the message can still be built when the tag is missing.
              throw new IllegalArgumentException("The tag for fragment_new_store is invalid. Received: " + tag);
          }
          case  302: {
              if ("layout/fragment_new_store_category_main_0".equals(tag)) {
                  return new StoreCategoryFilterBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_new_store_category_main is invalid. Received: " + tag);
          }
          case  303: {
              if ("layout/fragment_new_user_detail_0".equals(tag)) {
                  return new ProfileDetailBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_new_user_detail is invalid. Received: " + tag);
          }
          case  304: {
              if ("layout/fragment_newsfeed_popup_view_pager_0".equals(tag)) {
                  return new ArticleTabsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_newsfeed_popup_view_pager is invalid. Received: " + tag);
          }
          case  305: {
              if ("layout/fragment_notification_detail_0".equals(tag)) {
                  return new EmptyStateBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_notification_detail is invalid. Received: " + tag);
          }
          case  306: {
              if ("layout/fragment_notification_new_0".equals(tag)) {
                  return new ListingBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_notification_new is invalid. Received: " + tag);
          }
          // Like every other case, this case either returns or throws, so control never falls
          // through into the next case. Keep that property when editing a case: adding a path that
          // neither returns nor throws would silently run the next layout's check.
          case  307: {
              if ("layout/fragment_order_chapter_novel_0".equals(tag)) {
                  return new ErrorRetryBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_order_chapter_novel is invalid. Received: " + tag);
          }
          case  308: {
              if ("layout/fragment_order_history_0".equals(tag)) {
                  return new OrderHistoryBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_order_history is invalid. Received: " + tag);
          }
          case  309: {
              if ("layout/fragment_performance_settings_0".equals(tag)) {
                  return new SwitchSettingsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_performance_settings is invalid. Received: " + tag);
          }
          // The id in this case label and the layout name in the tag must refer to the same
          // layout. If a layout is renamed, update the tag literal and the name in the exception
          // message together, or the view will be rejected at runtime.
          case  310: {
              if ("layout/fragment_pre_order_info_0".equals(tag)) {
                  return new PreOrderItemBinding4(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_pre_order_info is invalid. Received: " + tag);
          }
          case  311: {
              if ("layout/fragment_pre_order_recycler_view_0".equals(tag)) {
                  return new RetryListBinding4(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_pre_order_recycler_view is invalid. Received: " + tag);
          }
          case  312: {
              if ("layout/fragment_preview_publish_chapter_0".equals(tag)) {
                  return new WebViewLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_preview_publish_chapter is invalid. Received: " + tag);
          }
          case  313: {
              if ("layout/fragment_profile_0".equals(tag)) {
                  return new ProfileBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
          }
          case  314: {
              if ("layout/fragment_publish_chapter_success_0".equals(tag)) {
                  return new ArticleActionBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_publish_chapter_success is invalid. Received: " + tag);
          }
          case  315: {
              if ("layout/fragment_publisher_article_list_0".equals(tag)) {
                  return new SectionListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_publisher_article_list is invalid. Received: " + tag);
          }
          case  316: {
              if ("layout/fragment_recycler_view_0".equals(tag)) {
                  return new PublisherFeedBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_recycler_view is invalid. Received: " + tag);
          }
          case  317: {
              if ("layout/fragment_recycler_view_arthor_0".equals(tag)) {
                  return new SwipeRefreshListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_recycler_view_arthor is invalid. Received: " + tag);
          }
          case  318: {
              if ("layout/fragment_recycler_view_pull_to_refresh_0".equals(tag)) {
                  return new ListScreenBinding3(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_recycler_view_pull_to_refresh is invalid. Received: " + tag);
          }
          case  319: {
              if ("layout/fragment_recycler_view_title_item_0".equals(tag)) {
                  return new RetryListItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_recycler_view_title_item is invalid. Received: " + tag);
          }
          case  320: {
              if ("layout/fragment_recyclerview_bottom_sheet_dialog_0".equals(tag)) {
                  return new SheetItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_recyclerview_bottom_sheet_dialog is invalid. Received: " + tag);
          }
          case  321: {
              if ("layout/fragment_register_become_to_writer_0".equals(tag)) {
                  return new EditFormBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_register_become_to_writer is invalid. Received: " + tag);
          }
          case  322: {
              if ("layout/fragment_release_chapter_date_selector_0".equals(tag)) {
                  return new ScheduleDialogBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_release_chapter_date_selector is invalid. Received: " + tag);
          }
          case  323: {
              if ("layout/fragment_scrollbar_recycler_view_0".equals(tag)) {
                  return new ScrollListBinding3(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_scrollbar_recycler_view is invalid. Received: " + tag);
          }
          // Cases are keyed only by id, and each id appears once. Inserting a layout means
          // assigning an id not used here; a duplicate case label would not compile. Reordering
          // the cases has no effect on behaviour.
          case  324: {
              if ("layout/fragment_search_article_by_tag_recycler_view_0".equals(tag)) {
                  return new ListStateBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_search_article_by_tag_recycler_view is invalid. Received: " + tag);
          }
          case  325: {
              if ("layout/fragment_search_gif_0".equals(tag)) {
                  return new SearchResultBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_search_gif is invalid. Received: " + tag);
          }
          case  326: {
              if ("layout/fragment_see_all_comment_dialog_0".equals(tag)) {
                  return new SeeAllCommentBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_see_all_comment_dialog is invalid. Received: " + tag);
          }
          case  327: {
              if ("layout/fragment_see_all_list_a_write_0".equals(tag)) {
                  return new StoreListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_see_all_list_a_write is invalid. Received: " + tag);
          }
          case  328: {
              if ("layout/fragment_see_all_top_donor_bottom_sheet_0".equals(tag)) {
                  return new TopDonorBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_see_all_top_donor_bottom_sheet is invalid. Received: " + tag);
          }
          case  329: {
              if ("layout/fragment_see_all_you_may_also_like_0".equals(tag)) {
                  return new RetryConsentBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_see_all_you_may_also_like is invalid. Received: " + tag);
          }
          case  330: {
              if ("layout/fragment_select_accept_consent_0".equals(tag)) {
                  return new ReaderButtonBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_accept_consent is invalid. Received: " + tag);
          }
          case  331: {
              if ("layout/fragment_select_article_rating_0".equals(tag)) {
                  return new RecyclerBinding3(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_article_rating is invalid. Received: " + tag);
          }
          case  332: {
              if ("layout/fragment_select_chat_chapter_content_type_0".equals(tag)) {
                  return new SimpleListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_chat_chapter_content_type is invalid. Received: " + tag);
          }
          case  333: {
              if ("layout/fragment_select_new_category_0".equals(tag)) {
                  return new ListRetryBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_new_category is invalid. Received: " + tag);
          }
          // This case and 333 differ only by the "_lnw" suffix in the tag and map to different
          // binding classes. Because the check is exact equality, neither tag can match the other
          // case.
          case  334: {
              if ("layout/fragment_select_new_category_lnw_0".equals(tag)) {
                  return new RetryListBinding3(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_new_category_lnw is invalid. Received: " + tag);
          }
          case  335: {
              if ("layout/fragment_select_new_category_root_0".equals(tag)) {
                  return new SelectNewCategoryBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_new_category_root is invalid. Received: " + tag);
          }
          case  336: {
              if ("layout/fragment_select_sub_category_0".equals(tag)) {
                  return new SelectSubCategoryBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_sub_category is invalid. Received: " + tag);
          }
          case  337: {
              if ("layout/fragment_select_writer_lnw_0".equals(tag)) {
                  return new GuidedProgressBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_writer_lnw is invalid. Received: " + tag);
          }
          // The bindingComponent and view are passed straight to the binding constructor without
          // being checked or modified. Whatever the constructor does with a null component or view
          // is therefore what the caller gets.
          case  338: {
              if ("layout/fragment_selector_list_bottom_sheet_0".equals(tag)) {
                  return new RetryListBinding5(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_selector_list_bottom_sheet is invalid. Received: " + tag);
          }
          case  339: {
              if ("layout/fragment_setting_type_release_chapter_date_0".equals(tag)) {
                  return new PriceScheduleBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_setting_type_release_chapter_date is invalid. Received: " + tag);
          }
          case  340: {
              if ("layout/fragment_settings_notification_0".equals(tag)) {
                  return new ContentStateBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_settings_notification is invalid. Received: " + tag);
          }
          case  341: {
              if ("layout/fragment_settings_privacy_0".equals(tag)) {
                  return new RetryStateBinding3(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_settings_privacy is invalid. Received: " + tag);
          }
          case  342: {
              if ("layout/fragment_share_chat_novel_0".equals(tag)) {
                  return new ChatNovelShareBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_share_chat_novel is invalid. Received: " + tag);
          }
          case  343: {
              if ("layout/fragment_share_location_0".equals(tag)) {
                  return new PostEditBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_share_location is invalid. Received: " + tag);
          }
          case  344: {
              if ("layout/fragment_shortcut_description_list_0".equals(tag)) {
                  return new TapToRetryBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_shortcut_description_list is invalid. Received: " + tag);
          }
          case  345: {
              if ("layout/fragment_show_all_chapter_0".equals(tag)) {
                  return new ListRetryBinding3(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_show_all_chapter is invalid. Received: " + tag);
          }
          case  346: {
              if ("layout/fragment_simple_frame_0".equals(tag)) {
                  return new AppBarBinding4(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_simple_frame is invalid. Received: " + tag);
          }
          case  347: {
              if ("layout/fragment_simple_view_pager2_no_toolbar_0".equals(tag)) {
                  return new PagerBinding4(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_simple_view_pager2_no_toolbar is invalid. Received: " + tag);
          }
          case  348: {
              if ("layout/fragment_sort_novel_character_0".equals(tag)) {
                  return new SortCharacterBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_sort_novel_character is invalid. Received: " + tag);
          }
          case  349: {
              if ("layout/fragment_sticker_recycler_view_0".equals(tag)) {
                  return new LoadingListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_sticker_recycler_view is invalid. Received: " + tag);
          }
          // This is the last id in the range, which runs from 301 to 350 inclusive. Extending the
          // range means adding cases below this one and updating the range stated in the method
          // comment above.
          case  350: {
              if ("layout/fragment_sticker_set_0".equals(tag)) {
                  return new TabsProgressBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_sticker_set is invalid. Received: " + tag);
          }
      }
    // This is reached only when the id matches no case label. Every matched id either returns a
    // binding or throws. Callers must therefore treat null as "id not in this block", not as "tag
    // rejected".
    return null;
  }

    /**
     * Maps a layout id and the root view's tag to the binding class built for that layout. Only layout
     * ids 351 through 400 are handled here.
     */
  /**
   * Each id accepts exactly one tag, the layout name with a "layout/" prefix and a "_0" suffix. If
   * the id matches but the tag differs, an IllegalArgumentException names the layout and echoes
   * the tag it received. If no case matches the id, the method returns null and throws nothing, so
   * the caller must tell "not this range" apart from "bad tag".
   */
  private final ViewDataBinding getDataBinderForIndices351To400(DataBindingComponent root, View view, int layoutId,
      Object tag) {
    // The case numbers must stay in step with the ids the rest of the mapper uses for the same
    // layouts. A mismatch would not fail to compile. It would build the wrong binding class, or
    // throw for a tag that looks right.
    switch (layoutId) {
      case 351: {
        // The comparison is written as literal.equals(tag), so a null tag does not throw a
        // NullPointerException. It fails the match and reaches the IllegalArgumentException below,
        // which prints "null". A tag that is not a String can never match either.
        if ("layout/fragment_store_0".equals(tag)) {
          return new TabLayoutBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
      }
      case 352: {
        if ("layout/fragment_store_home_0".equals(tag)) {
          return new LoadingRetryBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_home is invalid. Received: " + tag);
      }
      case 353: {
        if ("layout/fragment_store_sub_category_filter_0".equals(tag)) {
          return new RetryStateBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_sub_category_filter is invalid. Received: " + tag);
      }
      case 354: {
        if ("layout/fragment_tag_campaign_0".equals(tag)) {
          return new RetryEmptyStateBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_campaign is invalid. Received: " + tag);
      }
      case 355: {
        if ("layout/fragment_test_0".equals(tag)) {
          return new ButtonBinding6(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
      }
      case 356: {
        if ("layout/fragment_text_to_speech_player_0".equals(tag)) {
          return new ReaderChapterBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_to_speech_player is invalid. Received: " + tag);
      }
      case 357: {
        if ("layout/fragment_text_to_speech_setting_0".equals(tag)) {
          return new VoiceSettingsBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_to_speech_setting is invalid. Received: " + tag);
      }
      case 358: {
        if ("layout/fragment_top_chart_new_0".equals(tag)) {
          return new TopChartBinding2(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_chart_new is invalid. Received: " + tag);
      }
      case 359: {
        if ("layout/fragment_top_donor_0".equals(tag)) {
          return new DonateChartBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_donor is invalid. Received: " + tag);
      }
      case 360: {
        if ("layout/fragment_trophy_detail_0".equals(tag)) {
          return new ImageListItemBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trophy_detail is invalid. Received: " + tag);
      }
      case 361: {
        if ("layout/fragment_trophy_list_0".equals(tag)) {
          return new AuthorTrophyBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trophy_list is invalid. Received: " + tag);
      }
      case 362: {
        if ("layout/fragment_user_activity_0".equals(tag)) {
          return new TabLayoutBinding4(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_activity is invalid. Received: " + tag);
      }
      case 363: {
        if ("layout/fragment_user_chat_image_0".equals(tag)) {
          return new TabPagerBinding5(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_chat_image is invalid. Received: " + tag);
      }
      case 364: {
        if ("layout/fragment_user_chat_image_local_0".equals(tag)) {
          return new ClickableLayoutBinding2(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_chat_image_local is invalid. Received: " + tag);
      }
      case 365: {
        if ("layout/fragment_user_chat_image_network_0".equals(tag)) {
          return new TapToRetryListBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_chat_image_network is invalid. Received: " + tag);
      }
      case 366: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new WebViewLoginBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      case 367: {
        if ("layout/fragment_webtoon_category_0".equals(tag)) {
          return new ListWithHeaderBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webtoon_category is invalid. Received: " + tag);
      }
      case 368: {
        if ("layout/fragment_webtoon_store_0".equals(tag)) {
          return new CollapsingBannerBinding2(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webtoon_store is invalid. Received: " + tag);
      }
      case 369: {
        if ("layout/fragment_webview_chat_letter_dialog_0".equals(tag)) {
          return new WebViewBinding5(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview_chat_letter_dialog is invalid. Received: " + tag);
      }
      case 370: {
        if ("layout/fragment_webview_dialog_0".equals(tag)) {
          return new WebViewBinding7(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview_dialog is invalid. Received: " + tag);
      }
      case 371: {
        if ("layout/fragment_what_is_pass_0".equals(tag)) {
          return new ImageOverlayBinding2(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_what_is_pass is invalid. Received: " + tag);
      }
      case 372: {
        if ("layout/fragment_write_comment_0".equals(tag)) {
          return new WriteCommentBoxBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_write_comment is invalid. Received: " + tag);
      }
      case 373: {
        if ("layout/fragment_write_review_list_0".equals(tag)) {
          return new MyListDetailBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_write_review_list is invalid. Received: " + tag);
      }
      case 374: {
        if ("layout/fragment_youtube_search_0".equals(tag)) {
          // This case constructs CharacterListBindingImpl, while case 383 constructs
          // CharacterListBinding. The two names look alike but are different classes. Neither can
          // stand in for the other here.
          return new CharacterListBindingImpl(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_youtube_search is invalid. Received: " + tag);
      }
      case 375: {
        if ("layout/fragment_zoom_image_bottom_sheet_0".equals(tag)) {
          return new ImageItemBinding6(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zoom_image_bottom_sheet is invalid. Received: " + tag);
      }
      case 376: {
        if ("layout/full_tap_to_retry_item_0".equals(tag)) {
          return new ClickableItemBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for full_tap_to_retry_item is invalid. Received: " + tag);
      }
      case 377: {
        if ("layout/group_profile_0".equals(tag)) {
          return new ProfileListBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for group_profile is invalid. Received: " + tag);
      }
      case 378: {
        if ("layout/horizontal_relate_article_0".equals(tag)) {
          return new PublisherArticleItemBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_relate_article is invalid. Received: " + tag);
      }
      case 379: {
        if ("layout/horizontal_relate_article_lunar_write_0".equals(tag)) {
          // Several layouts here map to numbered binding classes, such as ArticleItemBinding3,
          // ButtonBinding6 and WebViewBinding7. Each case must keep the exact class paired with
          // its tag. A sibling with a different number is a different class with its own
          // constructor.
          return new ArticleItemBinding3(root, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_relate_article_lunar_write is invalid. Received: " + tag);
      }
      case 380: {
        if ("layout/horizontal_relate_article_webtoon_0".equals(tag)) {
          return new ArticleCoverItemBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_relate_article_webtoon is invalid. Received: " + tag);
      }
      case 381: {
        if ("layout/icon_tag_item_0".equals(tag)) {
          return new ImageBinding3(root, view);
        }
        throw new IllegalArgumentException("The tag for icon_tag_item is invalid. Received: " + tag);
      }
      case 382: {
        if ("layout/image_view_with_loading_spiner_0".equals(tag)) {
          return new ProgressOverlayBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for image_view_with_loading_spiner is invalid. Received: " + tag);
      }
      case 383: {
        if ("layout/introduce_character_view_0".equals(tag)) {
          return new CharacterListBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for introduce_character_view is invalid. Received: " + tag);
      }
      case 384: {
        if ("layout/introduce_two_factor_auth_dialog_0".equals(tag)) {
          return new ButtonRowBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for introduce_two_factor_auth_dialog is invalid. Received: " + tag);
      }
      case 385: {
        if ("layout/layout_create_novel_ai_cover_0".equals(tag)) {
          return new NovelOptionsBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for layout_create_novel_ai_cover is invalid. Received: " + tag);
      }
      case 386: {
        if ("layout/layout_create_novel_select_category_0".equals(tag)) {
          return new CategoryTagBinding2(root, view);
        }
        throw new IllegalArgumentException("The tag for layout_create_novel_select_category is invalid. Received: " + tag);
      }
      case 387: {
        if ("layout/layout_create_novel_suggest_tag_item_0".equals(tag)) {
          return new ToolbarBinding6(root, view);
        }
        throw new IllegalArgumentException("The tag for layout_create_novel_suggest_tag_item is invalid. Received: " + tag);
      }
      case 388: {
        if ("layout/layout_search_filter_content_0".equals(tag)) {
          return new ArticleFilterBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_filter_content is invalid. Received: " + tag);
      }
      case 389: {
        if ("layout/layout_search_filter_content_lnw_0".equals(tag)) {
          return new ArticleFilterBinding2(root, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_filter_content_lnw is invalid. Received: " + tag);
      }
      case 390: {
        if ("layout/layout_search_filter_content_select_item_0".equals(tag)) {
          return new TitleCardBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_filter_content_select_item is invalid. Received: " + tag);
      }
      case 391: {
        if ("layout/layout_search_filter_header_0".equals(tag)) {
          return new ImageCardBinding5(root, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_filter_header is invalid. Received: " + tag);
      }
      case 392: {
        if ("layout/list_bottom_sheet_choice_item_0".equals(tag)) {
          return new ListBottomSheetBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for list_bottom_sheet_choice_item is invalid. Received: " + tag);
      }
      case 393: {
        if ("layout/list_bottom_sheet_choice_item_lnw_0".equals(tag)) {
          return new ListBottomSheetItemBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for list_bottom_sheet_choice_item_lnw is invalid. Received: " + tag);
      }
      case 394: {
        if ("layout/list_bottom_sheet_description_item_0".equals(tag)) {
          return new ListBottomSheetBinding2(root, view);
        }
        throw new IllegalArgumentException("The tag for list_bottom_sheet_description_item is invalid. Received: " + tag);
      }
      case 395: {
        if ("layout/list_bottom_sheet_line_item_0".equals(tag)) {
          return new ListBottomSheetBinding4(root, view);
        }
        throw new IllegalArgumentException("The tag for list_bottom_sheet_line_item is invalid. Received: " + tag);
      }
      case 396: {
        if ("layout/list_bottom_sheet_switch_item_0".equals(tag)) {
          return new SwitchItemBinding4(root, view);
        }
        throw new IllegalArgumentException("The tag for list_bottom_sheet_switch_item is invalid. Received: " + tag);
      }
      case 397: {
        if ("layout/list_bottom_tap_to_retry_0".equals(tag)) {
          return new LoadingRetryBinding4(root, view);
        }
        throw new IllegalArgumentException("The tag for list_bottom_tap_to_retry is invalid. Received: " + tag);
      }
      case 398: {
        if ("layout/list_popup_dialog_view_0".equals(tag)) {
          return new RecyclerBinding10(root, view);
        }
        throw new IllegalArgumentException("The tag for list_popup_dialog_view is invalid. Received: " + tag);
      }
      case 399: {
        if ("layout/loading_indicator_0".equals(tag)) {
          return new LoadingBinding8(root, view);
        }
        throw new IllegalArgumentException("The tag for loading_indicator is invalid. Received: " + tag);
      }
      case 400: {
        if ("layout/loading_section_0".equals(tag)) {
          // loading_section is mapped to TextItemBindingImpl, not to a Loading* class. Keep this
          // pairing tied to the tag rather than to the class name.
          return new TextItemBindingImpl(root, view);
        }
        throw new IllegalArgumentException("The tag for loading_section is invalid. Received: " + tag);
      }
    }
    // Ids outside 351–400, and ids inside the range with no case, end up here with null. The
    // caller is expected to try its other lookup or handle the null. Callers should not treat null
    // as an error by itself.
    return null;
  }

    /**
     * Maps a layout id, together with the root view's tag, to the binding class made for that exact
     * layout file. The tag names the resource folder and file the view was inflated from, so one id
     * can lead to different binding classes.
     */
  /**
   * Creates the binding for the layout ids 401 to 450 after checking the view's tag;
   * returns null for any other id.
   */
  private final ViewDataBinding getDataBinderForIndices401To450(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case checks the tag before constructing, because a binding class assumes the view tree
    // of one specific layout file. If the tag and the id disagree, the call fails with an
    // exception rather than building a binding over the wrong views. Ids outside 401 to 450 fall
    // through to the null return below.
    switch(internalId) {
          case 401: {
            // The tag is the folder and layout name with a trailing "_0". Any other value,
            // including null, does not match, because equals is called on the literal string, so a
            // null tag reaches the throw instead of causing a NullPointerException.
            if ("layout/login_base_fragment_0".equals(tag)) {
              return new FrameBinding7(component, view);
            }
            // A wrong or missing tag is reported as IllegalArgumentException and never as null. A
            // null return is kept for ids this method does not handle.
            throw new IllegalArgumentException("The tag for login_base_fragment is invalid. Received: " + tag);
          }
          case 402: {
            if ("layout/login_header_0".equals(tag)) {
              return new ImageRowBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for login_header is invalid. Received: " + tag);
          }
          case 403: {
            if ("layout/login_loading_indicator_0".equals(tag)) {
              return new LoadingBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for login_loading_indicator is invalid. Received: " + tag);
          }
          case 404: {
            // This id has three layout variants, and each one gets its own binding class. Every
            // branch is an exact string match, so the order of the checks does not change which
            // class is picked. A view inflated from any other folder throws here instead of
            // reusing one of these three classes.
            if ("layout-w600dp/lunarwrite_header_background_0".equals(tag)) {
              return new FixRatioImageBinding4(component, view);
            }
            // The default-folder variant builds a different class than the width-qualified
            // variants. So whether a device selects the plain layout or a qualified one decides
            // which binding class the caller gets back.
            if ("layout/lunarwrite_header_background_0".equals(tag)) {
              return new FixRatioImageBinding2(component, view);
            }
            // Only the landscape sw600dp variant matches this tag. A plain sw600dp folder without
            // the land qualifier has no branch in this case and would throw.
            if ("layout-sw600dp-land/lunarwrite_header_background_0".equals(tag)) {
              return new FixRatioImageBinding3(component, view);
            }
            // This message covers all three variants. The received tag is included so a mismatch
            // can be traced to the folder the view came from.
            throw new IllegalArgumentException("The tag for lunarwrite_header_background is invalid. Received: " + tag);
          }
          case 405: {
            if ("layout/machine_translate_tag_layout_0".equals(tag)) {
              return new ImageLabelBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for machine_translate_tag_layout is invalid. Received: " + tag);
          }
          case 406: {
            if ("layout/main_login_layout_0".equals(tag)) {
              return new StoreItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for main_login_layout is invalid. Received: " + tag);
          }
          case 407: {
            if ("layout/manage_article_synopsis_0".equals(tag)) {
              return new TitleTextBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for manage_article_synopsis is invalid. Received: " + tag);
          }
          case 408: {
            if ("layout/manage_article_writer_name_0".equals(tag)) {
              return new TitleTextBinding4(component, view);
            }
            throw new IllegalArgumentException("The tag for manage_article_writer_name is invalid. Received: " + tag);
          }
          case 409: {
            if ("layout/meb_book_cell_0".equals(tag)) {
              return new FeedItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for meb_book_cell is invalid. Received: " + tag);
          }
          case 410: {
            if ("layout/my_list_filter_0".equals(tag)) {
              return new MyListButtonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for my_list_filter is invalid. Received: " + tag);
          }
          case 411: {
            if ("layout/my_list_filter_recyclerview_item_0".equals(tag)) {
              return new MyListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for my_list_filter_recyclerview_item is invalid. Received: " + tag);
          }
          case 412: {
            if ("layout/my_novel_information_layout_0".equals(tag)) {
              return new NovelInformationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for my_novel_information_layout is invalid. Received: " + tag);
          }
          case 413: {
            if ("layout/my_reading_my_shelf_create_my_list_0".equals(tag)) {
              return new RawButtonBinding5(component, view);
            }
            throw new IllegalArgumentException("The tag for my_reading_my_shelf_create_my_list is invalid. Received: " + tag);
          }
          case 414: {
            if ("layout/new_activity_reader_view_0".equals(tag)) {
              return new SimpleFrameBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for new_activity_reader_view is invalid. Received: " + tag);
          }
          case 415: {
            if ("layout/new_article_cover_view_0".equals(tag)) {
              return new AuthorInfoBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for new_article_cover_view is invalid. Received: " + tag);
          }
          case 416: {
            if ("layout/new_fragment_reader_view_0".equals(tag)) {
              return new ReaderFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for new_fragment_reader_view is invalid. Received: " + tag);
          }
          case 417: {
            if ("layout/new_profile_image_with_frame_0".equals(tag)) {
              return new CoverImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for new_profile_image_with_frame is invalid. Received: " + tag);
          }
          case 418: {
            if ("layout/new_tap_to_retry_0".equals(tag)) {
              return new TitleRowBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for new_tap_to_retry is invalid. Received: " + tag);
          }
          case 419: {
            if ("layout/new_top_menu_bar_layout_0".equals(tag)) {
              return new ListItemBinding12(component, view);
            }
            throw new IllegalArgumentException("The tag for new_top_menu_bar_layout is invalid. Received: " + tag);
          }
          case 420: {
            if ("layout/newsfeed_content_0".equals(tag)) {
              return new NewsFeedItemBinding5(component, view);
            }
            throw new IllegalArgumentException("The tag for newsfeed_content is invalid. Received: " + tag);
          }
          case 421: {
            if ("layout/not_found_article_layout_0".equals(tag)) {
              return new TextItemBinding8(component, view);
            }
            throw new IllegalArgumentException("The tag for not_found_article_layout is invalid. Received: " + tag);
          }
          case 422: {
            if ("layout/order_history_header_recyclerview_item_0".equals(tag)) {
              return new CheckSpinnerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for order_history_header_recyclerview_item is invalid. Received: " + tag);
          }
          case 423: {
            if ("layout/overlay_block_used_app_0".equals(tag)) {
              return new ConstraintBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_block_used_app is invalid. Received: " + tag);
          }
          case 424: {
            if ("layout/overlay_get_pass_0".equals(tag)) {
              return new ActionButtonsBinding5(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_get_pass is invalid. Received: " + tag);
          }
          case 425: {
            if ("layout/overlay_guide_article_detail_can_swipe_0".equals(tag)) {
              // The class name ends in Impl while most others here do not. This method returns
              // whichever class the tag selects, regardless of its name.
              return new ImageButtonBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_article_detail_can_swipe is invalid. Received: " + tag);
          }
          case 426: {
            if ("layout/overlay_guide_category_setting_fanfic_0".equals(tag)) {
              return new ClickableItemBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_category_setting_fanfic is invalid. Received: " + tag);
          }
          case 427: {
            if ("layout/overlay_guide_chat_letter_0".equals(tag)) {
              return new ClickableCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_chat_letter is invalid. Received: " + tag);
          }
          case 428: {
            if ("layout/overlay_guide_chat_sound_0".equals(tag)) {
              return new ItemActionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_chat_sound is invalid. Received: " + tag);
          }
          case 429: {
            if ("layout/overlay_guide_comment_in_paragraph_0".equals(tag)) {
              return new ActionButtonsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_comment_in_paragraph is invalid. Received: " + tag);
          }
          case 430: {
            if ("layout/overlay_guide_comment_in_paragraph_2_0".equals(tag)) {
              return new ActionSheetBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_comment_in_paragraph_2 is invalid. Received: " + tag);
          }
          case 431: {
            if ("layout/overlay_guide_create_my_list_0".equals(tag)) {
              return new ImageButtonsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_create_my_list is invalid. Received: " + tag);
          }
          case 432: {
            if ("layout/overlay_guide_menu_chat_fanfic_0".equals(tag)) {
              return new ImageCardBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_menu_chat_fanfic is invalid. Received: " + tag);
          }
          case 433: {
            if ("layout/overlay_guide_menu_fanfic_0".equals(tag)) {
              return new ImageActionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_menu_fanfic is invalid. Received: " + tag);
          }
          case 434: {
            if ("layout/overlay_guide_my_list_0".equals(tag)) {
              return new ClickableIconBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_my_list is invalid. Received: " + tag);
          }
          case 435: {
            if ("layout/overlay_guide_offline_reading_0".equals(tag)) {
              return new ActionRowBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_offline_reading is invalid. Received: " + tag);
          }
          case 436: {
            if ("layout/overlay_guide_profile_new_location_0".equals(tag)) {
              return new ConstraintItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_profile_new_location is invalid. Received: " + tag);
          }
          case 437: {
            if ("layout/overlay_guide_setting_font_0".equals(tag)) {
              return new ActionButtonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_setting_font is invalid. Received: " + tag);
          }
          case 438: {
            if ("layout/overlay_guide_share_location_0".equals(tag)) {
              return new ActionButtonsBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_share_location is invalid. Received: " + tag);
          }
          case 439: {
            if ("layout/overlay_guide_shortcut_description_1_0".equals(tag)) {
              return new RelativeLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_shortcut_description_1 is invalid. Received: " + tag);
          }
          case 440: {
            if ("layout/overlay_guide_shortcut_description_2_0".equals(tag)) {
              return new ActionImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_shortcut_description_2 is invalid. Received: " + tag);
          }
          case 441: {
            if ("layout/overlay_guide_voice_chat_0".equals(tag)) {
              return new ActionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_voice_chat is invalid. Received: " + tag);
          }
          case 442: {
            if ("layout/pay_now_button_0".equals(tag)) {
              return new StatusItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for pay_now_button is invalid. Received: " + tag);
          }
          case 443: {
            if ("layout/popup_dialog_information_layout_0".equals(tag)) {
              return new ItemTextBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_dialog_information_layout is invalid. Received: " + tag);
          }
          case 444: {
            if ("layout/pre_order_status_description_0".equals(tag)) {
              return new HeaderRowBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for pre_order_status_description is invalid. Received: " + tag);
          }
          case 445: {
            if ("layout/profile_logged_in_0".equals(tag)) {
              // This returns the Impl class directly, the same way as the other cases. Callers see
              // only the ViewDataBinding type.
              return new ProfilePageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for profile_logged_in is invalid. Received: " + tag);
          }
          case 446: {
            if ("layout/profile_non_login_layout_0".equals(tag)) {
              return new SettingsMainBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for profile_non_login_layout is invalid. Received: " + tag);
          }
          case 447: {
            if ("layout/publisher_article_list_fragment_0".equals(tag)) {
              return new LoadingPageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for publisher_article_list_fragment is invalid. Received: " + tag);
          }
          case 448: {
            // This id has two variants. The default folder gives PublisherInfoBinding7 and the
            // sw600dp folder gives PublisherInfoBinding8. Any code that handles this layout's
            // binding must cope with both classes.
            if ("layout/publisher_cover_view_0".equals(tag)) {
              return new PublisherInfoBinding7(component, view);
            }
            // If a new qualified folder is added for this layout without a matching branch here,
            // inflating from that folder throws IllegalArgumentException.
            if ("layout-sw600dp/publisher_cover_view_0".equals(tag)) {
              return new PublisherInfoBinding8(component, view);
            }
            throw new IllegalArgumentException("The tag for publisher_cover_view is invalid. Received: " + tag);
          }
          case 449: {
            if ("layout/rating_only_recyclerview_0".equals(tag)) {
              // Because this method picks the concrete class by layout, a class name alone does
              // not tell which layout it belongs to. The pairing is fixed only by this case.
              return new ListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for rating_only_recyclerview is invalid. Received: " + tag);
          }
          case 450: {
            if ("layout/raw_calendar_date_item_0".equals(tag)) {
              return new ChatCharacterItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for raw_calendar_date_item is invalid. Received: " + tag);
          }
    }
    // Null means the id is not in the 401 to 450 range handled here. Callers can then treat that
    // as "not this method's id". Invalid tags for ids that are in range never reach this line,
    // because they throw.
    return null;
  }

  /**
   * Covers internal layout ids 451 through 500. For any other id, it falls through the switch and
   * returns null instead of throwing. For example, 450 or 501 come back as null, so the caller has
   * to handle null for ids outside this block.
   */
  private final ViewDataBinding getDataBinderForIndices451To500(DataBindingComponent component,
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
          return new StoreArticleItemBinding(component, view);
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
          return new ChatNovelTextBinding3(component, view);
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
          return new TitleInputBinding(component, view);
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

    /**
     * Fills internal indices 501 to 965, the upper half of the lookup table. Keys rise by one
     * through index 907, after which gaps appear (for example 2131559477 is followed by
     * 2131559479), so keys cannot be derived from the index by offset and each pair must be kept
     * as listed. Indices must stay unique and contiguous because getDataBinder picks the helper
     * from the index alone.
     */
    private static void populateLayoutIds() {
        SparseIntArray ids = DataBinderMapperImpl.layoutIdLookup;
        ids.put(2131559071, 501);
        ids.put(2131559072, 502);
        ids.put(2131559073, 503);
        ids.put(2131559074, 504);
        ids.put(2131559075, 505);
        ids.put(2131559076, 506);
        ids.put(2131559077, 507);
        ids.put(2131559078, 508);
        ids.put(2131559079, 509);
        ids.put(2131559080, 510);
        ids.put(2131559081, 511);
        ids.put(2131559082, 512);
        ids.put(2131559083, 513);
        ids.put(2131559084, 514);
        ids.put(2131559085, 515);
        ids.put(2131559086, 516);
        ids.put(2131559087, 517);
        ids.put(2131559088, 518);
        ids.put(2131559089, 519);
        ids.put(2131559090, 520);
        ids.put(2131559091, 521);
        ids.put(2131559092, 522);
        ids.put(2131559093, 523);
        ids.put(2131559094, 524);
        ids.put(2131559095, 525);
        ids.put(2131559096, 526);
        ids.put(2131559097, 527);
        ids.put(2131559098, 528);
        ids.put(2131559099, 529);
        ids.put(2131559100, 530);
        ids.put(2131559101, 531);
        ids.put(2131559102, 532);
        ids.put(2131559103, 533);
        ids.put(2131559104, 534);
        ids.put(2131559105, 535);
        ids.put(2131559106, 536);
        ids.put(2131559107, 537);
        ids.put(2131559108, 538);
        ids.put(2131559109, 539);
        ids.put(2131559110, 540);
        ids.put(2131559111, 541);
        ids.put(2131559112, 542);
        ids.put(2131559113, 543);
        ids.put(2131559114, 544);
        ids.put(2131559115, 545);
        ids.put(2131559116, 546);
        ids.put(2131559117, 547);
        ids.put(2131559118, 548);
        ids.put(2131559119, 549);
        ids.put(2131559120, 550);
        ids.put(2131559121, 551);
        ids.put(2131559122, 552);
        ids.put(2131559123, 553);
        ids.put(2131559124, 554);
        ids.put(2131559125, 555);
        ids.put(2131559126, 556);
        ids.put(2131559127, 557);
        ids.put(2131559128, 558);
        ids.put(2131559129, 559);
        ids.put(2131559130, 560);
        ids.put(2131559131, 561);
        ids.put(2131559132, 562);
        ids.put(2131559133, 563);
        ids.put(2131559134, 564);
        ids.put(2131559135, 565);
        ids.put(2131559136, 566);
        ids.put(2131559137, 567);
        ids.put(2131559138, 568);
        ids.put(2131559139, 569);
        ids.put(2131559140, 570);
        ids.put(2131559141, 571);
        ids.put(2131559142, 572);
        ids.put(2131559143, 573);
        ids.put(2131559144, 574);
        ids.put(2131559145, 575);
        ids.put(2131559146, 576);
        ids.put(2131559147, 577);
        ids.put(2131559148, 578);
        ids.put(2131559149, 579);
        ids.put(2131559150, 580);
        ids.put(2131559151, 581);
        ids.put(2131559152, 582);
        ids.put(2131559153, 583);
        ids.put(2131559154, 584);
        ids.put(2131559155, 585);
        ids.put(2131559156, 586);
        ids.put(2131559157, 587);
        ids.put(2131559158, 588);
        ids.put(2131559159, 589);
        ids.put(2131559160, 590);
        ids.put(2131559161, 591);
        ids.put(2131559162, 592);
        ids.put(2131559163, 593);
        ids.put(2131559164, 594);
        ids.put(2131559165, 595);
        ids.put(2131559166, 596);
        ids.put(2131559167, 597);
        ids.put(2131559168, 598);
        ids.put(2131559169, 599);
        ids.put(2131559170, 600);
        ids.put(2131559171, 601);
        ids.put(2131559172, 602);
        ids.put(2131559173, 603);
        ids.put(2131559174, 604);
        ids.put(2131559175, 605);
        ids.put(2131559176, 606);
        ids.put(2131559177, 607);
        ids.put(2131559178, 608);
        ids.put(2131559179, 609);
        ids.put(2131559180, 610);
        ids.put(2131559181, 611);
        ids.put(2131559182, 612);
        ids.put(2131559183, 613);
        ids.put(2131559184, 614);
        ids.put(2131559185, 615);
        ids.put(2131559186, 616);
        ids.put(2131559187, 617);
        ids.put(2131559188, 618);
        ids.put(2131559189, 619);
        ids.put(2131559190, 620);
        ids.put(2131559191, 621);
        ids.put(2131559192, 622);
        ids.put(2131559193, 623);
        ids.put(2131559194, 624);
        ids.put(2131559195, 625);
        ids.put(2131559196, 626);
        ids.put(2131559197, 627);
        ids.put(2131559198, 628);
        ids.put(2131559199, 629);
        ids.put(2131559200, 630);
        ids.put(2131559201, 631);
        ids.put(2131559202, 632);
        ids.put(2131559203, 633);
        ids.put(2131559204, 634);
        ids.put(2131559205, 635);
        ids.put(2131559206, 636);
        ids.put(2131559207, 637);
        ids.put(2131559208, 638);
        ids.put(2131559209, 639);
        ids.put(2131559210, 640);
        ids.put(2131559211, 641);
        ids.put(2131559212, 642);
        ids.put(2131559213, 643);
        ids.put(2131559214, 644);
        ids.put(2131559215, 645);
        ids.put(2131559216, 646);
        ids.put(2131559217, 647);
        ids.put(2131559218, 648);
        ids.put(2131559219, 649);
        ids.put(2131559220, 650);
        ids.put(2131559221, 651);
        ids.put(2131559222, 652);
        ids.put(2131559223, 653);
        ids.put(2131559224, 654);
        ids.put(2131559225, 655);
        ids.put(2131559226, 656);
        ids.put(2131559227, 657);
        ids.put(2131559228, 658);
        ids.put(2131559229, 659);
        ids.put(2131559230, 660);
        ids.put(2131559231, 661);
        ids.put(2131559232, 662);
        ids.put(2131559233, 663);
        ids.put(2131559234, 664);
        ids.put(2131559235, 665);
        ids.put(2131559236, 666);
        ids.put(2131559237, 667);
        ids.put(2131559238, 668);
        ids.put(2131559239, 669);
        ids.put(2131559240, 670);
        ids.put(2131559241, 671);
        ids.put(2131559242, 672);
        ids.put(2131559243, 673);
        ids.put(2131559244, 674);
        ids.put(2131559245, 675);
        ids.put(2131559246, 676);
        ids.put(2131559247, 677);
        ids.put(2131559248, 678);
        ids.put(2131559249, 679);
        ids.put(2131559250, 680);
        ids.put(2131559251, 681);
        ids.put(2131559252, 682);
        ids.put(2131559253, 683);
        ids.put(2131559254, 684);
        ids.put(2131559255, 685);
        ids.put(2131559256, 686);
        ids.put(2131559257, 687);
        ids.put(2131559258, 688);
        ids.put(2131559259, 689);
        ids.put(2131559260, 690);
        ids.put(2131559261, 691);
        ids.put(2131559262, 692);
        ids.put(2131559263, 693);
        ids.put(2131559264, 694);
        ids.put(2131559265, 695);
        ids.put(2131559266, 696);
        ids.put(2131559267, 697);
        ids.put(2131559268, 698);
        ids.put(2131559269, 699);
        ids.put(2131559270, 700);
        ids.put(2131559271, 701);
        ids.put(2131559272, 702);
        ids.put(2131559273, 703);
        ids.put(2131559274, 704);
        ids.put(2131559275, 705);
        ids.put(2131559276, 706);
        ids.put(2131559277, 707);
        ids.put(2131559278, 708);
        ids.put(2131559279, 709);
        ids.put(2131559280, 710);
        ids.put(2131559281, 711);
        ids.put(2131559282, 712);
        ids.put(2131559283, 713);
        ids.put(2131559284, 714);
        ids.put(2131559285, 715);
        ids.put(2131559286, 716);
        ids.put(2131559287, 717);
        ids.put(2131559288, 718);
        ids.put(2131559289, 719);
        ids.put(2131559290, 720);
        ids.put(2131559291, 721);
        ids.put(2131559292, 722);
        ids.put(2131559293, 723);
        ids.put(2131559294, 724);
        ids.put(2131559295, 725);
        ids.put(2131559296, 726);
        ids.put(2131559297, 727);
        ids.put(2131559298, 728);
        ids.put(2131559299, 729);
        ids.put(2131559300, 730);
        ids.put(2131559301, 731);
        ids.put(2131559302, 732);
        ids.put(2131559303, 733);
        ids.put(2131559304, 734);
        ids.put(2131559305, 735);
        ids.put(2131559306, 736);
        ids.put(2131559307, 737);
        ids.put(2131559308, 738);
        ids.put(2131559309, 739);
        ids.put(2131559310, 740);
        ids.put(2131559311, 741);
        ids.put(2131559312, 742);
        ids.put(2131559313, 743);
        ids.put(2131559314, 744);
        ids.put(2131559315, 745);
        ids.put(2131559316, 746);
        ids.put(2131559317, 747);
        ids.put(2131559318, 748);
        ids.put(2131559319, 749);
        ids.put(2131559320, 750);
        ids.put(2131559321, 751);
        ids.put(2131559322, 752);
        ids.put(2131559323, 753);
        ids.put(2131559324, 754);
        ids.put(2131559325, 755);
        ids.put(2131559326, 756);
        ids.put(2131559327, 757);
        ids.put(2131559328, 758);
        ids.put(2131559329, 759);
        ids.put(2131559330, 760);
        ids.put(2131559331, 761);
        ids.put(2131559332, 762);
        ids.put(2131559333, 763);
        ids.put(2131559334, 764);
        ids.put(2131559335, 765);
        ids.put(2131559336, 766);
        ids.put(2131559337, 767);
        ids.put(2131559338, 768);
        ids.put(2131559339, 769);
        ids.put(2131559340, 770);
        ids.put(2131559341, 771);
        ids.put(2131559342, 772);
        ids.put(2131559343, 773);
        ids.put(2131559344, 774);
        ids.put(2131559345, 775);
        ids.put(2131559346, 776);
        ids.put(2131559347, 777);
        ids.put(2131559348, 778);
        ids.put(2131559349, 779);
        ids.put(2131559350, 780);
        ids.put(2131559351, 781);
        ids.put(2131559352, 782);
        ids.put(com.dorvoza.readawrite.R.layout.tab_pager, 783);
        ids.put(2131559354, 784);
        ids.put(2131559355, 785);
        ids.put(2131559356, 786);
        ids.put(2131559357, 787);
        ids.put(2131559358, 788);
        ids.put(2131559359, 789);
        ids.put(2131559360, 790);
        ids.put(2131559361, 791);
        ids.put(2131559362, 792);
        ids.put(2131559363, 793);
        ids.put(2131559364, 794);
        ids.put(2131559365, 795);
        ids.put(2131559366, 796);
        ids.put(2131559367, 797);
        ids.put(2131559368, 798);
        ids.put(2131559369, 799);
        ids.put(2131559370, 800);
        ids.put(2131559371, 801);
        ids.put(2131559372, 802);
        ids.put(2131559373, 803);
        ids.put(2131559374, 804);
        ids.put(2131559375, 805);
        ids.put(2131559376, 806);
        ids.put(2131559377, 807);
        ids.put(2131559378, 808);
        ids.put(2131559379, 809);
        ids.put(2131559380, 810);
        ids.put(2131559381, 811);
        ids.put(2131559382, 812);
        ids.put(2131559383, 813);
        ids.put(2131559384, 814);
        ids.put(2131559385, 815);
        ids.put(2131559386, 816);
        ids.put(2131559387, 817);
        ids.put(2131559388, 818);
        ids.put(2131559389, 819);
        ids.put(2131559390, 820);
        ids.put(2131559391, 821);
        ids.put(2131559392, 822);
        ids.put(2131559393, 823);
        ids.put(2131559394, 824);
        ids.put(2131559395, 825);
        ids.put(2131559396, 826);
        ids.put(2131559397, 827);
        ids.put(2131559398, 828);
        ids.put(2131559399, 829);
        ids.put(2131559400, 830);
        ids.put(2131559401, 831);
        ids.put(2131559402, 832);
        ids.put(2131559403, 833);
        ids.put(2131559404, 834);
        ids.put(2131559405, 835);
        ids.put(2131559406, 836);
        ids.put(2131559407, 837);
        ids.put(2131559408, 838);
        ids.put(2131559409, 839);
        ids.put(2131559410, 840);
        ids.put(2131559411, 841);
        ids.put(2131559412, 842);
        ids.put(2131559413, 843);
        ids.put(2131559414, 844);
        ids.put(2131559415, 845);
        ids.put(2131559416, 846);
        ids.put(2131559417, 847);
        ids.put(2131559418, 848);
        ids.put(2131559419, 849);
        ids.put(2131559420, 850);
        ids.put(2131559421, 851);
        ids.put(2131559422, 852);
        ids.put(2131559423, 853);
        ids.put(2131559424, 854);
        ids.put(2131559425, 855);
        ids.put(2131559426, 856);
        ids.put(2131559427, 857);
        ids.put(2131559428, 858);
        ids.put(2131559429, 859);
        ids.put(2131559430, 860);
        ids.put(2131559431, 861);
        ids.put(2131559432, 862);
        ids.put(2131559433, 863);
        ids.put(2131559434, 864);
        ids.put(2131559435, 865);
        ids.put(2131559436, 866);
        ids.put(2131559437, 867);
        ids.put(2131559438, 868);
        ids.put(2131559439, 869);
        ids.put(2131559440, 870);
        ids.put(2131559441, 871);
        ids.put(2131559442, 872);
        ids.put(2131559443, 873);
        ids.put(2131559444, 874);
        ids.put(2131559445, 875);
        ids.put(2131559446, 876);
        ids.put(2131559447, 877);
        ids.put(2131559448, 878);
        ids.put(2131559449, 879);
        ids.put(2131559450, 880);
        ids.put(2131559451, 881);
        ids.put(2131559452, 882);
        ids.put(2131559453, 883);
        ids.put(2131559454, 884);
        ids.put(2131559455, 885);
        ids.put(2131559456, 886);
        ids.put(2131559457, 887);
        ids.put(2131559458, 888);
        ids.put(2131559459, 889);
        ids.put(2131559460, 890);
        ids.put(2131559461, 891);
        ids.put(2131559462, 892);
        ids.put(2131559463, 893);
        ids.put(2131559464, 894);
        ids.put(2131559465, 895);
        ids.put(2131559466, 896);
        ids.put(2131559467, 897);
        ids.put(2131559468, 898);
        ids.put(2131559469, 899);
        ids.put(2131559470, 900);
        ids.put(2131559471, 901);
        ids.put(2131559472, 902);
        ids.put(2131559473, 903);
        ids.put(2131559474, 904);
        ids.put(2131559475, 905);
        ids.put(2131559476, 906);
        ids.put(2131559477, 907);
        ids.put(2131559479, 908);
        ids.put(2131559480, 909);
        ids.put(2131559481, 910);
        ids.put(2131559482, 911);
        ids.put(2131559483, 912);
        ids.put(2131559487, 913);
        ids.put(2131559488, 914);
        ids.put(2131559490, 915);
        ids.put(2131559493, 916);
        ids.put(2131559494, 917);
        ids.put(2131559495, 918);
        ids.put(2131559497, 919);
        ids.put(2131559498, 920);
        ids.put(2131559499, 921);
        ids.put(2131559501, 922);
        ids.put(2131559502, 923);
        ids.put(2131559503, 924);
        ids.put(2131559506, 925);
        ids.put(2131559507, 926);
        ids.put(2131559508, 927);
        ids.put(2131559509, 928);
        ids.put(2131559510, 929);
        ids.put(2131559511, 930);
        ids.put(2131559512, 931);
        ids.put(2131559514, 932);
        ids.put(2131559515, 933);
        ids.put(2131559516, 934);
        ids.put(2131559517, 935);
        ids.put(2131559518, 936);
        ids.put(2131559519, 937);
        ids.put(2131559520, 938);
        ids.put(2131559522, 939);
        ids.put(2131559523, 940);
        ids.put(2131559524, 941);
        ids.put(2131559525, 942);
        ids.put(2131559526, 943);
        ids.put(2131559527, 944);
        ids.put(2131559528, 945);
        ids.put(2131559529, 946);
        ids.put(2131559537, 947);
        ids.put(2131559538, 948);
        ids.put(2131559539, 949);
        ids.put(2131559541, 950);
        ids.put(2131559542, 951);
        ids.put(2131559543, 952);
        ids.put(2131559544, 953);
        ids.put(2131559545, 954);
        ids.put(2131559546, 955);
        ids.put(2131559547, 956);
        ids.put(2131559548, 957);
        ids.put(2131559549, 958);
        ids.put(2131559550, 959);
        ids.put(2131559551, 960);
        ids.put(2131559554, 961);
        ids.put(2131559555, 962);
        ids.put(2131559560, 963);
        ids.put(2131559561, 964);
        ids.put(2131559562, 965);
        ids.put(2131558613, 966);
        ids.put(2131558631, 967);
        ids.put(com.dorvoza.readawrite.R.layout.item_buy_all_chapter, 968);
        ids.put(com.dorvoza.readawrite.R.layout.cell_write_comment_image_or_sticker, 969);
        ids.put(com.dorvoza.readawrite.R.layout.viewmodel_comment_sort, 970);
        ids.put(com.dorvoza.readawrite.R.layout.item_donate_button, 971);
        ids.put(com.dorvoza.readawrite.R.layout.item_manga_image, 972);
        ids.put(com.dorvoza.readawrite.R.layout.item_download_image, 973);
        ids.put(com.dorvoza.readawrite.R.layout.widget_reader_top_menu, 974);
        ids.put(com.dorvoza.readawrite.R.layout.row_reaction, 975);
        ids.put(com.dorvoza.readawrite.R.layout.item_article_header_info, 976);
        ids.put(com.dorvoza.readawrite.R.layout.widget_reader_edit_history_item, 977);
        ids.put(com.dorvoza.readawrite.R.layout.row_pair, 978);
        ids.put(com.dorvoza.readawrite.R.layout.row_error, 979);
        ids.put(com.dorvoza.readawrite.R.layout.item_file_progress, 980);
        ids.put(com.dorvoza.readawrite.R.layout.item_article_list, 981);
        ids.put(com.dorvoza.readawrite.R.layout.viewmodel_label, 982);
        ids.put(com.dorvoza.readawrite.R.layout.view_list_bottom_sheet_item_tap_to_retry, 983);
        ids.put(com.dorvoza.readawrite.R.layout.item_fan_tag_color_setting, 984);
        ids.put(com.dorvoza.readawrite.R.layout.list_sticker_item, 985);
        ids.put(com.dorvoza.readawrite.R.layout.list_image_comment_item, 986);
        ids.put(com.dorvoza.readawrite.R.layout.list_loading_item, 987);
        ids.put(com.dorvoza.readawrite.R.layout.item_list_donated_item_ver3, 988);
        ids.put(com.dorvoza.readawrite.R.layout.item_donate_content, 989);
        ids.put(com.dorvoza.readawrite.R.layout.item_donate_content_summary, 990);
        ids.put(com.dorvoza.readawrite.R.layout.article_detail_name_edit_item, 991);
        ids.put(com.dorvoza.readawrite.R.layout.item_character, 992);
        ids.put(com.dorvoza.readawrite.R.layout.guideline_item, 993);
        ids.put(com.dorvoza.readawrite.R.layout.card_item_3, 994);
        ids.put(com.dorvoza.readawrite.R.layout.list_item_publisher_top_donor, 995);
        ids.put(com.dorvoza.readawrite.R.layout.list2_base_titled, 996);
        ids.put(com.dorvoza.readawrite.R.layout.viewmodel_icon_toggle_item, 997);
        ids.put(com.dorvoza.readawrite.R.layout.viewmodel_icon_toggle_item_compact, 998);
        ids.put(com.dorvoza.readawrite.R.layout.view_list_bottom_sheet_item, 999);
        ids.put(com.dorvoza.readawrite.R.layout.view_list_bottom_sheet_line, 1000);
        ids.put(com.dorvoza.readawrite.R.layout.row_manga_image_l2r, 1001);
        ids.put(com.dorvoza.readawrite.R.layout.row_manga_image_r2l, 1002);
        ids.put(com.dorvoza.readawrite.R.layout.item_chapter_reader_content_lite_mode, 1003);
        ids.put(com.dorvoza.readawrite.R.layout.item_chapter_reader_introduction_lite_mode, 1004);
        ids.put(com.dorvoza.readawrite.R.layout.row_richtext, 1005);
        ids.put(com.dorvoza.readawrite.R.layout.item_color_theme, 1006);
        ids.put(com.dorvoza.readawrite.R.layout.grid_item, 1007);
        ids.put(com.dorvoza.readawrite.R.layout.item_selectable_article_large80, 1008);
        ids.put(com.dorvoza.readawrite.R.layout.item_grid_donate_summary_ver2, 1009);
        ids.put(com.dorvoza.readawrite.R.layout.layout_article_tag_item, 1010);
        ids.put(com.dorvoza.readawrite.R.layout.layout_article_tag_item_old, 1011);
        ids.put(com.dorvoza.readawrite.R.layout.view_list_bottom_sheet_item_switch, 1012);
        ids.put(com.dorvoza.readawrite.R.layout.upcoming_layout, 1013);
        ids.put(com.dorvoza.readawrite.R.layout.item_section_header, 1014);
        ids.put(com.dorvoza.readawrite.R.layout.article_detail_page_next, 1015);
        ids.put(com.dorvoza.readawrite.R.layout.order_history_item_view, 1031);
        ids.put(com.dorvoza.readawrite.R.layout.popup_fan_tag_warning, 1033);
        ids.put(com.dorvoza.readawrite.R.layout.empty_list_item, 1049);
        ids.put(com.dorvoza.readawrite.R.layout.item_chat_novel_selectable_label, 1046);
        ids.put(com.dorvoza.readawrite.R.layout.item_chat_novel_group, 1047);
        ids.put(com.dorvoza.readawrite.R.layout.list_item_book, 1038);
        ids.put(com.dorvoza.readawrite.R.layout.list_item_more, 1039);
        ids.put(com.dorvoza.readawrite.R.layout.item_comment_menu, 1040);
        ids.put(com.dorvoza.readawrite.R.layout.comment_report_binding_2, 1041);
        ids.put(com.dorvoza.readawrite.R.layout.comment_report_binding, 1042);
        ids.put(com.dorvoza.readawrite.R.layout.item_loading_full, 1018);
        ids.put(com.dorvoza.readawrite.R.layout.recycler_store_h3, 1022);
        ids.put(com.dorvoza.readawrite.R.layout.item_collaborator, 1019);
        ids.put(com.dorvoza.readawrite.R.layout.create_chat_novel_item_vm__text_left, 1026);
        ids.put(com.dorvoza.readawrite.R.layout.create_chat_novel_item_vm__text_right, 1027);
        ids.put(com.dorvoza.readawrite.R.layout.collaborator_item, 1020);
        ids.put(com.dorvoza.readawrite.R.layout.adapter_popup_text, 1036);
        ids.put(com.dorvoza.readawrite.R.layout.component_chat_social_detail_footer, 1021);
        ids.put(com.dorvoza.readawrite.R.layout.component_chat_social_comment_add_reply_item, 1023);
        ids.put(com.dorvoza.readawrite.R.layout.component_chat_social_comment_reply_item, 1024);
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The name of a BR field that carries the id.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below; the order of the list is the order they
        // are returned to the caller.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so an unknown layout id yields 0 and
        // falls through to the null return below; that is why the internal indices are numbered
        // from 1 and 0 is never a valid index.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        // Only positive indices are treated as known layouts; this also guards against the 0
        // default for ids absent from the table.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A mapped layout whose root view has no tag cannot be told apart from a view inflated
            // outside data binding, so this fails loudly instead of returning null; unmapped
            // layouts never reach this check.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each helper handles one block of 50 internal layout indices.
            switch((localizedLayoutId - 1) / 50) {
                case  0:
                    return getDataBinderForIndices1To50(bindingComponent, view, localizedLayoutId, tag);
                case  1:
                    return getDataBinderForIndices51To100(bindingComponent, view, localizedLayoutId, tag);
                case  2:
                    return getDataBinderForIndices101To150(bindingComponent, view, localizedLayoutId, tag);
                case  3:
                    return getDataBinderForIndices151To200(bindingComponent, view, localizedLayoutId, tag);
                case  4:
                    return getDataBinderForIndices201To250(bindingComponent, view, localizedLayoutId, tag);
                case  5:
                    return getDataBinderForIndices251To300(bindingComponent, view, localizedLayoutId, tag);
                case  6:
                    return getDataBinderForIndices301To350(bindingComponent, view, localizedLayoutId, tag);
                case  7:
                    return getDataBinderForIndices351To400(bindingComponent, view, localizedLayoutId, tag);
                case  8:
                    return getDataBinderForIndices401To450(bindingComponent, view, localizedLayoutId, tag);
                case  9:
                    return getDataBinderForIndices451To500(bindingComponent, view, localizedLayoutId, tag);
                case  10:
                    return getDataBinderForIndices501To550(bindingComponent, view, localizedLayoutId, tag);
                case  11:
                    return getDataBinderForIndices551To600(bindingComponent, view, localizedLayoutId, tag);
                case  12:
                    return getDataBinderForIndices601To650(bindingComponent, view, localizedLayoutId, tag);
                case  13:
                    return getDataBinderForIndices651To700(bindingComponent, view, localizedLayoutId, tag);
                case  14:
                    return getDataBinderForIndices701To750(bindingComponent, view, localizedLayoutId, tag);
                case  15:
                    return getDataBinderForIndices751To800(bindingComponent, view, localizedLayoutId, tag);
                case  16:
                    return getDataBinderForIndices801To850(bindingComponent, view, localizedLayoutId, tag);
                case  17:
                    return getDataBinderForIndices851To900(bindingComponent, view, localizedLayoutId, tag);
                case  18:
                    return getDataBinderForIndices901To950(bindingComponent, view, localizedLayoutId, tag);
                case  19:
                    return getDataBinderForIndices951To1000(bindingComponent, view, localizedLayoutId, tag);
                case  20:
                    return getDataBinderForIndices1001To1050(bindingComponent, view, localizedLayoutId, tag);
                // Only reachable for an index above 1000, which the table never holds since it
                // stops at 965; such an index would return null instead of throwing.
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId) {
        // A null or empty view array returns null before the lookup, so view[0] below is only read
        // when at least one view exists.
        if(view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The multi-view overload only knows internal index 27; every other mapped layout
            // falls out of the switch and returns null, so it must not be used to inflate
            // single-root layouts.
            switch(localizedLayoutId) {
                case  27:
                    // The tag comes from the first root view only, and must match the exact string
                    // including the "_0" suffix; any other non-null tag is rejected with an
                    // exception, not a null return.
                    if ("layout/article_item_info_merge_0".equals(tag)) {
                        return new TwinLabelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for article_item_info_merge is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value returned for a tag that is not in the table, so
        // callers cannot tell the two apart.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
        // Unboxing is guarded here because HashMap.get returns null for an unknown tag.
        return tmpVal == null ? 0 : tmpVal;
    }


    /**
     * Holder class: the map is built on first use of getLayoutId, not when DataBinderMapperImpl
     * itself loads, because a nested class is initialized only when first accessed.
     */
    private static class LayoutIdLookup {

        /**
         * Initial capacity 973 for the tag-to-id map is sized a little above the 965 layout
         * indices.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(973);

        static {
            // Both fill steps run once, inside class initialization, so the map is fully built
            // before any reader sees it and is not modified afterwards.
            fillLayoutPaths();
            fillLayoutIds();
        }

    /**
     * Fills the static map with one entry per tagged layout file. Each key is "<resource
     * folder>/<layout name>_0", and each value is the matching R.layout constant. Repeated calls
     * put the same keys again and overwrite them with equal values, so the map's contents do not
     * change. Nothing here synchronizes access to the shared HashMap.
     */
    private static void fillLayoutPaths() {
      // Local alias for the static map, so every put below writes into LayoutIdLookup.layoutIds
      // itself rather than into a copy.
      HashMap<String, Integer> layoutIds = LayoutIdLookup.layoutIds;
      // Each key is a tag string that must match, character for character, the tag on the layout's
      // root view, including the folder prefix and the "_0" suffix. A key with a typo is never
      // found, and its lookup returns null because HashMap.get finds no entry.
      layoutIds.put("layout/activity_app_lock_0", com.dorvoza.readawrite.R.layout.activity_app_lock);
      layoutIds.put("layout/activity_create_novel_0", com.dorvoza.readawrite.R.layout.activity_create_novel);
      layoutIds.put("layout/activity_main_new_0", com.dorvoza.readawrite.R.layout.activity_main_new);
      layoutIds.put("layout/activity_manage_shortcut_description_0", com.dorvoza.readawrite.R.layout.activity_manage_shortcut_description);
      layoutIds.put("layout/activity_my_novel_frame_0", com.dorvoza.readawrite.R.layout.activity_my_novel_frame);
      layoutIds.put("layout/activity_private_message_0", com.dorvoza.readawrite.R.layout.activity_private_message);
      layoutIds.put("layout/activity_publisher_page_0", com.dorvoza.readawrite.R.layout.activity_publisher_page);
      layoutIds.put("layout/activity_search_new_0", com.dorvoza.readawrite.R.layout.activity_search_new);
      layoutIds.put("layout/activity_simple_frame_0", com.dorvoza.readawrite.R.layout.activity_simple_frame);
      layoutIds.put("layout/activity_simple_frame_no_margin_0", com.dorvoza.readawrite.R.layout.activity_simple_frame_no_margin);
      layoutIds.put("layout/activity_simple_frame_no_toolbar_0", com.dorvoza.readawrite.R.layout.activity_simple_frame_no_toolbar);
      layoutIds.put("layout/activity_test_0", com.dorvoza.readawrite.R.layout.activity_test);
      layoutIds.put("layout/activity_wink_profile_0", com.dorvoza.readawrite.R.layout.activity_wink_profile);
      layoutIds.put("layout/add_new_novel_button_0", com.dorvoza.readawrite.R.layout.add_new_novel_button);
      // Names ending in "_lnw" are separate layout files with their own R.layout ids. They are not
      // folder variants of the name without the suffix, so each one needs its own key.
      layoutIds.put("layout/add_new_novel_button_lnw_0", com.dorvoza.readawrite.R.layout.add_new_novel_button_lnw);
      layoutIds.put("layout/add_spoil_button_recyclerview_item_0", com.dorvoza.readawrite.R.layout.add_spoil_button_recyclerview_item);
      layoutIds.put("layout/all_top_fantag_dialog_0", com.dorvoza.readawrite.R.layout.all_top_fantag_dialog);
      layoutIds.put("layout/article_detail_chat_cover_tag_0", com.dorvoza.readawrite.R.layout.article_detail_chat_cover_tag);
      layoutIds.put("layout/article_detail_chat_cover_tag_lnw_0", com.dorvoza.readawrite.R.layout.article_detail_chat_cover_tag_lnw);
      layoutIds.put("layout/article_detail_item_ebook_0", com.dorvoza.readawrite.R.layout.article_detail_item_ebook);
      layoutIds.put("layout/article_detail_item_paper_book_0", com.dorvoza.readawrite.R.layout.article_detail_item_paper_book);
      layoutIds.put("layout/article_detail_lunar_write_tag_0", com.dorvoza.readawrite.R.layout.article_detail_lunar_write_tag);
      layoutIds.put("layout/article_item_grid_0", com.dorvoza.readawrite.R.layout.article_item_grid);
      layoutIds.put("layout/article_item_grid_webtoon_0", com.dorvoza.readawrite.R.layout.article_item_grid_webtoon);
      layoutIds.put("layout/article_item_info_0", com.dorvoza.readawrite.R.layout.article_item_info);
      layoutIds.put("layout/article_item_info_lnw_0", com.dorvoza.readawrite.R.layout.article_item_info_lnw);
      layoutIds.put("layout/article_item_info_merge_0", com.dorvoza.readawrite.R.layout.article_item_info_merge);
      layoutIds.put("layout/article_secondary_text_size_primary_color_0", com.dorvoza.readawrite.R.layout.article_secondary_text_size_primary_color);
      layoutIds.put("layout/article_secondary_text_view_0", com.dorvoza.readawrite.R.layout.article_secondary_text_view);
      layoutIds.put("layout/author_info_view_0", com.dorvoza.readawrite.R.layout.author_info_view);
      layoutIds.put("layout/author_trophy_sticky_item_layout_0", com.dorvoza.readawrite.R.layout.author_trophy_sticky_item_layout);
      layoutIds.put("layout/auto_scroll_bar_0", com.dorvoza.readawrite.R.layout.auto_scroll_bar);
      layoutIds.put("layout/banner_0", com.dorvoza.readawrite.R.layout.banner);
      layoutIds.put("layout/base_overlay_guide_layout_0", com.dorvoza.readawrite.R.layout.base_overlay_guide_layout);
      layoutIds.put("layout/base_recyclerview_0", com.dorvoza.readawrite.R.layout.base_recyclerview);
      layoutIds.put("layout/base_sticky_header_layout_0", com.dorvoza.readawrite.R.layout.base_sticky_header_layout);
      layoutIds.put("layout/base_sticky_item_layout_0", com.dorvoza.readawrite.R.layout.base_sticky_item_layout);
      layoutIds.put("layout/become_wink_dialog_0", com.dorvoza.readawrite.R.layout.become_wink_dialog);
      layoutIds.put("layout/block_publisher_article_item_0", com.dorvoza.readawrite.R.layout.block_publisher_article_item);
      layoutIds.put("layout/bottom_reader_menu_bar_0", com.dorvoza.readawrite.R.layout.bottom_reader_menu_bar);
      layoutIds.put("layout/bottomnavigationbar_0", com.dorvoza.readawrite.R.layout.bottomnavigationbar);
      layoutIds.put("layout/bottomnavigationbar_lnw_0", com.dorvoza.readawrite.R.layout.bottomnavigationbar_lnw);
      layoutIds.put("layout/bottomsheet_become_a_writer_0", com.dorvoza.readawrite.R.layout.bottomsheet_become_a_writer);
      layoutIds.put("layout/bottomsheet_offline_chapter_list_0", com.dorvoza.readawrite.R.layout.bottomsheet_offline_chapter_list);
      layoutIds.put("layout/bottomsheet_offline_chapter_picker_0", com.dorvoza.readawrite.R.layout.bottomsheet_offline_chapter_picker);
      layoutIds.put("layout/category_article_tag_0", com.dorvoza.readawrite.R.layout.category_article_tag);
      layoutIds.put("layout/category_search_tag_item_0", com.dorvoza.readawrite.R.layout.category_search_tag_item);
      layoutIds.put("layout/change_language_popup_dialog_0", com.dorvoza.readawrite.R.layout.change_language_popup_dialog);
      layoutIds.put("layout/change_language_popup_dialog_adapter_item_0", com.dorvoza.readawrite.R.layout.change_language_popup_dialog_adapter_item);
      layoutIds.put("layout/chapter_price_option_0", com.dorvoza.readawrite.R.layout.chapter_price_option);
      layoutIds.put("layout/chapter_reader_setting_base_fragment_0", com.dorvoza.readawrite.R.layout.chapter_reader_setting_base_fragment);
      // This is the first of several pairs where a qualified folder, here "layout-sw600dp", has
      // its own key. Both keys map to the same R.layout id, because a resource id names the layout
      // and not the folder variant chosen at runtime. Dropping either key leaves the tag from that
      // variant unresolved.
      layoutIds.put("layout-sw600dp/chapter_reader_setting_base_fragment_0", com.dorvoza.readawrite.R.layout.chapter_reader_setting_base_fragment);
      layoutIds.put("layout/chapter_reader_setting_dialog_0", com.dorvoza.readawrite.R.layout.chapter_reader_setting_dialog);
      layoutIds.put("layout/chat_novel_create_description_layout_0", com.dorvoza.readawrite.R.layout.chat_novel_create_description_layout);
      layoutIds.put("layout/chat_novel_create_message_content_call_0", com.dorvoza.readawrite.R.layout.chat_novel_create_message_content_call);
      layoutIds.put("layout/chat_novel_create_message_content_image_0", com.dorvoza.readawrite.R.layout.chat_novel_create_message_content_image);
      layoutIds.put("layout/chat_novel_create_message_content_location_0", com.dorvoza.readawrite.R.layout.chat_novel_create_message_content_location);
      layoutIds.put("layout/chat_novel_create_message_content_youtube_0", com.dorvoza.readawrite.R.layout.chat_novel_create_message_content_youtube);
      layoutIds.put("layout/chat_novel_description_content_0", com.dorvoza.readawrite.R.layout.chat_novel_description_content);
      layoutIds.put("layout/chat_novel_description_content_image_0", com.dorvoza.readawrite.R.layout.chat_novel_description_content_image);
      layoutIds.put("layout/chat_novel_description_content_message_0", com.dorvoza.readawrite.R.layout.chat_novel_description_content_message);
      layoutIds.put("layout/chat_novel_message_character_image_0", com.dorvoza.readawrite.R.layout.chat_novel_message_character_image);
      layoutIds.put("layout/chat_novel_message_character_name_0", com.dorvoza.readawrite.R.layout.chat_novel_message_character_name);
      layoutIds.put("layout/chat_novel_message_content_gif_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_gif);
      layoutIds.put("layout/chat_novel_message_content_image_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_image);
      layoutIds.put("layout/chat_novel_message_content_letter_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_letter);
      layoutIds.put("layout/chat_novel_message_content_location_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_location);
      layoutIds.put("layout/chat_novel_message_content_social_readbook_no_image_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_social_readbook_no_image);
      layoutIds.put("layout/chat_novel_message_content_social_readbook_with_image_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_social_readbook_with_image);
      layoutIds.put("layout/chat_novel_message_content_social_readgram_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_social_readgram);
      layoutIds.put("layout/chat_novel_message_content_social_readtwit_no_image_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_social_readtwit_no_image);
      layoutIds.put("layout/chat_novel_message_content_social_readtwit_with_image_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_social_readtwit_with_image);
      layoutIds.put("layout/chat_novel_message_content_sticker_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_sticker);
      layoutIds.put("layout/chat_novel_message_content_text_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_text);
      layoutIds.put("layout/chat_novel_message_content_unsupported_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_unsupported);
      layoutIds.put("layout/chat_novel_message_content_voice_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_voice);
      layoutIds.put("layout/chat_novel_message_content_youtube_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_youtube);
      layoutIds.put("layout/chat_novel_message_non_response_call_0", com.dorvoza.readawrite.R.layout.chat_novel_message_non_response_call);
      layoutIds.put("layout/chat_novel_message_normal_call_0", com.dorvoza.readawrite.R.layout.chat_novel_message_normal_call);
      layoutIds.put("layout/chat_novel_message_reject_call_0", com.dorvoza.readawrite.R.layout.chat_novel_message_reject_call);
      layoutIds.put("layout/chat_novel_no_image_0", com.dorvoza.readawrite.R.layout.chat_novel_no_image);
      layoutIds.put("layout/chat_novel_no_image_oval_0", com.dorvoza.readawrite.R.layout.chat_novel_no_image_oval);
      layoutIds.put("layout/chat_novel_reader_description_content_0", com.dorvoza.readawrite.R.layout.chat_novel_reader_description_content);
      layoutIds.put("layout/chat_novel_reader_message_content_0", com.dorvoza.readawrite.R.layout.chat_novel_reader_message_content);
      layoutIds.put("layout/chat_novel_reader_message_content_call_0", com.dorvoza.readawrite.R.layout.chat_novel_reader_message_content_call);
      layoutIds.put("layout/chat_novel_reader_message_content_image_0", com.dorvoza.readawrite.R.layout.chat_novel_reader_message_content_image);
      layoutIds.put("layout/chat_novel_reader_message_content_location_0", com.dorvoza.readawrite.R.layout.chat_novel_reader_message_content_location);
      layoutIds.put("layout/chat_novel_reader_message_content_youtube_0", com.dorvoza.readawrite.R.layout.chat_novel_reader_message_content_youtube);
      layoutIds.put("layout/chat_novel_share_description_0", com.dorvoza.readawrite.R.layout.chat_novel_share_description);
      layoutIds.put("layout/chat_novel_share_message_0", com.dorvoza.readawrite.R.layout.chat_novel_share_message);
      layoutIds.put("layout/chat_novel_social_toolbar_0", com.dorvoza.readawrite.R.layout.chat_novel_social_toolbar);
      layoutIds.put("layout/chat_novel_switch_button_0", com.dorvoza.readawrite.R.layout.chat_novel_switch_button);
      layoutIds.put("layout/chat_view_message_0", com.dorvoza.readawrite.R.layout.chat_view_message);
      layoutIds.put("layout/chat_view_sticker_0", com.dorvoza.readawrite.R.layout.chat_view_sticker);
      layoutIds.put("layout/clear_suggest_history_item_0", com.dorvoza.readawrite.R.layout.clear_suggest_history_item);
      layoutIds.put("layout/coming_soon_layout_0", com.dorvoza.readawrite.R.layout.coming_soon_layout);
      layoutIds.put("layout/comment_0", com.dorvoza.readawrite.R.layout.comment);
      layoutIds.put("layout/comment_deleted_0", com.dorvoza.readawrite.R.layout.comment_deleted);
      layoutIds.put("layout/comment_empty_full_layout_0", com.dorvoza.readawrite.R.layout.comment_empty_full_layout);
      layoutIds.put("layout/comment_empty_layout_0", com.dorvoza.readawrite.R.layout.comment_empty_layout);
      layoutIds.put("layout/comment_header_sort_button_0", com.dorvoza.readawrite.R.layout.comment_header_sort_button);
      layoutIds.put("layout/comment_hidden_0", com.dorvoza.readawrite.R.layout.comment_hidden);
      layoutIds.put("layout/comment_home_rating_only_0", com.dorvoza.readawrite.R.layout.comment_home_rating_only);
      layoutIds.put("layout/comment_more_menu_0", com.dorvoza.readawrite.R.layout.comment_more_menu);
      layoutIds.put("layout/comment_page_dialog_0", com.dorvoza.readawrite.R.layout.comment_page_dialog);
      layoutIds.put("layout/comment_paragraph_dialog_view_0", com.dorvoza.readawrite.R.layout.comment_paragraph_dialog_view);
      layoutIds.put("layout/comment_reply_box_0", com.dorvoza.readawrite.R.layout.comment_reply_box);
      layoutIds.put("layout/comment_reply_icon_0", com.dorvoza.readawrite.R.layout.comment_reply_icon);
      layoutIds.put("layout/comment_text_0", com.dorvoza.readawrite.R.layout.comment_text);
      layoutIds.put("layout/comment_user_badge_0", com.dorvoza.readawrite.R.layout.comment_user_badge);
      layoutIds.put("layout/comment_view_reply_new_0", com.dorvoza.readawrite.R.layout.comment_view_reply_new);
      layoutIds.put("layout/confirm_button_layout_0", com.dorvoza.readawrite.R.layout.confirm_button_layout);
      layoutIds.put("layout/create_article_summary_chapter_empty_view_0", com.dorvoza.readawrite.R.layout.create_article_summary_chapter_empty_view);
      layoutIds.put("layout/create_article_summary_character_list_item_view_0", com.dorvoza.readawrite.R.layout.create_article_summary_character_list_item_view);
      layoutIds.put("layout/create_chat_assign_tag_0", com.dorvoza.readawrite.R.layout.create_chat_assign_tag);
      layoutIds.put("layout/create_chat_novel_edit_input_type_label_0", com.dorvoza.readawrite.R.layout.create_chat_novel_edit_input_type_label);
      layoutIds.put("layout/create_chat_novel_select_category_0", com.dorvoza.readawrite.R.layout.create_chat_novel_select_category);
      layoutIds.put("layout/delete_button_layout_0", com.dorvoza.readawrite.R.layout.delete_button_layout);
      layoutIds.put("layout/dialog_accept_consent_0", com.dorvoza.readawrite.R.layout.dialog_accept_consent);
      layoutIds.put("layout/dialog_acknowledge_0", com.dorvoza.readawrite.R.layout.dialog_acknowledge);
      layoutIds.put("layout/dialog_action_success_0", com.dorvoza.readawrite.R.layout.dialog_action_success);
      layoutIds.put("layout/dialog_bottom_sheet_publish_chapter_0", com.dorvoza.readawrite.R.layout.dialog_bottom_sheet_publish_chapter);
      layoutIds.put("layout/dialog_bottom_sheet_simple_0", com.dorvoza.readawrite.R.layout.dialog_bottom_sheet_simple);
      layoutIds.put("layout/dialog_buy_all_chapter_0", com.dorvoza.readawrite.R.layout.dialog_buy_all_chapter);
      layoutIds.put("layout/dialog_chapter_price_0", com.dorvoza.readawrite.R.layout.dialog_chapter_price);
      layoutIds.put("layout/dialog_chapter_price_schedule_inactive_layout_0", com.dorvoza.readawrite.R.layout.dialog_chapter_price_schedule_inactive_layout);
      layoutIds.put("layout/dialog_chat_novel_call_time_selection_0", com.dorvoza.readawrite.R.layout.dialog_chat_novel_call_time_selection);
      layoutIds.put("layout/dialog_chat_novel_character_description_0", com.dorvoza.readawrite.R.layout.dialog_chat_novel_character_description);
      layoutIds.put("layout/dialog_chat_novel_create_character_0", com.dorvoza.readawrite.R.layout.dialog_chat_novel_create_character);
      layoutIds.put("layout/dialog_chat_novel_create_description_shortcut_0", com.dorvoza.readawrite.R.layout.dialog_chat_novel_create_description_shortcut);
      layoutIds.put("layout/dialog_chat_novel_description_0", com.dorvoza.readawrite.R.layout.dialog_chat_novel_description);
      layoutIds.put("layout/dialog_chat_novel_share_message_0", com.dorvoza.readawrite.R.layout.dialog_chat_novel_share_message);
      layoutIds.put("layout/dialog_chat_speed_choice_0", com.dorvoza.readawrite.R.layout.dialog_chat_speed_choice);
      layoutIds.put("layout/dialog_confirm_0", com.dorvoza.readawrite.R.layout.dialog_confirm);
      // The "_2" belongs to the layout name dialog_confirm_2, and "_0" is the usual suffix. The
      // key is therefore "dialog_confirm_2_0", not a second variant of dialog_confirm.
      layoutIds.put("layout/dialog_confirm_2_0", com.dorvoza.readawrite.R.layout.dialog_confirm_2);
      layoutIds.put("layout/dialog_confirm_clear_notification_0", com.dorvoza.readawrite.R.layout.dialog_confirm_clear_notification);
      layoutIds.put("layout/dialog_confirm_edit_profile_0", com.dorvoza.readawrite.R.layout.dialog_confirm_edit_profile);
      layoutIds.put("layout/dialog_confirm_no_description_0", com.dorvoza.readawrite.R.layout.dialog_confirm_no_description);
      layoutIds.put("layout/dialog_confirm_notification_under_button_0", com.dorvoza.readawrite.R.layout.dialog_confirm_notification_under_button);
      layoutIds.put("layout/dialog_confirm_with_option_button_0", com.dorvoza.readawrite.R.layout.dialog_confirm_with_option_button);
      layoutIds.put("layout/dialog_create_chat_novel_characters_select_0", com.dorvoza.readawrite.R.layout.dialog_create_chat_novel_characters_select);
      layoutIds.put("layout/dialog_donate_0", com.dorvoza.readawrite.R.layout.dialog_donate);
      layoutIds.put("layout/dialog_donate_detail_item_0", com.dorvoza.readawrite.R.layout.dialog_donate_detail_item);
      layoutIds.put("layout/dialog_donate_success_0", com.dorvoza.readawrite.R.layout.dialog_donate_success);
      layoutIds.put("layout/dialog_donate_via_code_0", com.dorvoza.readawrite.R.layout.dialog_donate_via_code);
      layoutIds.put("layout/dialog_donated_items_0", com.dorvoza.readawrite.R.layout.dialog_donated_items);
      layoutIds.put("layout/dialog_edit_end_credit_0", com.dorvoza.readawrite.R.layout.dialog_edit_end_credit);
      layoutIds.put("layout/dialog_edit_image_profile_0", com.dorvoza.readawrite.R.layout.dialog_edit_image_profile);
      layoutIds.put("layout/dialog_edit_img_profile_success_0", com.dorvoza.readawrite.R.layout.dialog_edit_img_profile_success);
      layoutIds.put("layout/dialog_end_of_last_chapter_0", com.dorvoza.readawrite.R.layout.dialog_end_of_last_chapter);
      layoutIds.put("layout/dialog_fail_layout_0", com.dorvoza.readawrite.R.layout.dialog_fail_layout);
      layoutIds.put("layout/dialog_fanfic_tag_warning_0", com.dorvoza.readawrite.R.layout.dialog_fanfic_tag_warning);
      layoutIds.put("layout/dialog_food_donate_0", com.dorvoza.readawrite.R.layout.dialog_food_donate);
      layoutIds.put("layout/dialog_fragment_add_novel_to_my_list_0", com.dorvoza.readawrite.R.layout.dialog_fragment_add_novel_to_my_list);
      layoutIds.put("layout/dialog_fragment_login_0", com.dorvoza.readawrite.R.layout.dialog_fragment_login);
      layoutIds.put("layout/dialog_fragment_machine_translate_description_0", com.dorvoza.readawrite.R.layout.dialog_fragment_machine_translate_description);
      layoutIds.put("layout/dialog_fragment_main_login_0", com.dorvoza.readawrite.R.layout.dialog_fragment_main_login);
      layoutIds.put("layout/dialog_fragment_manage_my_list_0", com.dorvoza.readawrite.R.layout.dialog_fragment_manage_my_list);
      layoutIds.put("layout/dialog_fragment_over_pin_tag_0", com.dorvoza.readawrite.R.layout.dialog_fragment_over_pin_tag);
      layoutIds.put("layout/dialog_fragment_save_edit_success_0", com.dorvoza.readawrite.R.layout.dialog_fragment_save_edit_success);
      layoutIds.put("layout/dialog_fragment_search_mtl_0", com.dorvoza.readawrite.R.layout.dialog_fragment_search_mtl);
      layoutIds.put("layout/dialog_fragment_with_title_layout_0", com.dorvoza.readawrite.R.layout.dialog_fragment_with_title_layout);
      layoutIds.put("layout/dialog_gif_img_0", com.dorvoza.readawrite.R.layout.dialog_gif_img);
      layoutIds.put("layout/dialog_group_writing_information_0", com.dorvoza.readawrite.R.layout.dialog_group_writing_information);
      layoutIds.put("layout/dialog_id_card_example_0", com.dorvoza.readawrite.R.layout.dialog_id_card_example);
      layoutIds.put("layout/dialog_item_chat_speed_choice_0", com.dorvoza.readawrite.R.layout.dialog_item_chat_speed_choice);
      layoutIds.put("layout/dialog_loading_with_background_0", com.dorvoza.readawrite.R.layout.dialog_loading_with_background);
      layoutIds.put("layout/dialog_main_app_font_settings_0", com.dorvoza.readawrite.R.layout.dialog_main_app_font_settings);
      layoutIds.put("layout/dialog_meb_coin_0", com.dorvoza.readawrite.R.layout.dialog_meb_coin);
      layoutIds.put("layout/dialog_pdpa_agreement_list_0", com.dorvoza.readawrite.R.layout.dialog_pdpa_agreement_list);
      layoutIds.put("layout/dialog_publish_chapter_content_0", com.dorvoza.readawrite.R.layout.dialog_publish_chapter_content);
      layoutIds.put("layout/dialog_rate_app_0", com.dorvoza.readawrite.R.layout.dialog_rate_app);
      layoutIds.put("layout/dialog_rating_content_0", com.dorvoza.readawrite.R.layout.dialog_rating_content);
      layoutIds.put("layout/dialog_rating_success_0", com.dorvoza.readawrite.R.layout.dialog_rating_success);
      layoutIds.put("layout/dialog_recycler_view_0", com.dorvoza.readawrite.R.layout.dialog_recycler_view);
      layoutIds.put("layout/dialog_report_0", com.dorvoza.readawrite.R.layout.dialog_report);
      layoutIds.put("layout/dialog_request_username_0", com.dorvoza.readawrite.R.layout.dialog_request_username);
      layoutIds.put("layout/dialog_result_my_shelf_adapter_item_0", com.dorvoza.readawrite.R.layout.dialog_result_my_shelf_adapter_item);
      layoutIds.put("layout/dialog_save_fail_0", com.dorvoza.readawrite.R.layout.dialog_save_fail);
      layoutIds.put("layout/dialog_save_success_0", com.dorvoza.readawrite.R.layout.dialog_save_success);
      layoutIds.put("layout/dialog_search_block_tag_0", com.dorvoza.readawrite.R.layout.dialog_search_block_tag);
      layoutIds.put("layout/dialog_see_all_tags_0", com.dorvoza.readawrite.R.layout.dialog_see_all_tags);
      layoutIds.put("layout/dialog_select_flexible_price_0", com.dorvoza.readawrite.R.layout.dialog_select_flexible_price);
      layoutIds.put("layout/dialog_share_link_invite_group_detail_0", com.dorvoza.readawrite.R.layout.dialog_share_link_invite_group_detail);
      layoutIds.put("layout/dialog_show_result_0", com.dorvoza.readawrite.R.layout.dialog_show_result);
      layoutIds.put("layout/dialog_sort_by_date_adapter_item_0", com.dorvoza.readawrite.R.layout.dialog_sort_by_date_adapter_item);
      layoutIds.put("layout/dialog_sort_by_date_my_follow_0", com.dorvoza.readawrite.R.layout.dialog_sort_by_date_my_follow);
      layoutIds.put("layout/dialog_sub_category_0", com.dorvoza.readawrite.R.layout.dialog_sub_category);
      layoutIds.put("layout/dialog_success_layout_0", com.dorvoza.readawrite.R.layout.dialog_success_layout);
      layoutIds.put("layout/dialog_upgrade_to_publisher_0", com.dorvoza.readawrite.R.layout.dialog_upgrade_to_publisher);
      layoutIds.put("layout/dialog_use_pass_success_0", com.dorvoza.readawrite.R.layout.dialog_use_pass_success);
      layoutIds.put("layout/dialog_warning_0", com.dorvoza.readawrite.R.layout.dialog_warning);
      layoutIds.put("layout/donate_book_item_0", com.dorvoza.readawrite.R.layout.donate_book_item);
      layoutIds.put("layout/donate_book_pagination_0", com.dorvoza.readawrite.R.layout.donate_book_pagination);
      layoutIds.put("layout/donate_book_reply_item_0", com.dorvoza.readawrite.R.layout.donate_book_reply_item);
      layoutIds.put("layout/donate_box_0", com.dorvoza.readawrite.R.layout.donate_box);
      layoutIds.put("layout/donate_button_0", com.dorvoza.readawrite.R.layout.donate_button);
      layoutIds.put("layout/donate_button_white_0", com.dorvoza.readawrite.R.layout.donate_button_white);
      layoutIds.put("layout/donate_detail_0", com.dorvoza.readawrite.R.layout.donate_detail);
      layoutIds.put("layout/donate_input_0", com.dorvoza.readawrite.R.layout.donate_input);
      layoutIds.put("layout/donated_item_0", com.dorvoza.readawrite.R.layout.donated_item);
      layoutIds.put("layout/donator_empty_item_0", com.dorvoza.readawrite.R.layout.donator_empty_item);
      layoutIds.put("layout/donator_reader_item_0", com.dorvoza.readawrite.R.layout.donator_reader_item);
      layoutIds.put("layout/donator_store_item_0", com.dorvoza.readawrite.R.layout.donator_store_item);
      layoutIds.put("layout/donor_chart_row_0", com.dorvoza.readawrite.R.layout.donor_chart_row);
      layoutIds.put("layout/donor_chart_row_lnw_0", com.dorvoza.readawrite.R.layout.donor_chart_row_lnw);
      layoutIds.put("layout/drawer_toc_adapter_0", com.dorvoza.readawrite.R.layout.drawer_toc_adapter);
      layoutIds.put("layout/earning_detail_0", com.dorvoza.readawrite.R.layout.earning_detail);
      layoutIds.put("layout/edit_novel_detail_dialog_0", com.dorvoza.readawrite.R.layout.edit_novel_detail_dialog);
      layoutIds.put("layout/empty_layout_0", com.dorvoza.readawrite.R.layout.empty_layout);
      layoutIds.put("layout/empty_view_description_0", com.dorvoza.readawrite.R.layout.empty_view_description);
      layoutIds.put("layout/empty_view_layout_0", com.dorvoza.readawrite.R.layout.empty_view_layout);
      layoutIds.put("layout/event_rating_layout_0", com.dorvoza.readawrite.R.layout.event_rating_layout);
      layoutIds.put("layout/flowlayout_item_category_shortcut_0", com.dorvoza.readawrite.R.layout.flowlayout_item_category_shortcut);
      layoutIds.put("layout/flowlayout_search_tag_item_0", com.dorvoza.readawrite.R.layout.flowlayout_search_tag_item);
      layoutIds.put("layout/flowlayout_search_tag_suggestion_item_0", com.dorvoza.readawrite.R.layout.flowlayout_search_tag_suggestion_item);
      layoutIds.put("layout/fragment_account_setting_root_0", com.dorvoza.readawrite.R.layout.fragment_account_setting_root);
      layoutIds.put("layout/fragment_activate_coupon_code_0", com.dorvoza.readawrite.R.layout.fragment_activate_coupon_code);
      layoutIds.put("layout/fragment_add_author_0", com.dorvoza.readawrite.R.layout.fragment_add_author);
      layoutIds.put("layout/fragment_add_author_root_0", com.dorvoza.readawrite.R.layout.fragment_add_author_root);
      layoutIds.put("layout/fragment_add_new_author_name_0", com.dorvoza.readawrite.R.layout.fragment_add_new_author_name);
      layoutIds.put("layout/fragment_article_detail_0", com.dorvoza.readawrite.R.layout.fragment_article_detail);
      layoutIds.put("layout/fragment_article_detail_load_more_0", com.dorvoza.readawrite.R.layout.fragment_article_detail_load_more);
      layoutIds.put("layout/fragment_article_detail_tap_to_retry_0", com.dorvoza.readawrite.R.layout.fragment_article_detail_tap_to_retry);
      layoutIds.put("layout/fragment_author_trophy_0", com.dorvoza.readawrite.R.layout.fragment_author_trophy);
      layoutIds.put("layout/fragment_base_tab_layout_with_title_0", com.dorvoza.readawrite.R.layout.fragment_base_tab_layout_with_title);
      layoutIds.put("layout/fragment_become_a_writer_0", com.dorvoza.readawrite.R.layout.fragment_become_a_writer);
      layoutIds.put("layout/fragment_billing_list_0", com.dorvoza.readawrite.R.layout.fragment_billing_list);
      layoutIds.put("layout/fragment_block_list_0", com.dorvoza.readawrite.R.layout.fragment_block_list);
      layoutIds.put("layout/fragment_block_tag_list_0", com.dorvoza.readawrite.R.layout.fragment_block_tag_list);
      layoutIds.put("layout/fragment_buy_chapter_dialog_0", com.dorvoza.readawrite.R.layout.fragment_buy_chapter_dialog);
      layoutIds.put("layout/fragment_campaign_event_0", com.dorvoza.readawrite.R.layout.fragment_campaign_event);
      layoutIds.put("layout/fragment_campaign_history_list_0", com.dorvoza.readawrite.R.layout.fragment_campaign_history_list);
      layoutIds.put("layout/fragment_campaign_webview_0", com.dorvoza.readawrite.R.layout.fragment_campaign_webview);
      layoutIds.put("layout/fragment_chat_character_0", com.dorvoza.readawrite.R.layout.fragment_chat_character);
      layoutIds.put("layout/fragment_chat_list_0", com.dorvoza.readawrite.R.layout.fragment_chat_list);
      layoutIds.put("layout/fragment_chat_list_setting_bottom_sheet_0", com.dorvoza.readawrite.R.layout.fragment_chat_list_setting_bottom_sheet);
      layoutIds.put("layout/fragment_chat_social_preview_0", com.dorvoza.readawrite.R.layout.fragment_chat_social_preview);
      layoutIds.put("layout/fragment_chat_social_time_selector_0", com.dorvoza.readawrite.R.layout.fragment_chat_social_time_selector);
      layoutIds.put("layout/fragment_chat_view_0", com.dorvoza.readawrite.R.layout.fragment_chat_view);
      layoutIds.put("layout/fragment_collection_0", com.dorvoza.readawrite.R.layout.fragment_collection);
      layoutIds.put("layout/fragment_comment_detail_0", com.dorvoza.readawrite.R.layout.fragment_comment_detail);
      layoutIds.put("layout/fragment_comment_in_paragraph_dialog_0", com.dorvoza.readawrite.R.layout.fragment_comment_in_paragraph_dialog);
      layoutIds.put("layout/fragment_connect_social_0", com.dorvoza.readawrite.R.layout.fragment_connect_social);
      layoutIds.put("layout/fragment_consent_0", com.dorvoza.readawrite.R.layout.fragment_consent);
      layoutIds.put("layout/fragment_consent_settings_0", com.dorvoza.readawrite.R.layout.fragment_consent_settings);
      layoutIds.put("layout/fragment_continue_reading_0", com.dorvoza.readawrite.R.layout.fragment_continue_reading);
      layoutIds.put("layout/fragment_convert_to_meb_account_0", com.dorvoza.readawrite.R.layout.fragment_convert_to_meb_account);
      layoutIds.put("layout/fragment_create_cartoon_0", com.dorvoza.readawrite.R.layout.fragment_create_cartoon);
      layoutIds.put("layout/fragment_create_cartoon_type_0", com.dorvoza.readawrite.R.layout.fragment_create_cartoon_type);
      layoutIds.put("layout/fragment_create_chat_novel_0", com.dorvoza.readawrite.R.layout.fragment_create_chat_novel);
      layoutIds.put("layout/fragment_create_chat_novel_choose_characters_0", com.dorvoza.readawrite.R.layout.fragment_create_chat_novel_choose_characters);
      layoutIds.put("layout/fragment_create_chat_novel_social_0", com.dorvoza.readawrite.R.layout.fragment_create_chat_novel_social);
      // "charaters" is spelled the same in the key and in the R.layout field. Renaming the layout
      // file means changing both at once.
      layoutIds.put("layout/fragment_create_chat_novel_social_choose_image_charaters_0", com.dorvoza.readawrite.R.layout.fragment_create_chat_novel_social_choose_image_charaters);
      layoutIds.put("layout/fragment_create_chat_novel_summary_info_0", com.dorvoza.readawrite.R.layout.fragment_create_chat_novel_summary_info);
      layoutIds.put("layout/fragment_create_my_list_0", com.dorvoza.readawrite.R.layout.fragment_create_my_list);
      layoutIds.put("layout/fragment_create_novel_0", com.dorvoza.readawrite.R.layout.fragment_create_novel);
      layoutIds.put("layout/fragment_create_novel_advanced_setting_0", com.dorvoza.readawrite.R.layout.fragment_create_novel_advanced_setting);
      layoutIds.put("layout/fragment_create_novel_chapter_0", com.dorvoza.readawrite.R.layout.fragment_create_novel_chapter);
      layoutIds.put("layout/fragment_create_novel_character_0", com.dorvoza.readawrite.R.layout.fragment_create_novel_character);
      layoutIds.put("layout/fragment_create_novel_lnw_0", com.dorvoza.readawrite.R.layout.fragment_create_novel_lnw);
      layoutIds.put("layout/fragment_create_novel_root_0", com.dorvoza.readawrite.R.layout.fragment_create_novel_root);
      layoutIds.put("layout/fragment_create_novel_search_tag_0", com.dorvoza.readawrite.R.layout.fragment_create_novel_search_tag);
      layoutIds.put("layout/fragment_create_novel_webview_0", com.dorvoza.readawrite.R.layout.fragment_create_novel_webview);
      layoutIds.put("layout/fragment_create_shortcut_description_0", com.dorvoza.readawrite.R.layout.fragment_create_shortcut_description);
      layoutIds.put("layout/fragment_create_yourname_0", com.dorvoza.readawrite.R.layout.fragment_create_yourname);
      layoutIds.put("layout/fragment_dialog_create_novel_0", com.dorvoza.readawrite.R.layout.fragment_dialog_create_novel);
      layoutIds.put("layout/fragment_dialog_create_novel_lnw_0", com.dorvoza.readawrite.R.layout.fragment_dialog_create_novel_lnw);
      layoutIds.put("layout/fragment_display_settings_0", com.dorvoza.readawrite.R.layout.fragment_display_settings);
      // Same layout under two folders. The qualified key comes before the plain one here, and the
      // order does not matter because the keys differ and the values are equal.
      layoutIds.put("layout-sw600dp/fragment_donate_book_0", com.dorvoza.readawrite.R.layout.fragment_donate_book);
      layoutIds.put("layout/fragment_donate_book_0", com.dorvoza.readawrite.R.layout.fragment_donate_book);
      layoutIds.put("layout/fragment_edit_my_follow_0", com.dorvoza.readawrite.R.layout.fragment_edit_my_follow);
      layoutIds.put("layout/fragment_edit_profile_0", com.dorvoza.readawrite.R.layout.fragment_edit_profile);
      layoutIds.put("layout/fragment_edit_publisher_0", com.dorvoza.readawrite.R.layout.fragment_edit_publisher);
      layoutIds.put("layout/fragment_edit_user_password_0", com.dorvoza.readawrite.R.layout.fragment_edit_user_password);
      layoutIds.put("layout/fragment_edit_user_verify_id_card_0", com.dorvoza.readawrite.R.layout.fragment_edit_user_verify_id_card);
      layoutIds.put("layout/fragment_fan_tag_color_setting_0", com.dorvoza.readawrite.R.layout.fragment_fan_tag_color_setting);
      layoutIds.put("layout/fragment_feature_summary_0", com.dorvoza.readawrite.R.layout.fragment_feature_summary);
      layoutIds.put("layout/fragment_home_comment_0", com.dorvoza.readawrite.R.layout.fragment_home_comment);
      layoutIds.put("layout/fragment_invite_in_article_collaboration_0", com.dorvoza.readawrite.R.layout.fragment_invite_in_article_collaboration);
      layoutIds.put("layout/fragment_list_bottom_sheet_0", com.dorvoza.readawrite.R.layout.fragment_list_bottom_sheet);
      layoutIds.put("layout/fragment_list_detail_0", com.dorvoza.readawrite.R.layout.fragment_list_detail);
      layoutIds.put("layout/fragment_list_dialog_0", com.dorvoza.readawrite.R.layout.fragment_list_dialog);
      // Both the key string and the R.layout field use the spelling "lunarwirte". The entry works
      // only while those two spellings and the layout file name stay the same. Correcting one of
      // them alone makes the tag lookup fail, or stops the R.layout reference from compiling.
      layoutIds.put("layout/fragment_lunarwirte_home_root_0", com.dorvoza.readawrite.R.layout.fragment_lunarwirte_home_root);
      layoutIds.put("layout/fragment_lunarwrite_home_0", com.dorvoza.readawrite.R.layout.fragment_lunarwrite_home);
      layoutIds.put("layout/fragment_manage_all_chapter_0", com.dorvoza.readawrite.R.layout.fragment_manage_all_chapter);
      layoutIds.put("layout/fragment_manage_color_shortcut_0", com.dorvoza.readawrite.R.layout.fragment_manage_color_shortcut);
      layoutIds.put("layout/fragment_manage_feature_category_0", com.dorvoza.readawrite.R.layout.fragment_manage_feature_category);
      layoutIds.put("layout/fragment_manage_full_pick_comment_0", com.dorvoza.readawrite.R.layout.fragment_manage_full_pick_comment);
      layoutIds.put("layout/fragment_manage_intro_and_character_0", com.dorvoza.readawrite.R.layout.fragment_manage_intro_and_character);
      layoutIds.put("layout/fragment_manage_pricing_and_status_chapters_0", com.dorvoza.readawrite.R.layout.fragment_manage_pricing_and_status_chapters);
      layoutIds.put("layout/fragment_meb_book_cache_0", com.dorvoza.readawrite.R.layout.fragment_meb_book_cache);
      layoutIds.put("layout/fragment_meb_search_seller_link_0", com.dorvoza.readawrite.R.layout.fragment_meb_search_seller_link);
      layoutIds.put("layout/fragment_mock_voice_0", com.dorvoza.readawrite.R.layout.fragment_mock_voice);
      layoutIds.put("layout/fragment_my_author_0", com.dorvoza.readawrite.R.layout.fragment_my_author);
      layoutIds.put("layout/fragment_my_author_root_0", com.dorvoza.readawrite.R.layout.fragment_my_author_root);
      layoutIds.put("layout/fragment_my_history_0", com.dorvoza.readawrite.R.layout.fragment_my_history);
      layoutIds.put("layout/fragment_my_novel_list_0", com.dorvoza.readawrite.R.layout.fragment_my_novel_list);
      layoutIds.put("layout/fragment_my_reading_list_a_write_0", com.dorvoza.readawrite.R.layout.fragment_my_reading_list_a_write);
      layoutIds.put("layout/fragment_my_writing_main_0", com.dorvoza.readawrite.R.layout.fragment_my_writing_main);
      layoutIds.put("layout/fragment_new_base_search_0", com.dorvoza.readawrite.R.layout.fragment_new_base_search);
      layoutIds.put("layout/fragment_new_search_article_by_tag_0", com.dorvoza.readawrite.R.layout.fragment_new_search_article_by_tag);
      layoutIds.put("layout/fragment_new_store_0", com.dorvoza.readawrite.R.layout.fragment_new_store);
      layoutIds.put("layout/fragment_new_store_category_main_0", com.dorvoza.readawrite.R.layout.fragment_new_store_category_main);
      layoutIds.put("layout/fragment_new_user_detail_0", com.dorvoza.readawrite.R.layout.fragment_new_user_detail);
      layoutIds.put("layout/fragment_newsfeed_popup_view_pager_0", com.dorvoza.readawrite.R.layout.fragment_newsfeed_popup_view_pager);
      layoutIds.put("layout/fragment_notification_detail_0", com.dorvoza.readawrite.R.layout.fragment_notification_detail);
      layoutIds.put("layout/fragment_notification_new_0", com.dorvoza.readawrite.R.layout.fragment_notification_new);
      layoutIds.put("layout/fragment_order_chapter_novel_0", com.dorvoza.readawrite.R.layout.fragment_order_chapter_novel);
      layoutIds.put("layout/fragment_order_history_0", com.dorvoza.readawrite.R.layout.fragment_order_history);
      layoutIds.put("layout/fragment_performance_settings_0", com.dorvoza.readawrite.R.layout.fragment_performance_settings);
      layoutIds.put("layout/fragment_pre_order_info_0", com.dorvoza.readawrite.R.layout.fragment_pre_order_info);
      layoutIds.put("layout/fragment_pre_order_recycler_view_0", com.dorvoza.readawrite.R.layout.fragment_pre_order_recycler_view);
      layoutIds.put("layout/fragment_preview_publish_chapter_0", com.dorvoza.readawrite.R.layout.fragment_preview_publish_chapter);
      layoutIds.put("layout/fragment_profile_0", com.dorvoza.readawrite.R.layout.fragment_profile);
      layoutIds.put("layout/fragment_publish_chapter_success_0", com.dorvoza.readawrite.R.layout.fragment_publish_chapter_success);
      layoutIds.put("layout/fragment_publisher_article_list_0", com.dorvoza.readawrite.R.layout.fragment_publisher_article_list);
      layoutIds.put("layout/fragment_recycler_view_0", com.dorvoza.readawrite.R.layout.fragment_recycler_view);
      // The key string must keep the same spelling as the layout file name
      // "fragment_recycler_view_arthor". The key matches the tag only while both spell it the same
      // way.
      layoutIds.put("layout/fragment_recycler_view_arthor_0", com.dorvoza.readawrite.R.layout.fragment_recycler_view_arthor);
      layoutIds.put("layout/fragment_recycler_view_pull_to_refresh_0", com.dorvoza.readawrite.R.layout.fragment_recycler_view_pull_to_refresh);
      layoutIds.put("layout/fragment_recycler_view_title_item_0", com.dorvoza.readawrite.R.layout.fragment_recycler_view_title_item);
      layoutIds.put("layout/fragment_recyclerview_bottom_sheet_dialog_0", com.dorvoza.readawrite.R.layout.fragment_recyclerview_bottom_sheet_dialog);
      layoutIds.put("layout/fragment_register_become_to_writer_0", com.dorvoza.readawrite.R.layout.fragment_register_become_to_writer);
      layoutIds.put("layout/fragment_release_chapter_date_selector_0", com.dorvoza.readawrite.R.layout.fragment_release_chapter_date_selector);
      layoutIds.put("layout/fragment_scrollbar_recycler_view_0", com.dorvoza.readawrite.R.layout.fragment_scrollbar_recycler_view);
      layoutIds.put("layout/fragment_search_article_by_tag_recycler_view_0", com.dorvoza.readawrite.R.layout.fragment_search_article_by_tag_recycler_view);
      layoutIds.put("layout/fragment_search_gif_0", com.dorvoza.readawrite.R.layout.fragment_search_gif);
      layoutIds.put("layout/fragment_see_all_comment_dialog_0", com.dorvoza.readawrite.R.layout.fragment_see_all_comment_dialog);
      layoutIds.put("layout/fragment_see_all_list_a_write_0", com.dorvoza.readawrite.R.layout.fragment_see_all_list_a_write);
      layoutIds.put("layout/fragment_see_all_top_donor_bottom_sheet_0", com.dorvoza.readawrite.R.layout.fragment_see_all_top_donor_bottom_sheet);
      layoutIds.put("layout/fragment_see_all_you_may_also_like_0", com.dorvoza.readawrite.R.layout.fragment_see_all_you_may_also_like);
      layoutIds.put("layout/fragment_select_accept_consent_0", com.dorvoza.readawrite.R.layout.fragment_select_accept_consent);
      layoutIds.put("layout/fragment_select_article_rating_0", com.dorvoza.readawrite.R.layout.fragment_select_article_rating);
      layoutIds.put("layout/fragment_select_chat_chapter_content_type_0", com.dorvoza.readawrite.R.layout.fragment_select_chat_chapter_content_type);
      layoutIds.put("layout/fragment_select_new_category_0", com.dorvoza.readawrite.R.layout.fragment_select_new_category);
      layoutIds.put("layout/fragment_select_new_category_lnw_0", com.dorvoza.readawrite.R.layout.fragment_select_new_category_lnw);
      layoutIds.put("layout/fragment_select_new_category_root_0", com.dorvoza.readawrite.R.layout.fragment_select_new_category_root);
      layoutIds.put("layout/fragment_select_sub_category_0", com.dorvoza.readawrite.R.layout.fragment_select_sub_category);
      layoutIds.put("layout/fragment_select_writer_lnw_0", com.dorvoza.readawrite.R.layout.fragment_select_writer_lnw);
      layoutIds.put("layout/fragment_selector_list_bottom_sheet_0", com.dorvoza.readawrite.R.layout.fragment_selector_list_bottom_sheet);
      layoutIds.put("layout/fragment_setting_type_release_chapter_date_0", com.dorvoza.readawrite.R.layout.fragment_setting_type_release_chapter_date);
      layoutIds.put("layout/fragment_settings_notification_0", com.dorvoza.readawrite.R.layout.fragment_settings_notification);
      layoutIds.put("layout/fragment_settings_privacy_0", com.dorvoza.readawrite.R.layout.fragment_settings_privacy);
      layoutIds.put("layout/fragment_share_chat_novel_0", com.dorvoza.readawrite.R.layout.fragment_share_chat_novel);
      layoutIds.put("layout/fragment_share_location_0", com.dorvoza.readawrite.R.layout.fragment_share_location);
      layoutIds.put("layout/fragment_shortcut_description_list_0", com.dorvoza.readawrite.R.layout.fragment_shortcut_description_list);
      layoutIds.put("layout/fragment_show_all_chapter_0", com.dorvoza.readawrite.R.layout.fragment_show_all_chapter);
      layoutIds.put("layout/fragment_simple_frame_0", com.dorvoza.readawrite.R.layout.fragment_simple_frame);
      layoutIds.put("layout/fragment_simple_view_pager2_no_toolbar_0", com.dorvoza.readawrite.R.layout.fragment_simple_view_pager2_no_toolbar);
      layoutIds.put("layout/fragment_sort_novel_character_0", com.dorvoza.readawrite.R.layout.fragment_sort_novel_character);
      layoutIds.put("layout/fragment_sticker_recycler_view_0", com.dorvoza.readawrite.R.layout.fragment_sticker_recycler_view);
      layoutIds.put("layout/fragment_sticker_set_0", com.dorvoza.readawrite.R.layout.fragment_sticker_set);
      layoutIds.put("layout/fragment_store_0", com.dorvoza.readawrite.R.layout.fragment_store);
      layoutIds.put("layout/fragment_store_home_0", com.dorvoza.readawrite.R.layout.fragment_store_home);
      layoutIds.put("layout/fragment_store_sub_category_filter_0", com.dorvoza.readawrite.R.layout.fragment_store_sub_category_filter);
      layoutIds.put("layout/fragment_tag_campaign_0", com.dorvoza.readawrite.R.layout.fragment_tag_campaign);
      layoutIds.put("layout/fragment_test_0", com.dorvoza.readawrite.R.layout.fragment_test);
      layoutIds.put("layout/fragment_text_to_speech_player_0", com.dorvoza.readawrite.R.layout.fragment_text_to_speech_player);
      layoutIds.put("layout/fragment_text_to_speech_setting_0", com.dorvoza.readawrite.R.layout.fragment_text_to_speech_setting);
      layoutIds.put("layout/fragment_top_chart_new_0", com.dorvoza.readawrite.R.layout.fragment_top_chart_new);
      layoutIds.put("layout/fragment_top_donor_0", com.dorvoza.readawrite.R.layout.fragment_top_donor);
      layoutIds.put("layout/fragment_trophy_detail_0", com.dorvoza.readawrite.R.layout.fragment_trophy_detail);
      layoutIds.put("layout/fragment_trophy_list_0", com.dorvoza.readawrite.R.layout.fragment_trophy_list);
      layoutIds.put("layout/fragment_user_activity_0", com.dorvoza.readawrite.R.layout.fragment_user_activity);
      layoutIds.put("layout/fragment_user_chat_image_0", com.dorvoza.readawrite.R.layout.fragment_user_chat_image);
      layoutIds.put("layout/fragment_user_chat_image_local_0", com.dorvoza.readawrite.R.layout.fragment_user_chat_image_local);
      layoutIds.put("layout/fragment_user_chat_image_network_0", com.dorvoza.readawrite.R.layout.fragment_user_chat_image_network);
      layoutIds.put("layout/fragment_web_view_0", com.dorvoza.readawrite.R.layout.fragment_web_view);
      layoutIds.put("layout/fragment_webtoon_category_0", com.dorvoza.readawrite.R.layout.fragment_webtoon_category);
      layoutIds.put("layout/fragment_webtoon_store_0", com.dorvoza.readawrite.R.layout.fragment_webtoon_store);
      layoutIds.put("layout/fragment_webview_chat_letter_dialog_0", com.dorvoza.readawrite.R.layout.fragment_webview_chat_letter_dialog);
      layoutIds.put("layout/fragment_webview_dialog_0", com.dorvoza.readawrite.R.layout.fragment_webview_dialog);
      layoutIds.put("layout/fragment_what_is_pass_0", com.dorvoza.readawrite.R.layout.fragment_what_is_pass);
      layoutIds.put("layout/fragment_write_comment_0", com.dorvoza.readawrite.R.layout.fragment_write_comment);
      layoutIds.put("layout/fragment_write_review_list_0", com.dorvoza.readawrite.R.layout.fragment_write_review_list);
      layoutIds.put("layout/fragment_youtube_search_0", com.dorvoza.readawrite.R.layout.fragment_youtube_search);
      layoutIds.put("layout/fragment_zoom_image_bottom_sheet_0", com.dorvoza.readawrite.R.layout.fragment_zoom_image_bottom_sheet);
      layoutIds.put("layout/full_tap_to_retry_item_0", com.dorvoza.readawrite.R.layout.full_tap_to_retry_item);
      layoutIds.put("layout/group_profile_0", com.dorvoza.readawrite.R.layout.group_profile);
      layoutIds.put("layout/horizontal_relate_article_0", com.dorvoza.readawrite.R.layout.horizontal_relate_article);
      layoutIds.put("layout/horizontal_relate_article_lunar_write_0", com.dorvoza.readawrite.R.layout.horizontal_relate_article_lunar_write);
      layoutIds.put("layout/horizontal_relate_article_webtoon_0", com.dorvoza.readawrite.R.layout.horizontal_relate_article_webtoon);
      layoutIds.put("layout/icon_tag_item_0", com.dorvoza.readawrite.R.layout.icon_tag_item);
      // "spiner" is spelled the same in the key and in the R.layout field. The rule is the same as
      // for the other misspelled names: key, field and file must match.
      layoutIds.put("layout/image_view_with_loading_spiner_0", com.dorvoza.readawrite.R.layout.image_view_with_loading_spiner);
      layoutIds.put("layout/introduce_character_view_0", com.dorvoza.readawrite.R.layout.introduce_character_view);
      layoutIds.put("layout/introduce_two_factor_auth_dialog_0", com.dorvoza.readawrite.R.layout.introduce_two_factor_auth_dialog);
      layoutIds.put("layout/layout_create_novel_ai_cover_0", com.dorvoza.readawrite.R.layout.layout_create_novel_ai_cover);
      layoutIds.put("layout/layout_create_novel_select_category_0", com.dorvoza.readawrite.R.layout.layout_create_novel_select_category);
      layoutIds.put("layout/layout_create_novel_suggest_tag_item_0", com.dorvoza.readawrite.R.layout.layout_create_novel_suggest_tag_item);
      layoutIds.put("layout/layout_search_filter_content_0", com.dorvoza.readawrite.R.layout.layout_search_filter_content);
      layoutIds.put("layout/layout_search_filter_content_lnw_0", com.dorvoza.readawrite.R.layout.layout_search_filter_content_lnw);
      layoutIds.put("layout/layout_search_filter_content_select_item_0", com.dorvoza.readawrite.R.layout.layout_search_filter_content_select_item);
      layoutIds.put("layout/layout_search_filter_header_0", com.dorvoza.readawrite.R.layout.layout_search_filter_header);
      layoutIds.put("layout/list_bottom_sheet_choice_item_0", com.dorvoza.readawrite.R.layout.list_bottom_sheet_choice_item);
      layoutIds.put("layout/list_bottom_sheet_choice_item_lnw_0", com.dorvoza.readawrite.R.layout.list_bottom_sheet_choice_item_lnw);
      layoutIds.put("layout/list_bottom_sheet_description_item_0", com.dorvoza.readawrite.R.layout.list_bottom_sheet_description_item);
      layoutIds.put("layout/list_bottom_sheet_line_item_0", com.dorvoza.readawrite.R.layout.list_bottom_sheet_line_item);
      layoutIds.put("layout/list_bottom_sheet_switch_item_0", com.dorvoza.readawrite.R.layout.list_bottom_sheet_switch_item);
      layoutIds.put("layout/list_bottom_tap_to_retry_0", com.dorvoza.readawrite.R.layout.list_bottom_tap_to_retry);
      layoutIds.put("layout/list_popup_dialog_view_0", com.dorvoza.readawrite.R.layout.list_popup_dialog_view);
      layoutIds.put("layout/loading_indicator_0", com.dorvoza.readawrite.R.layout.loading_indicator);
      layoutIds.put("layout/loading_section_0", com.dorvoza.readawrite.R.layout.loading_section);
      layoutIds.put("layout/login_base_fragment_0", com.dorvoza.readawrite.R.layout.login_base_fragment);
      layoutIds.put("layout/login_header_0", com.dorvoza.readawrite.R.layout.login_header);
      layoutIds.put("layout/login_loading_indicator_0", com.dorvoza.readawrite.R.layout.login_loading_indicator);
      // Three folder variants of one layout all map to a single id: "layout-w600dp", plain
      // "layout" and "layout-sw600dp-land". The width qualifier "w600dp" and the smallest-width
      // qualifier "sw600dp" are different qualifiers, so each needs its own key.
      layoutIds.put("layout-w600dp/lunarwrite_header_background_0", com.dorvoza.readawrite.R.layout.lunarwrite_header_background);
      layoutIds.put("layout/lunarwrite_header_background_0", com.dorvoza.readawrite.R.layout.lunarwrite_header_background);
      // Two qualifiers are combined in this folder name, and the key must spell the folder exactly
      // as "layout-sw600dp-land".
      layoutIds.put("layout-sw600dp-land/lunarwrite_header_background_0", com.dorvoza.readawrite.R.layout.lunarwrite_header_background);
      layoutIds.put("layout/machine_translate_tag_layout_0", com.dorvoza.readawrite.R.layout.machine_translate_tag_layout);
      layoutIds.put("layout/main_login_layout_0", com.dorvoza.readawrite.R.layout.main_login_layout);
      layoutIds.put("layout/manage_article_synopsis_0", com.dorvoza.readawrite.R.layout.manage_article_synopsis);
      layoutIds.put("layout/manage_article_writer_name_0", com.dorvoza.readawrite.R.layout.manage_article_writer_name);
      layoutIds.put("layout/meb_book_cell_0", com.dorvoza.readawrite.R.layout.meb_book_cell);
      layoutIds.put("layout/my_list_filter_0", com.dorvoza.readawrite.R.layout.my_list_filter);
      layoutIds.put("layout/my_list_filter_recyclerview_item_0", com.dorvoza.readawrite.R.layout.my_list_filter_recyclerview_item);
      layoutIds.put("layout/my_novel_information_layout_0", com.dorvoza.readawrite.R.layout.my_novel_information_layout);
      layoutIds.put("layout/my_reading_my_shelf_create_my_list_0", com.dorvoza.readawrite.R.layout.my_reading_my_shelf_create_my_list);
      layoutIds.put("layout/new_activity_reader_view_0", com.dorvoza.readawrite.R.layout.new_activity_reader_view);
      layoutIds.put("layout/new_article_cover_view_0", com.dorvoza.readawrite.R.layout.new_article_cover_view);
      layoutIds.put("layout/new_fragment_reader_view_0", com.dorvoza.readawrite.R.layout.new_fragment_reader_view);
      layoutIds.put("layout/new_profile_image_with_frame_0", com.dorvoza.readawrite.R.layout.new_profile_image_with_frame);
      layoutIds.put("layout/new_tap_to_retry_0", com.dorvoza.readawrite.R.layout.new_tap_to_retry);
      layoutIds.put("layout/new_top_menu_bar_layout_0", com.dorvoza.readawrite.R.layout.new_top_menu_bar_layout);
      layoutIds.put("layout/newsfeed_content_0", com.dorvoza.readawrite.R.layout.newsfeed_content);
      layoutIds.put("layout/not_found_article_layout_0", com.dorvoza.readawrite.R.layout.not_found_article_layout);
      layoutIds.put("layout/order_history_header_recyclerview_item_0", com.dorvoza.readawrite.R.layout.order_history_header_recyclerview_item);
      layoutIds.put("layout/overlay_block_used_app_0", com.dorvoza.readawrite.R.layout.overlay_block_used_app);
      layoutIds.put("layout/overlay_get_pass_0", com.dorvoza.readawrite.R.layout.overlay_get_pass);
      layoutIds.put("layout/overlay_guide_article_detail_can_swipe_0", com.dorvoza.readawrite.R.layout.overlay_guide_article_detail_can_swipe);
      layoutIds.put("layout/overlay_guide_category_setting_fanfic_0", com.dorvoza.readawrite.R.layout.overlay_guide_category_setting_fanfic);
      layoutIds.put("layout/overlay_guide_chat_letter_0", com.dorvoza.readawrite.R.layout.overlay_guide_chat_letter);
      layoutIds.put("layout/overlay_guide_chat_sound_0", com.dorvoza.readawrite.R.layout.overlay_guide_chat_sound);
      layoutIds.put("layout/overlay_guide_comment_in_paragraph_0", com.dorvoza.readawrite.R.layout.overlay_guide_comment_in_paragraph);
      // As with dialog_confirm_2, the "_2_0" ending is the layout name
      // overlay_guide_comment_in_paragraph_2 followed by the "_0" suffix.
      layoutIds.put("layout/overlay_guide_comment_in_paragraph_2_0", com.dorvoza.readawrite.R.layout.overlay_guide_comment_in_paragraph_2);
      layoutIds.put("layout/overlay_guide_create_my_list_0", com.dorvoza.readawrite.R.layout.overlay_guide_create_my_list);
      layoutIds.put("layout/overlay_guide_menu_chat_fanfic_0", com.dorvoza.readawrite.R.layout.overlay_guide_menu_chat_fanfic);
      layoutIds.put("layout/overlay_guide_menu_fanfic_0", com.dorvoza.readawrite.R.layout.overlay_guide_menu_fanfic);
      layoutIds.put("layout/overlay_guide_my_list_0", com.dorvoza.readawrite.R.layout.overlay_guide_my_list);
      layoutIds.put("layout/overlay_guide_offline_reading_0", com.dorvoza.readawrite.R.layout.overlay_guide_offline_reading);
      layoutIds.put("layout/overlay_guide_profile_new_location_0", com.dorvoza.readawrite.R.layout.overlay_guide_profile_new_location);
      layoutIds.put("layout/overlay_guide_setting_font_0", com.dorvoza.readawrite.R.layout.overlay_guide_setting_font);
      layoutIds.put("layout/overlay_guide_share_location_0", com.dorvoza.readawrite.R.layout.overlay_guide_share_location);
      // "_1_0" and "_2_0" on this line and the next come from the layout names
      // overlay_guide_shortcut_description_1 and _2. They are two distinct layouts, not folder
      // variants.
      layoutIds.put("layout/overlay_guide_shortcut_description_1_0", com.dorvoza.readawrite.R.layout.overlay_guide_shortcut_description_1);
      layoutIds.put("layout/overlay_guide_shortcut_description_2_0", com.dorvoza.readawrite.R.layout.overlay_guide_shortcut_description_2);
      layoutIds.put("layout/overlay_guide_voice_chat_0", com.dorvoza.readawrite.R.layout.overlay_guide_voice_chat);
      layoutIds.put("layout/pay_now_button_0", com.dorvoza.readawrite.R.layout.pay_now_button);
      layoutIds.put("layout/popup_dialog_information_layout_0", com.dorvoza.readawrite.R.layout.popup_dialog_information_layout);
      layoutIds.put("layout/pre_order_status_description_0", com.dorvoza.readawrite.R.layout.pre_order_status_description);
      layoutIds.put("layout/profile_logged_in_0", com.dorvoza.readawrite.R.layout.profile_logged_in);
      layoutIds.put("layout/profile_non_login_layout_0", com.dorvoza.readawrite.R.layout.profile_non_login_layout);
      layoutIds.put("layout/publisher_article_list_fragment_0", com.dorvoza.readawrite.R.layout.publisher_article_list_fragment);
      layoutIds.put("layout/publisher_cover_view_0", com.dorvoza.readawrite.R.layout.publisher_cover_view);
      // The plain key comes first in this pair. Both keys resolve to publisher_cover_view.
      layoutIds.put("layout-sw600dp/publisher_cover_view_0", com.dorvoza.readawrite.R.layout.publisher_cover_view);
      layoutIds.put("layout/rating_only_recyclerview_0", com.dorvoza.readawrite.R.layout.rating_only_recyclerview);
      layoutIds.put("layout/raw_calendar_date_item_0", com.dorvoza.readawrite.R.layout.raw_calendar_date_item);
      layoutIds.put("layout/read_chat_social_bottom_bar_0", com.dorvoza.readawrite.R.layout.read_chat_social_bottom_bar);
      layoutIds.put("layout/reader_change_chapter_menu_0", com.dorvoza.readawrite.R.layout.reader_change_chapter_menu);
      layoutIds.put("layout/reader_tap_to_retry_0", com.dorvoza.readawrite.R.layout.reader_tap_to_retry);
      layoutIds.put("layout/reader_view_0", com.dorvoza.readawrite.R.layout.reader_view);
      layoutIds.put("layout/reader_view_buy_chapter_0", com.dorvoza.readawrite.R.layout.reader_view_buy_chapter);
      layoutIds.put("layout/reader_view_disable_chapter_0", com.dorvoza.readawrite.R.layout.reader_view_disable_chapter);
      layoutIds.put("layout/reader_view_end_of_content_sentinel_0", com.dorvoza.readawrite.R.layout.reader_view_end_of_content_sentinel);
      layoutIds.put("layout/reader_view_load_content_failure_0", com.dorvoza.readawrite.R.layout.reader_view_load_content_failure);
      layoutIds.put("layout/recycler_item_comment_menu_0", com.dorvoza.readawrite.R.layout.recycler_item_comment_menu);
      layoutIds.put("layout/recyclerview_add_comment_header_0", com.dorvoza.readawrite.R.layout.recyclerview_add_comment_header);
      layoutIds.put("layout/recyclerview_article_author_info_view_0", com.dorvoza.readawrite.R.layout.recyclerview_article_author_info_view);
      layoutIds.put("layout/recyclerview_author_follow_item_0", com.dorvoza.readawrite.R.layout.recyclerview_author_follow_item);
      layoutIds.put("layout/recyclerview_buy_all_chapter_detail_list_0", com.dorvoza.readawrite.R.layout.recyclerview_buy_all_chapter_detail_list);
      layoutIds.put("layout/recyclerview_chat_novel_filter_popular_tag_0", com.dorvoza.readawrite.R.layout.recyclerview_chat_novel_filter_popular_tag);
      layoutIds.put("layout/recyclerview_check_box_item_0", com.dorvoza.readawrite.R.layout.recyclerview_check_box_item);
      layoutIds.put("layout/recyclerview_colab_member_item_0", com.dorvoza.readawrite.R.layout.recyclerview_colab_member_item);
      layoutIds.put("layout/recyclerview_comment_header_0", com.dorvoza.readawrite.R.layout.recyclerview_comment_header);
      layoutIds.put("layout/recyclerview_comments_box_normal_0", com.dorvoza.readawrite.R.layout.recyclerview_comments_box_normal);
      layoutIds.put("layout/recyclerview_comments_box_rating_only_0", com.dorvoza.readawrite.R.layout.recyclerview_comments_box_rating_only);
      layoutIds.put("layout/recyclerview_content_lite_mode_0", com.dorvoza.readawrite.R.layout.recyclerview_content_lite_mode);
      layoutIds.put("layout/recyclerview_content_lite_mode_initial_0", com.dorvoza.readawrite.R.layout.recyclerview_content_lite_mode_initial);
      layoutIds.put("layout/recyclerview_content_lite_mode_letter_0", com.dorvoza.readawrite.R.layout.recyclerview_content_lite_mode_letter);
      layoutIds.put("layout/recyclerview_edit_text_tag_item_0", com.dorvoza.readawrite.R.layout.recyclerview_edit_text_tag_item);
      layoutIds.put("layout/recyclerview_header_0", com.dorvoza.readawrite.R.layout.recyclerview_header);
      layoutIds.put("layout/recyclerview_home_tap_to_retry_adapter_item_0", com.dorvoza.readawrite.R.layout.recyclerview_home_tap_to_retry_adapter_item);
      layoutIds.put("layout/recyclerview_item_add_character_0", com.dorvoza.readawrite.R.layout.recyclerview_item_add_character);
      layoutIds.put("layout/recyclerview_item_add_character_fix_width_0", com.dorvoza.readawrite.R.layout.recyclerview_item_add_character_fix_width);
      layoutIds.put("layout/recyclerview_item_add_comment_2_0", com.dorvoza.readawrite.R.layout.recyclerview_item_add_comment_2);
      layoutIds.put("layout/recyclerview_item_add_new_novel_button_0", com.dorvoza.readawrite.R.layout.recyclerview_item_add_new_novel_button);
      layoutIds.put("layout/recyclerview_item_add_shortcut_description_0", com.dorvoza.readawrite.R.layout.recyclerview_item_add_shortcut_description);
      layoutIds.put("layout/recyclerview_item_add_your_name_0", com.dorvoza.readawrite.R.layout.recyclerview_item_add_your_name);
      layoutIds.put("layout/recyclerview_item_agreement_link_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_agreement_link_item);
      // "aritcle" is spelled the same in the key and in the R.layout field. The tag lookup keeps
      // working only while both continue to match the file name.
      layoutIds.put("layout/recyclerview_item_aritcle_list_detail_with_review_0", com.dorvoza.readawrite.R.layout.recyclerview_item_aritcle_list_detail_with_review);
      layoutIds.put("layout/recyclerview_item_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article);
      layoutIds.put("layout/recyclerview_item_article_divider_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article_divider);
      layoutIds.put("layout/recyclerview_item_article_group_writing_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article_group_writing);
      layoutIds.put("layout/recyclerview_item_article_history_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article_history_item);
      layoutIds.put("layout/recyclerview_item_article_history_item_webtoon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article_history_item_webtoon);
      layoutIds.put("layout/recyclerview_item_article_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article_item);
      layoutIds.put("layout/recyclerview_item_article_one_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article_one_item);
      layoutIds.put("layout/recyclerview_item_article_tags_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article_tags);
      layoutIds.put("layout/recyclerview_item_author_0", com.dorvoza.readawrite.R.layout.recyclerview_item_author);
      layoutIds.put("layout/recyclerview_item_author_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_author_list);
      layoutIds.put("layout/recyclerview_item_author_page_cover_0", com.dorvoza.readawrite.R.layout.recyclerview_item_author_page_cover);
      // Entries are kept alphabetical by layout name, with folder variants placed next to their
      // plain entry. HashMap does not depend on this order; it only makes a missing or duplicated
      // layout easier to spot.
      layoutIds.put("layout/recyclerview_item_author_page_filter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_author_page_filter);
    }

    /**
     * Fills layoutIds with one entry per layout variant. It must run before any lookup, or every
     * get() returns null. The method is private and does not clear the map first. Running it again
     * puts the same keys with the same values, so the map ends up unchanged. The order of the put
     * calls does not matter because every key is distinct.
     */
    private static void fillLayoutIds() {
      // The "_0" suffix is the index part of the tag. A layout with more than one tag would have
      // extra entries with higher indices. Every layout in this list has only index 0.
      layoutIds.put("layout/recyclerview_item_banner_recyclerview_0", com.dorvoza.readawrite.R.layout.recyclerview_item_banner_recyclerview);
      layoutIds.put("layout/recyclerview_item_billing_0", com.dorvoza.readawrite.R.layout.recyclerview_item_billing);
      layoutIds.put("layout/recyclerview_item_block_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_block_list);
      layoutIds.put("layout/recyclerview_item_blocked_tag_0", com.dorvoza.readawrite.R.layout.recyclerview_item_blocked_tag);
      layoutIds.put("layout/recyclerview_item_blocked_user_0", com.dorvoza.readawrite.R.layout.recyclerview_item_blocked_user);
      layoutIds.put("layout/recyclerview_item_bookmark_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_bookmark_article);
      layoutIds.put("layout/recyclerview_item_bookmark_filter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_bookmark_filter);
      layoutIds.put("layout/recyclerview_item_bottom_bar_setting_category_adapteritem_0", com.dorvoza.readawrite.R.layout.recyclerview_item_bottom_bar_setting_category_adapteritem);
      layoutIds.put("layout/recyclerview_item_campaign_event_0", com.dorvoza.readawrite.R.layout.recyclerview_item_campaign_event);
      layoutIds.put("layout/recyclerview_item_campaign_event_collecting_donate_0", com.dorvoza.readawrite.R.layout.recyclerview_item_campaign_event_collecting_donate);
      layoutIds.put("layout/recyclerview_item_campaign_history_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_campaign_history_list);
      layoutIds.put("layout/recyclerview_item_campaign_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_campaign_list);
      layoutIds.put("layout/recyclerview_item_campaign_list_footer_news_0", com.dorvoza.readawrite.R.layout.recyclerview_item_campaign_list_footer_news);
      layoutIds.put("layout/recyclerview_item_campaign_list_header_event_0", com.dorvoza.readawrite.R.layout.recyclerview_item_campaign_list_header_event);
      layoutIds.put("layout/recyclerview_item_campaign_list_header_news_0", com.dorvoza.readawrite.R.layout.recyclerview_item_campaign_list_header_news);
      layoutIds.put("layout/recyclerview_item_cartoon_manga_viewpager_0", com.dorvoza.readawrite.R.layout.recyclerview_item_cartoon_manga_viewpager);
      layoutIds.put("layout/recyclerview_item_cartoon_manga_viewpager_rtl_0", com.dorvoza.readawrite.R.layout.recyclerview_item_cartoon_manga_viewpager_rtl);
      layoutIds.put("layout/recyclerview_item_category_detail_0", com.dorvoza.readawrite.R.layout.recyclerview_item_category_detail);
      layoutIds.put("layout/recyclerview_item_category_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_category_header);
      layoutIds.put("layout/recyclerview_item_category_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_category_item);
      layoutIds.put("layout/recyclerview_item_category_pin_tag_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_category_pin_tag_item);
      layoutIds.put("layout/recyclerview_item_category_search_tag_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_category_search_tag_item);
      layoutIds.put("layout/recyclerview_item_center_horizontal_mtl_tag_0", com.dorvoza.readawrite.R.layout.recyclerview_item_center_horizontal_mtl_tag);
      layoutIds.put("layout/recyclerview_item_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chapter);
      layoutIds.put("layout/recyclerview_item_chapter_empty_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chapter_empty);
      layoutIds.put("layout/recyclerview_item_chapter_view_more_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chapter_view_more);
      layoutIds.put("layout/recyclerview_item_chat_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_list);
      layoutIds.put("layout/recyclerview_item_chat_novel_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_chapter);
      layoutIds.put("layout/recyclerview_item_chat_novel_chapter_view_more_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_chapter_view_more);
      layoutIds.put("layout/recyclerview_item_chat_novel_description_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_description);
      layoutIds.put("layout/recyclerview_item_chat_novel_description_image_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_description_image);
      layoutIds.put("layout/recyclerview_item_chat_novel_description_message_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_description_message);
      layoutIds.put("layout/recyclerview_item_chat_novel_description_shortcut_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_description_shortcut);
      layoutIds.put("layout/recyclerview_item_chat_novel_description_unsupported_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_description_unsupported);
      layoutIds.put("layout/recyclerview_item_chat_novel_end_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_end_chapter);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_call_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_call_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_call_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_call_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_gif_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_gif_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_gif_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_gif_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_image_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_image_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_letter_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_letter_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_letter_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_letter_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_location_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_location_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_location_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_location_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readbook_no_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readbook_no_image_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readbook_no_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readbook_no_image_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readbook_with_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readbook_with_image_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readbook_with_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readbook_with_image_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readgram_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readgram_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readgram_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readgram_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readtwit_no_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readtwit_no_image_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readtwit_no_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readtwit_no_image_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readtwit_with_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readtwit_with_image_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readtwit_with_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readtwit_with_image_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_sticker_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_sticker_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_sticker_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_sticker_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_text_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_text_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_text_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_text_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_typing_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_typing_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_typing_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_typing_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_unsupported_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_unsupported_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_unsupported_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_unsupported_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_voice_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_voice_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_voice_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_voice_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_youtube_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_youtube_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_youtube_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_youtube_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_new_top_article_in_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_new_top_article_in_category);
      layoutIds.put("layout/recyclerview_item_chat_novel_share_description_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_share_description);
      layoutIds.put("layout/recyclerview_item_chat_novel_share_message_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_share_message_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_share_message_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_share_message_right);
      layoutIds.put("layout/recyclerview_item_chat_readbook_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readbook_comment);
      layoutIds.put("layout/recyclerview_item_chat_readbook_post_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readbook_post);
      layoutIds.put("layout/recyclerview_item_chat_readbook_reply_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readbook_reply);
      layoutIds.put("layout/recyclerview_item_chat_readgram_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readgram_comment);
      layoutIds.put("layout/recyclerview_item_chat_readgram_post_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readgram_post);
      layoutIds.put("layout/recyclerview_item_chat_readgram_reply_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readgram_reply);
      layoutIds.put("layout/recyclerview_item_chat_readgram_time_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readgram_time);
      layoutIds.put("layout/recyclerview_item_chat_readtwit_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readtwit_comment);
      layoutIds.put("layout/recyclerview_item_chat_readtwit_post_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readtwit_post);
      layoutIds.put("layout/recyclerview_item_chat_readtwit_reply_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readtwit_reply);
      layoutIds.put("layout/recyclerview_item_chat_setting_list_dialog_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_setting_list_dialog);
      layoutIds.put("layout/recyclerview_item_chat_view_date_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_view_date);
      layoutIds.put("layout/recyclerview_item_chat_view_loading_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_view_loading);
      layoutIds.put("layout/recyclerview_item_chat_view_me_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_view_me);
      layoutIds.put("layout/recyclerview_item_chat_view_you_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_view_you);
      layoutIds.put("layout/recyclerview_item_child_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_child_category);
      layoutIds.put("layout/recyclerview_item_child_category_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_child_category_lnw);
      layoutIds.put("layout/recyclerview_item_choose_character_0", com.dorvoza.readawrite.R.layout.recyclerview_item_choose_character);
      layoutIds.put("layout/recyclerview_item_clear_notification_0", com.dorvoza.readawrite.R.layout.recyclerview_item_clear_notification);
      layoutIds.put("layout/recyclerview_item_coin_faq_0", com.dorvoza.readawrite.R.layout.recyclerview_item_coin_faq);
      layoutIds.put("layout/recyclerview_item_coin_product_0", com.dorvoza.readawrite.R.layout.recyclerview_item_coin_product);
      layoutIds.put("layout/recyclerview_item_comment_dialog_title_0", com.dorvoza.readawrite.R.layout.recyclerview_item_comment_dialog_title);
      layoutIds.put("layout/recyclerview_item_comment_in_paragraph_setting_0", com.dorvoza.readawrite.R.layout.recyclerview_item_comment_in_paragraph_setting);
      layoutIds.put("layout/recyclerview_item_comment_option_dialog_0", com.dorvoza.readawrite.R.layout.recyclerview_item_comment_option_dialog);
      layoutIds.put("layout/recyclerview_item_comment_reply_0", com.dorvoza.readawrite.R.layout.recyclerview_item_comment_reply);
      layoutIds.put("layout/recyclerview_item_comment_sort_by_0", com.dorvoza.readawrite.R.layout.recyclerview_item_comment_sort_by);
      layoutIds.put("layout/recyclerview_item_continue_reading_0", com.dorvoza.readawrite.R.layout.recyclerview_item_continue_reading);
      layoutIds.put("layout/recyclerview_item_continue_reading_hint_dialog_0", com.dorvoza.readawrite.R.layout.recyclerview_item_continue_reading_hint_dialog);
      layoutIds.put("layout/recyclerview_item_continue_reading_one_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_continue_reading_one_item);
      layoutIds.put("layout/recyclerview_item_continue_reading_webtoon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_continue_reading_webtoon);
      layoutIds.put("layout/recyclerview_item_create_character_detail_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_character_detail);
      layoutIds.put("layout/recyclerview_item_create_character_detail_fix_width_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_character_detail_fix_width);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_at_character_select_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_at_character_select);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_character_select_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_character_select);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_character_select_with_message_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_character_select_with_message);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_choose_character_button_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_choose_character_button);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_description_image_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_description_image);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_description_message_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_description_message);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_description_unsupported_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_description_unsupported);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_call_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_call_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_call_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_call_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_gif_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_gif_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_gif_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_gif_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_image_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_image_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_letter_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_letter_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_letter_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_letter_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_location_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_location_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_location_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_location_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readbook_no_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readbook_no_image_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readbook_no_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readbook_no_image_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readbook_with_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readbook_with_image_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readbook_with_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readbook_with_image_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readgram_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readgram_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readgram_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readgram_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readtwit_no_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readtwit_no_image_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readtwit_no_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readtwit_no_image_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readtwit_with_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readtwit_with_image_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readtwit_with_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readtwit_with_image_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_sticker_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_sticker_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_sticker_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_sticker_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_text_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_text_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_text_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_text_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_unsupported_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_unsupported_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_unsupported_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_unsupported_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_voice_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_voice_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_voice_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_voice_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_youtube_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_youtube_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_youtube_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_youtube_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_summary_character_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_summary_character_header);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_summary_cover_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_summary_cover);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_summary_manage_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_summary_manage_chapter);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_summary_manage_chapters_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_summary_manage_chapters_header);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_summary_manage_chapters_header_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_summary_manage_chapters_header_lnw);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_summary_tag_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_summary_tag);
      layoutIds.put("layout/recyclerview_item_create_chat_readbook_author_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_readbook_author);
      layoutIds.put("layout/recyclerview_item_create_chat_readgram_author_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_readgram_author);
      layoutIds.put("layout/recyclerview_item_create_chat_readtwit_author_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_readtwit_author);
      layoutIds.put("layout/recyclerview_item_create_chat_social_add_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_social_add_comment);
      layoutIds.put("layout/recyclerview_item_create_chat_social_add_sub_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_social_add_sub_comment);
      layoutIds.put("layout/recyclerview_item_create_chat_social_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_social_comment);
      layoutIds.put("layout/recyclerview_item_create_chat_social_sub_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_social_sub_comment);
      layoutIds.put("layout/recyclerview_item_create_item_choose_image_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_item_choose_image);
      layoutIds.put("layout/recyclerview_item_create_item_description_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_item_description);
      layoutIds.put("layout/recyclerview_item_create_item_privacy_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_item_privacy);
      layoutIds.put("layout/recyclerview_item_create_my_list_save_button_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_my_list_save_button);
      layoutIds.put("layout/recyclerview_item_create_novel_summary_manage_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_novel_summary_manage_chapter);
      layoutIds.put("layout/recyclerview_item_create_novel_summary_manage_chapter_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_novel_summary_manage_chapter_lnw);
      layoutIds.put("layout/recyclerview_item_create_novel_summary_manage_chapter_schedule_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_novel_summary_manage_chapter_schedule);
      layoutIds.put("layout/recyclerview_item_create_your_name_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_your_name);
      layoutIds.put("layout/recyclerview_item_curve_divider_0", com.dorvoza.readawrite.R.layout.recyclerview_item_curve_divider);
      layoutIds.put("layout/recyclerview_item_date_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_date_header);
      layoutIds.put("layout/recyclerview_item_disable_sticker_0", com.dorvoza.readawrite.R.layout.recyclerview_item_disable_sticker);
      layoutIds.put("layout/recyclerview_item_divider_0", com.dorvoza.readawrite.R.layout.recyclerview_item_divider);
      layoutIds.put("layout/recyclerview_item_divider_item_height_12_dp_0", com.dorvoza.readawrite.R.layout.recyclerview_item_divider_item_height_12_dp);
      layoutIds.put("layout/recyclerview_item_donate_custom_price_0", com.dorvoza.readawrite.R.layout.recyclerview_item_donate_custom_price);
      layoutIds.put("layout/recyclerview_item_donate_food_0", com.dorvoza.readawrite.R.layout.recyclerview_item_donate_food);
      layoutIds.put("layout/recyclerview_item_donate_order_detail_0", com.dorvoza.readawrite.R.layout.recyclerview_item_donate_order_detail);
      layoutIds.put("layout/recyclerview_item_donate_order_detail_purchase_0", com.dorvoza.readawrite.R.layout.recyclerview_item_donate_order_detail_purchase);
      layoutIds.put("layout/recyclerview_item_donate_via_code_0", com.dorvoza.readawrite.R.layout.recyclerview_item_donate_via_code);
      layoutIds.put("layout/recyclerview_item_edit_myfollow_0", com.dorvoza.readawrite.R.layout.recyclerview_item_edit_myfollow);
      layoutIds.put("layout/recyclerview_item_edit_myfollow_menu_0", com.dorvoza.readawrite.R.layout.recyclerview_item_edit_myfollow_menu);
      layoutIds.put("layout/recyclerview_item_empty_my_novel_for_selected_specie_0", com.dorvoza.readawrite.R.layout.recyclerview_item_empty_my_novel_for_selected_specie);
      layoutIds.put("layout/recyclerview_item_empty_my_novel_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_empty_my_novel_lnw);
      layoutIds.put("layout/recyclerview_item_fan_tag_color_setting_0", com.dorvoza.readawrite.R.layout.recyclerview_item_fan_tag_color_setting);
      layoutIds.put("layout/recyclerview_item_fantag_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_fantag_item);
      layoutIds.put("layout/recyclerview_item_filter_article_in_promote_0", com.dorvoza.readawrite.R.layout.recyclerview_item_filter_article_in_promote);
      layoutIds.put("layout/recyclerview_item_flow_layout_0", com.dorvoza.readawrite.R.layout.recyclerview_item_flow_layout);
      layoutIds.put("layout/recyclerview_item_font_type_setting_0", com.dorvoza.readawrite.R.layout.recyclerview_item_font_type_setting);
      layoutIds.put("layout/recyclerview_item_four_list_a_write_0", com.dorvoza.readawrite.R.layout.recyclerview_item_four_list_a_write);
      layoutIds.put("layout/recyclerview_item_group_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_group_chapter);
      layoutIds.put("layout/recyclerview_item_hint_category_setting_0", com.dorvoza.readawrite.R.layout.recyclerview_item_hint_category_setting);
      layoutIds.put("layout/recyclerview_item_hint_shortcut_description_0", com.dorvoza.readawrite.R.layout.recyclerview_item_hint_shortcut_description);
      layoutIds.put("layout/recyclerview_item_home_fanfic_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_home_fanfic_item);
      layoutIds.put("layout/recyclerview_item_home_horizontal_tag_and_items_0", com.dorvoza.readawrite.R.layout.recyclerview_item_home_horizontal_tag_and_items);
      layoutIds.put("layout/recyclerview_item_home_horizontal_with_title_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_home_horizontal_with_title_header);
      layoutIds.put("layout/recyclerview_item_home_loading_and_retry_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_home_loading_and_retry_item);
      layoutIds.put("layout/recyclerview_item_horizontal_center_recyclerview_0", com.dorvoza.readawrite.R.layout.recyclerview_item_horizontal_center_recyclerview);
      layoutIds.put("layout/recyclerview_item_horizontal_recyclerview_0", com.dorvoza.readawrite.R.layout.recyclerview_item_horizontal_recyclerview);
      layoutIds.put("layout/recyclerview_item_image_0", com.dorvoza.readawrite.R.layout.recyclerview_item_image);
      layoutIds.put("layout/recyclerview_item_image_ratio_0", com.dorvoza.readawrite.R.layout.recyclerview_item_image_ratio);
      layoutIds.put("layout/recyclerview_item_info_yourname_0", com.dorvoza.readawrite.R.layout.recyclerview_item_info_yourname);
      layoutIds.put("layout/recyclerview_item_intro_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_intro_header);
      layoutIds.put("layout/recyclerview_item_introduce_add_chat_novel_character_0", com.dorvoza.readawrite.R.layout.recyclerview_item_introduce_add_chat_novel_character);
      layoutIds.put("layout/recyclerview_item_introduce_chat_novel_character_0", com.dorvoza.readawrite.R.layout.recyclerview_item_introduce_chat_novel_character);
      layoutIds.put("layout/recyclerview_item_language_setting_0", com.dorvoza.readawrite.R.layout.recyclerview_item_language_setting);
      layoutIds.put("layout/recyclerview_item_last_chapter_relate_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_last_chapter_relate_article);
      layoutIds.put("layout/recyclerview_item_list_a_write_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_a_write);
      layoutIds.put("layout/recyclerview_item_list_a_write_loading_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_a_write_loading);
      layoutIds.put("layout/recyclerview_item_list_cover_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_cover);
      // This layout has a second variant in the sw600dp folder. Both tags map to the same R.layout
      // id, because resource qualifiers select the file at inflation time while the id stays the
      // same. Removing either line makes lookups fail for the tag of that variant only.
      layoutIds.put("layout-sw600dp/recyclerview_item_list_cover_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_cover);
      layoutIds.put("layout/recyclerview_item_list_dialog_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_dialog);
      layoutIds.put("layout/recyclerview_item_list_font_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_font_item);
      layoutIds.put("layout/recyclerview_item_list_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_item);
      layoutIds.put("layout/recyclerview_item_list_item_with_check_icon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_item_with_check_icon);
      layoutIds.put("layout/recyclerview_item_load_and_tap_to_retry_menu_banner_0", com.dorvoza.readawrite.R.layout.recyclerview_item_load_and_tap_to_retry_menu_banner);
      layoutIds.put("layout/recyclerview_item_load_state_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_load_state_item);
      layoutIds.put("layout/recyclerview_item_loading_0", com.dorvoza.readawrite.R.layout.recyclerview_item_loading);
      layoutIds.put("layout/recyclerview_item_loading_new_0", com.dorvoza.readawrite.R.layout.recyclerview_item_loading_new);
      layoutIds.put("layout/recyclerview_item_location_pin_0", com.dorvoza.readawrite.R.layout.recyclerview_item_location_pin);
      layoutIds.put("layout/recyclerview_item_lunar_home_category_banner_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_home_category_banner);
      layoutIds.put("layout/recyclerview_item_lunar_home_genre_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_home_genre);
      layoutIds.put("layout/recyclerview_item_lunar_home_horizontal_with_title_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_home_horizontal_with_title_header);
      layoutIds.put("layout/recyclerview_item_lunar_home_main_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_home_main_article);
      layoutIds.put("layout/recyclerview_item_lunar_home_setting_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_home_setting);
      layoutIds.put("layout/recyclerview_item_lunar_home_sub_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_home_sub_article);
      layoutIds.put("layout/recyclerview_item_lunar_home_tab_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_home_tab);
      layoutIds.put("layout/recyclerview_item_lunar_small_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_small_article);
      layoutIds.put("layout/recyclerview_item_main_banner_0", com.dorvoza.readawrite.R.layout.recyclerview_item_main_banner);
      layoutIds.put("layout/recyclerview_item_manage_article_intro_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_article_intro);
      layoutIds.put("layout/recyclerview_item_manage_article_intro_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_article_intro_lnw);
      layoutIds.put("layout/recyclerview_item_manage_cartoon_category_group_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_cartoon_category_group);
      layoutIds.put("layout/recyclerview_item_manage_cartoon_category_new_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_cartoon_category_new);
      layoutIds.put("layout/recyclerview_item_manage_category_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_category_header);
      layoutIds.put("layout/recyclerview_item_manage_chapter_header_status_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_chapter_header_status_lnw);
      layoutIds.put("layout/recyclerview_item_manage_character_single_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_character_single_chapter);
      layoutIds.put("layout/recyclerview_item_manage_colab_member_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_colab_member_header);
      layoutIds.put("layout/recyclerview_item_manage_colab_member_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_colab_member_item);
      layoutIds.put("layout/recyclerview_item_manage_colab_member_title_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_colab_member_title_item);
      layoutIds.put("layout/recyclerview_item_manage_content_single_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_content_single_chapter);
      layoutIds.put("layout/recyclerview_item_manage_content_single_chapter_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_content_single_chapter_lnw);
      layoutIds.put("layout/recyclerview_item_manage_feature_category_group_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_feature_category_group);
      layoutIds.put("layout/recyclerview_item_manage_feature_category_new_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_feature_category_new);
      layoutIds.put("layout/recyclerview_item_manage_feature_category_new_color_mode_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_feature_category_new_color_mode);
      layoutIds.put("layout/recyclerview_item_manage_intro_and_character_character_header_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_intro_and_character_character_header_lnw);
      layoutIds.put("layout/recyclerview_item_manage_intro_and_character_character_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_intro_and_character_character_item);
      layoutIds.put("layout/recyclerview_item_manage_intro_and_character_intro_content_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_intro_and_character_intro_content);
      layoutIds.put("layout/recyclerview_item_manage_intro_and_character_intro_header_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_intro_and_character_intro_header_lnw);
      layoutIds.put("layout/recyclerview_item_manage_my_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_my_list);
      layoutIds.put("layout/recyclerview_item_manage_pin_empty_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_pin_empty_item);
      layoutIds.put("layout/recyclerview_item_manage_shortcut_description_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_shortcut_description);
      layoutIds.put("layout/recyclerview_item_manage_single_chapter_ending_status_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_single_chapter_ending_status);
      layoutIds.put("layout/recyclerview_item_menu_banner_0", com.dorvoza.readawrite.R.layout.recyclerview_item_menu_banner);
      layoutIds.put("layout/recyclerview_item_more_menu_popup_dialog_0", com.dorvoza.readawrite.R.layout.recyclerview_item_more_menu_popup_dialog);
      layoutIds.put("layout/recyclerview_item_more_reactions_0", com.dorvoza.readawrite.R.layout.recyclerview_item_more_reactions);
      layoutIds.put("layout/recyclerview_item_mtl_in_tag_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_mtl_in_tag_list);
      layoutIds.put("layout/recyclerview_item_my_author_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_author);
      layoutIds.put("layout/recyclerview_item_my_history_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_history_item);
      layoutIds.put("layout/recyclerview_item_my_history_item_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_history_item_lnw);
      layoutIds.put("layout/recyclerview_item_my_list_article_add_to_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_list_article_add_to_list);
      layoutIds.put("layout/recyclerview_item_my_novel_banner_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_novel_banner);
      layoutIds.put("layout/recyclerview_item_my_novel_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_novel_list);
      layoutIds.put("layout/recyclerview_item_my_novel_list_grid_view_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_novel_list_grid_view);
      layoutIds.put("layout/recyclerview_item_my_novel_list_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_novel_list_lnw);
      layoutIds.put("layout/recyclerview_item_my_reading_list_a_write_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_reading_list_a_write);
      layoutIds.put("layout/recyclerview_item_my_reading_my_shelf_list_a_write_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_reading_my_shelf_list_a_write);
      layoutIds.put("layout/recyclerview_item_myfollow_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myfollow_article);
      layoutIds.put("layout/recyclerview_item_myfollow_edit_follow_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myfollow_edit_follow);
      layoutIds.put("layout/recyclerview_item_myfollow_menu_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myfollow_menu);
      layoutIds.put("layout/recyclerview_item_myhistory_manage_item_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myhistory_manage_item_lnw);
      layoutIds.put("layout/recyclerview_item_myshelf_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myshelf_article);
      layoutIds.put("layout/recyclerview_item_myshelf_article_grid_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myshelf_article_grid);
      layoutIds.put("layout/recyclerview_item_myshelf_article_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myshelf_article_lnw);
      layoutIds.put("layout/recyclerview_item_myshelf_menu_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myshelf_menu);
      layoutIds.put("layout/recyclerview_item_myshelf_menu_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myshelf_menu_lnw);
      layoutIds.put("layout/recyclerview_item_new_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_new_article);
      layoutIds.put("layout/recyclerview_item_new_article_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_new_article_lnw);
      layoutIds.put("layout/recyclerview_item_new_continue_reading_0", com.dorvoza.readawrite.R.layout.recyclerview_item_new_continue_reading);
      layoutIds.put("layout/recyclerview_item_new_continue_reading_webtoon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_new_continue_reading_webtoon);
      layoutIds.put("layout/recyclerview_item_new_list_popup_dialog_choice_0", com.dorvoza.readawrite.R.layout.recyclerview_item_new_list_popup_dialog_choice);
      layoutIds.put("layout/recyclerview_item_new_list_popup_dialog_switch_0", com.dorvoza.readawrite.R.layout.recyclerview_item_new_list_popup_dialog_switch);
      layoutIds.put("layout/recyclerview_item_new_you_may_also_like_0", com.dorvoza.readawrite.R.layout.recyclerview_item_new_you_may_also_like);
      layoutIds.put("layout/recyclerview_item_newsfeed_0", com.dorvoza.readawrite.R.layout.recyclerview_item_newsfeed);
      layoutIds.put("layout/recyclerview_item_newsfeed_popup_0", com.dorvoza.readawrite.R.layout.recyclerview_item_newsfeed_popup);
      layoutIds.put("layout/recyclerview_item_no_search_result_0", com.dorvoza.readawrite.R.layout.recyclerview_item_no_search_result);
      layoutIds.put("layout/recyclerview_item_notification_0", com.dorvoza.readawrite.R.layout.recyclerview_item_notification);
      layoutIds.put("layout/recyclerview_item_notification_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_notification_lnw);
      layoutIds.put("layout/recyclerview_item_notification_setting_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_notification_setting_header);
      layoutIds.put("layout/recyclerview_item_notification_type_read_all_0", com.dorvoza.readawrite.R.layout.recyclerview_item_notification_type_read_all);
      layoutIds.put("layout/recyclerview_item_old_category_detail_0", com.dorvoza.readawrite.R.layout.recyclerview_item_old_category_detail);
      layoutIds.put("layout/recyclerview_item_old_manage_feature_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_old_manage_feature_category);
      layoutIds.put("layout/recyclerview_item_one_bookmark_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_one_bookmark_article);
      layoutIds.put("layout/recyclerview_item_one_myfollow_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_one_myfollow_article);
      layoutIds.put("layout/recyclerview_item_one_myshelf_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_one_myshelf_article);
      layoutIds.put("layout/recyclerview_item_one_top_articles_in_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_one_top_articles_in_category);
      layoutIds.put("layout/tab_pager_0", com.dorvoza.readawrite.R.layout.tab_pager);
      layoutIds.put("layout/recyclerview_item_paragraph_info_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_paragraph_info_header);
      layoutIds.put("layout/recyclerview_item_parent_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_parent_category);
      layoutIds.put("layout/recyclerview_item_pick_image_0", com.dorvoza.readawrite.R.layout.recyclerview_item_pick_image);
      layoutIds.put("layout/recyclerview_item_popup_author_0", com.dorvoza.readawrite.R.layout.recyclerview_item_popup_author);
      layoutIds.put("layout/recyclerview_item_popup_author_new_0", com.dorvoza.readawrite.R.layout.recyclerview_item_popup_author_new);
      layoutIds.put("layout/recyclerview_item_popup_my_novel_0", com.dorvoza.readawrite.R.layout.recyclerview_item_popup_my_novel);
      layoutIds.put("layout/recyclerview_item_pre_order_0", com.dorvoza.readawrite.R.layout.recyclerview_item_pre_order);
      layoutIds.put("layout/recyclerview_item_purchase_0", com.dorvoza.readawrite.R.layout.recyclerview_item_purchase);
      layoutIds.put("layout/recyclerview_item_purchase_history_0", com.dorvoza.readawrite.R.layout.recyclerview_item_purchase_history);
      layoutIds.put("layout/recyclerview_item_rating_content_icon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_rating_content_icon);
      layoutIds.put("layout/recyclerview_item_rating_only_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_rating_only_comment);
      layoutIds.put("layout/recyclerview_item_rating_only_comment_2_0", com.dorvoza.readawrite.R.layout.recyclerview_item_rating_only_comment_2);
      layoutIds.put("layout/recyclerview_item_reader_cartoon_manga_0", com.dorvoza.readawrite.R.layout.recyclerview_item_reader_cartoon_manga);
      layoutIds.put("layout/recyclerview_item_reader_cartoon_manga_double_page_0", com.dorvoza.readawrite.R.layout.recyclerview_item_reader_cartoon_manga_double_page);
      layoutIds.put("layout/recyclerview_item_reader_cartoon_manga_double_page_rtl_0", com.dorvoza.readawrite.R.layout.recyclerview_item_reader_cartoon_manga_double_page_rtl);
      layoutIds.put("layout/recyclerview_item_reader_cartoon_new_0", com.dorvoza.readawrite.R.layout.recyclerview_item_reader_cartoon_new);
      layoutIds.put("layout/recyclerview_item_reader_cartoon_placeholder_0", com.dorvoza.readawrite.R.layout.recyclerview_item_reader_cartoon_placeholder);
      layoutIds.put("layout/recyclerview_item_result_search_filter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_result_search_filter);
      layoutIds.put("layout/recyclerview_item_result_search_filter_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_result_search_filter_lnw);
      layoutIds.put("layout/recyclerview_item_result_search_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_result_search_header);
      layoutIds.put("layout/recyclerview_item_retry_0", com.dorvoza.readawrite.R.layout.recyclerview_item_retry);
      layoutIds.put("layout/recyclerview_item_search_by_page_type_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_search_by_page_type_item);
      layoutIds.put("layout/recyclerview_item_search_by_tag_0", com.dorvoza.readawrite.R.layout.recyclerview_item_search_by_tag);
      layoutIds.put("layout/recyclerview_item_search_by_tag_group_0", com.dorvoza.readawrite.R.layout.recyclerview_item_search_by_tag_group);
      layoutIds.put("layout/recyclerview_item_search_gif_result_0", com.dorvoza.readawrite.R.layout.recyclerview_item_search_gif_result);
      layoutIds.put("layout/recyclerview_item_search_input_0", com.dorvoza.readawrite.R.layout.recyclerview_item_search_input);
      layoutIds.put("layout/recyclerview_item_search_webtoon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_search_webtoon);
      layoutIds.put("layout/recyclerview_item_select_accept_consent_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_select_accept_consent_item);
      layoutIds.put("layout/recyclerview_item_select_all_0", com.dorvoza.readawrite.R.layout.recyclerview_item_select_all);
      layoutIds.put("layout/recyclerview_item_select_color_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_select_color_item);
      layoutIds.put("layout/recyclerview_item_select_sub_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_select_sub_category);
      layoutIds.put("layout/recyclerview_item_selected_block_tag_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_selected_block_tag_item);
      layoutIds.put("layout/recyclerview_item_selector_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_selector_list);
      layoutIds.put("layout/recyclerview_item_setting_category_adapteritem_0", com.dorvoza.readawrite.R.layout.recyclerview_item_setting_category_adapteritem);
      layoutIds.put("layout/recyclerview_item_setting_notification_0", com.dorvoza.readawrite.R.layout.recyclerview_item_setting_notification);
      layoutIds.put("layout/recyclerview_item_setting_notification_push_0", com.dorvoza.readawrite.R.layout.recyclerview_item_setting_notification_push);
      layoutIds.put("layout/recyclerview_item_setting_privacy_0", com.dorvoza.readawrite.R.layout.recyclerview_item_setting_privacy);
      layoutIds.put("layout/recyclerview_item_show_all_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_show_all_chapter);
      layoutIds.put("layout/recyclerview_item_six_you_may_also_like_0", com.dorvoza.readawrite.R.layout.recyclerview_item_six_you_may_also_like);
      layoutIds.put("layout/recyclerview_item_social_0", com.dorvoza.readawrite.R.layout.recyclerview_item_social);
      layoutIds.put("layout/recyclerview_item_social_choose_image_character_0", com.dorvoza.readawrite.R.layout.recyclerview_item_social_choose_image_character);
      layoutIds.put("layout/recyclerview_item_sort_character_0", com.dorvoza.readawrite.R.layout.recyclerview_item_sort_character);
      // The w600dp variant and the default variant share one layout id. Both keys are needed
      // because the tag written into the inflated view includes the folder it came from.
      layoutIds.put("layout-w600dp/recyclerview_item_special_donate_0", com.dorvoza.readawrite.R.layout.recyclerview_item_special_donate);
      layoutIds.put("layout/recyclerview_item_special_donate_0", com.dorvoza.readawrite.R.layout.recyclerview_item_special_donate);
      layoutIds.put("layout/recyclerview_item_special_donate_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_special_donate_item);
      layoutIds.put("layout/recyclerview_item_species_menu_0", com.dorvoza.readawrite.R.layout.recyclerview_item_species_menu);
      layoutIds.put("layout/recyclerview_item_sticker_0", com.dorvoza.readawrite.R.layout.recyclerview_item_sticker);
      layoutIds.put("layout/recyclerview_item_store_filter_button_by_type_0", com.dorvoza.readawrite.R.layout.recyclerview_item_store_filter_button_by_type);
      layoutIds.put("layout/recyclerview_item_store_filter_sub_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_store_filter_sub_category);
      layoutIds.put("layout/recyclerview_item_store_home_popular_categories_state_0", com.dorvoza.readawrite.R.layout.recyclerview_item_store_home_popular_categories_state);
      layoutIds.put("layout/recyclerview_item_sub_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_sub_category);
      layoutIds.put("layout/recyclerview_item_sub_category_description_0", com.dorvoza.readawrite.R.layout.recyclerview_item_sub_category_description);
      layoutIds.put("layout/recyclerview_item_suggest_tag_0", com.dorvoza.readawrite.R.layout.recyclerview_item_suggest_tag);
      layoutIds.put("layout/recyclerview_item_switch_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_switch_item);
      layoutIds.put("layout/recyclerview_item_tag_icon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_tag_icon);
      layoutIds.put("layout/recyclerview_item_talk_content_0", com.dorvoza.readawrite.R.layout.recyclerview_item_talk_content);
      layoutIds.put("layout/recyclerview_item_text_0", com.dorvoza.readawrite.R.layout.recyclerview_item_text);
      layoutIds.put("layout/recyclerview_item_text_link_0", com.dorvoza.readawrite.R.layout.recyclerview_item_text_link);
      layoutIds.put("layout/recyclerview_item_three_you_may_also_like_0", com.dorvoza.readawrite.R.layout.recyclerview_item_three_you_may_also_like);
      layoutIds.put("layout/recyclerview_item_title_header_webtoon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_title_header_webtoon);
      layoutIds.put("layout/recyclerview_item_toc_0", com.dorvoza.readawrite.R.layout.recyclerview_item_toc);
      layoutIds.put("layout/recyclerview_item_toc_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_toc_header);
      // The sw600dp-land variant and the default variant share one layout id. Only the folder
      // prefix differs between the two tags, so each variant needs its own key.
      layoutIds.put("layout-sw600dp-land/recyclerview_item_top_article_in_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_article_in_category);
      layoutIds.put("layout/recyclerview_item_top_article_in_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_article_in_category);
      layoutIds.put("layout/recyclerview_item_top_articles_in_categories_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_articles_in_categories_header);
      layoutIds.put("layout/recyclerview_item_top_articles_in_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_articles_in_category);
      layoutIds.put("layout/recyclerview_item_top_chart_category_group_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_chart_category_group);
      layoutIds.put("layout/recyclerview_item_top_chart_fan_fic_group_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_chart_fan_fic_group);
      layoutIds.put("layout/recyclerview_item_top_chart_footer_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_chart_footer);
      layoutIds.put("layout/recyclerview_item_top_chart_item_category_group_page_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_chart_item_category_group_page);
      layoutIds.put("layout/recyclerview_item_top_chart_item_category_page_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_chart_item_category_page);
      layoutIds.put("layout/recyclerview_item_top_chart_item_fan_fic_page_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_chart_item_fan_fic_page);
      layoutIds.put("layout/recyclerview_item_top_chart_item_home_page_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_chart_item_home_page);
      layoutIds.put("layout/recyclerview_item_top_donor_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_donor);
      layoutIds.put("layout/recyclerview_item_trophy_0", com.dorvoza.readawrite.R.layout.recyclerview_item_trophy);
      layoutIds.put("layout/recyclerview_item_trophy_child_unlock_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_trophy_child_unlock_item);
      layoutIds.put("layout/recyclerview_item_trophy_detail_child_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_trophy_detail_child_item);
      layoutIds.put("layout/recyclerview_item_trophy_detail_top_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_trophy_detail_top_item);
      layoutIds.put("layout/recyclerview_item_trophy_grid_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_trophy_grid_item);
      layoutIds.put("layout/recyclerview_item_two_author_0", com.dorvoza.readawrite.R.layout.recyclerview_item_two_author);
      layoutIds.put("layout/recyclerview_item_two_bookmark_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_two_bookmark_article);
      layoutIds.put("layout/recyclerview_item_two_list_a_write_0", com.dorvoza.readawrite.R.layout.recyclerview_item_two_list_a_write);
      layoutIds.put("layout/recyclerview_item_two_myfollow_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_two_myfollow_article);
      layoutIds.put("layout/recyclerview_item_two_myshelf_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_two_myshelf_article);
      layoutIds.put("layout/recyclerview_item_two_pre_order_0", com.dorvoza.readawrite.R.layout.recyclerview_item_two_pre_order);
      layoutIds.put("layout/recyclerview_item_two_top_articles_in_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_two_top_articles_in_category);
      layoutIds.put("layout/recyclerview_item_upload_cartoon_image_0", com.dorvoza.readawrite.R.layout.recyclerview_item_upload_cartoon_image);
      layoutIds.put("layout/recyclerview_item_user_chat_image_0", com.dorvoza.readawrite.R.layout.recyclerview_item_user_chat_image);
      layoutIds.put("layout/recyclerview_item_wink_benefits_0", com.dorvoza.readawrite.R.layout.recyclerview_item_wink_benefits);
      layoutIds.put("layout/recyclerview_item_wink_feature_0", com.dorvoza.readawrite.R.layout.recyclerview_item_wink_feature);
      layoutIds.put("layout/recyclerview_item_with_title_header_webtoon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_with_title_header_webtoon);
      layoutIds.put("layout/recyclerview_item_write_comment_button_0", com.dorvoza.readawrite.R.layout.recyclerview_item_write_comment_button);
      layoutIds.put("layout/recyclerview_item_write_comment_sticker_0", com.dorvoza.readawrite.R.layout.recyclerview_item_write_comment_sticker);
      layoutIds.put("layout/recyclerview_item_you_may_also_like_0", com.dorvoza.readawrite.R.layout.recyclerview_item_you_may_also_like);
      layoutIds.put("layout/recyclerview_item_your_name_content_0", com.dorvoza.readawrite.R.layout.recyclerview_item_your_name_content);
      layoutIds.put("layout/recyclerview_item_your_name_with_edit_0", com.dorvoza.readawrite.R.layout.recyclerview_item_your_name_with_edit);
      layoutIds.put("layout/recyclerview_item_your_names_new_0", com.dorvoza.readawrite.R.layout.recyclerview_item_your_names_new);
      layoutIds.put("layout/recyclerview_item_youtube_search_0", com.dorvoza.readawrite.R.layout.recyclerview_item_youtube_search);
      layoutIds.put("layout/recyclerview_load_recent_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_load_recent_comment);
      layoutIds.put("layout/recyclerview_loading_indicator_0", com.dorvoza.readawrite.R.layout.recyclerview_loading_indicator);
      layoutIds.put("layout/recyclerview_new_loading_adapter_item_0", com.dorvoza.readawrite.R.layout.recyclerview_new_loading_adapter_item);
      layoutIds.put("layout/recyclerview_picked_comment_header_0", com.dorvoza.readawrite.R.layout.recyclerview_picked_comment_header);
      layoutIds.put("layout/recyclerview_reader_item_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_reader_item_chapter);
      layoutIds.put("layout/recyclerview_reader_item_chapter_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_reader_item_chapter_lnw);
      layoutIds.put("layout/recyclerview_reader_item_chat_novel_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_reader_item_chat_novel_chapter);
      layoutIds.put("layout/recyclerview_reading_loading_item_0", com.dorvoza.readawrite.R.layout.recyclerview_reading_loading_item);
      layoutIds.put("layout/recyclerview_reading_tap_to_retry_item_0", com.dorvoza.readawrite.R.layout.recyclerview_reading_tap_to_retry_item);
      layoutIds.put("layout/recyclerview_relate_sticker_0", com.dorvoza.readawrite.R.layout.recyclerview_relate_sticker);
      layoutIds.put("layout/recyclerview_related_article_0", com.dorvoza.readawrite.R.layout.recyclerview_related_article);
      layoutIds.put("layout/recyclerview_tap_to_retry_adapter_item_0", com.dorvoza.readawrite.R.layout.recyclerview_tap_to_retry_adapter_item);
      layoutIds.put("layout/recyclerview_title_text_view_item_0", com.dorvoza.readawrite.R.layout.recyclerview_title_text_view_item);
      layoutIds.put("layout/recyclerview_toc_next_page_0", com.dorvoza.readawrite.R.layout.recyclerview_toc_next_page);
      layoutIds.put("layout/recyclerview_two_selling_book_0", com.dorvoza.readawrite.R.layout.recyclerview_two_selling_book);
      // These keys use the "recycleview" spelling and line 425 uses "recylcerview". The key must
      // match the layout file name exactly, including its spelling, or the lookup returns null.
      layoutIds.put("layout/recycleview_item_donor_chart_0", com.dorvoza.readawrite.R.layout.recycleview_item_donor_chart);
      layoutIds.put("layout/recycleview_item_header_0", com.dorvoza.readawrite.R.layout.recycleview_item_header);
      layoutIds.put("layout/recycleview_item_notification_header_bar_0", com.dorvoza.readawrite.R.layout.recycleview_item_notification_header_bar);
      layoutIds.put("layout/recycleview_reader_view_contents_0", com.dorvoza.readawrite.R.layout.recycleview_reader_view_contents);
      layoutIds.put("layout/recycleview_two_cell_donate_chart_0", com.dorvoza.readawrite.R.layout.recycleview_two_cell_donate_chart);
      layoutIds.put("layout/recylcerview_item_location_map_0", com.dorvoza.readawrite.R.layout.recylcerview_item_location_map);
      // From here on the keys are not RecyclerView item layouts. They follow the same rule: the
      // folder, then the file name, then "_0".
      layoutIds.put("layout/register_webview_0", com.dorvoza.readawrite.R.layout.register_webview);
      layoutIds.put("layout/replace_your_name_dialog_0", com.dorvoza.readawrite.R.layout.replace_your_name_dialog);
      layoutIds.put("layout/require_consent_layout_0", com.dorvoza.readawrite.R.layout.require_consent_layout);
      layoutIds.put("layout/require_login_layout_0", com.dorvoza.readawrite.R.layout.require_login_layout);
      layoutIds.put("layout/search_bar_0", com.dorvoza.readawrite.R.layout.search_bar);
      layoutIds.put("layout/search_bar_lnw_0", com.dorvoza.readawrite.R.layout.search_bar_lnw);
      layoutIds.put("layout/search_box_with_back_button_0", com.dorvoza.readawrite.R.layout.search_box_with_back_button);
      layoutIds.put("layout/search_no_result_layout_0", com.dorvoza.readawrite.R.layout.search_no_result_layout);
      layoutIds.put("layout/search_tag_0", com.dorvoza.readawrite.R.layout.search_tag);
      layoutIds.put("layout/search_tag_bar_0", com.dorvoza.readawrite.R.layout.search_tag_bar);
      layoutIds.put("layout/search_tag_bar_lnw_0", com.dorvoza.readawrite.R.layout.search_tag_bar_lnw);
      layoutIds.put("layout/search_tag_item_suggest_layout_0", com.dorvoza.readawrite.R.layout.search_tag_item_suggest_layout);
      layoutIds.put("layout/server_error_layout_0", com.dorvoza.readawrite.R.layout.server_error_layout);
      layoutIds.put("layout/setting_item_0", com.dorvoza.readawrite.R.layout.setting_item);
      layoutIds.put("layout/simple_slider_view_0", com.dorvoza.readawrite.R.layout.simple_slider_view);
      layoutIds.put("layout/spinner_item_comment_menu_0", com.dorvoza.readawrite.R.layout.spinner_item_comment_menu);
      layoutIds.put("layout/spinner_item_font_option_0", com.dorvoza.readawrite.R.layout.spinner_item_font_option);
      layoutIds.put("layout/spinner_item_normal_menu_0", com.dorvoza.readawrite.R.layout.spinner_item_normal_menu);
      layoutIds.put("layout/spinner_item_report_type_0", com.dorvoza.readawrite.R.layout.spinner_item_report_type);
      layoutIds.put("layout/spinner_item_sort_option_0", com.dorvoza.readawrite.R.layout.spinner_item_sort_option);
      layoutIds.put("layout/spinner_item_text_option_0", com.dorvoza.readawrite.R.layout.spinner_item_text_option);
      layoutIds.put("layout/sticky_list_popup_dialog_view_0", com.dorvoza.readawrite.R.layout.sticky_list_popup_dialog_view);
      layoutIds.put("layout/store_category_setting_tag_dialog_0", com.dorvoza.readawrite.R.layout.store_category_setting_tag_dialog);
      layoutIds.put("layout/suggestion_search_item_0", com.dorvoza.readawrite.R.layout.suggestion_search_item);
      layoutIds.put("layout/tablayout_edit_my_follow_0", com.dorvoza.readawrite.R.layout.tablayout_edit_my_follow);
      layoutIds.put("layout/tag_header_0", com.dorvoza.readawrite.R.layout.tag_header);
      layoutIds.put("layout/tag_item_view_0", com.dorvoza.readawrite.R.layout.tag_item_view);
      layoutIds.put("layout/tag_item_view_lnw_0", com.dorvoza.readawrite.R.layout.tag_item_view_lnw);
      layoutIds.put("layout/tag_item_view_vertical_0", com.dorvoza.readawrite.R.layout.tag_item_view_vertical);
      layoutIds.put("layout/tap_to_retry_0", com.dorvoza.readawrite.R.layout.tap_to_retry);
      layoutIds.put("layout/tap_to_retry_connection_0", com.dorvoza.readawrite.R.layout.tap_to_retry_connection);
      layoutIds.put("layout/text_content_dialog_0", com.dorvoza.readawrite.R.layout.text_content_dialog);
      layoutIds.put("layout/text_to_speech_control_view_0", com.dorvoza.readawrite.R.layout.text_to_speech_control_view);
      layoutIds.put("layout/text_with_coin_button_0", com.dorvoza.readawrite.R.layout.text_with_coin_button);
      layoutIds.put("layout/textview_append_imageview_layout_0", com.dorvoza.readawrite.R.layout.textview_append_imageview_layout);
      layoutIds.put("layout/toast_center_0", com.dorvoza.readawrite.R.layout.toast_center);
      layoutIds.put("layout/toc_dialog_0", com.dorvoza.readawrite.R.layout.toc_dialog);
      layoutIds.put("layout/top_article_in_category_group_radius_item_0", com.dorvoza.readawrite.R.layout.top_article_in_category_group_radius_item);
      layoutIds.put("layout/top_donate_badge_0", com.dorvoza.readawrite.R.layout.top_donate_badge);
      layoutIds.put("layout/top_donate_badge_small_0", com.dorvoza.readawrite.R.layout.top_donate_badge_small);
      layoutIds.put("layout/top_donate_top_3_donor_0", com.dorvoza.readawrite.R.layout.top_donate_top_3_donor);
      layoutIds.put("layout/top_donate_top_3_donor_all_time_0", com.dorvoza.readawrite.R.layout.top_donate_top_3_donor_all_time);
      layoutIds.put("layout/top_donate_top_donor_chart_0", com.dorvoza.readawrite.R.layout.top_donate_top_donor_chart);
      layoutIds.put("layout/top_reader_menu_bar_0", com.dorvoza.readawrite.R.layout.top_reader_menu_bar);
      layoutIds.put("layout/two_factor_auth_dialog_0", com.dorvoza.readawrite.R.layout.two_factor_auth_dialog);
      layoutIds.put("layout/two_factor_auth_insert_passcode_dialog_0", com.dorvoza.readawrite.R.layout.two_factor_auth_insert_passcode_dialog);
      layoutIds.put("layout/upload_user_chat_image_recyclerview_item_0", com.dorvoza.readawrite.R.layout.upload_user_chat_image_recyclerview_item);
      layoutIds.put("layout/user_chat_image_dialog_0", com.dorvoza.readawrite.R.layout.user_chat_image_dialog);
      layoutIds.put("layout/user_detail_connect_social_item_0", com.dorvoza.readawrite.R.layout.user_detail_connect_social_item);
      layoutIds.put("layout/user_detail_section_title_0", com.dorvoza.readawrite.R.layout.user_detail_section_title);
      layoutIds.put("layout/user_detail_single_line_item_0", com.dorvoza.readawrite.R.layout.user_detail_single_line_item);
      layoutIds.put("layout/user_detail_two_line_edittext_item_0", com.dorvoza.readawrite.R.layout.user_detail_two_line_edittext_item);
      layoutIds.put("layout/user_detail_two_line_edittext_with_error_item_0", com.dorvoza.readawrite.R.layout.user_detail_two_line_edittext_with_error_item);
      layoutIds.put("layout/user_detail_two_line_edittext_with_max_length_item_0", com.dorvoza.readawrite.R.layout.user_detail_two_line_edittext_with_max_length_item);
      layoutIds.put("layout/user_detail_two_line_item_0", com.dorvoza.readawrite.R.layout.user_detail_two_line_item);
      // Layouts meant for ViewPager pages use the same key format. The map does not record how a
      // layout is used, only its tag and id.
      layoutIds.put("layout/viewpager_item_chat_character_0", com.dorvoza.readawrite.R.layout.viewpager_item_chat_character);
      layoutIds.put("layout/viewpager_item_follow_list_0", com.dorvoza.readawrite.R.layout.viewpager_item_follow_list);
      layoutIds.put("layout/viewpager_item_recyclerview_0", com.dorvoza.readawrite.R.layout.viewpager_item_recyclerview);
      layoutIds.put("layout/viewpager_item_remove_picked_comment_0", com.dorvoza.readawrite.R.layout.viewpager_item_remove_picked_comment);
      layoutIds.put("layout/voice_text_recyclerview_item_0", com.dorvoza.readawrite.R.layout.voice_text_recyclerview_item);
      // Widget layouts are looked up the same way as screen layouts. A new layout that uses data
      // binding needs a matching key here. Without one, looking up its tag returns null.
      layoutIds.put("layout/widget_raw_button_0", com.dorvoza.readawrite.R.layout.widget_raw_button);
      layoutIds.put("layout/widget_raw_buy_button_0", com.dorvoza.readawrite.R.layout.widget_raw_buy_button);
      layoutIds.put("layout/wink_profile_bottom_sheet_0", com.dorvoza.readawrite.R.layout.wink_profile_bottom_sheet);
      layoutIds.put("layout/wink_profile_cover_0", com.dorvoza.readawrite.R.layout.wink_profile_cover);
      // This is the last entry. Adding more than 768 entries in total would make the map resize
      // once while it fills. The result stays the same, but the size chosen at line 15 would no
      // longer prevent the resize.
      layoutIds.put("layout/zoom_activity_0", com.dorvoza.readawrite.R.layout.zoom_activity);
      layoutIds.put("layout/set_body_0", com.dorvoza.readawrite.R.layout.set_body);
      layoutIds.put("layout/new_list_detail_fragment_0", com.dorvoza.readawrite.R.layout.new_list_detail_fragment);
      layoutIds.put("layout/item_buy_all_chapter_0", com.dorvoza.readawrite.R.layout.item_buy_all_chapter);
      layoutIds.put("layout/cell_write_comment_image_or_sticker_0", com.dorvoza.readawrite.R.layout.cell_write_comment_image_or_sticker);
      layoutIds.put("layout/viewmodel_comment_sort_0", com.dorvoza.readawrite.R.layout.viewmodel_comment_sort);
      layoutIds.put("layout/item_donate_button_0", com.dorvoza.readawrite.R.layout.item_donate_button);
      layoutIds.put("layout/item_manga_image_0", com.dorvoza.readawrite.R.layout.item_manga_image);
      layoutIds.put("layout/item_download_image_0", com.dorvoza.readawrite.R.layout.item_download_image);
      layoutIds.put("layout/widget_reader_top_menu_0", com.dorvoza.readawrite.R.layout.widget_reader_top_menu);
      layoutIds.put("layout/row_reaction_0", com.dorvoza.readawrite.R.layout.row_reaction);
      layoutIds.put("layout/item_article_header_info_0", com.dorvoza.readawrite.R.layout.item_article_header_info);
      layoutIds.put("layout/widget_reader_edit_history_item_0", com.dorvoza.readawrite.R.layout.widget_reader_edit_history_item);
      layoutIds.put("layout/row_pair_0", com.dorvoza.readawrite.R.layout.row_pair);
      layoutIds.put("layout/row_error_0", com.dorvoza.readawrite.R.layout.row_error);
      layoutIds.put("layout/item_file_progress_0", com.dorvoza.readawrite.R.layout.item_file_progress);
      layoutIds.put("layout/item_article_list_0", com.dorvoza.readawrite.R.layout.item_article_list);
      layoutIds.put("layout/viewmodel_label_0", com.dorvoza.readawrite.R.layout.viewmodel_label);
      layoutIds.put("layout/view_list_bottom_sheet_item_tap_to_retry_0", com.dorvoza.readawrite.R.layout.view_list_bottom_sheet_item_tap_to_retry);
      layoutIds.put("layout/item_fan_tag_color_setting_0", com.dorvoza.readawrite.R.layout.item_fan_tag_color_setting);
      layoutIds.put("layout/list_sticker_item_0", com.dorvoza.readawrite.R.layout.list_sticker_item);
      layoutIds.put("layout/list_image_comment_item_0", com.dorvoza.readawrite.R.layout.list_image_comment_item);
      layoutIds.put("layout/list_loading_item_0", com.dorvoza.readawrite.R.layout.list_loading_item);
      layoutIds.put("layout/list_item_book_0", com.dorvoza.readawrite.R.layout.list_item_book);
      layoutIds.put("layout/list_item_more_0", com.dorvoza.readawrite.R.layout.list_item_more);
      layoutIds.put("layout/item_comment_menu_0", com.dorvoza.readawrite.R.layout.item_comment_menu);
      layoutIds.put("layout/comment_report_binding_2_0", com.dorvoza.readawrite.R.layout.comment_report_binding_2);
      layoutIds.put("layout/comment_report_binding_0", com.dorvoza.readawrite.R.layout.comment_report_binding);
      layoutIds.put("layout/item_list_donated_item_ver3_0", com.dorvoza.readawrite.R.layout.item_list_donated_item_ver3);
      layoutIds.put("layout/item_donate_content_0", com.dorvoza.readawrite.R.layout.item_donate_content);
      layoutIds.put("layout/item_donate_content_summary_0", com.dorvoza.readawrite.R.layout.item_donate_content_summary);
      layoutIds.put("layout/article_detail_name_edit_item_0", com.dorvoza.readawrite.R.layout.article_detail_name_edit_item);
      layoutIds.put("layout/item_character_0", com.dorvoza.readawrite.R.layout.item_character);
      layoutIds.put("layout/guideline_item_0", com.dorvoza.readawrite.R.layout.guideline_item);
      layoutIds.put("layout/card_item_3_0", com.dorvoza.readawrite.R.layout.card_item_3);
      layoutIds.put("layout/list_item_publisher_top_donor_0", com.dorvoza.readawrite.R.layout.list_item_publisher_top_donor);
      layoutIds.put("layout/list2_base_titled_0", com.dorvoza.readawrite.R.layout.list2_base_titled);
      layoutIds.put("layout/viewmodel_icon_toggle_item_0", com.dorvoza.readawrite.R.layout.viewmodel_icon_toggle_item);
      layoutIds.put("layout/viewmodel_icon_toggle_item_compact_0", com.dorvoza.readawrite.R.layout.viewmodel_icon_toggle_item_compact);
      layoutIds.put("layout/view_list_bottom_sheet_item_0", com.dorvoza.readawrite.R.layout.view_list_bottom_sheet_item);
      layoutIds.put("layout/view_list_bottom_sheet_line_0", com.dorvoza.readawrite.R.layout.view_list_bottom_sheet_line);
      layoutIds.put("layout/row_manga_image_l2r_0", com.dorvoza.readawrite.R.layout.row_manga_image_l2r);
      layoutIds.put("layout/row_manga_image_r2l_0", com.dorvoza.readawrite.R.layout.row_manga_image_r2l);
      layoutIds.put("layout/item_chapter_reader_content_lite_mode_0", com.dorvoza.readawrite.R.layout.item_chapter_reader_content_lite_mode);
      layoutIds.put("layout/item_chapter_reader_introduction_lite_mode_0", com.dorvoza.readawrite.R.layout.item_chapter_reader_introduction_lite_mode);
      layoutIds.put("layout/row_richtext_0", com.dorvoza.readawrite.R.layout.row_richtext);
      layoutIds.put("layout/item_color_theme_0", com.dorvoza.readawrite.R.layout.item_color_theme);
      layoutIds.put("layout/grid_item_0", com.dorvoza.readawrite.R.layout.grid_item);
      layoutIds.put("layout/item_selectable_article_large80_0", com.dorvoza.readawrite.R.layout.item_selectable_article_large80);
      layoutIds.put("layout/item_grid_donate_summary_ver2_0", com.dorvoza.readawrite.R.layout.item_grid_donate_summary_ver2);
      layoutIds.put("layout/layout_article_tag_item_0", com.dorvoza.readawrite.R.layout.layout_article_tag_item);
      layoutIds.put("layout/layout_article_tag_item_old_0", com.dorvoza.readawrite.R.layout.layout_article_tag_item_old);
      layoutIds.put("layout/view_list_bottom_sheet_item_switch_0", com.dorvoza.readawrite.R.layout.view_list_bottom_sheet_item_switch);
      layoutIds.put("layout/upcoming_layout_0", com.dorvoza.readawrite.R.layout.upcoming_layout);
      layoutIds.put("layout/item_section_header_0", com.dorvoza.readawrite.R.layout.item_section_header);
      layoutIds.put("layout/article_detail_page_next_0", com.dorvoza.readawrite.R.layout.article_detail_page_next);
    }
    }
}
