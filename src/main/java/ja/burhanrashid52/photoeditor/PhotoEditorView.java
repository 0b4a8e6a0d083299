package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import photo.editor.core.BrushDrawingView;
import photo.editor.core.FilterEffect;
import photo.editor.core.Filter;
import photo.editor.core.GLFilterView;
import photo.editor.core.ImageChangeListener;
import photo.editor.core.SourceImageView;
import photo.editor.core.StyleableAttributes;

/**
 * <p>
 * This is custom view which extends #RelativeLayout that holds image to edit by {@link TextRenderer}
 * <p>
 * This view contain such children view
 * <ol>
 * <li>{@link SourceImageView} : To hold a source image in a view</li>
 * <li>{@link GLFilterView} : Apply #GLSurfaceView to have any filter effect</li>
 * <li>{@link BrushDrawingView} : To handler drawing paint operation</li>
 * </ol>
 *
 */
public class PhotoEditorView extends RelativeLayout {

    @NonNull
    public SourceImageView sourceImageView;

    @NonNull
    public BrushDrawingView brushDrawingView;

    @NonNull
    public  GLFilterView glFilterView;

    /**
     * Stacks three children: the source image, then the GL filter layer, then the brush layer.
     * Views added later draw on top, so the addView order sets the layering.
     */
    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Setup image attributes


        sourceImageView = new SourceImageView(getContext());
        // Fixed ids 1, 2 and 3 let the other two children point at the source image in their
        // ALIGN_TOP and ALIGN_BOTTOM rules, so the ids must differ.
        sourceImageView.setId(1);
        sourceImageView.setAdjustViewBounds(true);

        LayoutParams imgSrcParam = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        imgSrcParam.addRule(CENTER_IN_PARENT, TRUE);


        if (attrs != null) {
            // Index 0 of the styleable attributes is read as the source drawable. It is applied
            // only when the XML attribute resolves to a drawable.
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttributes.attributes);
            Drawable scr = a.getDrawable(0);
            if (scr != null) {
                sourceImageView.setImageDrawable(scr);
            }
            a.recycle();
        }

        //Setup Brush view
        brushDrawingView = new BrushDrawingView(getContext());
        // The brush and filter layers start hidden. They are pinned to the source image's top and
        // bottom so they cover exactly its displayed area.
        brushDrawingView.setVisibility(GONE);
        brushDrawingView.setId(2);
        LayoutParams brushParam = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        brushParam.addRule(CENTER_IN_PARENT, TRUE);
        brushParam.addRule(ALIGN_TOP, sourceImageView.getId());
        brushParam.addRule(ALIGN_BOTTOM, sourceImageView.getId());

        //Setup GL Filter view
         glFilterView = new GLFilterView(getContext());
        glFilterView.setId(3);
        glFilterView.setVisibility(GONE);
        LayoutParams glParam = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        glParam.addRule(CENTER_IN_PARENT, TRUE);
        glParam.addRule(ALIGN_TOP, sourceImageView.getId());
        glParam.addRule(ALIGN_BOTTOM, sourceImageView.getId());


        sourceImageView.imageChangeListener = new ImageChangeListener(this);
        addView(sourceImageView, imgSrcParam);
        addView(glFilterView, glParam);

        addView(brushDrawingView, brushParam);


    }

    /**
     * Shows the filter layer, loads the current source bitmap into it, hands it the effect and
     * redraws. Unlike the Filter overload, this one leaves glFilterView.filter as it is.
     */
    public void setFilterEffect(FilterEffect filterEffect){
        glFilterView.setVisibility(VISIBLE);
        glFilterView.setImage(sourceImageView.getBitmap());
        glFilterView.filterEffect = filterEffect;
        glFilterView.requestRender();

    }

    public void setFilterEffect(Filter customEffect) {
        glFilterView.setVisibility(VISIBLE);
        glFilterView.setImage(sourceImageView.getBitmap());
        // The filter is assigned before requestRender so the next frame draws with it.
        glFilterView.filter = customEffect;
        glFilterView.requestRender();
    }

    /**
     * Get the brush drawing layout on {@link TextRenderer}
     *
     */
    @NonNull
    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    /**
     * Get the {@link ImageView} used on {@link TextRenderer} to load the source image
     *
     */
    @NonNull
    public ImageView getSource() {
        return sourceImageView;
    }

}
