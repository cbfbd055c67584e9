/*
 * Shows a grid of stickers in a RecyclerView and passes taps to the parent fragment. The sticker
 * list and theme-filter flag arrive as arguments from newInstance and are saved under the same
 * keys in onSaveInstanceState. restoreState reads those keys, so the same method serves both first
 * creation and recreation. The grid has four columns in portrait and is widened in landscape.
 */
package app.coin.ui;

import app.binding.RecyclerTextBinding;
import app.reader.detail.StickerAdapter;
import app.utils.DeviceId;
import app.utils.UiHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.comments.model.Sticker;

import java.util.ArrayList;
import java.util.List;

public class StickerFragment extends Fragment {
    StickerAdapter stickerAdapter;
    private List<Sticker> stickers;
    private boolean themeFilterEnabled;

    public static StickerFragment newInstance(List<Sticker> stickers, boolean themeFilterEnabled) {
        Bundle args = new Bundle();
        // The list is cast to ArrayList, so callers must pass an ArrayList.
        args.putParcelableArrayList("stickers", (ArrayList<Sticker>) stickers);
        args.putBoolean("enableThemeFilter", themeFilterEnabled);
        StickerFragment fragment = new StickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public StickerFragment() {
        themeFilterEnabled = false;
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            stickers = savedInstanceState.getParcelableArrayList("stickers");
            themeFilterEnabled = savedInstanceState.getBoolean("enableThemeFilter", false);
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // On first creation the arguments bundle holds the data; after recreation the saved state
        // does.
        if (savedInstanceState == null)
            restoreState(getArguments());
        else
            restoreState(savedInstanceState);
        RecyclerTextBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_sticker_recycler_view, viewGroup, false);

        // Falls back to the context held by DeviceId when the fragment has no context.
        Context context = getContext() != null ? getContext() : DeviceId.getInstance().getContext();
        // Each sticker image is a quarter of the current screen width.
        int imageSize = (int) ((float) UiHelper.getScreenWidthPx(context) / 4.0f);
        // The parent fragment must implement StickerSelectListener, since it is cast here.
        StickerSelectListener stickerSelectListener = (StickerSelectListener) getParentFragment();
        stickerAdapter = new StickerAdapter(stickers, getContext(), stickerSelectListener, imageSize, themeFilterEnabled);

        int column = 4;
        float pixelToDp = UiHelper.dpToPx(40f);
        float screenWidth = (float) UiHelper.getScreenWidthPx(context);
        float screenShortWidth = (float) UiHelper.getScreenShortSidePx(context) - pixelToDp;
        float columnWidth = screenShortWidth / 4f;
        float spaceWidth = (float) UiHelper.dpToPx(65f);
        boolean landscape = UiHelper.isLandscape(context);
        // In landscape, fit as many columns as the portrait column width allows
        if (landscape) {
            // For example, with a 1080 px short side, a 2160 px width and 40 dp equal to 120 px,
            // the column width is 240 px, and floor(2040 / 240) gives 8 columns.
            column = (int) Math.floor((screenWidth - pixelToDp) / columnWidth);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), column);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(stickerAdapter);
        return binding.getRoot();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList("stickers", (ArrayList<Sticker>) stickers);
        outState.putBoolean("enableThemeFilter", themeFilterEnabled);
        super.onSaveInstanceState(outState);
    }

    public interface StickerSelectListener {
        void onStickerSelected(Sticker data);
    }
}
