package imageloader;

import android.graphics.drawable.Drawable;

/**
 * The target of ImageRequest.fetchDrawable: the size to load the image at, and what receives the
 * loaded drawable.
 */
public abstract class ArticleDetailState {
    private final int width;
    private final int height;

    public ArticleDetailState(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public abstract void onDrawableLoaded(Drawable drawable);
}
