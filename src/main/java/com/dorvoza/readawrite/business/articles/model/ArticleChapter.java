/*
 * Holds one chapter of an article together with article-level details, and builds it from any of
 * several sources: web list and chapter-info responses, shelf data, bookmarks, local bookmark
 * records and offline database records. Each constructor turns raw source codes into the forms the
 * rest of the class reads, such as booleans, enums, encoded titles and ready-made cover URLs.
 * Methods then derive display text, price views, cover choices, status checks and status changes,
 * the editor mode and the schedule-price model from that one set of fields. Chapters sort by order
 * and then by guid. The chapter also reports its article guid, chapter guid and price for
 * analytics.
 */
package com.dorvoza.readawrite.business.articles.model;

import app.utils.ErrorReporter;
import app.utils.TextUtil;

import app.briderix.YourNameContentMapper;

import app.paragraphcomment.ParagraphCommentHtml;

import com.dorvoza.readawrite.dataaccess.localdb.MyBookmarkDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord;
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ChapterData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetChapterInfoData;
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList;
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.TagData;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.BookmarkChapterData;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSearchArticleInMyShelf;
import com.dorvoza.readawrite.ui.createnovel.YourNameContent;
import com.dorvoza.readawrite.utils.Language;

import app.analytics.AnalyticsItem;

import app.callback3.ManagerLocator;

import java.util.Date;
import java.util.List;

/**
 * Each constructor fills only the fields its source carries. Any other field keeps its Java
 * default or the initializer below. For example, a chapter built from a bookmark has contentType
 * null, allowComment true and both cover types SHOW_COVER.
 */
public class ArticleChapter implements Comparable<ArticleChapter>, AnalyticsItem {
    /**
     * Codes compared against status and toStatus. Zero, which the bookmark constructors store,
     * matches none of them, so every isStatus predicate returns false for such a chapter.
     */
    public static final int STATUS_UNPUBLISHED = 1;
    public static final int STATUS_PUBLISHED = 2;
    public static final int STATUS_RESTRICTED = 3;
    public static final int STATUS_DELETED = 4;
    public static final int STATUS_PENDING = 5;
    public static final int STATUS_FREEZE = 6;

    /**
     * Codes for contentType. A null contentType matches none of them, so isContentTypeNormal and
     * isContentTypeChat both return false for it.
     */
    public static final int CONTENT_TYPE_NORMAL = 0;
    public static final int CONTENT_TYPE_CARTOON = 1;
    public static final int CONTENT_TYPE_CHAT = 2;

    /**
     * Results of getEditType. EDIT_IN_WEBSITE has the same value, 0, that getEditType returns for
     * species that cannot be managed in the app.
     */
    public static final int EDIT_IN_WEBSITE = 0;
    public static final int EDIT_IN_CHAT_NOVEL = 1;
    public static final int EDIT_IN_WEBVIEW = 2;
    public static final int EDIT_IN_CARTOON = 3;

    public static final int MAX_CONTENT_LENGTH_NORMAL_NOVEL = 200000;
    public static final int MAX_CONTENT_LENGTH_CHAT_NOVEL   = 2000;
    public static final int MAX_CONTENT_LENGTH_END_CREDIT   = 2000; // Max EndCredit

    public static final double RAW_RATE_PUBLISHER_SHARED_PRICE = 0.672; // Publisher's share rate
    public static final double LNW_RATE_PUBLISHER_SHARED_PRICE = 0.0065;

    /**
     * Delegates entirely to the species flag; a null argument throws NullPointerException.
     */
    public static boolean isAllowToUploadChapterCover(ArticleSpecies articleSpecies) {
        return articleSpecies.isCanUploadChapterCover();
    }

    /**
     * Calculates the publisher's share of the given baht price.
     */
    public static double calculatePublisherSharedPrice(int bahtPrice) {
        // Worked example: a price of 100 baht gives 100 × 0.672 = 67.2. The result is not rounded.
        return bahtPrice * RAW_RATE_PUBLISHER_SHARED_PRICE;
    }

    /**
     * Tri-state flag that none of these constructors set. Only a non-null true blocks
     * isCanPublishWithOldDraft, so null and false act the same.
     */
    public Boolean hasNewerDraftInLocal;

    protected String chapterGuid;
    protected String chapterTitle;
    protected String chapterSubtitle;
    protected int chapterOrder;
    protected Date editDate;
    protected int status; // - one of the STATUS_* values
    protected int commentCount;
    protected int viewCount;
    protected int wordCount;
    /**
     * Price in baht. Zero or a negative value makes isFree true, and getDisplayBahtPrice drops the
     * fraction.
     */
    protected double bahtPrice;
    protected int changeLog;
    public int chapterCount;

    // - editor version
    private String articleGuid;
    /**
     * Nullable, and null means no content type is known. The content-type predicates treat null as
     * neither normal nor chat.
     */
    private Integer contentType;

    // - for content version
    private String articleName;
    private String authorName;
    private String authorGuid;
    private String userIdPublisher;
    private String publisherName;
    private String articleSpecies;

    /**
     * The field name starts with a capital letter. isEnableYourName returns it, and the all-fields
     * constructor fills it from its isEnableYourName parameter.
     */
    private boolean IsEnableYourName;
    private boolean isAllowCopyContent;
    private boolean isContentImageCensored;

    // - for list version
    private String articleCoverUrl;
    /**
     * May be null: the offline constructor that takes only a chapter record passes null here.
     */
    private List<YourNameContent> yourNameContents;

    protected Date contentEditDate;
    /**
     * Returned instead of viewCount by getViewCount(true). It is a long, unlike the int viewCount.
     */
    protected long bubbleCount;

    protected boolean flexiblePricingEnable;
    protected String flexiblePricingDescription;

    /**
     * Appended as the query part of the small thumbnail URL that getUsingImageUrl builds.
     */
    protected int chapter_thumbnail_edition;
    /**
     * When null, the cover-type lookups fall back to the article-level unpromoted type. When
     * non-empty, getUsingImageUrl prefers it over articleCoverUrl.
     */
    protected String chapter_thumbnail_path;

    /**
     * Tri-state: null when the source sent no draft flag. isNotPublishAndHasDraft counts null as
     * no draft.
     */
    public Boolean hasDraft;
    public Date firstPublishedDate;
    public Integer draftWordCount;
    public Date releaseDate;
    /**
     * ACTIVE blocks price editing in isCanEditChapterPrice. NOT_SET makes getSchedulePriceModel
     * return Disabled at once.
     */
    private SchedulePricingEnableType isSchedulePricingEnable;
    private Date schedulePricingStartDatetime;
    private Date schedulePricingEndDatetime;
    /**
     * Nullable; getSchedulePriceModel treats null as a price of zero.
     */
    private Float scheduleBahtPrice;
    /**
     * A primitive, so the constructors turn a missing source value into 0.
     */
    private float scheduleOriginalBahtPrice;
    private boolean isPassableChapter;
    private Boolean isAiCover;
    /**
     * Both cover types start as SHOW_COVER, and constructors that never assign them leave that
     * value in place.
     */
    private UnPromotedCoverType unPromotedCoverType = UnPromotedCoverType.SHOW_COVER;
    private UnPromotedCoverType unPromotedArticleCoverType = UnPromotedCoverType.SHOW_COVER;

