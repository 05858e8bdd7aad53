/*
 * Binds a list of BackgroundItem entries to a RecyclerView grid. The adapter keeps the caller's
 * list itself. Each bind has Glide load the item's th image into the holder's ImageView and sets a
 * click listener that sends an ACTION_VIEW intent for th1, parsed as a Uri.
 */
package bodybuilder.photo.suit.editor.vectorart.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.background.fragment.BackgroundItem;
import bodybuilder.photo.suit.editor.vectorart.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid of the in-house ads: each item shows its image (th); a tap opens its link (th1).
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {
    public Context context;
    public ArrayList<BackgroundItem> items;

    public ImageGridAdapter(Context context, ArrayList<BackgroundItem> items) {
        this.context = context;
        this.items = items;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.customeimageview);
        }
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.bg_itemlayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        final BackgroundItem item = items.get(position);
        // Glide loads asynchronously and clears an earlier request on the same view, so a recycled
        // holder doesn't show the previous item's image.
        Glide.with(context).load(item.th).into(holder.image);
        // Set again on every bind so that a recycled holder opens the link of the item it now
        // shows, captured in the final local.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context may be the application's, so the link opens in a new task.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.th1));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the current size of the caller's list.
        return items.size();
    }
}
