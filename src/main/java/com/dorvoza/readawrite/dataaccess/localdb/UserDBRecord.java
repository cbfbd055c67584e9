/*
 * Maps one user's locally stored account and preference data to a row of the ORMLite table
 * "users", keyed by username. It holds profile fields, linked-account flags, reading and chat
 * display settings, sync version strings and serialized block and shortcut lists. Field
 * initializers set the values a newly constructed object starts with, while each defaultValue sets
 * the column default in the table definition ORMLite creates, and the two do not always match.
 * Most accessors copy a field straight through; the exceptions are the int-backed background-image
 * flag, the float-taking chat font size setter and a second getter for the trophy thumbnail path.
 */
package com.dorvoza.readawrite.dataaccess.localdb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Every field marked with DatabaseField becomes a column of "users", wherever it is declared in
 * the class body. Any new persisted field therefore needs both the annotation and a schema change
 * for tables that already exist on a device.
 */
@DatabaseTable(tableName = "users")
public class UserDBRecord {

    /**
     * Integer codes for the font choice, numbered from 0. fontType starts at SYSTEM_FONT (0),
     * which also matches that column's default "0".
     */
    public static final int SYSTEM_FONT = 0;
    public static final int MEB_FONT = 1;
    public static final int PROMPT_FONT = 2;
    public static final int DROID_SANS_FONT = 3;

    /**
     * Title size codes start at 1, not 0, unlike the font codes above.
     */
    public static final int TITLE_TEXT_SIZE_NORMAL = 1;
    public static final int TITLE_TEXT_SIZE_LARGE_1 = 2;
    public static final int TITLE_TEXt_SIZE_LARGE_2 = 3;