    private int articleChapterId; // - id of novel_id 
    private String articleType;
    private String articleTypeText;
    private String description;
    private boolean isSingleCover;
    private boolean isAcceptDonate;
    private boolean isDonee;
    private String publisherThumbnailEdition;
    private String publisherThumbnailPath;
    /** Kept from a bookmark, so that the bookmark can be stored again as it came. */
    private String articleThumbnailPath;
    private int ratingCount;
    private int ratingTotal;

    private List<TagData> tag_list;
    private String categoryName;
    private int categoryId;
    private String nextChapterGuid;
    private String previousChapterGuid;
    private String nextChapterTitle;
    private String previousChapterTitle;

    private boolean isHideRating;
    private int contentRating;

    private boolean isCheckIdCard;
    private Integer previousChapterContentType;
    private Integer nextChapterContentType;

    /**
     * The comment permissions default to true, so sources that do not carry them leave comments,
     * stickers and anonymous comments allowed.
     */
    private boolean allowComment = true;
    private boolean allowCommentSticker = true;
    private boolean allowAnonymousComment = true;
    private boolean isMtl;

    /**
     * Set only from chapter-info data, where null becomes 0. The other sources leave it at 0.
     */
    private int commentParagraphVersion;

    boolean isSelling;
    /**
     * Defaults to true. The web and offline sources turn a missing value into true as well.
     */
    private boolean allowTts = true;

    int articleContentThumbnailEdition;
    int chapterContentThumbnailEdition;

    /**
     * Set from chapter-info data and from the web bookmark form. The local bookmark record form
     * leaves it false.
     */
    public boolean isCollaboration;
    public List<UserSearchCollaborationList.UserCollaboratorData> collaboratorList;
    /**
     * Defaults to true. Among the source constructors, only the chapter-info one overrides it, and
     * there only the value 1 keeps it true.
     */
    public boolean userAccess = true;

    public String lockerDisplayName;

    /**
     * Parsed by Article.parseParIdList in the chapter-info constructor. Otherwise it is null
     * unless passed to the all-fields constructor.
     */
    private List<Integer> parIdList;

    private Language language;

    /**
     * These three fields describe a pending status change. hasUnpublishSchedule and
     * hasRestrictSchedule need unpublishDatetime and a matching toStatus. setStatusToPublished,
     * setStatusToDisabled and setStatusToNotPublished clear all three.
     */
    public Date unpublishDatetime;
    public Integer toStatus;
    public Boolean isUnpublished;

    /**
     * Only the chapter-info, list-with-style and all-fields constructors change it. getEditType
     * needs a value other than NORMAL to choose the cartoon editor.
     */
    private DisplayStyle displayStyle = DisplayStyle.NORMAL;

    /**
     * NOT_SET also stands for a missing or unknown source code.
     */
    public enum SchedulePricingEnableType {
        ACTIVE,
        INACTIVE,
        NOT_SET,
    }

    /**
     * Builds from list data through the five-argument constructor, then sets articleGuid and
     * displayStyle. That constructor leaves those two at null and NORMAL.
     */
    public ArticleChapter(String articleGuid, ChapterData chapterData, String articleCoverUrl, String articleSpecies, int articleContentThumbnailEdition, DisplayStyle displayStyle, Boolean isAiCover) {
        this(chapterData, articleCoverUrl, articleSpecies, articleContentThumbnailEdition, isAiCover);
        this.articleGuid = articleGuid;

        this.displayStyle = displayStyle;
    }

    /**
     * Overwrites only the guid. Titles, order and every other field keep the values from the
     * source data.
     */
    public void applyRequestedChapterGuid(String requestedChapterGuid) {
        chapterGuid = requestedChapterGuid;
    }

    /**
     * Passes each field in the order the all-fields constructor declares its parameters. Lists,
     * Dates and other objects are shared with this instance rather than duplicated, so a change to
     * a list made through one chapter shows in the other.
     */
    public ArticleChapter copy(){
        return new ArticleChapter(
            chapterGuid,
            chapterTitle,
            chapterSubtitle,
            chapterOrder,
            editDate,
            contentEditDate,
            status,
            wordCount,
            commentCount,
            viewCount,
            bubbleCount,
            bahtPrice,
            changeLog,
            flexiblePricingEnable,
            flexiblePricingDescription,
            chapter_thumbnail_edition,
            chapter_thumbnail_path,
            allowComment,
            unPromotedCoverType,
            hasDraft,
            releaseDate,
            articleCoverUrl,
            contentType,
            draftWordCount,
            allowAnonymousComment,
            parIdList,
            commentParagraphVersion,
            chapterCount,
            unPromotedArticleCoverType,
            firstPublishedDate,
            allowCommentSticker,
            articleName,
            articleGuid,
            articleChapterId,
            articleType,
            articleTypeText,
            description,
            isSingleCover,
            authorName,
            authorGuid,
            isAcceptDonate,
            userIdPublisher,
            displayStyle,
            isDonee,
            articleSpecies,
            publisherThumbnailEdition,
            publisherName,
            publisherThumbnailPath,
            isAllowCopyContent,
            isContentImageCensored,
            tag_list,
            categoryName,
            categoryId,
            nextChapterGuid,
            previousChapterGuid,
            nextChapterTitle,
            previousChapterTitle,
            isHideRating,
            contentRating,
            isCheckIdCard,
            previousChapterContentType,
            nextChapterContentType,
            isPassableChapter,
            IsEnableYourName,
            yourNameContents,
            articleContentThumbnailEdition,
            chapterContentThumbnailEdition,
            isCollaboration,
            isSchedulePricingEnable,
            schedulePricingStartDatetime,
            schedulePricingEndDatetime,
            scheduleBahtPrice,
            scheduleOriginalBahtPrice,
            collaboratorList,
            userAccess,
            lockerDisplayName,
            allowTts,
            isAiCover,
            unpublishDatetime,
            toStatus,
            isUnpublished
        );
    }

