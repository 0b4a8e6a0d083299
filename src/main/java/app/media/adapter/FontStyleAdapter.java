/*
 * Lists the fonts named in a string array resource, each previewed in its own typeface, and
 * applies the tapped font to the text being edited. Entries are asset paths: onBindViewHolder
 * loads each with Typeface.createFromAsset for the preview, and the click handler loads the same
 * path again into the edited item's FONT_FAMILY property before calling photoEditor.editText. The
 * click path relies on listener being an AddTextSelectionCallback, whose activity, view, text and
 * item it uses.
 */
package app.media.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.AddTextSelectionCallback;
import photo.editor.core.TextItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import renvomex.vidsparrow.videomaker.R;

public class FontStyleAdapter extends RecyclerView.Adapter
{
	public Context context;
	public List<String> fonts;
	public LayoutInflater inflater;
	public FontSelectListener listener;


	public FontStyleAdapter(Context context) {
		String[] fontArray = context.getApplicationContext().getResources().getStringArray(R.array.fontStyle);
		// Copied into an ArrayList, which, unlike the fixed-size view Arrays.asList returns,
		// allows adding and removing entries.
		ArrayList<String> fontList = new ArrayList<>(Arrays.asList(fontArray));
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.fonts = fontList;
	}

	public interface FontSelectListener {

	}

	public class FontViewHolder extends RecyclerView.ViewHolder
	{

		public TextView fontNameText;

		public FontViewHolder(final View itemView) {
			super(itemView);
			fontNameText = (TextView) itemView.findViewById(R.id.textStyle);
			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener !=null){
						int mPosition =getAdapterPosition();
						String tempFont =fonts.get(mPosition);
						AddTextSelectionCallback fontSelectListener =(AddTextSelectionCallback)listener;
						fontSelectListener.activity.selectedText =fontSelectListener.text;
						// The font name is stored on the activity before editText, so the
						// activity's selectedColor and style flags are passed on as they were
						// while only the font changes.
						fontSelectListener.activity.selectedFontName =tempFont;
						if (tempFont !=null){
							fontSelectListener.item.properties.put(TextItem.Property.FONT_FAMILY, Typeface.createFromAsset(fontSelectListener.activity.getAssets(), fontSelectListener.activity.selectedFontName));
						}
						fontSelectListener.activity.photoEditor.editText(fontSelectListener.view, fontSelectListener.activity.selectedText, fontSelectListener.item, fontSelectListener.activity.selectedColor, fontSelectListener.activity.selectedFontName, fontSelectListener.activity.typeface, fontSelectListener.activity.isBold, fontSelectListener.activity.isUnderline, fontSelectListener.activity.isItalic);
					}
				}
			});
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		View view = inflater.inflate(R.layout.font_style_picker, parent, false);
		return new FontViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// A new Typeface is created from assets on every bind, so scrolling back to a row loads
		// its font again.
		Typeface tempTypefece=Typeface.createFromAsset(context.getAssets(), fonts.get(position));
		FontViewHolder fontViewHolder =(FontViewHolder)holder;
		fontViewHolder.fontNameText.setTypeface(tempTypefece);

	}

	@Override
	public int getItemCount() {
		return fonts.size();
	}
}
