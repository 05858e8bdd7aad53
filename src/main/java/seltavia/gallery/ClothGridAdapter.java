package seltavia.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bodybuilder.photo.suit.editor.vectorart.R;

import app.background.fragment.BackgroundSource;

import java.util.ArrayList;

/**
 * Grid of background images read from the app's assets; each cell reports taps through a listener
 * tied to its position.
 */
public class ClothGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<String> clothNames = new ArrayList<>();
    public BackgroundSource callback;
    public  class ClothGridHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ClothGridHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.clothitems);
        }
    }

    /**
     * The list is kept by reference, not copied, so edits to it show after a notify call. Every
     * construction also reapplies the image loader configuration.
     */
    public ClothGridAdapter(Context context, BackgroundSource onItemClickListener, ArrayList<String> backgroundNames) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clothNames = backgroundNames;
        this.callback = onItemClickListener;
        AppConstants.placeholder = AppConstants.placeholder ;

        // options are built here but the result is not used
        j.f.a.b.c.b optionsBuilder = new j.f.a.b.c.b();
        optionsBuilder.h = true;
        optionsBuilder.i = true;
        optionsBuilder.a = android.R.drawable.stat_sys_download;
        optionsBuilder.b = android.R.drawable.ic_dialog_alert;
        optionsBuilder.c = android.R.drawable.stat_notify_error;
        optionsBuilder.m = true;
        optionsBuilder.a(Bitmap.Config.RGB_565);
        optionsBuilder.j_3 = j.f.a.b.m.d.EXACTLY_STRETCHED;
        optionsBuilder.b();

        // configure and initialise the shared image loader
        j.f.a.b.e.b configBuilder = new j.f.a.b.e.b(context);
        configBuilder.d(3);
        configBuilder.g = true;
        configBuilder.b(new j.f.a.a.a.c.c());
        configBuilder.c(j.f.a.b.m.g_2.LIFO);
        configBuilder.n = null;
        j.f.a.b.e config = configBuilder.a();
        // Runs on every construction, so the configuration is set again each time an adapter is
        // built.
        j.f.a.b.d.c().d(config);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClothGridHolder frameHolder = (ClothGridHolder) holder;
        j.f.a.b.d.c().b("assets://background/" + this.clothNames.get(position), frameHolder.image);
        // The position is fixed at bind time; it stays correct only while the list is not changed
        // without a rebind.
        frameHolder.itemView.setOnClickListener(new ClothGridClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new ClothGridHolder(this.inflater.inflate(R.layout.traditional_cloth_grid, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid instead of throwing.
        return this.clothNames != null ? this.clothNames.size() : 0;
    }
}