    /**
     * As the id column, username is the primary key, so ORMLite's id-based calls such as
     * queryForId, update and deleteById match rows on this value. Two records with the same
     * username refer to the same row.
     */
    @DatabaseField(id = true)
    String username;
    @DatabaseField
    String email;
    @DatabaseField
    String firstname;
    @DatabaseField
    String lastname;
    /**
     * Starts as an empty string rather than null for objects built in Java. A row loaded from the
     * database replaces it with whatever the column holds.
     */
    @DatabaseField
    String passCode = "";
    /**
     * Plain int with no column default, so a new object holds 0 until set.
     */
    @DatabaseField
    int usertype;
    @DatabaseField
    Date createdate;
    @DatabaseField
    Date birthdate;
    @DatabaseField
    String facebookId;
    @DatabaseField
    String twitterAddress;
    @DatabaseField
    String facebookAddress;
    @DatabaseField
    String pageAddress;
    @DatabaseField
    String t1cEmail;
    /**
     * Persisted under the column name emailAvailable, while the getter and setter are named
     * isEmailAvailable and setEmailAvailable.
     */
    @DatabaseField
    boolean emailAvailable;
    @DatabaseField
    String displayName;
    @DatabaseField
    String localDisplayName;
    @DatabaseField
    String publisherName;
    @DatabaseField
    String localPublisherName;
    @DatabaseField
    String thumbnailPath;
    @DatabaseField
    int gender;
    /**
     * Stored as an int rather than a boolean, so values other than 0 and 1 survive a save and load
     * unchanged.
     */
    @DatabaseField
    int isUserActiveCoin;
    @DatabaseField
    boolean isMebUser;
    @DatabaseField
    boolean isAppleMatch;
    @DatabaseField
    boolean isGoogleMatch;
    @DatabaseField
    boolean isFacebookMatch;
    @DatabaseField
    boolean isLineMatch;
    @DatabaseField
    boolean isDonee;
    @DatabaseField
    boolean isAdults;
    @DatabaseField
    boolean isAcceptDonate;
    @DatabaseField
    boolean isReceiveNewsLetter;
    @DatabaseField
    boolean isForceShowWebToonMode;
    @DatabaseField
    String featuresCategory;
    /**
     * enc_user_id and enc_user_token start as empty strings for new objects, so their getters
     * return "" rather than null before a setter runs or a row is loaded.
     */
    @DatabaseField
    String enc_user_id = "";
    @DatabaseField
    String enc_user_token = "";
    /**
     * Has no getter or setter here, so it is written and read only through ORMLite's own field
     * access.
     */
    @DatabaseField
    Date lastSyncNewsFeedDate;
    /**
     * The Java initializer and the column default both give 0, so a new object and a row without
     * an explicit value agree on SYSTEM_FONT.
     */
    @DatabaseField(defaultValue = "0")
    int fontType = SYSTEM_FONT;
    /**
     * fontSize, fontTypeChat and fontSizeChat use -1, a value that none of the font code constants
     * (0 to 3) takes. Code that reads these fields can therefore tell -1 apart from any real font
     * code.
     */
    @DatabaseField(defaultValue = "-1")
    int fontSize = -1;
    @DatabaseField(defaultValue = "-1")
    int fontTypeChat = -1;
    @DatabaseField(defaultValue = "-1")
    int fontSizeChat = -1;
    /**
     * The sync version fields are Strings, not numbers, with "0" as both the Java initializer and
     * the column default. Any ordering of versions must parse them, because string comparison
     * would put "10" before "9".
     */
    @DatabaseField(defaultValue = "0")
    String myShelfVersion = "0";
    @DatabaseField(defaultValue = "0")
    String syncGaldeVelVersion = "0";
    @DatabaseField(defaultValue = "0")
    String syncMyBookmarkVersion = "0";
    @DatabaseField(defaultValue = "0")
    String syncMyFollowVersion = "0";
    @DatabaseField(defaultValue = "0")
    int theme = 0;
    @DatabaseField(defaultValue = "0")
    int imageProfileVersion = 0;
    @DatabaseField(defaultValue = "0")
    int imageCoverVersion = 0;
    @DatabaseField(defaultValue = "0")
    int savedTab = 0;
    @DatabaseField(defaultValue = "0")
    int userLoginType = 0;
    /**
     * The column is named enableChatSound, not chatMessageSound. Raw SQL or queries built by
     * column name must use "enableChatSound", and renaming this field leaves the stored column
     * unchanged. It defaults to 1 in both Java and the schema.
     */
    @DatabaseField(columnName = "enableChatSound",defaultValue = "1")
    int chatMessageSound = 1;
    /**
     * sortChapterMode and mainFont share the -1 default used by the font size fields, in both Java
     * and the schema.
     */
    @DatabaseField(defaultValue = "-1")
    int sortChapterMode = -1;
    @DatabaseField(defaultValue = "-1")
    int mainFont = -1;
    @DatabaseField(defaultValue = "1")
    int chatAutoPlaySpeedMode = 1;
    /**
     * Holds 0 or 1 and is read and written only as a boolean through isUseBackgroundImage and
     * setUseBackgroundImage.
     */
    @DatabaseField(defaultValue = "0")
    int useBackgroundImage = 0;
    @DatabaseField
    String notificationPath;
    @DatabaseField(defaultValue = "0")
    int verifiedIdCard = 0;
    /**
     * These list strings start as "" for new objects, but they have no column default, so rows
     * inserted by other means can hold null.
     */
    @DatabaseField
    String versionList = "";
    @DatabaseField
    String dateTimeVersionList = "";
    @DatabaseField
    String serverVersionList = "";
    @DatabaseField(defaultValue = "0")
    int hasCyriTecTransaction = 0;
    @DatabaseField(defaultValue = "1")
    int continueFromLastReadingEnable = 1;
    @DatabaseField
    String trophyThumbnailPath = "";
    @DatabaseField
    String lastNewsFeedIdList = "";
    @DatabaseField
    String newsFeedStatus = "";
    /**
     * Boolean columns take the literal "false" as their default, and the Java initializer matches
     * it.
     */
    @DatabaseField(defaultValue = "false")
    boolean isBlockAiCover = false;
    @DatabaseField(defaultValue = "false")
    boolean isBlockFanficAiCover = false;
    /**
     * The shortcut and block list fields are plain Strings that start as null. Whatever format the
     * lists use is decided by the code that sets them.
     */
    @DatabaseField
    String category_shortcut_list = null;
    @DatabaseField
    String blockPublisherList = null;
    @DatabaseField
    String fanfic_category_shortcut_list = null;
    @DatabaseField
    String blockTagList = null;
    @DatabaseField
    String startDateVip = null;
    @DatabaseField
    String endDateVip = null;
    @DatabaseField
    String amountWinkLastMonth = null;
    /**
     * Boxed Integer, so null is stored and returned as a value distinct from 0. Unboxing the
     * result of getIsWhitelistPublisher into an int throws NullPointerException when it is null.
     */
    @DatabaseField
    Integer isWhitelistPublisher = null;

