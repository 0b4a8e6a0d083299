/*
 * Adds spacing around RecyclerView items. Only the first row gets a top inset, of twice the
 * spacing, and later rows rely on the bottom inset of the row above. So rows are one spacing
 * apart, while neighbouring columns are two apart (right plus left).
 */
package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
   
    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        // Items in the first row get a double top spacing
        int columns = 1;
        // A layout manager other than GridLayoutManager counts as one column, so only position 0
        // gets the top inset. Example: spacing 8 with 3 spans gives positions 0 to 2 a top of 16
        // and position 3 a top of 0.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
           columns = gridLayoutManager.getSpanCount();
        }

        int position;
        
        // A view with no adapter position yields NO_POSITION (-1), which is below any column
        // count, so it also gets the doubled top.
        position = parent.getChildAdapterPosition(view);
        if (position < columns) {
            outRect.top = spacing * 2;
        } else {
            outRect.top = 0;
        }
    }
}
