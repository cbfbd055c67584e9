/*
 * Shows sticker images in a RecyclerView and reports taps to a StickerSelectListener. Each row
 * inflates recyclerview_item_sticker into an ImageProgressBinding held by StickerViewHolder.
 * onBindViewHolder hides the image frame, shows the loading bar and starts an image load.
 * StickerImageCallback reverses that state once the image arrives. A tap on the frame hands the
 * sticker at the bound position to the listener.
 */
package app.reader.detail;

import app.binding.adapters.ResourceUtils;

import app.coin.ui.StickerFragment;

import imageloader.ImageLoadCallback;
import imageloader.ImageLoaders;
import imageloader.ImageRequest;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.comments.model.Sticker;

import app.binding.ImageProgressBinding;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    private List<Sticker> stickers;

    private Context context;
    private final StickerFragment.StickerSelectListener listener;

    private final int imageSize;
    private final boolean tintEnabled;

    public StickerAdapter(List<Sticker> stickers, Context context, StickerFragment.StickerSelectListener listener, int imageSize, boolean tintEnabled) {
        this.stickers = stickers;
        this.context = context;
        this.listener = listener;
        this.imageSize = imageSize;
        this.tintEnabled = tintEnabled;
    }


    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageProgressBinding binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.recyclerview_item_sticker,
                parent,
                false
            );

        return new StickerViewHolder(binding);
    }

    private void onStickerClicked(int position, View it) {
        StickerFragment.StickerSelectListener listener = this.listener;
        // Looks up the list at the position captured when the row was bound.
        listener.onStickerSelected(stickers.get(position));

    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
        ImageProgressBinding binding = holder.binding;

        // A null or empty list gives a null url, which skips the load and leaves the row on its
        // loading bar.
        String url = (stickers != null && !stickers.isEmpty())
            ? stickers.get(position).getUrl()
            : null;

        StickerImageCallback imageLoadCallback = new StickerImageCallback(holder);
        // Reset on every bind because holders are reused; onSuccess for an earlier sticker left
        // the frame visible.
        binding.frameLayout.setVisibility(View.GONE);
        binding.loadingBar.setVisibility(View.VISIBLE);

        if (url != null && !url.isEmpty()) {
            if (ResourceUtils.getColorFilter() != null) {
                // The filter applies only when one exists and either tintEnabled is set or the
                // theme type is 3.
                if (tintEnabled || ResourceUtils.getThemeType() == 3) {
                    binding.photoImage.setColorFilter(ResourceUtils.getColorFilter());
                }
            }

            ImageRequest imageRequest = ImageLoaders.getLoader(context)
                .loadUrl(url)
                .disableCache();

            // Requests a square override size of imageSize on each side.
            imageRequest
                .setOverrideSize(imageSize, imageSize)
                .loadInto(binding.photoImage, imageLoadCallback);
        }

        // The lambda captures this bind's position, and each bind replaces the listener.
        binding.frameLayout.setOnClickListener(it -> this.onStickerClicked(position, it));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (stickers == null) {
            return 0;
        } else {
            return stickers.size();
        }
    }


    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageProgressBinding binding;


        public StickerViewHolder(ImageProgressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    private static class StickerImageCallback implements ImageLoadCallback<Drawable> {
        private final StickerViewHolder holder;

        StickerImageCallback(StickerViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean shouldConsumeResult() {
            return true;
        }

        @Override
        public void onSuccess(Drawable resource, String cacheKey) {
            ImageProgressBinding binding = holder.binding;
            // Shows the image and hides the bar once the drawable arrives; resource and cacheKey
            // are not used.
            binding.frameLayout.setVisibility(View.VISIBLE);
            binding.loadingBar.setVisibility(View.GONE);
        }

        @Override
        public void onError(Exception e, String uri) {

        }

    }

}