    // Setting
    @DatabaseField
    String autoScrollHighlightType = null;
    @DatabaseField
    String autoScrollSpeed = null;
    @DatabaseField
    String currentLang = null;
    @DatabaseField
    String myshelfSetting;
    /**
     * The column default is "true", but the field has no initializer, so an object built in Java
     * holds false until it is set or loaded from a row.
     */
    @DatabaseField(defaultValue = "true")
    boolean isShowTrophyMyPage;
    @DatabaseField
    String fanficSelectedSpecies; // Default null
    @DatabaseField
    String homeSelectedPageType; // Default null
    /**
     * Line spacing defaults to 0 in both Java and the schema, unlike the font size fields, which
     * default to -1.
     */
    @DatabaseField(defaultValue = "0")
    int lineSpace = 0;

    /**
     * The two-factor flag is false for new objects and for rows without a value.
     */
    @DatabaseField(defaultValue = "false")
    boolean isEnableTwoFactorAuth = false;

    @DatabaseField
    String cartoon_category_shortcut_list = null;
    @DatabaseField // ยอมรับนโยบาย
    Date consentDateTimeStamp;

    /**
     * ORMLite needs a no-argument constructor to create an instance for each row it reads. The
     * fields then take their column values in place of the initializers.
     */
    public UserDBRecord() {
    }

