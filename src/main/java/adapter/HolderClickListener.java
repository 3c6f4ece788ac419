/*
 * Row click handler that passes its bound position to CooperativaAdapter's static click listener.
 */
package adapter;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener {
    public final int position;
    public final CooperativaAdapter.CooperativaViewHolder holder;

    public HolderClickListener(int position, CooperativaAdapter.CooperativaViewHolder holder) {
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {

        int clickedPosition = position;
        // The static field is read on each click, so a listener set after binding is still used,
        // and a null listener means the click is ignored.
        CooperativaAdapter.OnItemClickListener listener = CooperativaAdapter.clickListener;
        if (listener != null) {
            listener.onItemClick(clickedPosition);
        }


    }
}