    /**
     * Fills the chapter-level fields from a list response. Article-level values (cover URL,
     * species, content thumbnail edition, AI-cover flag) come from the caller, and titles go
     * through TextUtil.encodeText.
     */
    public ArticleChapter(ChapterData chapterData, String articleCoverUrl, String articleSpecies, int articleContentThumbnailEdition, Boolean isAiCover) {
        chapterGuid = chapterData.getChapter_guid();
        chapterTitle = TextUtil.encodeText(chapterData.getChapter_title());
        chapterSubtitle = TextUtil.encodeText(chapterData.getChapter_subtitle());
        chapterOrder = chapterData.getChapter_order();
        editDate = chapterData.getEdit_date();
        contentEditDate = chapterData.getContent_edit_date();
        status = chapterData.getStatus();
        commentCount = chapterData.getComment_count();
        viewCount = chapterData.getView_count();
        bubbleCount = chapterData.getBubble_count();
        wordCount = chapterData.getWord_count();
        bahtPrice = chapterData.getBaht_price();
        changeLog = chapterData.getChange_log();
        flexiblePricingEnable = chapterData.getFlexiblePricingEnable();
        flexiblePricingDescription = chapterData.getFlexiblePricingDescription();
        chapter_thumbnail_edition = chapterData.getChapter_thumbnail_edition();
        chapter_thumbnail_path = chapterData.getChapter_thumbnail_path();
        allowComment = chapterData.isAllow_comment();
        // Null stays null, so callers can tell an absent flag from false. 1 gives true and any
        // other number gives false.
        hasDraft = chapterData.has_draft == null ? null : chapterData.has_draft == 1;
        // Only the chapter's own cover type is read here. unPromotedArticleCoverType keeps its
        // SHOW_COVER default, and it is the one used when the chapter has no thumbnail path.
        unPromotedCoverType = UnPromotedCoverType.fromTypeValue(chapterData.getUnpromoted_cover_image());
        this.articleCoverUrl = articleCoverUrl;
        firstPublishedDate = chapterData.first_published_date;
        contentType = chapterData.content_type;
        draftWordCount = chapterData.draft_word_count;
        allowCommentSticker = chapterData.isAllow_sticker();
        // Compared with 1, so any other value, including 0, turns anonymous comments off.
        allowAnonymousComment = chapterData.getAllow_anon_comment() == 1;
        releaseDate = chapterData.release_datetime;
        // Worked example: a raw value of 2 gives ACTIVE and 1 gives INACTIVE. Values such as 0, 3
        // or null give NOT_SET.
        isSchedulePricingEnable = chapterData.getSchedule_pricing_enable() != null ? chapterData.getSchedule_pricing_enable() == 2 ?
            SchedulePricingEnableType.ACTIVE :
            chapterData.getSchedule_pricing_enable() == 1 ?
                SchedulePricingEnableType.INACTIVE :
                SchedulePricingEnableType.NOT_SET :
            SchedulePricingEnableType.NOT_SET;
        schedulePricingStartDatetime = chapterData.getSchedule_pricing_start_datetime();
        schedulePricingEndDatetime = chapterData.getSchedule_pricing_end_datetime();
        scheduleBahtPrice = chapterData.getSchedule_baht_price();
        // A missing original price becomes 0 because the field is a primitive float.
        scheduleOriginalBahtPrice = chapterData.getSchedule_original_baht_price() == null ? 0 : chapterData.getSchedule_original_baht_price();
        isPassableChapter = chapterData.is_passable_chapter();
        this.articleSpecies = articleSpecies;
        this.articleContentThumbnailEdition = articleContentThumbnailEdition;
        chapterContentThumbnailEdition = chapterData.getChapter_content_thumbnail_edition();

        chapterCount = chapterData.getChapter_count();
        // A missing value counts as allowed: null or 1 gives true, and any other number gives
        // false.
        allowTts = chapterData.getAllow_tts() == null || chapterData.getAllow_tts() == 1;

        this.isAiCover = isAiCover;

        this.unpublishDatetime = chapterData.getUnpublish_datetime();
        this.toStatus = chapterData.getTo_status();
        this.isUnpublished = chapterData.getIs_unpublished() == null ? null : chapterData.getIs_unpublished() == 1;
    }

    /**
     * A reference holding only the two guids. Every other field is at its default, for example
     * status 0 and contentType null.
     */
    public ArticleChapter(String articleGuid, String chapterGuid) {
        this.articleGuid = articleGuid;
        this.chapterGuid = chapterGuid;
    }

    /**
     * Sets only identity, content type, order, species, content thumbnail edition and your-name
     * data. Titles stay null and status stays 0, so no isStatus predicate is true.
     */
    public ArticleChapter(String chapterGuid, String articleGuid, Integer contentType, int chapterOrder, String articleSpecies, int articleContentThumbnailEdition, boolean IsEnableYourName, List<YourNameContent> yourNameContents) {
        this.chapterGuid = chapterGuid;
        this.articleGuid = articleGuid;
        this.contentType = contentType;
        this.chapterOrder = chapterOrder;
        this.articleSpecies = articleSpecies;
        this.articleContentThumbnailEdition = articleContentThumbnailEdition;
        this.IsEnableYourName = IsEnableYourName;
        this.yourNameContents = yourNameContents;
    }

