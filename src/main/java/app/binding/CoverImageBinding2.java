/*
 * Holds the single cover image view of a layout, plus protected slots for a campaign item and a
 * reading view that this class leaves unset.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.adapters.CampaignItem;
import app.binding.adapters.ReadingView;

public abstract class CoverImageBinding2 extends ViewDataBinding {
    public final ShapeableImageView coverImage;

    protected CampaignItem viewModel;

    protected ReadingView actionModel;

    protected CoverImageBinding2(Object obj, View view, int i, ShapeableImageView shapeableImageView) {
        super(obj, view, i);
        this.coverImage = shapeableImageView;
    }
}
