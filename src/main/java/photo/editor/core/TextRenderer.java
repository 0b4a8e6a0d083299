package photo.editor.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ja.burhanrashid52.photoeditor.PhotoEditorView;
import renvomex.vidsparrow.videomaker.R;

/**
 * Keeps the text labels placed over a {@link PhotoEditorView}, restyles them and renders the
 * picture with its labels into a file.
 */
public class TextRenderer {
    public OnPhotoEditorListener listener;
    /** One entry per added label, in the order of {@link #views}. */
    public final List<String> fonts = new ArrayList<>();
    public final List<String> colors = new ArrayList<>();
    public final List<String> types = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();
    public final List<String> sizes = new ArrayList<>();
    public final List<View> views = new ArrayList<>();
    public final BrushDrawingView brushDrawingView;
    public final LayoutInflater inflater;
    /** The layout the labels are added to. */
    public final RelativeLayout rootView;
    public final PhotoEditorView photoEditorView;
    public final boolean pinchTextScalable;
    public final Context context;

    public TextRenderer(Builder builder, Object unused) {
        this.context = builder.context;
        this.photoEditorView = builder.photoEditorView;
        this.rootView = builder.photoEditorView;
        this.brushDrawingView = builder.photoEditorView.getBrushDrawingView();
        this.pinchTextScalable = builder.pinchTextScalable;
        this.inflater = LayoutInflater.from(builder.context);
    }

    /**
     * Restyles the label {@code view}: its text, colour, and the item's font family (else
     * {@code typeface}) in the given bold/italic style, underlined or not.
     */
    public void editText(View view, String text, TextItem item, int color, String font, Typeface typeface,
                         boolean bold, boolean underline, boolean italic) {
        TextView textView = view instanceof TextView ? (TextView) view
                : (TextView) view.findViewById(R.id.tvPhotoEditorText);
        if (text != null) {
            textView.setText(text);
        }
        textView.setTextColor(color);
        item.properties.put(TextItem.Property.COLOR, color);
        Object family = item.properties.get(TextItem.Property.FONT_FAMILY);
        Typeface base = family instanceof Typeface ? (Typeface) family
                : typeface != null ? typeface : textView.getTypeface();
        textView.setTypeface(Typeface.create(base,
                (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0)));
        textView.setPaintFlags(underline ? textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
                : textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    /** Drops a label from the editor and from the per-label lists. */
    public void removeView(View view) {
        int index = views.indexOf(view);
        rootView.removeView(view);
        if (index < 0) {
            return;
        }
        views.remove(index);
        for (List<String> list : Arrays.asList(fonts, colors, types, texts, sizes)) {
            if (index < list.size()) {
                list.remove(index);
            }
        }
    }

    /** Hides every label's border and its close and scale icons. */
    public void clearHelperBox() {
        for (View view : views) {
            View border = view.findViewById(R.id.frmBorder);
            if (border != null) {
                border.setBackgroundResource(0);
            }
            View close = view.findViewById(R.id.imgPhotoEditorClose);
            if (close != null) {
                close.setVisibility(View.GONE);
            }
            View scale = view.findViewById(R.id.imgPhotoEditorScale);
            if (scale != null) {
                scale.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Draws the picture area of the editor (the picture and the labels over it, without their
     * borders and icons) and writes it to {@code imagePath}.
     */
    public void saveAsFile(String imagePath, SaveSettings saveSettings, OnSaveListener onSaveListener) {
        clearHelperBox();
        View source = photoEditorView.getSource();
        try (OutputStream out = new FileOutputStream(imagePath)) {
            if (source.getWidth() <= 0 || source.getHeight() <= 0) {
                throw new IOException("The editor has not been laid out");
            }
            Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(-source.getLeft(), -source.getTop());
            rootView.draw(canvas);
            bitmap.compress(saveSettings.transparencyEnabled ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            onSaveListener.onFailure(e);
            return;
        }
        if (saveSettings.clearViewsEnabled) {
            while (!views.isEmpty()) {
                removeView(views.get(0));
            }
        }
        onSaveListener.onSuccess(imagePath);
    }

    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    public static class Builder {
        public final Context context;
        public final PhotoEditorView photoEditorView;
        public boolean pinchTextScalable;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.photoEditorView = photoEditorView;
        }
    }
}