    /**
     * The fullest source: fills chapter, article, publisher, navigation, rating and pricing fields
     * from one chapter-info response. Order matters in one place: unPromotedArticleCoverType is
     * decoded before articleCoverUrl is built from it.
     */
    public ArticleChapter(GetChapterInfoData chapterInfo) {
        chapterGuid = chapterInfo.getChapter_guid();
        chapterTitle = TextUtil.encodeText(chapterInfo.getChapter_title());
        chapterSubtitle = TextUtil.encodeText(chapterInfo.getChapter_subtitle());
        editDate = chapterInfo.getEdit_date();
        contentEditDate = chapterInfo.getContent_edit_date();
        status = chapterInfo.getStatus();
        commentCount = chapterInfo.getComment_count();
        viewCount = chapterInfo.getView_count();
        bubbleCount = chapterInfo.getBubble_count();
        // A missing price becomes 0, which makes isFree true.
        bahtPrice = chapterInfo.getBaht_price() == null ? 0 : chapterInfo.getBaht_price();
        flexiblePricingEnable = chapterInfo.getFlexiblePricingEnable();
        flexiblePricingDescription = chapterInfo.getFlexiblePricingDescription();
        chapter_thumbnail_edition = chapterInfo.getChapter_thumbnail_edition();
        chapter_thumbnail_path = chapterInfo.getChapter_thumbnail_path();
        allowComment = chapterInfo.getAllow_comment();
        unPromotedCoverType = UnPromotedCoverType.fromTypeValue(chapterInfo.getUnpromoted_cover_image());
        unPromotedArticleCoverType = UnPromotedCoverType.fromTypeValue(chapterInfo.getUnpromoted_article_cover_image());
        firstPublishedDate = chapterInfo.getFirst_published_date();
        contentType = chapterInfo.content_type;
        draftWordCount = chapterInfo.draft_word_count;
        allowCommentSticker = chapterInfo.isAllow_sticker();
        allowAnonymousComment = chapterInfo.getAllow_anon_comment() == 1;
        // Unlike the list constructor, this one sets chapterOrder after the status and pricing
        // fields. The order of assignment has no effect here, because every value comes straight
        // from chapterInfo.
        chapterOrder = chapterInfo.getChapter_order();

        articleName = chapterInfo.getArticle_name();
        articleGuid = chapterInfo.getArticle_guid();
        articleChapterId = chapterInfo.getArticle_chapter_id();
        articleType = chapterInfo.getArticle_type();
        articleTypeText = chapterInfo.getArticle_type_text();
        description = chapterInfo.getDescription();
        isSingleCover = chapterInfo.getIs_single_cover();
        authorName = chapterInfo.getAuthor_name();
        authorGuid = chapterInfo.getAuthor_guid();
        isAcceptDonate = chapterInfo.getIs_accept_donate();
        userIdPublisher = chapterInfo.getUser_id_publisher();
        displayStyle = DisplayStyle.fromTypeValue(chapterInfo.getDisplay_style());
        isDonee = chapterInfo.getIs_donee();
        articleSpecies = chapterInfo.getArticle_species();
        publisherThumbnailEdition = chapterInfo.getPublisher_thumbnail_edition();
        publisherName = TextUtil.encodeText(chapterInfo.getPublisher_name());
        // Builds a tiny-thumbnail URL by concatenation. Worked example: a path of "/p/" with
        // edition "7" becomes "/p/tiny.gif?app7".
        publisherThumbnailPath = chapterInfo.getPublisher_thumbnail_path() + "tiny.gif?app" + chapterInfo.getPublisher_thumbnail_edition();
        // Any nonzero value allows copying.
        isAllowCopyContent = chapterInfo.getAllow_copy_content() != 0;

        // Builds the small cover URL as the article thumbnail path plus "small.gif?" plus the
        // thumbnail edition. It then passes that URL, with the current show-all-cover setting,
        // through the article-level cover type. The stored string reflects the setting at
        // construction time, so a later change to the setting does not update it.
        articleCoverUrl = unPromotedArticleCoverType.getBindingAdapterUrl(chapterInfo.getArticle_thumbnail_path() + "small.gif?" + chapterInfo.getThumbnail_edition(), ManagerLocator.getSettingManager().isShowAllCoverEnabled());
        // Only the value 1 marks content images as censored.
        isContentImageCensored = chapterInfo.getUnpromoted_content_image() == 1;

        tag_list = chapterInfo.getTag_list();
        categoryName = TextUtil.encodeText(chapterInfo.getCategory_name());
        categoryId = chapterInfo.getCategory_id();
        nextChapterGuid = chapterInfo.getNext_chapter_guid();
        previousChapterGuid = chapterInfo.getPrevious_chapter_guid();
        nextChapterTitle = chapterInfo.getNext_chapter_title();
        previousChapterTitle = chapterInfo.getPrevious_chapter_title();
        isHideRating = chapterInfo.isIs_hide_rating();
        contentRating = chapterInfo.getContent_rating();
        isCheckIdCard = chapterInfo.isCheck_id_card();
        previousChapterContentType = chapterInfo.getPrevious_chapter_content_type();
        nextChapterContentType = chapterInfo.getNext_chapter_content_type();
        // A missing word count becomes 0.
        wordCount = chapterInfo.getWord_count() == null ? 0 : chapterInfo.getWord_count();

        isPassableChapter = chapterInfo.is_passable_chapter();
        IsEnableYourName = chapterInfo.isEnable_yourname();
        yourNameContents = YourNameContentMapper.toContentList(chapterInfo.getYourname_contents());

        articleContentThumbnailEdition = chapterInfo.getArticle_content_thumbnail_edition();
        chapterContentThumbnailEdition = chapterInfo.getChapter_content_thumbnail_edition();

        isCollaboration = chapterInfo.getIs_collab();
        parIdList = Article.parseParIdList(chapterInfo.getPar_id_list());

        // A missing paragraph-comment version becomes 0.
        commentParagraphVersion = chapterInfo.getComment_paragraph_version() == null ? 0 : chapterInfo.getComment_paragraph_version();
        releaseDate = chapterInfo.getRelease_datetime();

        isSchedulePricingEnable = chapterInfo.getSchedule_pricing_enable() != null ? chapterInfo.getSchedule_pricing_enable() == 2 ?
            SchedulePricingEnableType.ACTIVE :
            chapterInfo.getSchedule_pricing_enable() == 1 ?
                SchedulePricingEnableType.INACTIVE :
                SchedulePricingEnableType.NOT_SET :
            SchedulePricingEnableType.NOT_SET;

        schedulePricingStartDatetime = chapterInfo.getSchedule_pricing_start_datetime();
        schedulePricingEndDatetime = chapterInfo.getSchedule_pricing_end_datetime();
        scheduleBahtPrice = chapterInfo.getSchedule_baht_price();
        scheduleOriginalBahtPrice = chapterInfo.getSchedule_original_baht_price() == null ? 0 : chapterInfo.getSchedule_original_baht_price();

        chapterCount = chapterInfo.getChapter_count();
        collaboratorList = chapterInfo.getCollaborator_list();
        // Only the value 1 keeps access granted; any other value replaces the default true with
        // false.
        userAccess = chapterInfo.getUser_access() == 1;
        lockerDisplayName = chapterInfo.getUser_locker_display_name();
        isMtl = chapterInfo.is_mtl;
        isSelling = chapterInfo.is_selling;
        allowTts = chapterInfo.getAllow_tts() == null || chapterInfo.getAllow_tts() == 1;
        // The language is looked up from the response's language tag.
        language = Language.findByTag(chapterInfo.getLanguage());
        isAiCover = chapterInfo.is_ai_cover();
    }

    /**
     * Sets the guid, encoded titles, change log and the caller's article values. allowTts must be
     * non-null, because it is unboxed into a primitive field.
     */
    public ArticleChapter(UserSearchArticleInMyShelf.Data.ChapterData chapterData,
                          String articleCoverUrl,
                          String articleSpecies,
                          int articleContentThumbnailEdition,
                          Boolean allowTts,
                          Boolean isAiCover) {
        chapterGuid = chapterData.getChapterGuid();
        chapterTitle = TextUtil.encodeText(chapterData.getChapterTitle());
        chapterSubtitle = TextUtil.encodeText(chapterData.getChapterSubtitle());
        changeLog = chapterData.getChangeLog();
        this.articleCoverUrl = articleCoverUrl;
        this.articleSpecies = articleSpecies;
        this.articleContentThumbnailEdition = articleContentThumbnailEdition;
        this.allowTts = allowTts;
        this.isAiCover = isAiCover;
    }

    /**
     * Numeric fields a bookmark lacks are set to 0, so status matches no STATUS code and isFree
     * returns true. Unlike the local record form below, this one also reads the collaboration
     * flag.
     */
    public ArticleChapter(BookmarkChapterData b) {
        chapterGuid = b.getChapterGuid();
        chapterTitle = TextUtil.encodeText(b.getChapterTitle());
        chapterSubtitle = TextUtil.encodeText(b.getChapterSubtitle());
        chapterOrder = 0;
        editDate = b.getEditDate();
        status = 0;
        commentCount = b.getCommentCount();
        viewCount = b.getViewCount();
        wordCount = 0;
        bahtPrice = 0;
        changeLog = 0;
        isCollaboration = b.isCollaboration();
        chapterCount = 0;
        articleThumbnailPath = b.getArticleThumbnailPath();
        ratingCount = b.getRatingCount();
        ratingTotal = b.getRatingTotal();
    }

    /**
     * Keeps only the guid, price, titles, order, status and chapter count. The titles are stored
     * as received, without TextUtil.encodeText.
     */
    public ArticleChapter(ChapterData chapterData) {
        chapterGuid = chapterData.getChapter_guid();
        bahtPrice = chapterData.getBaht_price();
        chapterTitle = chapterData.getChapter_title();
        chapterSubtitle = chapterData.getChapter_subtitle();
        chapterOrder = chapterData.getChapter_order();
        status = chapterData.getStatus();
        chapterCount = chapterData.getChapter_count();
    }

