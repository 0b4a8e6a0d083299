/*
 * Lets the user lay text labels over one image and save the result. The image path comes from the
 * "ivPath" extra and is shown in a PhotoEditorView that a TextRenderer draws on. A dialog collects
 * each text, which becomes a movable label sized to fit 600 px wide, placed at (250, 250) and
 * recorded in the renderer's lists. The colour grid, font grid and bold, italic and underline
 * buttons are bound to the label added or touched last. The done button hands off to
 * SaveImageClickListener, which writes the edited image back to the same path.
 */
package renvomex.vidsparrow.videomaker.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import photo.editor.core.ClickListener;
import photo.editor.core.DeleteClickListener;
import photo.editor.core.GestureControlCallback;
import photo.editor.core.MultiTouchListener;
import photo.editor.core.OnPhotoEditorListener;
import photo.editor.core.ScaleClickListener;
import photo.editor.core.TextItem;
import photo.editor.core.TextRenderer;
import photo.editor.core.ViewType;

import app.media.adapter.ColorPickerAdapter;
import app.media.adapter.FontStyleAdapter;
import app.ui.listener.AddTextActionListener;
import app.ui.listener.AddTextSelectionCallback;
import app.ui.listener.BoldTextClickListener;
import app.ui.listener.ItalicTextClickListener;
import app.ui.listener.UnderlineTextClickListener;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import renvomex.vidsparrow.videomaker.R;

public class AddTextActivity extends AppCompatActivity implements OnPhotoEditorListener {

