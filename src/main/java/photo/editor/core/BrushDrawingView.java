package photo.editor.core;

import android.content.Context;
import android.view.View;

/**
 * Drawing layer of the editor; shown only while drawing mode is on.
 */
public class BrushDrawingView extends View {
    public boolean brushDrawingMode;

    public BrushDrawingView(Context context) {
        super(context);
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        this.brushDrawingMode = brushDrawingMode;
        setVisibility(brushDrawingMode ? VISIBLE : GONE);
    }
}
