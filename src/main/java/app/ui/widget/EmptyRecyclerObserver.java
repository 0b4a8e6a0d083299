/*
 * Keeps exactly one of an EmptyRecyclerView and its emptyView visible, based on the observed
 * adapter's item count at each full data change.
 */
package app.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import renvomex.vidsparrow.videomaker.view.EmptyRecyclerView;

public class EmptyRecyclerObserver extends RecyclerView.AdapterDataObserver {

    public final EmptyRecyclerView recyclerView;


    public EmptyRecyclerObserver(EmptyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Nothing happens while the adapter or emptyView is null; a count of 0 shows the empty view
     * and sets the list to GONE, and any other count does the reverse.
     */
    @Override
    public void onChanged() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && recyclerView.emptyView != null) {
            if (adapter.getItemCount() == 0) {
                recyclerView.emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
