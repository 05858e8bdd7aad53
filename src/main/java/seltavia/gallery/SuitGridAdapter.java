/*
 * Builds grid cells from suitNames and binds each one through the Universal Image Loader
 * singleton. The constructor configures that loader before any bind can run. The constructor
 * creates the inflater last, and onCreateViewHolder depends on it.
 */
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
    /**
     * Entries are file names inside the seltavia assets folder, and a null list counts as zero
     * items.
     */
    public ArrayList<String> suitNames = new ArrayList<>();

    public class SuitGridHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public SuitGridHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imgsuitoffline);
        }
    }

    public SuitGridAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.suitNames = items;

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
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder configBuilder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(activity);
        // Priority 3 is below Thread.NORM_PRIORITY (5), keeping image work behind the UI thread.
        configBuilder.threadPriority(3);
        // Only one decoded size per image URI is kept in the memory cache.
        configBuilder.denyCacheImageMultipleSizesInMemory();
        // Disk cache entries are named by an MD5 hash of the image URI.
        configBuilder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        // LIFO loads the most recently requested cell first, which favours cells the user has just
        // scrolled to.
        configBuilder.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
        configBuilder.defaultDisplayImageOptions(null);
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = configBuilder.build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuitGridHolder(inflater.inflate(R.layout.suit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuitGridHolder itemHolder = (SuitGridHolder) holder;
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("assets://seltavia/" + this.suitNames.get(position), itemHolder.image);

        // A new listener is made on each bind, so a recycled cell taps through to its current
        // position.
        itemHolder.itemView.setOnClickListener(new SuitGridClickListener(this ,position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return this.suitNames != null ? this.suitNames.size() : 0;
    }
}
