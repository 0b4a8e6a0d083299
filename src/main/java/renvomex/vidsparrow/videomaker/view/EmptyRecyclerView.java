/*
 * Keeps a single observer registered on whichever adapter is current, and calls its onChanged
 * after every adapter or empty-view change so the shown state is worked out again at once, without
 * waiting for the next data event.
 */
package renvomex.vidsparrow.videomaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.EmptyRecyclerObserver;

/**
 * A RecyclerView that shows emptyView in its place while its adapter has no items.
 */
public class EmptyRecyclerView extends RecyclerView {
    public View emptyView;
    public final EmptyRecyclerObserver observer = new EmptyRecyclerObserver(this);

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        // Detaching from the replaced adapter first also lets the same adapter be set again, since
        // registering one observer twice on an adapter throws.
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        observer.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        observer.onChanged();
    }
}
