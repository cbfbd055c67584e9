/*
 * Hosts a banner carousel inside a FrameLayout by inflating BannerBinding2 and configuring its
 * mBannerView with an image loader, view binder, slide timing and this view as click listener.
 * setViewModel and setListener store objects in the binding; setBanner reads the stored view model
 * to decide whether to push new pages, and clicks are forwarded to the stored listener.
 * setViewModel therefore has to be called before setBanner, and setListener before any page is
 * clicked.
 */
package com.dorvoza.readawrite.ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.lightsky.infiniteindicator.IndicatorConfiguration;
import cn.lightsky.infiniteindicator.OnPageClickListener;
import cn.lightsky.infiniteindicator.Page;

import app.binding.BannerBinding2;

import app.banner.BannerItem;
import app.banner.BannerView2;
import app.banner.BannerImageLoader;
import app.banner.BannerAdapterFactory;
import app.banner.BannerSectionViewModel;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout implements OnPageClickListener {

    private BannerBinding2 binding;

    /**
     * Only the context-plus-attributes constructor exists, the form used when the view is inflated
     * from XML.
     */
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        binding = BannerBinding2.inflate(LayoutInflater.from(getContext()));
        // The 5000L interval is the pause between automatic slides and the 3.0 factor stretches
        // each page-change animation; this view is registered as the click listener.
        IndicatorConfiguration config = new IndicatorConfiguration.Builder()
                .setImageLoader(new BannerImageLoader())
                .setScrollDurationFactor(3.0)
                .setInterval(5000L)
                .setViewBinder(new BannerAdapterFactory())
                .setBindListener(this)
                .build();
        binding.mBannerView.init(config);
        addView(binding.getRoot());
    }

    @Override
    public void onPageItemClick(int actualPage, Page bannerItemWrapper) {

        // The page payload is cast to BannerItem, which holds for pages built by setBanner; the
        // blocked-state value is cast to Boolean and passed on as is.
        BannerItem banner = (BannerItem) bannerItemWrapper.data;
        String actionValue = banner.actionValue;
        binding.getBannerItem().openBannerDetail(banner.actionType, actionValue, banner.extraValue, banner.campaignName, (Boolean) banner.getBlockedState().getValue());
    }

    /***
     * set banner to view
     * @param banners
     */
    public void setBanner(List<BannerItem> banners) {

        // Without a bound view model, or when it reports no banners, the call returns before
        // touching the pager.
        BannerSectionViewModel sectionViewModel = binding.getIndicatorItem();
        if (sectionViewModel == null || !sectionViewModel.hasBanners) {
            return;
        }

        // Once pages have been set, isRefreshing is true and further calls are ignored until
        // isRetryPending is raised again.
        if (sectionViewModel.isRefreshing && !sectionViewModel.isRetryPending) {
            return;
        }

        List<Page> dataI3 = new ArrayList<>();
        if (banners == null) {
            return;
        }

        for (BannerItem item : banners) {
            dataI3.add(new Page(item));
        }

        // An empty banners list still reaches setImages, with an empty page list.
        this.binding.mBannerView.setImages(dataI3);

        // Only a non-empty set marks the model as refreshed, so after an empty list a later call
        // can still load pages.
        if (dataI3.size() != 0) {
            sectionViewModel.isRefreshing = true;
            sectionViewModel.isRetryPending = false;
        }

    }

    public void setListener(BannerView2 listener) {
        binding.setBannerItem(listener);
    }

    public void setPause(boolean pause) {
        if (pause) {
            this.binding.mBannerView.stopAutoPlay();
        } else {
            this.binding.mBannerView.startAutoPlay();
        }
    }

    public void setViewModel(BannerSectionViewModel viewModel) {
        binding.setIndicatorItem(viewModel);
    }
}