    /**
     * Everything is wired here: views are looked up, the renderer is built, the dialog and both
     * grids are set up, and click listeners are attached. No label exists until the add button's
     * dialog is confirmed.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(this.getColor(R.color.AppColor));
        }
        // The same path is loaded for display below and later overwritten by the done button's
        // save.
        this.imagePath = getIntent().getStringExtra("ivPath");

        this.addTextButton = (ImageView) findViewById(R.id.addText);
        this.doneButton = (ImageView) findViewById(R.id.imgDone);
        this.photoEditorView = (PhotoEditorView) findViewById(R.id.photoEdit);
        this.backButton = (ImageView) findViewById(R.id.imgBack);
        this.fontLayout = (LinearLayout) findViewById(R.id.linear_edit_font);
        this.styleLayout = (LinearLayout) findViewById(R.id.linear_style);
        this.colorLayout = (LinearLayout) findViewById(R.id.cardChooseColor);
        this.boldButton = (ImageView) findViewById(R.id.text_bold);
        this.underlineButton = (ImageView) findViewById(R.id.text_underline);
        this.italicButton = (ImageView) findViewById(R.id.text_italik);
        this.colorPickerRecycler = (RecyclerView) findViewById(R.id.add_text_color_picker_recycler_view);
        this.fontStyleRecycler = (RecyclerView) findViewById(R.id.add_text_font_style);
        // pinchTextScalable is set on the builder before the renderer is built; each new label
        // reads it back from the renderer for its MultiTouchListener.
        TextRenderer.Builder builder = new TextRenderer.Builder(this, this.photoEditorView);
        builder.pinchTextScalable = true;
        this.photoEditor = new TextRenderer(builder, null);
        this.inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.photoEditor.listener = this;
        Log.e("Path--)", "" + this.imagePath);
        // Glide loads the image asynchronously into the source view, showing app_logo until the
        // load finishes.
        Glide.with(getApplicationContext()).load(this.imagePath).placeholder(R.drawable.app_logo).into(this.photoEditorView.getSource());

        this.addTextDialog = new Dialog(this, R.style.WideDialog);
        // The transparent background leaves only the dialog layout's own shape visible.
        this.addTextDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.addTextDialog.setCanceledOnTouchOutside(true);
        this.addTextDialog.setCancelable(true);
        this.addTextDialog.setContentView(R.layout.addtext_dialog);
        this.addTextDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialogAddButton = (Button) this.addTextDialog.findViewById(R.id.btnAddTextSDialog);
        this.dialogCancelButton = (Button) this.addTextDialog.findViewById(R.id.btnCancelDialog);
        this.dialogEditText = (EditText) this.addTextDialog.findViewById(R.id.auto_fit_edit_text);


        // Eight columns of colour swatches and, below, two columns of font samples;
        // setHasFixedSize tells RecyclerView that adapter changes never alter its own size.
        GridLayoutManager colorPickerGridLayout = new GridLayoutManager(getApplicationContext(), 8);
        this.colorPickerRecycler.setLayoutManager(colorPickerGridLayout);
        this.colorPickerRecycler.setHasFixedSize(true);
        this.colorAdapter = new ColorPickerAdapter(getApplicationContext());
        this.colorPickerRecycler.setAdapter(this.colorAdapter);


        GridLayoutManager fontStyleGridLayout = new GridLayoutManager(getApplicationContext(), 2);
        this.fontStyleRecycler.setLayoutManager(fontStyleGridLayout);
        this.fontStyleRecycler.setHasFixedSize(true);
        this.fontStyleAdapter = new FontStyleAdapter(getApplicationContext());
        this.fontStyleRecycler.setAdapter(this.fontStyleAdapter);

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddTextActivity.this.onBackPressed();
            }
        });
        this.doneButton.setOnClickListener(new SaveImageClickListener(this));
        // A touch on the editor only hides an open font panel; both branches return false, so the
        // touch still reaches other handlers.
        this.photoEditorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (fontLayout.getVisibility() == View.VISIBLE) {
                    fontLayout.setVisibility(View.INVISIBLE);
                    return false;
                }
                return false;
            }
        });
        this.addTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is reset on each open, and its add and cancel listeners are attached
                // again each time, replacing those from the previous open.
                dialogEditText.setText("");
                dialogEditText.setHint("Enter Text Here");
                dialogEditText.setTextColor(Color.parseColor("#000000"));
                addTextDialog.show();
                dialogAddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // defaultFromStyle(0) returns the normal default face, which is never
                        // null, so the bold/italic check below always runs.
                        typeface = Typeface.defaultFromStyle(0);

                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        addTextDialog.dismiss();
                        String inputString = dialogEditText.getText().toString();

                        // Each label starts with fixed values: colour #FAFAFA, size 30, fit width
                        // 600 and height 0. ColorCode is the colour as a signed decimal string;
                        // #FAFAFA is 0xFFFAFAFA, which gives "-328966".
                        int colorCode = Color.parseColor("#FAFAFA");
                        TextRenderer addText = photoEditor;
                        float textSize = Float.parseFloat("30");
                        int textRootWidth = Integer.parseInt("600");
                        int textRootHeight = Integer.parseInt("0");
                        Typeface typeface2 = typeface;
                        String ColorCode = String.valueOf(colorCode);


                        // Each add pushes one entry onto fonts (an empty name), colors, types,
                        // texts and sizes, matching the single views.add further down.
                        TextItem textInfo = new TextItem();
                        textInfo.properties.put(TextItem.Property.COLOR, colorCode);
                        addText.fonts.add("");

                        Log.e("ColorCode--)", "" + colorCode);
                        addText.colors.add(String.valueOf(ColorCode));

                        addText.brushDrawingView.setBrushDrawingMode(false);
                        ViewType viewType = ViewType.TEXT;
                        // Inflated with a null parent, so the root's layout attributes are
                        // ignored; the params given to addView below decide its size.
                        View rootView = addText.inflater.inflate(R.layout.view_photo_editor_text, null);

                        TextView txtText = (TextView) rootView.findViewById(R.id.tvPhotoEditorText);
                        // The TEXT tag marks this root as a text label, and DeleteClickListener
                        // receives the same type for removal.
                        rootView.setTag(viewType);

                        ImageView imgClose = (ImageView) rootView.findViewById(R.id.imgPhotoEditorClose);
                        ImageView imgScale = (ImageView) rootView.findViewById(R.id.imgPhotoEditorScale);
                        if (imgClose != null) {
                            imgClose.setOnClickListener(new DeleteClickListener(addText, rootView, viewType));
                        }
                        if (imgScale != null) {
                            imgScale.setOnClickListener(new ScaleClickListener(addText));
                        }
                        TextView textSetText = (TextView) rootView.findViewById(R.id.tvPhotoEditorText);
                        ImageView imageSetClose = (ImageView) rootView.findViewById(R.id.imgPhotoEditorClose);
                        ImageView imageSetScale = (ImageView) rootView.findViewById(R.id.imgPhotoEditorScale);
                        FrameLayout frame2 = (FrameLayout) rootView.findViewById(R.id.frmBorder);
                        addText.types.add("Text");
                        addText.texts.add(inputString);
                        addText.sizes.add(String.valueOf(textSize));
                        // The face checked is the inflated TextView's own, so bold or italic is
                        // applied again only if the layout already sets it.
                        if (typeface2 != null) {
                            Typeface tf = textSetText.getTypeface();
                            // Bold is checked first, so a bold italic face gets BOLD.
                            if (tf.isBold()) {
                                textSetText.setTypeface(tf, Typeface.BOLD);
                            } else if (tf.isItalic()) {
                                textSetText.setTypeface(tf, Typeface.ITALIC);
                            }
                        }
                        textSetText.setText(inputString);
                        // setTextSize(float) takes sp, so 30 − 2 gives 28 sp, which the display
                        // density turns into the pixel size the fit loop starts from.
                        textSetText.setTextSize(textSize - 2.0f);
                        Log.e("AftertextSize--)", "" + textSize);

                        // The fit loop measures with a Paint copying the label's face and pixel
                        // size, stepping down 1 px until getTextBounds, which measures the drawn
                        // glyphs, is at most 600 px wide. Text already narrow enough keeps its
                        // size after a single measure.
                        Paint mTextPaint = new Paint();
                        Rect rect = new Rect();
                        float autoFitTextSize = textSetText.getTextSize();
                        mTextPaint.setTypeface(textSetText.getTypeface());
                        mTextPaint.setTextSize(autoFitTextSize);
                        CharSequence text = textSetText.getText().toString();
                        // Shrink the measured size until the text fits the target width
                        do {
                            mTextPaint.getTextBounds((String) text, 0, text.length(), rect);
                            if (rect.width() <= textRootWidth) {
                                break;
                            } else {
                                autoFitTextSize -= 1;
                            }
                            mTextPaint.setTextSize(autoFitTextSize);
                        } while (true);
                        // The unit is px because autoFitTextSize came from getTextSize, which
                        // returns pixels; passing it as sp would scale it a second time.
                        textSetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoFitTextSize);
                        Log.e("CalculateSIze--)", autoFitTextSize + "");
                        Log.e("AftertextWidth--)", "" + textRootWidth);
                        textInfo.setView(textSetText);

                        // The label starts unselected, with its border cleared and the close and
                        // scale icons hidden; GestureControlCallback receives the same frame and
                        // close icon.
                        frame2.setBackgroundResource(0);
                        imageSetClose.setVisibility(View.GONE);
                        imageSetScale.setVisibility(View.GONE);
                        // The add and each later touch on this label make it the one the colour,
                        // font, bold, italic and underline controls restyle.
                        Runnable bindControls = new Runnable() {
                            @Override
                            public void run() {
                                // Each listener captures this label's text, root view, TextItem
                                // and colorCode, the initial #FAFAFA, not a colour picked later.
                                colorAdapter.listener = new AddTextActionListener(AddTextActivity.this, inputString, rootView, textInfo);
                                fontStyleAdapter.listener = new AddTextSelectionCallback(AddTextActivity.this, inputString, textInfo, rootView, colorCode);
                                boldButton.setOnClickListener(new BoldTextClickListener(AddTextActivity.this, inputString, rootView, textInfo, colorCode));
                                italicButton.setOnClickListener(new ItalicTextClickListener(AddTextActivity.this, inputString, rootView, textInfo, colorCode));
                                underlineButton.setOnClickListener(new UnderlineTextClickListener(AddTextActivity.this, inputString, rootView, textInfo, colorCode));
                            }
                        };
                        // The gesture listener moves the label within the renderer's rootView,
                        // with pinch scaling set by pinchTextScalable; its onGestureControl
                        // callback runs bindControls on later touches.
                        MultiTouchListener multiTouchListener = new MultiTouchListener(null, addText.rootView, addText.photoEditorView, addText.pinchTextScalable, addText.listener);
                        multiTouchListener.onGestureControl = new GestureControlCallback(addText, frame2, imageSetClose, textSetText, rootView, bindControls);
                        imageSetScale.setOnClickListener(new ClickListener(addText));
                        rootView.setOnTouchListener(multiTouchListener);
                        // -2 is WRAP_CONTENT for both sides; setX and setY place the label 250 px
                        // from the container's left and top, wherever the image itself sits.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                        rootView.setX(250.0f);
                        rootView.setY(250.0f);
                        addText.rootView.addView(rootView, params);
                        addText.views.add(rootView);
                        // bindControls runs once at creation, so the style controls act on the new
                        // label before it is ever touched.
                        selectedColor = colorCode;
                        bindControls.run();
                        Log.e("ParamsHigth--)", "" + addText.views.get(0).getHeight());
                        Log.e("ParamsWidth--)", "" + addText.views.get(0).getWidth());
                        if (addText.listener != null) {
                            addText.views.size();
                        }
                    }
                });
                // Cancel only hides the keyboard and closes the dialog; no label or list entry is
                // added.
                dialogCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        addTextDialog.dismiss();
                    }
                });
            }
        });
        // The colour and style tabs switch which grid is visible, so only one grid shows at a
        // time.
        this.colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontStyleRecycler.setVisibility(View.GONE);
                colorPickerRecycler.setVisibility(View.VISIBLE);
            }
        });
        this.styleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickerRecycler.setVisibility(View.GONE);
                fontStyleRecycler.setVisibility(View.VISIBLE);
            }
        });
    }



    /**
     * Path of the image shown and later overwritten on save; null if the intent had no "ivPath"
     * extra.
     */
    public String imagePath;
    public TextRenderer photoEditor;
    public PhotoEditorView photoEditorView;

    public Dialog addTextDialog;

    public ImageView doneButton;
    public ImageView addTextButton;
    public ImageView backButton;

    public Button dialogAddButton;
    public Button dialogCancelButton;
    public EditText dialogEditText;
    public InputMethodManager inputMethodManager;
    public ColorPickerAdapter colorAdapter;
    public LinearLayout fontLayout;
    public RecyclerView colorPickerRecycler;
    public LinearLayout colorLayout;
    /**
     * Reset to the default face on every confirmed add, before the label is built.
     */
    public Typeface typeface;
    public ImageView boldButton;
    public RecyclerView fontStyleRecycler;
    public FontStyleAdapter fontStyleAdapter;
    public boolean isBold = false;
    public LinearLayout styleLayout;
    public ImageView italicButton;
    public ImageView underlineButton;
    public boolean isUnderline = false;
    public boolean isItalic = false;
    public int selectedIndex;
    public int selectedColor;
    public String selectedFontName;
    public String selectedText;

}
