/*
 * Loads a user page's author list, turns each entry into a TrophyItem marked with its current
 * follow state, and keeps those items up to date when author trophies change. loadAuthors
 * registers the presenter on the event bus and then fetches the page; onSuccess rebuilds the items
 * and pushes them to the view, while onFailure only stops the loading indicator. While registered,
 * trophy events update the badge of matching items, until unregisterBus is called. Follow clicks
 * go through a login check first.
 */
package app.authorlist;

import app.ui.util.EventBus;

import app.article2.TrophyItem;
import app.userpage.UserPageInfo;
import authorsearch.BookListCallback;
import authorsearch.AuthorListSource;
import myfollow.FollowManager;
import sorttrophy.AuthorTrophyHolder;
import myfollow.AuthorData2;

import com.dorvoza.readawrite.business.trophy.TrophyChild;
import com.dorvoza.readawrite.business.trophy.TrophyInfo;
import com.dorvoza.readawrite.business.users.LoginState;
import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.business.users.IUserManagerSuspendKt;
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.AuthorData;
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.TrophyDataKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import authorview.AuthorListViewRef;

public class PublisherFollowPresenter extends BaseAuthorListPresenter {

    private final AuthorListSource authorApi;
    /**
     * The same view object is also passed to the superclass constructor; this field keeps it with
     * the AuthorListViewRef type so the presenter can call showLogin, clearList, showAuthors,
     * showEmpty and setLoading.
     */
    private final AuthorListViewRef view3;
    private final FollowManager followApi;
    private final UserManager accountManager;

    // Whether this presenter is registered on the event bus
    private boolean isRegistered = false;

    protected LinkedHashMap<String, AuthorData2> authorCache;

    /**
     * Cleared and refilled on each successful load. showAuthors receives this list object itself,
     * so the view holds the same list and sees later changes to it.
     */
    private final List<TrophyItem> items = new ArrayList<>();

    public PublisherFollowPresenter(AuthorListSource authorApi, AuthorListViewRef view, FollowManager followApi, UserManager accountManager) {
        super(followApi, view);

        this.authorApi = authorApi;
        this.view3 = view;
        this.followApi = followApi;
        this.accountManager = accountManager;

        this.authorCache = new LinkedHashMap<>();
    }

    /**
     * Only the LOGGED_IN state reaches followButtonClicked; any other state, including null, opens
     * the login sheet instead.
     */
    @Override
    public void bindViewModel(TrophyItem item) {
        LoginState state = accountManager.getLoginState();
        if (state == LoginState.LOGGED_IN) followButtonClicked(item);
        else view3.showLogin();
    }

    @Override
    public void showToast(String header, String message) {
        view3.showToast(header, message);
    }

    /**
     * The flag makes this a no-op when called twice in a row or before any loadAuthors.
     */
    public void unregisterBus() {
        if (isRegistered) {
            EventBus.unregister(this);
            isRegistered = false;
        }
    }

    /**
     * The flag keeps repeated loads from registering the presenter on the bus more than once; it
     * stays true until unregisterBus.
     */
    public void loadAuthors(int userID) {
        if (!isRegistered) {
            EventBus.register(this);
            isRegistered = true;
        }

        authorApi.fetchUserPageInfo(userID, new BookListCallback() {
            @Override
            public void onSuccess(UserPageInfo data) {
                // Clearing first makes a repeated load replace the rows instead of appending to
                // them.
                items.clear();
                view3.clearList();

                final List<AuthorData> dataList = data.getAuthorDataList();

                if (dataList != null) {
                    for (AuthorData authorData1 : dataList) {
                        AuthorData2 authorData2 = new AuthorData2(
                                authorData1.getAuthorGuid(),
                                authorData1.getAuthorName(),
                                IUserManagerSuspendKt.buildProfilePictureUrl(String.valueOf(userID), String.valueOf(data.getThumbnailEdition()), 80));

                        TrophyInfo trophyInfo = TrophyDataKt.mapToTrophyBusinessModel(authorData1.getAuthor_trophy());

                        TrophyItem trophyItem = new TrophyItem(
                                authorData2,
                                authorData1.getArticlesCount(),
                                authorData1.getCommentCount(),
                                authorData1.getViewCount(),
                                authorData1.getFavouritesCount(),
                                authorData1.getFollowersCount(),
                                authorData1.getBubbleCount(),
                                trophyInfo,
                                authorData1.getFacebook_address(),
                                authorData1.getTwitter_address()
                        );

                        // The initial selection mirrors whether followApi currently follows this
                        // author's guid.
                        trophyItem.updateSelection(followApi.isFollowed(authorData1.getAuthorGuid()));

                        items.add(trophyItem);
                    }
                }

                // showAuthors runs even for an empty result, so the adapter is reset. A null or
                // empty list then also triggers showEmpty, and in every success case loading is
                // switched off last.
                view3.showAuthors(items);

                if (dataList == null || dataList.isEmpty())
                    view3.showEmpty();
                view3.setLoading(false);
            }

            // On failure, items and the displayed list keep whatever the previous load left; only
            // the loading indicator is turned off.
            @Override
            public void onFailure(int statusCode, String errorResponse, Throwable throwable) {
                view3.setLoading(false);
            }
        });
    }

    /**
     * Delivered only while the presenter is registered on the bus. Every item whose author guid
     * equals the event's guid is updated, so duplicate authors all change; items with a null guid
     * never match.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onAuthorTrophyUpdatedEvent(AuthorTrophyHolder authorTrophyHolder) {

        String updateId = authorTrophyHolder.getAuthorTrophy().getAuthorGuid();

        for (TrophyItem trophyItem : items) {

            String authorId = trophyItem.getAuthor().getGuid();

            if (authorId != null && authorId.equals(updateId)) {
                TrophyChild trophyChild = authorTrophyHolder.getAuthorTrophy().getTrophyChild();
                // A missing trophy child sets the badge to null, which clears the previous
                // thumbnail path.
                trophyItem.getBadge().set(trophyChild == null ? null : trophyChild.getTrophyThumbnailPath());
            }
        }
    }
}