    /**
     * Same mapping as the web bookmark constructor, but reads from a local database record.
     * isCollaboration stays false.
     */
    public ArticleChapter(MyBookmarkDBRecord b) {
        chapterGuid = b.getChapterGuid();
        chapterTitle = TextUtil.encodeText(b.getChapterTitle());
        chapterSubtitle = TextUtil.encodeText(b.getChapterSubtitle());
        chapterOrder = 0;
        editDate = b.getEditDate();
        status = 0;
        commentCount = b.getCommentCount();
        viewCount = b.getViewCount();
        wordCount = 0;
        bahtPrice = 0;
        changeLog = 0;
        chapterCount = 0;
        articleThumbnailPath = b.getArticleThumbnailPath();
        ratingCount = b.getRatingCount();
        ratingTotal = b.getRatingTotal();
    }

    /**
     * Holds only the guid, title and price. The title is stored as given, without encoding.
     */
    public ArticleChapter(String chapterGuid, String chapterTitle, double bahtPrice) {
        this.chapterGuid = chapterGuid;
        this.chapterTitle = chapterTitle;
        this.bahtPrice = bahtPrice;
    }


    /**
     * Assigns each parameter to its field with no conversion or encoding. The argument list in
     * copy must stay in step with this parameter order: many neighbouring parameters share a type,
     * so a swap would still compile.
     */
    public ArticleChapter(String chapterGuid, String chapterTitle, String chapterSubTitle,
                          int chapterOrder, Date editDate, Date contentEditDate, int status, int wordCount,
                          int commentCount, int viewCount, long bubbleCount, double bahtPrice, int changeLog,
                          boolean flexiblePricingEnable, String flexiblePricingDescription,
                          int chapter_thumbnail_edition, String chapter_thumbnail_path,
                          boolean allowComment, UnPromotedCoverType unPromotedCoverType, Boolean hasDraft,
                          Date releaseDate, String articleCoverUrl,
                          Integer contentType,
                          Integer draftWordCount, boolean allowAnonymousComment,
                          List<Integer> parIds, int commentParagraphVersion, int chapterCount, UnPromotedCoverType unPromotedArticleCoverType,
                          Date firstPublishedDate, boolean allowCommentSticker,
                          String articleName, String articleGuid,
                          int articleChapterId, String articleType, String articleTypeText, String description, boolean isSingleCover,
                          String authorName, String authorGuid, boolean isAcceptDonate,
                          String userIdPublisher, DisplayStyle displayStyle, boolean isDonee, String articleSpecies,
                          String publisherThumbnailEdition, String publisherName, String publisherThumbnailPath,
                          boolean isAllowCopyContent, boolean isContentImageCensored, List<TagData> tag_list, String categoryName, int categoryId,
                          String nextChapterGuid, String previousChapterGuid, String nextChapterTitle, String previousChapterTitle,
                          boolean isHideRating, int contentRating, boolean isCheckIdCard,
                          Integer previousChapterContentType, Integer nextChapterContentType, boolean isPassableChapter, boolean isEnableYourName,
                          List<YourNameContent> yourNameContents,
                          int articleContentThumbnailEdition, int chapterContentThumbnailEdition, boolean isCollaboration,
                          SchedulePricingEnableType isSchedulePricingEnable, Date schedulePricingStartDatetime,
                          Date schedulePricingEndDatetime, Float scheduleBahtPrice, float scheduleOriginalBahtPrice,
                          List<UserSearchCollaborationList.UserCollaboratorData> collaboratorList, boolean userAccess, String lockerDisplayName,
                          boolean allowTts,
                          Boolean isAiCover,
                          Date unpublishDatetime,
                          Integer toStatus,
                          Boolean isUnpublished) {
        this.chapterGuid = chapterGuid;
        this.chapterTitle = chapterTitle;
        this.chapterSubtitle = chapterSubTitle;
        this.chapterOrder = chapterOrder;
        this.editDate = editDate;
        this.contentEditDate = contentEditDate;
        this.status = status;
        this.wordCount = wordCount;
        this.commentCount = commentCount;
        this.viewCount = viewCount;
        this.bubbleCount = bubbleCount;
        this.bahtPrice = bahtPrice;
        this.changeLog = changeLog;
        this.flexiblePricingEnable = flexiblePricingEnable;
        this.flexiblePricingDescription = flexiblePricingDescription;
        this.chapter_thumbnail_edition = chapter_thumbnail_edition;
        this.chapter_thumbnail_path = chapter_thumbnail_path;
        this.allowComment = allowComment;
        this.unPromotedCoverType = unPromotedCoverType;
        this.hasDraft = hasDraft;
        this.releaseDate = releaseDate;
        this.articleCoverUrl = articleCoverUrl;
        this.contentType = contentType;
        this.draftWordCount = draftWordCount;
        this.allowAnonymousComment = allowAnonymousComment;
        this.parIdList = parIds;
        this.commentParagraphVersion = commentParagraphVersion;
        this.chapterCount = chapterCount;
        this.unPromotedArticleCoverType = unPromotedArticleCoverType;
        this.firstPublishedDate = firstPublishedDate;
        this.allowCommentSticker = allowCommentSticker;
        this.articleName = articleName;
        this.articleGuid = articleGuid;
        this.articleChapterId = articleChapterId;
        this.articleType = articleType;
        this.articleTypeText = articleTypeText;
        this.description = description;
        this.isSingleCover = isSingleCover;
        this.authorName = authorName;
        this.authorGuid = authorGuid;
        this.isAcceptDonate = isAcceptDonate;
        this.userIdPublisher = userIdPublisher;
        this.displayStyle = displayStyle;
        this.isDonee = isDonee;
        this.articleSpecies = articleSpecies;
        this.publisherThumbnailEdition = publisherThumbnailEdition;
        this.publisherName = publisherName;
        this.publisherThumbnailPath = publisherThumbnailPath;
        this.isAllowCopyContent = isAllowCopyContent;
        this.isContentImageCensored = isContentImageCensored;
        this.tag_list = tag_list;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.nextChapterGuid = nextChapterGuid;
        this.previousChapterGuid = previousChapterGuid;
        this.nextChapterTitle = nextChapterTitle;
        this.previousChapterTitle = previousChapterTitle;
        this.isHideRating = isHideRating;
        this.contentRating = contentRating;
        this.isCheckIdCard = isCheckIdCard;
        this.previousChapterContentType = previousChapterContentType;
        this.nextChapterContentType = nextChapterContentType;
        this.isPassableChapter = isPassableChapter;
        this.IsEnableYourName = isEnableYourName;
        this.yourNameContents = yourNameContents;
        this.articleContentThumbnailEdition = articleContentThumbnailEdition;
        this.chapterContentThumbnailEdition = chapterContentThumbnailEdition;
        this.isCollaboration = isCollaboration;
        this.isSchedulePricingEnable = isSchedulePricingEnable;
        this.schedulePricingStartDatetime = schedulePricingStartDatetime;
        this.schedulePricingEndDatetime = schedulePricingEndDatetime;
        this.scheduleBahtPrice = scheduleBahtPrice;
        this.scheduleOriginalBahtPrice = scheduleOriginalBahtPrice;
        this.collaboratorList = collaboratorList;
        this.userAccess = userAccess;
        this.lockerDisplayName = lockerDisplayName;
        this.allowTts = allowTts;
        this.isAiCover = isAiCover;
        this.unpublishDatetime = unpublishDatetime;
        this.toStatus = toStatus;
        this.isUnpublished = isUnpublished;
    }

