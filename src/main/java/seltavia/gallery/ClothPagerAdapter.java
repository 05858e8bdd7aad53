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
 * Grid adapter that takes its count and image sources from the static cachedNames list.
 */
public class ClothPagerAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Context ctx;
    public ArrayList<String> names = new ArrayList<>();
    /**
     * This list is static and shared by all instances. Each two-argument construction replaces it,
     * so the newest adapter sets the count and images for every instance.
     */
    public static ArrayList<String> cachedNames = new ArrayList<>();

    public class PagerItemHolder {
        public ImageView image;

        public PagerItemHolder() {
        }
    }

    /**
     * Only the context is set; getView inflates through inflater, which stays null with this
     * constructor.
     */
    public ClothPagerAdapter(Context context) {
        this.ctx = context;
    }

    public ClothPagerAdapter(Context context, ArrayList<String> names) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.ctx = context;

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
        j.f.a.b.d.c().d(config);
        this.names = names;
        cachedNames = names;
    }

    @Override
    public int getCount() {
        // getItem reads names while this reads cachedNames; the two agree only until another
        // instance is constructed.
        return cachedNames.size();
    }

    @Override
    public Object getItem(int position) {
        return (String) this.names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids do not stay stable when the data changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PagerItemHolder holder;

        // The holder is stored as the view tag on first inflation and read back on reuse, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            holder = new PagerItemHolder();
            // Inflating with a null parent drops the layout params of the XML root element.
            convertView = this.inflater.inflate(R.layout.traditional_cloth_pager_item_grid, null);
            holder.image = (ImageView) convertView.findViewById(R.id.clothitems);
            convertView.setTag(holder);
        } else {
            holder = (PagerItemHolder) convertView.getTag();
        }
        j.c.a.i_2 glide = j.c.a.b.g(this.ctx);
        j.c.a.h_2 bitmapRequestBuilder = new j.c.a.h_2(glide.b, glide, Bitmap.class, glide.c).a(j.c.a.i_2.m);
        bitmapRequestBuilder.G = cachedNames.get(position);
        bitmapRequestBuilder.K = true;
        // A new request is made on every getView, including for recycled rows.
        bitmapRequestBuilder.A(holder.image);
        return convertView;
    }
}
