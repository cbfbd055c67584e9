/*
 * Wraps the user's stored record, got through getUserRecord, with typed reads and writes. These
 * turn its ints, strings and JSON columns into app values such as SortOrder, PageType,
 * PlaybackSpeed and shortcut lists, with a fallback for unset or unreadable data. Some setters
 * call saveAsync at once, some take a commit flag, and others only change the record and leave
 * saving to another call. Several settings are mirrored in MutableStateFlows built lazily from the
 * record on first request and updated by their setters, and a few changes also post EventBus
 * events. The profile frame and VIP state live only in flows and are not read from the record.
 */
package com.dorvoza.readawrite.business.users;

import app.api.LocalDatabase;

import app.ui.util.EventBus;

import app.utils.SortOrder;

import event.LineSpaceEvent;
import event.SortOrderChangedEvent;

import kotlin.Pair;

import com.google.gson.reflect.TypeToken;
import com.dorvoza.android.lib.gsonx.GsonHelper;
import com.dorvoza.android.lib.gsonx.JsonParseException;
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies;
import com.dorvoza.readawrite.business.articles.store.model.PageType;
import com.dorvoza.readawrite.business.setting.MainAppFont;
import com.dorvoza.readawrite.business.setting.ReaderFont;
import com.dorvoza.readawrite.business.setting.ReaderFontKt;
import com.dorvoza.readawrite.dataaccess.localdb.MyShelfSetting;
import com.dorvoza.readawrite.dataaccess.localdb.UserDBRecord;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ShortcutSettingData;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData;
import com.dorvoza.readawrite.dataaccess.webservice.userapi.PublisherInfo;
import com.dorvoza.readawrite.ui.reader.reader.ParagraphLineMode;
import com.dorvoza.readawrite.ui.reader.reader.PlaybackSpeed;
import com.dorvoza.readawrite.utils.Language;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class User extends BaseUser {
    public User(UserDBRecord userRecord, LocalDatabase localDatabase, CoroutineScope taskScope) {
        super(userRecord, localDatabase, taskScope);

        // Each JSON column is handed on only when it is non-null and non-empty, so an empty column
        // leaves the base class's value as it was.
        String featuresCategoryJson = getUserRecord().getFeaturesCategory();
        if (featuresCategoryJson != null && !featuresCategoryJson.isEmpty()) {
            setFeaturesCategoryJson(featuresCategoryJson);
        }

        String myShelfSettingJson = getUserRecord().getMyshelfSetting();
        if (myShelfSettingJson != null && !myShelfSettingJson.isEmpty()) {
            setMyShelfSettingJson(myShelfSettingJson);
        }
    }

    /**
     * Fallbacks for unset choices; DEFAULT_FONT_SIZE and DEFAULT_CHAT_FONT_SIZE are separate
     * objects that are both built with size 16.
     */
    public static final SortOrder DEFAULT_SORT_ORDER = SortOrder.DESCENDING;
    public final static FontSize DEFAULT_FONT_SIZE = new FontSize(16f);
    public static final ReaderFont DEFAULT_READER_FONT = ReaderFont.SystemFont.INSTANCE;
    public final static SoundSetting DEFAULT_CHAT_SOUND = SoundSetting.SOUND_1;

    // region Extension
    public int getGender2() {
        return getUserRecord().getGender();
    }

    /**
     * With commit false only the record changes; saveAsync is called only when commit is true.
     */
    public void setTwoFactorAuth(boolean enabled, boolean commit) {
        getUserRecord().setEnableTwoFactorAuth(enabled);
        if (commit) {
            saveAsync();
        }
    }

    /**
     * An unset or empty key gives null, so callers must handle having no stored home tab.
     * Otherwise PageType.Factory.fromKey maps the key written by setHomePageType or
     * setHomeSelectedPageType2.
     */
    public PageType getHomePageType() {
        String key = getUserRecord().getHomeSelectedPageType();
        if (key != null && !key.isEmpty()) {
            return PageType.Factory.fromKey(key);
        }
        return null;
    }

    public void setFacebookAddress2(String facebookAddress) {
        getUserRecord().setFacebookAddress(facebookAddress);
    }

    public int getImageProfileVersion2() {
        return getUserRecord().getImageProfileVersion();
    }

    public void setFacebookId2(String facebookId) {
        getUserRecord().setFacebookId(facebookId);
    }

    public int getActiveCoin() {
        return getUserRecord().getIsUserActiveCoin();
    }

    public void setFacebookMatch2(boolean isFacebookMatch) {
        getUserRecord().setFacebookMatch(isFacebookMatch);
    }

    /**
     * Maps the stored line-space level to a multiplier: 1 gives 1.544 and 2 gives 1.85. Any other
     * level, such as 0 or 3, falls to the base value.
     */
    public float getLineSpacing() {
        if (getLineSpace3() == 1) {
            return 1.544f;
        } else if (getLineSpace3() == 2) {
            return 1.85f;
        }
        // Default 1.05f
        return 1.05f;
    }

    public void setFirstname2(String firstname) {
        getUserRecord().setFirstname(firstname);
    }

    public int getLineSpace3() {
        return getUserRecord().getLineSpace();
    }

    public void setFontSize2(int fontSize) {
        getUserRecord().setFontSize(fontSize);
    }

    public String getMyShelfVersion2() {
        return getUserRecord().getMyShelfVersion();
    }

    public void setFontType2(int index) {
        getUserRecord().setFontType(index);
    }

    public String getPassCode2() {
        return getUserRecord().getPassCode();
    }

    public void setFontTypeChat2(int index) {
        getUserRecord().setFontTypeChat(index);
    }

    public String getPublisherName2() {
        return getUserRecord().getPublisherName();
    }

    public void setGender2(int gender) {
        getUserRecord().setGender(gender);
    }

    /**
     * Uses the chat font index from getFontTypeChat2, so an unset index of -1 resolves through
     * index 5 rather than -1.
     */
    public ReaderFont getReaderFont() {
        return ReaderFontKt.getReaderFontFromIndex(getFontTypeChat2());
    }

    public void setGoogleMatch2(boolean isGoogleMatch) {
        getUserRecord().setGoogleMatch(isGoogleMatch);
    }

    /**
     * Only a stored 0 reads as ascending; 1 or any other value reads as descending, matching
     * setSortChapterOrder, which writes only 0 or 1.
     */
    public SortOrder getSortChapterOrder() {
        int sortChapterMode = getUserRecord().getSortChapterMode();
        if (sortChapterMode == 0) {
            return SortOrder.ASCENDING;
        }
        // Default DESCENDING
        return SortOrder.DESCENDING;
    }

    public void setImageCoverVersion2(int newVersion) {
        getUserRecord().setImageCoverVersion(newVersion);
    }

    public String getSyncMyBookmarkVersion2() {
        return getUserRecord().getSyncMyBookmarkVersion();
    }

    public void setImageProfileVersion2(int newVersion) {
        getUserRecord().setImageProfileVersion(newVersion);
    }

    public String getSyncMyFollowVersion2() {
        return getUserRecord().getSyncMyFollowVersion();
    }

    public void setAcceptDonate(boolean isAcceptDonate) {
        getUserRecord().setIsAcceptDonate(isAcceptDonate);
    }

    public String getSyncGaldeVelVersion2() {
        return getUserRecord().getSyncGaldeVelVersion();
    }

    public void setDonee(boolean value) {
        getUserRecord().setIsDonee(value);
    }

    public int getTheme2() {
        return getUserRecord().getTheme();
    }

    public boolean isMebUser2() {
        return getUserRecord().isMebUser();
    }

    public void setMebUser2(boolean mebUser) {
        getUserRecord().setMebUser(mebUser);
    }

    public String getTwitterAddress2() {
        return getUserRecord().getTwitterAddress();
    }

    public void setUserActiveCoin(int activeCoins) {
        getUserRecord().setIsUserActiveCoin(activeCoins);
    }

    public String getUserTrophyThumbnailPath2() {
        return getUserRecord().getUserTrophyThumbnailPath();
    }

    public void setLastname2(String lastname) {
        getUserRecord().setLastname(lastname);
    }

    public String getUsername2() {
        return getUserRecord().getUsername();
    }

    public void setLineMatch2(boolean isLineMatch) {
        getUserRecord().setLineMatch(isLineMatch);
    }

    public int getUsertype2() {
        return getUserRecord().getUsertype();
    }

    /**
     * Writes the level and posts LineSpaceEvent so listeners hear the new level at once, but does
     * not call saveAsync.
     */
    public void setLineSpaceAndNotify(int lineSpace) {
        getUserRecord().setLineSpace(lineSpace);

        EventBus.post(new LineSpaceEvent(lineSpace));
    }

    public int getVerifiedIdCard2() {
        return getUserRecord().getVerifiedIdCard();
    }

    /**
     * The record is updated and saveAsync started before the flow value changes, so collectors are
     * notified only after the stored value already holds the new font.
     */
    public void setFont(MainAppFont mainAppFont) {
        setMainFont(mainAppFont);
        saveAsync();
        getMainFontFlow().setValue(mainAppFont);
    }

    /**
     * Maps the stored number: 1 is Initial, 2 is Rejected and 3 is Approved. Any other number, for
     * example 0 or -1, ends as Pending.
     */
    public AccountRemovalState getVerifiedIdCardState() {
        int verifiedIdCard = getVerifiedIdCard2();
        switch (verifiedIdCard) {
            case 1: {
                return AccountRemovalState.Initial.INSTANCE;
            }
            case 2: {
                return AccountRemovalState.Rejected.INSTANCE;
            }
            case 3: {
                return AccountRemovalState.Approved.INSTANCE;
            }
            default: {
                // Default Pending state
                return AccountRemovalState.Pending.INSTANCE;
            }
        }
    }

    public void setMyShelfVersion2(String myShelfVersion) {
        getUserRecord().setMyShelfVersion(myShelfVersion);
        saveAsync();
    }

    public FontSize resetChatFontSize() {
        // Steps the size with FontSize.increase, writes the resulting size to the record and
        // saves. It returns the FontSize so the caller can show it without reading it back.
        FontSize fontSize = getFontSizeChat2().increase();
        getUserRecord().setFontSizeChat(fontSize.getFontSize());
        saveAsync();
        return fontSize;
    }

    public void setPageAddress2(String pageAddress) {
        getUserRecord().setPageAddress(pageAddress);
    }

    public boolean isAcceptDonate2() {
        return getUserRecord().isAcceptDonate();
    }

    public void setPassCode2(String pass) {
        getUserRecord().setPassCode(pass);
    }

    public boolean isAdults2() {
        return getUserRecord().isAdults();
    }

    public void setPublisherNameValue(String publisherName) {
        getUserRecord().setPublisherName(publisherName);
    }

    public boolean isAppleMatch2() {
        return getUserRecord().isAppleMatch();
    }

    public void setReceiveNewsLetter2(boolean isReceiveNewsLetter) {
        getUserRecord().setReceiveNewsLetter(isReceiveNewsLetter);
    }

    public boolean isContinueFromLastReading() {
        // Only a stored 1 counts as enabled; 0 or any other value reads as false.
        return getUserRecord().getContinueFromLastReadingEnable() == 1;
    }

    /**
     * ALL is stored as null, just like no species, so getFanficSelectedSpecies2 reads both back as
     * null. Setting ALL and then reading gives null, not ALL.
     */
    public void setFanficSelectedSpecies2(ArticleSpecies species) {
        if (species == null || species == ArticleSpecies.ALL) {
            getUserRecord().setFanficSelectedSpecies(null);
        } else {
            getUserRecord().setFanficSelectedSpecies(species.name());
        }
        saveAsync();
    }

    public boolean isDonee2() {
        return getUserRecord().isDonee();
    }

    /**
     * Only ORIGINAL and CARTOON are kept, compared by instance; any other page type, or null,
     * clears the stored key. setHomePageType, by contrast, stores the key of any page type.
     */
    public void setHomeSelectedPageType2(PageType selectedSpecies) {
        if (selectedSpecies != null
                && (selectedSpecies == PageType.ORIGINAL.INSTANCE
                || selectedSpecies == PageType.CARTOON.INSTANCE)) {
            getUserRecord().setHomeSelectedPageType(selectedSpecies.getKey());
        } else {
            getUserRecord().setHomeSelectedPageType(null);
        }
        saveAsync();
    }

    /**
     * True for every sound setting except NO_SOUND, as decoded by getChatMessageSound2.
     */
    public boolean hasChatSound() {
        return getChatMessageSound2() != SoundSetting.NO_SOUND;
    }

    public void setShowTrophyMyPage2(boolean showTrophyMyPage) {
        getUserRecord().setShowTrophyMyPage(showTrophyMyPage);
    }

    public boolean isEnableTwoFactorAuth2() {
        return getUserRecord().isEnableTwoFactorAuth();
    }

    public void setSyncMyBookmarkVersion2(String newVersion) {
        getUserRecord().setSyncMyBookmarkVersion(newVersion);
        saveAsync();
    }

    public boolean isFacebookMatch2() {
        return getUserRecord().isFacebookMatch();
    }

    public void setSyncMyFollowVersion2(String newVersion) {
        // Unlike the bookmark and GaldeVel version setters, this one does not call saveAsync.
        getUserRecord().setSyncMyFollowVersion(newVersion);
    }

    public boolean isForceShowWebToonMode2() {
        return getUserRecord().isForceShowWebToonMode();
    }

    /** The user's app font as it changes (UserManagerImpl applies it). */
    private MutableStateFlow<MainAppFont> mainFontFlow;

    /**
     * Created on first call from getMainFont and then reused. The method is synchronized so that
     * two threads racing on the first call still share one flow; setFont pushes later values.
     */
    public synchronized MutableStateFlow<MainAppFont> getMainFontFlow() {
        if (mainFontFlow == null) {
            mainFontFlow = StateFlowKt.MutableStateFlow(getMainFont());
        }
        return mainFontFlow;
    }

    private MutableStateFlow<ReaderPreference> readerPreferenceFlow;

    /**
     * Built lazily from the record's webtoon flag in the same way. setForceShowWebToonMode
     * replaces its value with a fresh ReaderPreference after saving.
     */
    public synchronized MutableStateFlow<ReaderPreference> getReaderPreferenceFlow() {
        if (readerPreferenceFlow == null) {
            readerPreferenceFlow = StateFlowKt.MutableStateFlow(new ReaderPreference(isForceShowWebToonMode2()));
        }
        return readerPreferenceFlow;
    }

    public boolean isForceShowWebToonMode() {
        return isForceShowWebToonMode2();
    }

    public void setForceShowWebToonMode(boolean forceShowWebToonMode) {
        getUserRecord().setForceShowWebToonMode(forceShowWebToonMode);
        saveAsync();
        getReaderPreferenceFlow().setValue(new ReaderPreference(forceShowWebToonMode));
    }

    public void setSyncGaldeVelVersion2(String newVersion) {
        getUserRecord().setSyncGaldeVelVersion(newVersion);
        saveAsync();
    }

    public boolean isGoogleMatch2() {
        return getUserRecord().isGoogleMatch();
    }

    public void setT1cEmail2(String t1cEmail) {
        getUserRecord().setT1cEmail(t1cEmail);
    }

    public boolean isLineMatch2() {
        return getUserRecord().isLineMatch();
    }

    public void setChatAutoPlaySpeedMode2(int chatAutoPlaySpeedMode) {
        // Writes the auto-play speed mode without saving; setChatAutoPlaySpeedModeAndNotify
        // also saves it.
        getUserRecord().setChatAutoPlaySpeedMode(chatAutoPlaySpeedMode);
    }

    /**
     * True only for usertype 3.
     */
    public boolean isVerifiedUser() {
        return getUsertype2() == 3;
    }

    public void setThumbnailPath2(String thumbnailPath) {
        getUserRecord().setThumbnailPath(thumbnailPath);
    }

    public boolean isReceiveNewsLetter2() {
        return getUserRecord().isReceiveNewsLetter();
    }

    public void setTrophyThumbnailPath2(String trophyThumbnailPath) {
        getUserRecord().setTrophyThumbnailPath(trophyThumbnailPath);
    }

    public boolean isUseBackgroundImage2() {
        return getUserRecord().isUseBackgroundImage();
    }

    public void setTwitterAddress2(String twitterAddress) {
        getUserRecord().setTwitterAddress(twitterAddress);
    }

    public FontSize resetChatFontSizeDefault() {
        // Same steps as resetChatFontSize, but the size goes through FontSize.decrease before it
        // is written and saved.
        FontSize fontSize = getFontSizeChat2().decrease();
        getUserRecord().setFontSizeChat(fontSize.getFontSize());
        saveAsync();
        return fontSize;
    }

    /**
     * True only when the stored value is 1.
     */
    public boolean isIdCardVerified() {
        return getVerifiedIdCard2() == 1;
    }

    public void setUsertype2(int usertype) {
        getUserRecord().setUsertype(usertype);
    }

    public int getChatAutoPlaySpeedMode2() {
        return getUserRecord().getChatAutoPlaySpeedMode();
    }

    /**
     * Gives one of three results: a missing value gives null, 1 gives true, and any other number,
     * such as 0 or 2, gives false.
     */
    public Boolean getIsWhitelistPublisher2() {
        Integer isWhitelistPublisher = getUserRecord().getIsWhitelistPublisher();
        return isWhitelistPublisher == null ? null : (isWhitelistPublisher == 1);
    }

    public void setVerifiedIdCard2(int verifiedIdCard) {
        getUserRecord().setVerifiedIdCard(verifiedIdCard);
    }

    /**
     * A missing label falls back to ONE_LINE. A stored label is resolved by
     * ParagraphLineMode.fromLabel, which reads the label that setAutoScrollHighlightType2 writes.
     */
    public ParagraphLineMode getAutoScrollHighlightType2() {
        String autoScrollHighlightType = getUserRecord().getAutoScrollHighlightType();
        if (autoScrollHighlightType == null) {
            return ParagraphLineMode.ONE_LINE;
        } else {
            return ParagraphLineMode.Companion.fromLabel(autoScrollHighlightType);
        }
    }

    public FontSize resetChatFontSizeLarge() {
        // Same steps as resetChatFontSize, with FontSize.reset producing the size that is written
        // and saved.
        FontSize fontSize = getFontSizeChat2().reset();
        getUserRecord().setFontSizeChat(fontSize.getFontSize());
        saveAsync();
        return fontSize;
    }

    public void setVersionList2(String versionList) {
        getUserRecord().setVersionList(versionList);
    }

    /**
     * Without a stored string the pair is SPEED_1_00X with that speed's own multiplier. Otherwise
     * PlaybackSpeed.parse decodes the string that setAutoScrollSpeed2 wrote through
     * PlaybackSpeed.format.
     */
    public Pair<PlaybackSpeed, Float> getAutoScrollSpeed2() {
        String speedString = getUserRecord().getAutoScrollSpeed();
        if (speedString == null) {
            PlaybackSpeed defaultSpeed = PlaybackSpeed.SPEED_1_00X;
            return new Pair<>(defaultSpeed, defaultSpeed.getSpeedMultiplier());
        } else {
            return PlaybackSpeed.Companion.parse(speedString);
        }
    }

    public void setAdults2(boolean isAdults) {
        getUserRecord().setAdults(isAdults);
    }

    /**
     * Null is kept as null so the unknown state survives; true becomes 1 and false becomes 0, as
     * read back by getIsWhitelistPublisher2.
     */
    public void setIsWhitelistPublisher2(Boolean isWhitelistPublisher, boolean commit) {
        if (isWhitelistPublisher == null) {
            getUserRecord().setIsWhitelistPublisher(null);
        } else {
            getUserRecord().setIsWhitelistPublisher(isWhitelistPublisher ? 1 : 0);
        }

        if (commit) {
            saveAsync();
        }
    }

    /**
     * Unparsable JSON gives null instead of an exception, so callers must treat null as having no
     * readable list.
     */
    public List<ShortcutSettingData> getCategoryShortcutList() {
        try {
            return GsonHelper.fromJson(getUserRecord().getCategory_shortcut_list(), new TypeToken<List<ShortcutSettingData>>() {
            }.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Like getCategoryShortcutList, a parse failure gives null rather than throwing.
     */
    public MyShelfSetting getMyShelfSetting() {
        try {
            return GsonHelper.fromJson(getMyShelfSettingJson(), MyShelfSetting.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public void setAppleMatch2(boolean isAppleMatch) {
        getUserRecord().setAppleMatch(isAppleMatch);
    }

    /**
     * The count is stored as its decimal text, so 12 becomes "12", and null clears it; either way
     * the record is saved.
     */
    public void setAmountWinkLastMonth2(Integer amountWinkLastMonth) {
        if (amountWinkLastMonth == null) {
            getUserRecord().setAmountWinkLastMonth(null);
        } else {
            getUserRecord().setAmountWinkLastMonth(String.valueOf(amountWinkLastMonth));
        }
        saveAsync();
    }

    /**
     * Converts the stored int through SoundSettingKt.fromInt; setChatMessageSound2 writes it back
     * with toInt.
     */
    public SoundSetting getChatMessageSound2() {
        return SoundSettingKt.fromInt(getUserRecord().getChatMessageSound());
    }

    public void setChatAutoPlaySpeedModeAndNotify(int autoPlaySpeedMode) {
        getUserRecord().setChatAutoPlaySpeedMode(autoPlaySpeedMode);
        saveAsync();
    }

    /**
     * Rebuilds the shortcut list for one group and keeps other groups untouched. For example, take
     * the current list [A(group 1), B(group 2), C(group 1)], group 1 and shortcutList [C, D]. A is
     * dropped because it is in the group but not wanted, B is kept, and C is kept and removed from
     * shortcutList, leaving [D]. The result is [D, B, C].
     */
    public void replaceCategoryShortcutGroup(int categoryGroupId, List<ShortcutSettingData> shortcutList) {
        List<ShortcutSettingData> currentList = getCategoryShortcutList();
        // With no readable saved list a new one is started from the given shortcuts.
        if (currentList == null) {
            currentList = new ArrayList<>();
        }
        if (currentList != null) {
            List<ShortcutSettingData> updatedList = new ArrayList<>();
            for (ShortcutSettingData shortcutData : currentList) {
                if (shortcutData.getCategory_group_id() != null
                        && shortcutData.getCategory_group_id() == categoryGroupId) {
                    // contains and remove go by ShortcutSettingData equality. Removing from the
                    // caller's list means shortcutList must be mutable, and it ends up holding
                    // only the shortcuts new to the group.
                    if (shortcutList.contains(shortcutData)) {
                        updatedList.add(shortcutData);
                        shortcutList.remove(shortcutData);
                    }
                } else {
                    updatedList.add(shortcutData);
                }
            }
            // The remaining new shortcuts go in front of all kept ones, in their given order.
            updatedList.addAll(0, shortcutList);
            // Only the record changes here; unlike setCategoryShortcutList, no saveAsync follows.
            getUserRecord().setCategory_shortcut_list(GsonHelper.toJson(updatedList));
        }
    }

    public Language getCurrentLang2() {
        return Language.findByCode(getUserRecord().getCurrentLang());
    }

    /**
     * The mode is stored by its label, so it must be non-null; the record is then saved.
     */
    public void setAutoScrollHighlightType2(ParagraphLineMode autoScrollHighlightType) {
        getUserRecord().setAutoScrollHighlightType(autoScrollHighlightType.getLabel());
        saveAsync();
    }

    /**
     * An empty list is stored as null rather than as JSON of an empty list. The list must be
     * non-null, since size() is called on it.
     */
    public void setCategoryShortcutList(List<ShortcutSettingData> categoryShortcutList) {
        if (categoryShortcutList.size() > 0) {
            getUserRecord().setCategory_shortcut_list(GsonHelper.toJson(categoryShortcutList));
        } else {
            getUserRecord().setCategory_shortcut_list(null);
        }
        saveAsync();
    }

    public String getDisplayName2() {
        return getUserRecord().getDisplayName();
    }

    public void setAutoScrollSpeed2(Pair<PlaybackSpeed, Float> value) {
        String encodedSpeed = PlaybackSpeed.Companion.format(value);
        getUserRecord().setAutoScrollSpeed(encodedSpeed);
        saveAsync();
    }

    /**
     * Unlike setCategoryShortcutList, a null list is accepted and clears the column like an empty
     * one.
     */
    public void setFanficCategoryShortcutList(List<ShortcutSettingData> categoryShortcutList) {
        if (categoryShortcutList != null && categoryShortcutList.size() > 0) {
            getUserRecord().setFanfic_category_shortcut_list(GsonHelper.toJson(categoryShortcutList));
        } else {
            getUserRecord().setFanfic_category_shortcut_list(null);
        }
        saveAsync();
    }

    public String getEmail2() {
        return getUserRecord().getEmail();
    }

    /**
     * ASCENDING is stored as 0, while DESCENDING and null are both stored as 1. The record is
     * saved before SortOrderChangedEvent goes out with the order as passed.
     */
    public void setSortChapterOrder(SortOrder sortOrder) {
        if (sortOrder == SortOrder.ASCENDING) {
            getUserRecord().setSortChapterMode(0);
        } else {
            getUserRecord().setSortChapterMode(1);
        }
        saveAsync();

        EventBus.post(new SortOrderChangedEvent(sortOrder));
    }

    public String getFacebookAddress2() {
        return getUserRecord().getFacebookAddress();
    }

    public void setChatMessageSound2(SoundSetting soundSetting) {
        int soundValue = SoundSettingKt.toInt(soundSetting);
        getUserRecord().setChatMessageSound(soundValue);
        saveAsync();
    }

    public List<ShortcutSettingData> getFanficCategoryShortcutList() {
        try {
            return GsonHelper.fromJson(getUserRecord().getFanfic_category_shortcut_list(), new TypeToken<List<ShortcutSettingData>>() {
            }.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public void setCreatedate2(Date createDate) {
        getUserRecord().setCreatedate(createDate);
    }

    public ArticleSpecies getFanficSelectedSpecies2() {
        String selectedSpecies = getUserRecord().getFanficSelectedSpecies();
        if (selectedSpecies != null && !selectedSpecies.isEmpty()) {
            return ArticleSpecies.fromName(selectedSpecies);
        }
        return null;
    }

    /**
     * language must be non-null; its code is stored, and saveAsync runs only when commit is true.
     */
    public void setCurrentLang2(Language language, boolean commit) {
        getUserRecord().setCurrentLang(language.getLanguageCode());
        if (commit) {
            saveAsync();
        }
    }

    public int getFontSize2() {
        return getUserRecord().getFontSize();
    }

    public void setDateTimeVersionList2(String dateTimeVersionList) {
        getUserRecord().setDateTimeVersionList(dateTimeVersionList);
    }

    /**
     * Built through FontSizeFactory.fromLevel from the stored chat size; the three reset methods
     * write getFontSize() of their result back to the same column.
     */
    public FontSize getFontSizeChat2() {
        return FontSizeFactory.fromLevel(getUserRecord().getFontSizeChat());
    }

    public void setDisplayName2(String displayName) {
        getUserRecord().setDisplayName(displayName);
    }

    public int getFontType2() {
        return getUserRecord().getFontType();
    }

    public void setEmail2(String email) {
        getUserRecord().setEmail(email);
    }

    /**
     * A stored -1 marks no choice and is read as index 5; any other value is returned unchanged.
     */
    public int getFontTypeChat2() {
        int fontTypeChat = getUserRecord().getFontTypeChat();
        return fontTypeChat == -1 ? 5 : fontTypeChat;
    }

    public void setEmailAvailable2(boolean isAvailable) {
        getUserRecord().setEmailAvailable(isAvailable);
    }

    // endregion

    /**
     * The profile frame the user shows round the picture (null: none chosen in this run), as the
     * frame selection sets it.
     */
    private final MutableStateFlow<ShortcutSetting> profileFrameFlow = StateFlowKt.MutableStateFlow(null);

    /**
     * Exposed read-only; setUserStatus changes it. Nothing here stores it in the record, so it
     * starts at null each time a User is built.
     */
    public StateFlow<ShortcutSetting> getProfileFrameFlow() {
        return profileFrameFlow;
    }

    public void setUserStatus(ShortcutSetting profileFrame) {
        profileFrameFlow.setValue(profileFrame);
    }

    /**
     * The tags the user blocks, as kept in the user's record (JSON of the tags).
     */
    private MutableStateFlow<List<TagData>> blockTagFlow;

    /**
     * Parsed once, on first call. A null column or unreadable JSON gives an empty list, so the
     * flow's first value is never null.
     */
    public synchronized MutableStateFlow<List<TagData>> getBlockTagFlow() {
        if (blockTagFlow == null) {
            List<TagData> tags = null;
            try {
                tags = GsonHelper.fromJson(getUserRecord().getBlockTagList(), new TypeToken<List<TagData>>() {
                }.getType());
            } catch (JsonParseException e) {
                // An unreadable list counts as no blocked tag.
            }
            blockTagFlow = StateFlowKt.MutableStateFlow(tags == null ? new ArrayList<TagData>() : tags);
        }
        return blockTagFlow;
    }

    /**
     * Stores the JSON, pushes the list to the flow, then starts saveAsync; the flow receives the
     * list object as passed.
     */
    public void setBlockTagList(List<TagData> tags) {
        getUserRecord().setBlockTagList(GsonHelper.toJson(tags));
        getBlockTagFlow().setValue(tags);
        saveAsync();
    }

    /**
     * The publishers the user blocks, by publisher id, as kept in the user's record (JSON of the
     * publishers).
     */
    private MutableStateFlow<Map<Integer, PublisherInfo>> blockPublisherFlow;

    /**
     * Uses the same lazy parse as getBlockTagFlow, but the publishers are keyed by id through
     * byPublisherId; a failed parse gives an empty map.
     */
    public synchronized MutableStateFlow<Map<Integer, PublisherInfo>> getBlockPublisherFlow() {
        if (blockPublisherFlow == null) {
            List<PublisherInfo> publishers = null;
            try {
                publishers = GsonHelper.fromJson(getUserRecord().getBlockPublisherList(), new TypeToken<List<PublisherInfo>>() {
                }.getType());
            } catch (JsonParseException e) {
                // An unreadable list counts as no blocked publisher.
            }
            blockPublisherFlow = StateFlowKt.MutableStateFlow(byPublisherId(publishers));
        }
        return blockPublisherFlow;
    }

    /**
     * The record keeps the list form, while the flow holds the id-keyed map built from the same
     * list.
     */
    public void setBlockPublisherList(List<PublisherInfo> publishers) {
        getUserRecord().setBlockPublisherList(GsonHelper.toJson(publishers));
        getBlockPublisherFlow().setValue(byPublisherId(publishers));
        saveAsync();
    }

    /**
     * LinkedHashMap keeps the list's order. For a repeated id, the later publisher replaces the
     * earlier value, but the key keeps its first position. For example, [P5a, P7, P5b] gives
     * {5=P5b, 7=P7}, and a null list gives an empty map.
     */
    private static Map<Integer, PublisherInfo> byPublisherId(List<PublisherInfo> publishers) {
        Map<Integer, PublisherInfo> map = new LinkedHashMap<>();
        if (publishers != null) {
            for (PublisherInfo publisher : publishers) {
                map.put(publisher.getUserIdPublisher(), publisher);
            }
        }
        return map;
    }

    /**
     * Whether the user is a VIP member now, as the last VIP dates set give it.
     */
    private final MutableStateFlow<Boolean> vipFlow = StateFlowKt.MutableStateFlow(false);

    /**
     * Starts false and changes in setVipDate; it is not read from the record, so a new User starts
     * as not VIP.
     */
    public StateFlow<Boolean> getVipFlow() {
        return vipFlow;
    }

    private VipDateData vipDateData;

    /** The VIP dates last set (null: none set in this run). */
    public VipDateData fetchVipDateData() {
        return vipDateData;
    }

    /**
     * A membership is current when both dates are known and now lies between them.
     */
    public void setVipDate(VipDateData vipDate) {
        // Both ends are inclusive, so a moment equal to the end date still counts and one after it
        // does not, and a missing date gives false. The flag is computed once, at this call, so it
        // does not turn false by itself when the end date passes.
        vipDateData = vipDate;
        Date now = new Date();
        vipFlow.setValue(vipDate.getStartDate() != null && vipDate.getEndDate() != null
                && !now.before(vipDate.getStartDate()) && !now.after(vipDate.getEndDate()));
    }

    /**
     * Same value as getCurrentLang2, through Language.findByCode on the stored code.
     */
    public Language getCurrentLang() {
        return getCurrentLang2();
    }

    private kotlinx.coroutines.flow.MutableStateFlow<Boolean> useBackgroundImageFlow;

    /** The use-background-image setting as a flow; setUseBackgroundImage updates it. */
    public synchronized kotlinx.coroutines.flow.MutableStateFlow<Boolean> getUseBackgroundImageFlow() {
        if (useBackgroundImageFlow == null) {
            useBackgroundImageFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(isUseBackgroundImage2());
        }
        return useBackgroundImageFlow;
    }

    /**
     * Updates the record and the flow but does not call saveAsync.
     */
    public void setUseBackgroundImage(boolean useBackgroundImage) {
        getUserRecord().setUseBackgroundImage(useBackgroundImage);
        getUseBackgroundImageFlow().setValue(useBackgroundImage);
    }

    /**
     * The theme the user chose; saved at once, like {@link #setFont}.
     */
    @Override
    public void setTheme(int theme) {
        // super.setTheme runs first so the record already holds the new theme when saveAsync
        // starts.
        super.setTheme(theme);
        saveAsync();
    }
    /**
     * The home tab the user chose last, stored under its key; null clears it. Read back by
     * getHomePageType.
     */
    public void setHomePageType(PageType pageType) {
        getUserRecord().setHomeSelectedPageType(pageType == null ? null : pageType.getKey());
        saveAsync();
    }

    /** The chat reader's font size before the user picks one. */
    public static final FontSize DEFAULT_CHAT_FONT_SIZE = new FontSize(16f);
}