    /**
     * Delegates with no article record, so the article-level fields take the empty defaults of the
     * else branch, and yourNameContents is null.
     */
    public ArticleChapter(OfflineChapterDbRecord chapterRecord) {
        this(chapterRecord, null, null);
    }

    /**
     * Rebuilds a chapter from offline storage. Chapter fields come from the chapter record;
     * article fields come from the optional article record.
     */
    public ArticleChapter(OfflineChapterDbRecord chapterRecord, OfflineArticleDbRecord articleRecord, List<YourNameContent> yourNameContents) {
        articleGuid = chapterRecord.getArticleGuid();
        chapterGuid = chapterRecord.getChapterGuid();
        chapterTitle = chapterRecord.getChapterTitle();
        chapterSubtitle = chapterRecord.getChapterSubtitle();
        chapterOrder = chapterRecord.getChapterOrder();
        contentType = chapterRecord.getContentType();
        // A missing word count or content thumbnail edition becomes 0.
        wordCount = chapterRecord.getWordCount() == null ? 0 : chapterRecord.getWordCount();
        chapterContentThumbnailEdition = (chapterRecord.getChapterContentThumbnailEdition() == null ? 0 : chapterRecord.getChapterContentThumbnailEdition());

        if (articleRecord != null) {
            articleName = articleRecord.getArticleName();
            authorName = articleRecord.getAuthorName();
            authorGuid = articleRecord.getAuthorGuid();
            // The publisher id from the article record is turned into text with String.valueOf.
            userIdPublisher = String.valueOf(articleRecord.getUserIdPublisher());
            publisherName = articleRecord.getPublisherName();
            articleSpecies = articleRecord.getArticleSpecies();
            articleContentThumbnailEdition = articleRecord.getArticleContentThumbnailEdition();
            IsEnableYourName = articleRecord.getEnableYourName();
            isAllowCopyContent = articleRecord.getAllowCopyContent() != 0;
            allowTts = articleRecord.getAllowTts() == null || articleRecord.getAllowTts() == 1;

            // The chapter's own censoring value wins when present; otherwise the article's value
            // decides. Either way, only the value 1 means censored.
            isContentImageCensored = chapterRecord.getUnpromotedContentImage() != null ? chapterRecord.getUnpromotedContentImage() == 1 : articleRecord.getUnpromotedContentImage() == 1;

            // Both the chapter and the article cover types come from the article record.
            // getUnPromotedCoverType therefore gives the same answer whichever of the two it
            // picks.
            unPromotedCoverType = UnPromotedCoverType.fromTypeValue(articleRecord.getUnpromotedCoverImage());
            unPromotedArticleCoverType = UnPromotedCoverType.fromTypeValue(articleRecord.getUnpromotedCoverImage());
            String coverThumbnailUrl = OfflineChapterDbRecord.buildCoverThumbnailUrl(articleRecord.getArticleThumbnailPath(), articleRecord.getThumbnailEdition());
            // A null thumbnail URL is replaced with an empty string before the cover type
            // processes it.
            articleCoverUrl = unPromotedArticleCoverType.getBindingAdapterUrl(coverThumbnailUrl != null ? coverThumbnailUrl : "", ManagerLocator.getSettingManager().isShowAllCoverEnabled());
        } else {
            // Without an article record, the text fields become empty strings rather than null.
            // The cover URL stays null, so getUsingImageUrl returns an empty string unless the
            // chapter has a thumbnail path.
            articleName = "";
            authorName = "";
            authorGuid = "";
            userIdPublisher = "";
            publisherName = "";
            articleSpecies = "";
            articleContentThumbnailEdition = 0;
            IsEnableYourName = false;
            isAllowCopyContent = false;
            allowTts = true;

            isContentImageCensored = false;

            unPromotedCoverType = UnPromotedCoverType.SHOW_COVER;
            unPromotedArticleCoverType = UnPromotedCoverType.SHOW_COVER;
            articleCoverUrl = null;
        }

        this.yourNameContents = yourNameContents;
    }

