package photo.editor.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Filter layer over the source picture: shows the picture it is given with the chosen filter.
 */
public class GLFilterView extends ImageView {
    public Filter filter;
    public FilterEffect filterEffect;

    public GLFilterView(Context context) {
        super(context);
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void requestRender() {
        invalidate();
    }
}
