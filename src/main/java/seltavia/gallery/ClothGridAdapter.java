/*
 * Binds a RecyclerView grid whose cells show images from the app's background assets folder, one
 * cell per name in clothNames. The constructor configures the process-wide Universal Image Loader
 * singleton before any binding can happen, because displayImage in onBindViewHolder goes through
 * that same instance. Each bind attaches a fresh ClothGridClickListener holding this adapter and
 * the bound position, and the BackgroundSource passed in is kept in callback.
 */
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

    public ClothGridAdapter(Context context, BackgroundSource onItemClickListener, ArrayList<String> backgroundNames) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clothNames = backgroundNames;
        this.callback = onItemClickListener;

        // options are built here but the result is not used
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.showImageOnLoading(android.R.drawable.stat_sys_download);
        optionsBuilder.showImageForEmptyUri(android.R.drawable.ic_dialog_alert);
        optionsBuilder.showImageOnFail(android.R.drawable.stat_notify_error);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED);
        optionsBuilder.build();

        // configure and initialise the shared image loader
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder configBuilder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
        // Priority 3 is below Thread.NORM_PRIORITY (5), so decoding threads run behind the UI
        // thread.
        configBuilder.threadPriority(3);
        // The memory cache keeps one decoded size per URI, and disk cache files are named by the
        // MD5 hash of the URI.
        configBuilder.denyCacheImageMultipleSizesInMemory();
        configBuilder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        // LIFO serves the newest request first, so cells just scrolled into view load before cells
        // already scrolled past.
        configBuilder.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
        configBuilder.defaultDisplayImageOptions(null);
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = configBuilder.build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClothGridHolder frameHolder = (ClothGridHolder) holder;
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("assets://background/" + this.clothNames.get(position), frameHolder.image);
        // A new listener on every bind captures the current position, so a recycled holder never
        // keeps an old one.
        frameHolder.itemView.setOnClickListener(new ClothGridClickListener(this, position));
    }

    /**
     * The int argument is the view type, and it is ignored because the grid has a single cell
     * type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new ClothGridHolder(this.inflater.inflate(R.layout.traditional_cloth_grid, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return this.clothNames != null ? this.clothNames.size() : 0;
    }
}
