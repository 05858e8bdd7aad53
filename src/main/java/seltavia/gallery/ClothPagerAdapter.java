/*
 * Backs an AdapterView grid with a BaseAdapter, one cell per string in names, each loaded by Glide
 * as a bitmap. The two-argument constructor sets up the inflater and the shared Universal Image
 * Loader, then publishes its list in the static cachedNames. The one-argument constructor reuses
 * that list, so it depends on a two-argument construction having happened first. getView recycles
 * cells through a PagerItemHolder stored as the view's tag.
 */
package seltavia.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bodybuilder.photo.suit.editor.vectorart.R;

import java.util.ArrayList;

/**
 * Grid adapter that takes its count and image sources from its own names list.
 */
public class ClothPagerAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Context ctx;
    /**
     * Held by reference, not copied, so after the two-argument constructor names and cachedNames
     * are the same list and a change to one shows in the other.
     */
    public ArrayList<String> names = new ArrayList<>();
    /**
     * The list of the newest two-argument construction; an adapter built with the context alone
     * takes it as its names.
     */
    public static ArrayList<String> cachedNames = new ArrayList<>();

    public class PagerItemHolder {
        public ImageView image;

        public PagerItemHolder() {
        }
    }

    /**
     * Only the context and names are set; getView inflates through inflater, which stays null with
     * this constructor.
     */
    public ClothPagerAdapter(Context context) {
        this.ctx = context;
        // If no two-argument adapter has been built yet, this is the empty list from the static
        // initializer, so getCount returns 0.
        this.names = cachedNames;
    }

    public ClothPagerAdapter(Context context, ArrayList<String> names) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ctx = context;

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
        configBuilder.threadPriority(3);
        configBuilder.denyCacheImageMultipleSizesInMemory();
        configBuilder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        configBuilder.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
        configBuilder.defaultDisplayImageOptions(null);
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = configBuilder.build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
        // names is assigned after the loader is configured and cachedNames is set last, so a
        // one-argument adapter built afterwards sees this list.
        this.names = names;
        cachedNames = names;
    }

    @Override
    public int getCount() {
        // There is no null check here, so a null names list throws instead of counting as empty.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return this.names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PagerItemHolder holder;

        // Only a new cell is inflated and given a holder; a recycled cell already carries its
        // holder in the tag set below.
        if (convertView == null) {
            holder = new PagerItemHolder();
            // With a null parent, the layout_ attributes on the layout's root are ignored.
            convertView = this.inflater.inflate(R.layout.traditional_cloth_pager_item_grid, null);
            holder.image = (ImageView) convertView.findViewById(R.id.clothitems);
            convertView.setTag(holder);
        } else {
            holder = (PagerItemHolder) convertView.getTag();
        }
        com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(this.ctx);
        // The name string itself is the Glide model, which Glide resolves as a URI or path, and
        // asBitmap decodes it as a still bitmap.
        com.bumptech.glide.RequestBuilder<Bitmap> bitmapRequestBuilder = glide.asBitmap().load(names.get(position));
        bitmapRequestBuilder.into(holder.image);
        return convertView;
    }
}
