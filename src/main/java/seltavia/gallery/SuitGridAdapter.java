package seltavia.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bodybuilder.photo.suit.editor.vectorart.R;

import java.util.ArrayList;

/**
 * Grid of suit images read from the seltavia assets folder; taps go to a listener tied to the
 * bound position.
 */
public class SuitGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<String> suitNames = new ArrayList<>();

    public class SuitGridHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public SuitGridHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imgsuitoffline);
        }
    }

    /**
     * The list is kept by reference, and the loader configuration is applied again on each
     * construction.
     */
    public SuitGridAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.suitNames = items;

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
        j.f.a.b.e.b configBuilder = new j.f.a.b.e.b(activity);
        configBuilder.d(3);
        configBuilder.g = true;
        configBuilder.b(new j.f.a.a.a.c.c());
        configBuilder.c(j.f.a.b.m.g_2.LIFO);
        configBuilder.n = null;
        j.f.a.b.e config = configBuilder.a();
        j.f.a.b.d.c().d(config);
        // onCreateViewHolder depends on this inflater, so it must be set before the first layout
        // pass.
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuitGridHolder(inflater.inflate(R.layout.suit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuitGridHolder itemHolder = (SuitGridHolder) holder;
        j.f.a.b.d.c().b("assets://seltavia/" + this.suitNames.get(position), itemHolder.image);

        // The position is captured at bind time, so the list must not change without a rebind.
        itemHolder.itemView.setOnClickListener(new SuitGridClickListener(this ,position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return this.suitNames != null ? this.suitNames.size() : 0;
    }
}