    /**
     * Sets only the primary key, and every other field keeps its initializer. The result is enough
     * for id-based lookups or for creating a row with defaults.
     */
    public UserDBRecord(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Changing the key of an object that is already saved makes later id-based calls target a
     * different row.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public String getTrophyThumbnailPath() {
        return trophyThumbnailPath;
    }

    public void setTrophyThumbnailPath(String trophyThumbnailPath) {
        this.trophyThumbnailPath = trophyThumbnailPath;
    }

    /**
     * Returns the same field as getTrophyThumbnailPath, so both getters always agree.
     */
    public String getUserTrophyThumbnailPath() {
        return trophyThumbnailPath;
    }


    /**
     * Deprecated only for Java callers; birthdate is still a mapped column and is saved and loaded
     * as normal.
     */
    @Deprecated
    public Date getBirthdate() {
        return birthdate;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The field read here is declared after this method, which Java allows. It is still a
     * persisted column, with no initializer, so it is null until set or loaded.
     */
    public String getEncNotificationPrivateKey() {
        return encNotificationPrivateKey;
    }

    public void setEncNotificationPrivateKey(String encNotificationPrivateKey) {
        this.encNotificationPrivateKey = encNotificationPrivateKey;
    }

    /**
     * Declared below its accessors, but the annotation still maps it to the table like every other
     * field.
     */
    @DatabaseField
    String encNotificationPrivateKey;

    public String getEnc_user_id() {
        return enc_user_id;
    }

    public String getEnc_user_token() {
        return enc_user_token;
    }

    public String getFacebookAddress() {
        return facebookAddress;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFanficSelectedSpecies() {
        return fanficSelectedSpecies;
    }

    public String getFeaturesCategory() {
        return featuresCategory;
    }

    public String getFirstname() {
        return firstname;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getFontSizeChat() {
        return fontSizeChat;
    }

    public int getFontType() {
        return fontType;
    }

    public int getFontTypeChat() {
        return fontTypeChat;
    }

    public int getGender() {
        return gender;
    }

    public String getHomeSelectedPageType() {
        return homeSelectedPageType;
    }

    public int getImageCoverVersion() {
        return imageCoverVersion;
    }

    public int getImageProfileVersion() {
        return imageProfileVersion;
    }

    /**
     * Reads the isAdults field, and setAdults at the matching setter writes the same field.
     */
    public boolean isAdults() {
        return isAdults;
    }

    public boolean isAcceptDonate() {
        return isAcceptDonate;
    }

    public boolean isAppleMatch() {
        return isAppleMatch;
    }

    public boolean isForceShowWebToonMode() {
        return isForceShowWebToonMode;
    }

    public boolean isGoogleMatch() {
        return isGoogleMatch;
    }

    public boolean isFacebookMatch() {
        return isFacebookMatch;
    }

    public boolean isLineMatch() {
        return isLineMatch;
    }

    public boolean isDonee() {
        return isDonee;
    }

    public boolean isEmailAvailable() {
        return emailAvailable;
    }

    public boolean isEnableTwoFactorAuth() {
        return isEnableTwoFactorAuth;
    }

    public boolean isMebUser() {
        return isMebUser;
    }

    public boolean isReceiveNewsLetter() {
        return isReceiveNewsLetter;
    }

    public String getLastname() {
        return lastname;
    }

    public String getLocalDisplayName() {
        return localDisplayName;
    }

    public String getLocalPublisherName() {
        return localPublisherName;
    }

    public String getMyshelfSetting() {
        return myshelfSetting;
    }

    public int getLineSpace() {
        return lineSpace;
    }

    public String getMyShelfVersion() {
        return myShelfVersion;
    }

    public String getSyncGaldeVelVersion() {
        return syncGaldeVelVersion;
    }

    public String getSyncMyBookmarkVersion() {
        return syncMyBookmarkVersion;
    }

    public String getSyncMyFollowVersion() {
        return syncMyFollowVersion;
    }

    public String getPageAddress() {
        return pageAddress;
    }

    public String getPassCode() {
        return passCode;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public int getSavedTab() {
        return savedTab;
    }

    public int getTheme() {
        return theme;
    }

    public String getT1cEmail() {
        return t1cEmail;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getTwitterAddress() {
        return twitterAddress;
    }

    public void setAdults(boolean adults) {
        isAdults = adults;
    }

    public void setAutoScrollSpeed(String autoScrollSpeed) {
        this.autoScrollSpeed = autoScrollSpeed;
    }

    @Deprecated
    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnc_user_id(String enc_user_id) {
        this.enc_user_id = enc_user_id;
    }

    public void setEnc_user_token(String enc_user_token) {
        this.enc_user_token = enc_user_token;
    }

    public void setFacebookAddress(String facebookAddress) {
        this.facebookAddress = facebookAddress;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFacebookMatch(boolean facebookMatch) {
        isFacebookMatch = facebookMatch;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    /**
     * Takes a float but stores an int, truncating toward zero: 14.7 becomes 14 and -1.5 becomes
     * -1. getFontSizeChat then returns the truncated int, so any fraction passed in is lost.
     */
    public void setFontSizeChat(float fontSizeChat) {
        this.fontSizeChat = (int) fontSizeChat;
    }

    public void setFontTypeChat(int fontTypeChat) {
        this.fontTypeChat = fontTypeChat;
    }

    /**
     * Stores the size exactly as given, with no range check, so -1 can be written back.
     */
    public void setFontSize(int fontSizePref) {
        this.fontSize = fontSizePref;
    }

    /**
     * Writes the isAcceptDonate field that isAcceptDonate() reads.
     */
    public void setIsAcceptDonate(boolean acceptDonate) {
        isAcceptDonate = acceptDonate;
    }

    public void setMebUser(boolean mebUser) {
        isMebUser = mebUser;
    }

    public void setReceiveNewsLetter(boolean receiveNewsLetter) {
        isReceiveNewsLetter = receiveNewsLetter;
    }

    public void setFanficSelectedSpecies(String fanficSelectedSpecies) {
        this.fanficSelectedSpecies = fanficSelectedSpecies;
    }

    public void setHomeSelectedPageType(String homeSelectedPageType) {
        this.homeSelectedPageType = homeSelectedPageType;
    }

    public void setImageCoverVersion(int imageCoverVersion) {
        this.imageCoverVersion = imageCoverVersion;
    }

    public void setImageProfileVersion(int imageProfileVersion) {
        this.imageProfileVersion = imageProfileVersion;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
    }

    public void setLocalDisplayName(String localDisplayName) {
        this.localDisplayName = localDisplayName;
    }

    public void setLocalPublisherName(String localPublisherName) {
        this.localPublisherName = localPublisherName;
    }

    public void setMyshelfSetting(String myshelfSetting) {
        this.myshelfSetting = myshelfSetting;
    }

    public void setMyShelfVersion(String myShelfVersion) {
        this.myShelfVersion = myShelfVersion;
    }

    public void setSyncGaldeVelVersion(String syncGaldeVelVersion) {
        this.syncGaldeVelVersion = syncGaldeVelVersion;
    }

    public void setSyncMyBookmarkVersion(String syncMyBookmarkVersion) {
        this.syncMyBookmarkVersion = syncMyBookmarkVersion;
    }

    public void setSyncMyFollowVersion(String syncMyFollowVersion) {
        this.syncMyFollowVersion = syncMyFollowVersion;
    }

    public void setPageAddress(String pageAddress) {
        this.pageAddress = pageAddress;
    }

    /**
     * Accepts null, which replaces the empty-string initial value.
     */
    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setSavedTab(int savedTab) {
        this.savedTab = savedTab;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setT1cEmail(String t1cEmail) {
        this.t1cEmail = t1cEmail;
    }


    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setTwitterAddress(String twitterAddress) {
        this.twitterAddress = twitterAddress;
    }

    public void setFeaturesCategory(String featuresCategory) {
        this.featuresCategory = featuresCategory;
    }

    public int getIsUserActiveCoin() {
        return isUserActiveCoin;
    }

    public void setIsUserActiveCoin(int isUserActiveCoin) {
        this.isUserActiveCoin = isUserActiveCoin;
    }

    public void setEmailAvailable(boolean emailAvailable) {
        this.emailAvailable = emailAvailable;
    }

    public void setGoogleMatch(boolean isGoogleMatch) {
        this.isGoogleMatch = isGoogleMatch;
    }

    public void setAppleMatch(boolean appleMatch) {
        isAppleMatch = appleMatch;
    }

    public String getAutoScrollHighlightType() {
        return autoScrollHighlightType;
    }

    public void setAutoScrollHighlightType(String autoScrollHighlightType) {
        this.autoScrollHighlightType = autoScrollHighlightType;
    }

    public String getAutoScrollSpeed() {
        return autoScrollSpeed;
    }

    public void setLineMatch(boolean lineMatch) {
        isLineMatch = lineMatch;
    }

    /**
     * Writes the isDonee field read by isDonee().
     */
    public void setIsDonee(boolean donee) {
        isDonee = donee;
    }

    public int getSortChapterMode() {
        return sortChapterMode;
    }

    public void setSortChapterMode(int sortChapterMode) {
        this.sortChapterMode = sortChapterMode;
    }

    public void setForceShowWebToonMode(boolean flag) {
        isForceShowWebToonMode = flag;
    }

    public int getMainFont() {
        return mainFont;
    }

    public void setMainFont(int mainFont) {
        this.mainFont = mainFont;
    }

    public int getChatMessageSound() {
        return chatMessageSound;
    }

    public void setChatMessageSound(int chatMessageSound) {
        this.chatMessageSound = chatMessageSound;
    }

    public int getChatAutoPlaySpeedMode() {
        return chatAutoPlaySpeedMode;
    }

    public void setChatAutoPlaySpeedMode(int chatAutoPlaySpeedMode) {
        this.chatAutoPlaySpeedMode = chatAutoPlaySpeedMode;
    }

    public void setEnableTwoFactorAuth(boolean isEnableTwoFactorAuth) {
        this.isEnableTwoFactorAuth = isEnableTwoFactorAuth;
    }

    /**
     * Returns true only when the stored int is exactly 1. A value of 2 from the database, for
     * example, reads as false.
     */
    public boolean isUseBackgroundImage() {
        return useBackgroundImage == 1;
    }

    /**
     * Writes only 1 or 0, so values set through this method always round-trip through
     * isUseBackgroundImage.
     */
    public void setUseBackgroundImage(boolean flag) {
        this.useBackgroundImage = flag ? 1 : 0;
    }

    public int getVerifiedIdCard() {
        return verifiedIdCard;
    }

    public void setVerifiedIdCard(int verifiedIdCard) {
        this.verifiedIdCard = verifiedIdCard;
    }

    public String getVersionList() {
        return versionList;
    }

    public void setVersionList(String versionList) {
        this.versionList = versionList;
    }

    public String getDateTimeVersionList() {
        return dateTimeVersionList;
    }

    public void setDateTimeVersionList(String dateTimeVersionList) {
        this.dateTimeVersionList = dateTimeVersionList;
    }

    public String getCurrentLang() {
        return currentLang;
    }

    public void setCurrentLang(String currentLang) {
        this.currentLang = currentLang;
    }

    public String getServerVersionList() {
        return serverVersionList;
    }

    public void setServerVersionList(String serverVersionList) {
        this.serverVersionList = serverVersionList;
    }

    /**
     * Stored and returned as an int rather than a boolean, with a default of 0.
     */
    public int getHasCyriTecTransaction() {
        return hasCyriTecTransaction;
    }

    public void setHasCyriTecTransaction(int hasCyriTecTransaction) {
        this.hasCyriTecTransaction = hasCyriTecTransaction;
    }

    /**
     * Reports false for a freshly constructed object even though the column default is true, as
     * noted at the field.
     */
    public boolean isShowTrophyMyPage() {
        return isShowTrophyMyPage;
    }

    public void setShowTrophyMyPage(boolean showTrophyMyPage) {
        isShowTrophyMyPage = showTrophyMyPage;
    }

    /**
     * Int flag with a default of 1 in both Java and the schema, returned without conversion.
     */
    public int getContinueFromLastReadingEnable() {
        return continueFromLastReadingEnable;
    }

    public void setContinueFromLastReadingEnable(int continueFromLastReadingEnable) {
        this.continueFromLastReadingEnable = continueFromLastReadingEnable;
    }

    /**
     * Getter and setter for the AI cover block use get and setIs prefixes instead of the is and
     * set pair used by most other booleans here.
     */
    public boolean getBlockAiCover(){
        return this.isBlockAiCover;
    }

    public void setIsBlockAiCover(boolean isBlockAiCover){
        this.isBlockAiCover = isBlockAiCover;
    }

    /******* Fanfic ***************/
    public boolean getBlockFanficAiCover() {
        return isBlockFanficAiCover;
    }

    public void setIsBlockFanficAiCover(boolean isBlockFanficAiCover) {
        this.isBlockFanficAiCover = isBlockFanficAiCover;
    }

    public String getCategory_shortcut_list() {
        return category_shortcut_list;
    }

    public void setCategory_shortcut_list(String category_shortcut_list) {
        this.category_shortcut_list = category_shortcut_list;
    }

    public String getBlockPublisherList() {
        return blockPublisherList;
    }

    public void setBlockPublisherList(String blockPublisherList) {
        this.blockPublisherList = blockPublisherList;
    }

    public String getFanfic_category_shortcut_list() {
        return fanfic_category_shortcut_list;
    }

    public void setFanfic_category_shortcut_list(String fanfic_category_shortcut_list) {
        this.fanfic_category_shortcut_list = fanfic_category_shortcut_list;
    }

    public String getBlockTagList() {
        return blockTagList;
    }

    public void setBlockTagList(String blockTagList) {
        this.blockTagList = blockTagList;
    }

    public String getStartDateVip() {
        return startDateVip;
    }

    public void setStartDateVip(String startDateVip) {
        this.startDateVip = startDateVip;
    }

    public String getEndDateVip() {
        return endDateVip;
    }

    public void setEndDateVip(String endDateVip) {
        this.endDateVip = endDateVip;
    }

    public String getAmountWinkLastMonth() {
        return amountWinkLastMonth;
    }

    public void setAmountWinkLastMonth(String amountWinkLastMonth) {
        this.amountWinkLastMonth = amountWinkLastMonth;
    }

    /**
     * Can return null as well as an int value.
     */
    public Integer getIsWhitelistPublisher() {
        return isWhitelistPublisher;
    }

    public void setIsWhitelistPublisher(Integer isWhitelistPublisher) {
        this.isWhitelistPublisher = isWhitelistPublisher;
    }

    public String getCartoon_category_shortcut_list() {
        return cartoon_category_shortcut_list;
    }

    public void setCartoon_category_shortcut_list(String cartoon_category_shortcut_list) {
        this.cartoon_category_shortcut_list = cartoon_category_shortcut_list;
    }

    /**
     * Returns the consent timestamp, which stays null until it is set or loaded from a row that
     * has one.
     */
    public Date getConsentDateTimeStamp() {
        return consentDateTimeStamp;
    }

    public void setConsentDateTimeStamp(Date consentDateTimeStamp) {
        this.consentDateTimeStamp = consentDateTimeStamp;
    }

    /**
     * Stores any int, with no check against a fixed set of gender codes.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }
}
