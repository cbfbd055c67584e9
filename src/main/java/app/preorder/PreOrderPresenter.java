package app.preorder;

import app.callback3.ManagerLocator;
import app.payslip.PaySlipApi;
import app.preorder2.PreOrderItemMapperKt;
import app.preorderview.PreOrderView;
import app.utils.DeviceId;

import com.dorvoza.readawrite.business.setting.ISettingManager;
import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback;
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;
import com.dorvoza.readawrite.dataaccess.webservice.preorderapi.PaySlipData;
import com.dorvoza.readawrite.dataaccess.webservice.preorderapi.UserSearchPaySlipData;
import com.dorvoza.readawrite.ui.ListAdapterHolder;
import com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Purpose: This class will hold the logic to load and paginate the current page of pre-order items.
 */
public class PreOrderPresenter implements ListAdapterHolder {
    private UserManager userManager = ManagerLocator.getUserManager();
    private final PaySlipApi apiService;
    PreOrderView view;
    /**
     * Zero means no page has loaded yet; pages start at 1.
     */
    private int currentPage = 0;
    /**
     * Starts at 1 so the first page is allowed until the response gives the real count.
     */
    private int maxPage = 1;

    private boolean isRequesting = false;

    /**
     * Incremented on reload so responses from earlier requests are ignored.
     */
    private int requestGeneration = 0;

    /**
     * This sets the fragment for use on the presenter.
     * @param view The fragment which will be used on the presenter.
     */
    public PreOrderPresenter(PreOrderView view) {
        this.view = view;
        this.apiService = ManagerLocator.getPreOrderManager();
    }

    @Override
    public void onRowClicked() {
    }

    /**
     * This will determine if the list can still fetch the next page of the pre-order items.
     *
     * @return true: Next Page can be fetched, false: No more pages available to fetch.
     */
    public boolean hasMore() {
        // No more pages are reported while the first page is still loading.
        if (isRequesting && currentPage == 0) return false;
        return currentPage < maxPage;
    }

    /**
     * This will open the detailed information of the pre-order selection.
     * @param item The pre-order item which will be shown.
     */
    public void onItemClick(PreOrderItemViewModel item) {
        view.openDetail(item);
    }

    /**
     * This will reload the pre-order items into the fragment.
     */
    public void reload() {
        // Resets paging and discards any running request before loading page 1.
        maxPage = 1;
        currentPage = 0;
        requestGeneration++;
        isRequesting = false;
        loadPage(1);
        view.showProgress(true);
    }

    /**
     * This will add the next page of the pre-order items.
     */
    public void loadNextPage() {
        loadPage(currentPage + 1);
    }

    private void loadPage(final int page) {
        // Only one request at a time; pages beyond maxPage are ignored.
        if (isRequesting) return;
        if (page > maxPage) return;
        isRequesting = true;
        final int generation = requestGeneration;

        apiService.searchPayslip(page, new BaseCallback<UserSearchPaySlipData>() {
            @Override
            public void onSuccess(ResponseBody<UserSearchPaySlipData> response) {
                if (generation != requestGeneration) return;
                // On the first page the list is cleared before the new items are added.
                if (currentPage == 0) {
                    view.loadMore();
                }
                view.showProgress(false);
                ISettingManager settingManager = ManagerLocator.getSettingManager();

                List<PreOrderItemViewModel> list = new ArrayList<>();
                for (PaySlipData item : response.getData().getPayslip_list()) {
                    PreOrderItemViewModel preOrderItemViewModel = PreOrderItemMapperKt.toPreOrderItem(item);

                    // Setting values other than 1 to 3 leave the default style.
                    switch (settingManager.getTitleTextSize()) {
                        case 1:
                            preOrderItemViewModel.applyDefaultStyle();
                            break;
                        case 2:
                            preOrderItemViewModel.applyPromotedStyle();
                            break;
                        case 3:
                            preOrderItemViewModel.applyFeaturedStyle();
                            break;
                        default:
                    }

                    list.add(preOrderItemViewModel);
                }
                // Sixty items per page, plus one: a count of 120 gives (120 + 60) / 60 = 3, and a
                // count of 0 gives 1.
                maxPage = (response.getData().getCount() + 60) / 60;
                view.showItems(list);
                // The page counter moves only after success, so a failed page can be requested
                // again.
                currentPage = page;
                isRequesting = false;
            }

            @Override
            public void onFailure(ResponseBody<UserSearchPaySlipData> responseBody, Throwable error) {
                if (generation != requestGeneration) return;
                view.showProgress(false);
                // The flag is cleared on failure too, otherwise no further loads would run.
                isRequesting = false;
                // Code -99 shows a fixed string resource, code 16 shows the empty view, and any
                // other code shows the server's description.
                if (responseBody.getStatus().getCode() == -99) {
                    view.showError(true, DeviceId.getInstance().getContext().getResources().getString(2131952734));
                } else if (responseBody.getStatus().getCode() == 16) {
                    view.showEmpty();
                } else {
                    view.showError(true, responseBody.getStatus().getDescription());
                }
            }
        });
    }
}
