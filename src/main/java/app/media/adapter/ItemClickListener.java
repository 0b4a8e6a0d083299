/*
 * Callback that receives the clicked view together with the item that view stands for.
 */
package app.media.adapter;

import android.view.View;

public interface ItemClickListener<T>
{
  void onItemClick(View view, T item);
}
