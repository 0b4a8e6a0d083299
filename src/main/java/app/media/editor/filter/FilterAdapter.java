/*
 * Binds a list of FilterItem entries to rows that show each entry's thumbnail drawable and name.
 * The list is kept by reference, so changes the caller makes to it show up after a notify call.
 * Each holder sets its click listener once, when it is created, and reads getAdapterPosition at
 * tap time, so a recycled holder reports the row it currently shows.
 */
package app.media.editor.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.activity.EditImageActivity;

/**
 * The filter strip of the edit screen; a tap hands the row's position to the screen.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    public final EditImageActivity activity;
    public final ArrayList<FilterItem> filters;

    public interface FilterSelectListener {
        void selectFilter(int position);
    }

    public FilterAdapter(EditImageActivity activity, ArrayList<FilterItem> filters) {
        this.activity = activity;
        this.filters = filters;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public TextView nameView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.imgFilterView);
            nameView = itemView.findViewById(R.id.txtFilterName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current place in the adapter; while the
                    // row is being removed or before layout it can be NO_POSITION (-1), and that
                    // value is passed on as it is.
                    activity.selectFilter(getAdapterPosition());
                }
            });
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new FilterViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_filter_view, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        // The position indexes filters directly, and getItemCount reports that same list's size,
        // so every bound position falls inside the list.
        FilterItem item = filters.get(position);
        holder.thumbView.setImageResource(item.drawable);
        holder.nameView.setText(item.name);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }
}
