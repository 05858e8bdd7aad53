/*
 * Shows remote clothing images in a RecyclerView list and downloads the tapped one as a full
 * bitmap for the calling screen. Each bind starts a Glide load with the row's progress bar
 * visible, and ImageLoadListener hides the bar once the image is ready. A tap runs
 * ClothClickListener, which starts ClothDownloadTask. The task opens a progress dialog on the UI
 * thread and fetches the bitmap over HTTP on a background thread. On success it puts the bitmap in
 * AppConstants.downloadedBitmap and finishes the activity with RESULT_OK.
 */
package seltavia.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.BodyCatgoriesActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ClothListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Overwritten on every bind, so it holds only the most recently bound row, not the tapped one;
     * taps look the item up by position instead.
     */
    public ClothItem item;
    public ArrayList<ClothItem> items = new ArrayList<>();
    public LayoutInflater inflater;

    public class ClothListHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ProgressBar progressBar;

        public ClothListHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.imgsinglewomancloth);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressbarsinglewomancloth);
        }
    }


    public ClothListAdapter(Activity activity, ArrayList<ClothItem> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;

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
        configBuilder.threadPriority(3);
        configBuilder.denyCacheImageMultipleSizesInMemory();
        configBuilder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        configBuilder.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
        configBuilder.defaultDisplayImageOptions(null);
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = configBuilder.build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClothListHolder clothHolder = (ClothListHolder) holder;

        item = this.items.get(position);

        // Shown before each load because a recycled row may have hidden it for an earlier image.
        clothHolder.progressBar.setVisibility(View.VISIBLE);

        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(activity).load(item.url);
        requestBuilder.listener(new ImageLoadListener(this, clothHolder));

        // Glide's into replaces any earlier request on this ImageView, so a recycled row does not
        // receive the previous row's image.
        requestBuilder.into(clothHolder.image);

        // The position is fixed when the row is bound, and ClothClickListener reads items at that
        // index on tap.
        clothHolder.itemView.setOnClickListener(new ClothClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClothListHolder(inflater.inflate(R.layout.traditional_cloth_item_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }
    /**
     * As an inner class the task reaches the adapter's activity; one execution downloads the
     * single URL passed as args[0].
     */
    public class ClothDownloadTask extends AsyncTask<String, Integer, Bitmap> {
        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so the dialog is showing
            // before the network work starts.
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setTitle("SUit Downloading");
            this.progressDialog.setMessage("Please Wait...");
            this.progressDialog .setIndeterminate(false);
            this.progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... args) {
            // Stays null if the connection or read throws IOException, and BitmapFactory also
            // returns null for data it cannot decode; onPostExecute treats both cases the same.
            Bitmap bitmap = null;
            try {
                URL url = new URL(args[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoInput(true);
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                // The whole image is decoded at full size in memory, with no sampling.
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                urlConnection.disconnect();
            } catch (IOException e) {}
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A failed download is reported and the list stays open, so no null bitmap is sent.
            if (result == null) {
                this.progressDialog.dismiss();
                Toast.makeText(activity, "Suit could not be downloaded", Toast.LENGTH_SHORT).show();
                return;
            }
            // The bitmap is handed over through the static field. The activity must be a
            // BodyCatgoriesActivity, or the cast below throws ClassCastException.
            AppConstants.downloadedBitmap = result;
            ((BodyCatgoriesActivity) activity).setResult(Activity.RESULT_OK);
            ((BodyCatgoriesActivity) activity).finish();
            this.progressDialog.dismiss();
        }
    }
}
