/*
 * Drives the filter strip of a RecyclerView. Rows show each FilterItem's drawable and name. A
 * holder listens to its own clicks, reads its adapter position when tapped and forwards it to the
 * listener. The listener is the context itself, cast when the adapter is built, so the receiver
 * gets an index into items.
 */
package bodybuilder.photo.suit.editor.vectorart.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import bodybuilder.photo.suit.editor.vectorart.R;

/**
 * The filter strip: one preview and name per FilterItem; a tap hands the item's position to the
 * context, which must be an OnFilterClickListener.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    public interface OnFilterClickListener {
        /**
         * id is the tapped row's index in items.
         */
        void applyFilter(int id);
    }

    public final ArrayList<FilterItem> items;
    public final OnFilterClickListener listener;
    public final LayoutInflater inflater;

    public FilterAdapter(Context context, ArrayList<FilterItem> items) {
        this.items = items;
        // A context that does not implement OnFilterClickListener fails here with a
        // ClassCastException, not at the first tap.
        this.listener = (OnFilterClickListener) context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(inflater.inflate(R.layout.filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        FilterItem item = items.get(position);
        // The preview is a fixed resource per item, not the photo with the filter applied.
        holder.preview.setImageResource(item.drawable);
        holder.name.setText(item.name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView preview;
        public final TextView name;

        public FilterViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.filter_preview);
            name = itemView.findViewById(R.id.filter_name);
            // Registered once per holder, because the position is read at tap time rather than
            // captured when the row is bound.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION comes back while the row is being removed or the layout is out of date;
            // skipping it keeps a stale index from reaching applyFilter.
            if (position != RecyclerView.NO_POSITION) {
                listener.applyFilter(position);
            }
        }
    }
}