    public String getChapterGuid() {
        return chapterGuid;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getChapterSubtitle() {
        return chapterSubtitle;
    }

    /**
     * Worked example: the title "Chapter 1" and the subtitle "Start" give "Chapter 1 Start". A
     * null title gives an empty string even when a subtitle exists.
     */
    public String getDisplayChapterName() {
        if (chapterTitle == null)
            return "";

        // Chapter subtitle may be null or empty
        if(chapterSubtitle == null || chapterSubtitle.isEmpty())
            return chapterTitle;

        return chapterTitle + " " + chapterSubtitle;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int order) {
        chapterOrder = order;
    }

    public Date getEditDate() {
        return editDate;
    }

    public Date getContentEditDate() {
        return contentEditDate;
    }

    public int getStatus() {
        return status;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Returns bubbleCount when asked; otherwise returns the int viewCount widened to long.
     */
    public long getViewCount(boolean useBubbleCount) {
        return useBubbleCount ? bubbleCount : viewCount;
    }


    public int getWordCount() {
        return wordCount;
    }

    public double getBahtPrice() {
        return bahtPrice;
    }

    public String getDisplayBahtPrice() {
        // The cast drops the fraction, so 49.99 shows as "49".
        return "" + (int) bahtPrice;
    }


    public String getTwoDigitDisplayBahtPrice() {
        return TextUtil.formatAmount(bahtPrice);
    }

    public boolean isFree() {
        // Zero and negative prices both count as free.
        return bahtPrice <= 0;
    }

    public int getChangeLog() {
        return changeLog;
    }

    public boolean isFlexiblePricingEnable() {
        return flexiblePricingEnable;
    }

    /**
     * Disabled is a shared instance. An Enabled is created on each call and carries the current
     * description, which may be null.
     */
    public FlexiblePricing getFlexiblePricingModel() {
        if (!flexiblePricingEnable) {
            return FlexiblePricing.Disabled.INSTANCE;
        }

        return new FlexiblePricing.Enabled(flexiblePricingDescription);
    }

    public String getFlexiblePricingDescription() {
        return flexiblePricingDescription;
    }

    public void setFlexiblePricingDescription(String flexiblePricingDescription) {
        this.flexiblePricingDescription = flexiblePricingDescription;
    }

    public void setFlexiblePricingEnable(boolean flexiblePricingEnable) {
        this.flexiblePricingEnable = flexiblePricingEnable;
    }

    public boolean isStatusDeleted() {
        return status == STATUS_DELETED;
    }

    public boolean isStatusPending() {
        return status == STATUS_PENDING;
    }

    public boolean isStatusUnpublished() {
        return status == STATUS_UNPUBLISHED;
    }

    public boolean isStatusPublished() {
        return status == STATUS_PUBLISHED;
    }

    public boolean isStatusRestricted() {
        return status == STATUS_RESTRICTED;
    }

    public boolean isStatusFreeze() {
        return status == STATUS_FREEZE;
    }

    /**
     * True only for an unpublished chapter that also has a release date.
     */
    public boolean isComingSoonChapter() {
        return isStatusUnpublished() && hasReleaseTime();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A full publish: clears the draft flag, the release date and any pending status-change
     * schedule. After this, hasReleaseTime, isComingSoonChapter and both schedule checks return
     * false.
     */
    public void setStatusToPublished() {
        this.hasDraft = false;
        this.status = STATUS_PUBLISHED;
        this.releaseDate = null;
        this.unpublishDatetime = null;
        this.toStatus = null;
        this.isUnpublished = null;
    }

    /**
     * Changes only the status. hasDraft, releaseDate and the status-change schedule keep their
     * values.
     */
    public void setStatusToPublishedHasDraft() {
        this.status = STATUS_PUBLISHED;
    }

    /**
     * Sets the restricted code and clears the status-change schedule. hasDraft and releaseDate are
     * left as they were.
     */
    public void setStatusToDisabled() {
        this.status = STATUS_RESTRICTED;
        this.unpublishDatetime = null;
        this.toStatus = null;
        this.isUnpublished = null;
    }

    /**
     * Sets the unpublished code and clears the status-change schedule. A release date that is
     * still set makes isComingSoonChapter true afterwards.
     */
    public void setStatusToNotPublished() {
        this.status = STATUS_UNPUBLISHED;
        this.unpublishDatetime = null;
        this.toStatus = null;
        this.isUnpublished = null;
    }

    /**
     * Checks in order. A species that cannot be managed in the app gives 0, and chat content gives
     * EDIT_IN_CHAT_NOVEL. A cartoon species with a style other than NORMAL gives EDIT_IN_CARTOON,
     * and anything else, including a cartoon in NORMAL style, gives EDIT_IN_WEBVIEW. The argument
     * decides only the first check; isCartoon reads this chapter's own articleSpecies.
     */
    public int getEditType(String articleSpecies) {
        if (!ArticleSpecies.fromName(articleSpecies).isCanManageInApp()) {
            return 0;
        }

        if (isContentTypeChat())
            return EDIT_IN_CHAT_NOVEL;
        else if (isCartoon() && displayStyle != DisplayStyle.NORMAL)
            return EDIT_IN_CARTOON;

        return EDIT_IN_WEBVIEW;
    }

    public DisplayStyle getDisplayStyle() {
        return displayStyle;
    }

    @Override
    public int compareTo(ArticleChapter anotherChapter) {
        if (this.getChapterOrder() == anotherChapter.getChapterOrder())
            return this.getChapterGuid().compareTo(anotherChapter.getChapterGuid());
        return this.getChapterOrder() - anotherChapter.getChapterOrder();
    }

    public boolean hasReleaseTime() {
        return releaseDate != null;
    }

    public boolean hasUnpublishSchedule() {
        // All three parts must hold: a date, a non-null target status, and a target equal to
        // STATUS_UNPUBLISHED.
        return unpublishDatetime != null && toStatus != null && toStatus == STATUS_UNPUBLISHED;
    }

    public boolean hasRestrictSchedule() {
        return unpublishDatetime != null && toStatus != null && toStatus == STATUS_RESTRICTED;
    }

    public boolean isNotPublishAndHasDraft() {
        // A null hasDraft counts as no draft.
        return !isStatusPublished() && (hasDraft != null && hasDraft);
    }

    public boolean isShouldShowEditNovelDetail() {
        // Needs both a species that allows detail editing and a first-publish date.
        return ArticleSpecies.fromName(articleSpecies).shouldShowEditNovelDetail() && (firstPublishedDate != null);
    }

    public boolean isCanEditChapterPrice() {
        // Price editing is blocked while a price schedule is ACTIVE or the chapter is frozen.
        // INACTIVE and NOT_SET schedules allow it.
        return this.isSchedulePricingEnable != ArticleChapter.SchedulePricingEnableType.ACTIVE && !isStatusFreeze();
    }

    public SchedulePricingEnableType getIsSchedulePricingEnable() {
        return isSchedulePricingEnable;
    }

    public Date getSchedulePricingStartDatetime() {
        return schedulePricingStartDatetime;
    }

    public Date getSchedulePricingEndDatetime() {
        return schedulePricingEndDatetime;
    }

    public Float getScheduleBahtPrice() {
        return scheduleBahtPrice;
    }

    public float getScheduleOriginalBahtPrice() {
        return scheduleOriginalBahtPrice;
    }

    /**
     * Builds the schedule model in steps. NOT_SET, or a missing start time, gives the shared
     * Disabled instance. A missing scheduled price counts as 0, and a missing end time gives
     * NoEndTime. Math.round turns the price into a whole number, so 29.5 becomes 30 and 29.4
     * becomes 29. An INACTIVE schedule with a start time still gives an Enabled model.
     */
    public SchedulePrice getSchedulePriceModel() {
        if (getIsSchedulePricingEnable() == SchedulePricingEnableType.NOT_SET) {
            return SchedulePrice.Disabled.INSTANCE;
        }

        Date schedulePricingStartDatetime = this.getSchedulePricingStartDatetime();
        Float scheduleBahtPrice = this.getScheduleBahtPrice();

        if (scheduleBahtPrice == null) {
            scheduleBahtPrice = 0f;
        }

        if (schedulePricingStartDatetime == null) {
            return SchedulePrice.Disabled.INSTANCE;
        }

        SchedulePriceEndTime endTime;
        Date schedulePricingEndDatetime = this.getSchedulePricingEndDatetime();
        if (schedulePricingEndDatetime == null) {
            endTime = SchedulePriceEndTime.NoEndTime.INSTANCE;
        } else {
            endTime = new SchedulePriceEndTime.HasEndTime(schedulePricingEndDatetime.getTime());
        }

        return new SchedulePrice.Enabled(
            Math.round(scheduleBahtPrice),
            schedulePricingStartDatetime.getTime(),
            endTime
        );
    }

    public boolean isContentTypeNormal() {
        return contentType != null && contentType == CONTENT_TYPE_NORMAL;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorGuid() {
        return authorGuid;
    }

    public String getUserIdPublisher() {
        return userIdPublisher;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public List<YourNameContent> getYourNameContents() {
        return yourNameContents;
    }

    public boolean isEnableYourName() {
        return IsEnableYourName;
    }

    public boolean isAllowCopyContent() {
        return isAllowCopyContent;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public boolean isHideRating() {
        // Topic-type species always hide the rating, whatever the stored flag says.
        if (isTopicType())
            return true;

        return isHideRating;
    }

    public boolean isContentImageCensored() {
        return isContentImageCensored;
    }

    public UnPromotedCoverType getUnPromotedCoverType() {
        // Uses the article-level type when the chapter has no thumbnail path. It returns the same
        // value as getUnpromotedCoverImage.
        return this.isUseArticleUnPromotedCoverImage() ? unPromotedArticleCoverType : unPromotedCoverType;
    }

    public boolean isUseArticleUnPromotedCoverImage() {
        // Only a null path counts as missing here, while getUsingImageUrl also treats an empty
        // path as missing.
        return chapter_thumbnail_path == null;
    }

    // Chapter thumbnail if present, otherwise the article cover
    public String getUsingImageUrl() {
        // Worked example: the path "/c/" with edition 4 gives "/c/small.gif?4".
        if (chapter_thumbnail_path != null && !chapter_thumbnail_path.isEmpty()) {
            return chapter_thumbnail_path + "small.gif?" + chapter_thumbnail_edition;
        }
        return articleCoverUrl == null ? "" : articleCoverUrl;
    }

    public String getCoverImageUrlSmall(boolean showAllCover) {
        // Applies the same cover-type choice as getUnPromotedCoverType to the URL from
        // getUsingImageUrl, and passes showAllCover on to that type.
        String usingImageUrl = getUsingImageUrl();
        return this.isUseArticleUnPromotedCoverImage()
            ? unPromotedArticleCoverType.getBindingAdapterUrl(usingImageUrl, showAllCover)
            : unPromotedCoverType.getBindingAdapterUrl(usingImageUrl, showAllCover);
    }

    public boolean isAllowCommentSticker() {
        return allowCommentSticker;
    }

    public boolean isAllowAnonymousComment() {
        return allowAnonymousComment;
    }

    public void setBahtPrice(double bahtPrice) {
        this.bahtPrice = bahtPrice;
    }

    // - editor version
    public String getArticleGuid() {
        return articleGuid;
    }

    public void setArticleGuid(String articleGuid) {
        this.articleGuid = articleGuid;
    }

    public List<Integer> getParIdList() {
        return parIdList;
    }

    public int getArticleContentThumbnailEdition() {
        return articleContentThumbnailEdition;
    }

    public int getChapterContentThumbnailEdition() {
        return chapterContentThumbnailEdition;
    }

    public Language getLanguage() {
        return language;
    }

    public int getCommentParagraphVersion() {
        return commentParagraphVersion;
    }

    public Integer getContentType() {
        return contentType;
    }

    public boolean isContentCanUseCommentInParagraph() {
        // A null or non-normal content type rules out paragraph comments before the species is
        // consulted.
        if (!isContentTypeNormal()) {
            return false;
        }

        return ParagraphCommentHtml.isParagraphCommentable(getArticleSpeciesObject());
    }

    public Boolean isAiCover() {
        return isAiCover;
    }

    // - for shelf version

    public String getArticleCoverUrl() {
        return articleCoverUrl;
    }

    public ArticleCoverType getArticleCoverType() {
        // Passes the nullable isAiCover flag straight to the conversion, so a chapter built
        // without that flag passes null.
        return ArticleCoverTypeKt.toArticleCoverType(this.isAiCover);
    }

    public void setFirstPublishedDate(Date firstPublishedDate) {
        this.firstPublishedDate = firstPublishedDate;
    }

    public boolean isHasFirstPublishDate() {
        return this.firstPublishedDate != null;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public Integer getPreviousChapterContentType() {
        return previousChapterContentType;
    }

    public Integer getNextChapterContentType() {
        return nextChapterContentType;
    }

    public UnPromotedCoverType getUnpromotedCoverImage() {
        return this.isUseArticleUnPromotedCoverImage() ? unPromotedArticleCoverType : unPromotedCoverType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getNextChapterGuid() {
        return nextChapterGuid;
    }

    public String getPreviousChapterGuid() {
        return previousChapterGuid;
    }

    public String getNextChapterTitle() {
        return nextChapterTitle;
    }

    public String getPreviousChapterTitle() {
        return previousChapterTitle;
    }


    public String getArticleType() {
        return articleType;
    }

    public String getArticleSpecies() {
        return articleSpecies;
    }

    public ArticleSpecies getArticleSpeciesObject() {
        return ArticleSpecies.fromName(articleSpecies);
    }

    public int getArticleChapterId() {
        return articleChapterId;
    }

    public List<TagData> getTag_list() {
        return tag_list;
    }

    public String getPublisherThumbnailEdition() {
        return publisherThumbnailEdition;
    }

    public String getArticleThumbnailPath() {
        return articleThumbnailPath;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public int getRatingTotal() {
        return ratingTotal;
    }

    public String getPublisherThumbnailPath() {
        return publisherThumbnailPath;
    }


    public String getArticleTypeText() {
        return articleTypeText;
    }

    public String getDescription() {
        return description;
    }

    public String getArticleName() {
        return articleName;
    }

    public boolean isAcceptDonate() {
        return isAcceptDonate;
    }

    public boolean isDonee() {
        return isDonee;
    }

    public boolean isSingleCover() {
        return isSingleCover;
    }

    public int getContentRating() {
        return contentRating;
    }

    public boolean isCheckIdCard() {
        return isCheckIdCard;
    }

    public boolean isPassableChapter() {
        return isPassableChapter;
    }

    @Override
    public String getAnalyticsItemId() {
        // The item id is the article guid and the variant is the chapter guid, so all chapters of
        // one article share an item id.
        return articleGuid;
    }

    @Override
    public String getAnalyticsItemName() {
        return articleName;
    }

    @Override
    public String getAnalyticsItemVariant() {
        return chapterGuid;
    }

    @Override
    public double getProductPrice() {
        // Reports the chapter's own bahtPrice, unrounded, as the product price.
        return bahtPrice;
    }

    @Override
    public String getProductGuid() {
        return chapterGuid;
    }

    @Override
    public ItemType getType() {
        return ItemType.TYPE_CHAPTER;
    }

    public boolean isTopicType() {
        // A substring match on the enum constant names, so any species string that contains either
        // name counts. A null species is not a topic.
        return articleSpecies != null && (articleSpecies.contains(ArticleSpecies.TOPIC.name()) || articleSpecies.contains(ArticleSpecies.AUTHOR_INFO.name()));
    }

    public boolean isCartoon() {
        // Compares with the cartoon species' article name rather than its enum name, and returns
        // false if that name is null.
        String cartoon = ArticleSpecies.CARTOON.getNameArticle();
        if (cartoon == null) return false;
        return cartoon.equals(articleSpecies);
    }

    public boolean isContentTypeChat() {
        return contentType != null && contentType == CONTENT_TYPE_CHAT;
    }

    public boolean isChatNovel() {
        // Compares with the enum constant name, so a null species gives false. This is a species
        // check, separate from isContentTypeChat, which reads contentType.
        return ArticleSpecies.CHAT.name().equals(articleSpecies);
    }

    public boolean isMtl() {
        return isMtl;
    }

    public boolean isSelling() {
        return isSelling;
    }

    /**
     * Returns false when a newer local draft is flagged. Otherwise it needs a chapter that is not
     * published, has a draft and has a first-publish date.
     */
    public boolean isCanPublishWithOldDraft() {
        // A newer draft exists locally
        if (hasNewerDraftInLocal != null && hasNewerDraftInLocal)
            return false;


        return (isNotPublishAndHasDraft() && isHasFirstPublishDate());
    }

    public boolean isAllowTts() {
        return allowTts;
    }
}
