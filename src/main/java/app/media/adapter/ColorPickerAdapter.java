/*
 * Shows a row of colour swatches read from a string array resource and, on a tap, applies the
 * tapped colour to the text being edited. The constructor parses every entry once into colors,
 * onBindViewHolder paints each card from that list, and each holder's click handler reads the same
 * list by adapter position. The click path relies on listener being an AddTextActionListener,
 * whose activity, text view and item it uses to call photoEditor.editText.
 */
package app.media.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.AddTextActionListener;

import java.util.ArrayList;
import java.util.List;

import renvomex.vidsparrow.videomaker.R;

public class ColorPickerAdapter extends RecyclerView.Adapter
{
	public List<Integer> colors;
	public LayoutInflater inflater;
	public ColorSelectListener listener;


	public ColorPickerAdapter(Context context) {
		String[] colorArray = context.getApplicationContext().getResources().getStringArray(R.array.Customcolors);
		ArrayList<Integer> colorList = new ArrayList<>();
		for (int i = 0; i < colorArray.length; i++) {
			// Color.parseColor throws IllegalArgumentException for an entry it can't parse, so one
			// bad resource entry stops the adapter from being built.
			colorList.add(Integer.valueOf(Color.parseColor(colorArray[i])));
		}
		inflater = LayoutInflater.from(context);
		this.colors = colorList;
	}

	public interface ColorSelectListener {

	}

	public class ColorViewHolder extends RecyclerView.ViewHolder
	{

		public CardView colorView;

		public ColorViewHolder(final View itemView) {
			super(itemView);
			colorView = (CardView) itemView.findViewById(R.id.color_picker_view);
			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener !=null){
						int mPosition =getAdapterPosition();
						int tempColor =colors.get(mPosition).intValue();
						// Only the colour changes here: the activity's current font name, typeface
						// and bold, underline and italic flags are passed through unchanged, and
						// selectedColor is stored first so later font edits reuse it.
						AddTextActionListener addTextActionListener = (AddTextActionListener) listener;
						addTextActionListener.activity.selectedText = addTextActionListener.text;
						addTextActionListener.activity.selectedColor = tempColor;
						addTextActionListener.activity.photoEditor.editText(addTextActionListener.view, addTextActionListener.activity.selectedText, addTextActionListener.item, tempColor, addTextActionListener.activity.selectedFontName, addTextActionListener.activity.typeface,addTextActionListener.activity.isBold,addTextActionListener.activity.isUnderline,addTextActionListener.activity.isItalic);
					}
				}
			});
		}
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
		return new ColorViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((ColorViewHolder) holder).colorView.setCardBackgroundColor(colors.get(position).intValue());
	}

	@Override
	public int getItemCount() {
		return colors.size();
	}
}
