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

import androidx.recyclerview.widget.RecyclerView;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.BodyCatgoriesActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * List of remote cloth images. A tap downloads the full bitmap, stores it in AppConstants and
 * closes the activity with RESULT_OK.
 */
public class ClothListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Holds only the item bound most recently; every bind overwrites it.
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


    /**
     * The activity must be a BodyCatgoriesActivity, because the download task casts it when
     * finishing.
     */
    public ClothListAdapter(Activity activity, ArrayList<ClothItem> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;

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
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClothListHolder clothHolder = (ClothListHolder) holder;

        item = this.items.get(position);

        // Shown again on every bind because a recycled cell may still have the bar hidden by an
        // earlier load.
        clothHolder.progressBar.setVisibility(View.VISIBLE);

        j.c.a.h_2 requestBuilder = j.c.a.b.e(activity).b(activity).k(item.url);
        requestBuilder.H = null;
        ArrayList requestListener = new ArrayList<>();
        requestListener.add(new ImageLoadListener(this, clothHolder));
        requestBuilder.H = requestListener;

        requestBuilder.A(clothHolder.image);

        // The position is captured at bind time, so it stays valid only while the list is
        // unchanged.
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
     * Downloads the tapped image off the main thread and hands it back through a static field.
     */
    public class ClothDownloadTask extends AsyncTask<String, Integer, Bitmap> {
        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog belongs to the activity that onPostExecute later finishes.
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setTitle("SUit Downloading");
            this.progressDialog.setMessage("Please Wait...");
            this.progressDialog .setIndeterminate(false);
            this.progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... args) {
            Bitmap bitmap = null;
            try {
                // Only the first argument is read.
                URL url = new URL(args[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoInput(true);
                urlConnection.connect();
                // decodeStream gives null for data it cannot decode; a connection or read error
                // also leaves the result null.
                bitmap = BitmapFactory.decodeStream(urlConnection.getInputStream());
            } catch (IOException e) {}
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null bitmap is still stored and RESULT_OK still sent, so readers must check
            // downloadedBitmap for null.
            AppConstants.downloadedBitmap = result;
            ((BodyCatgoriesActivity) activity).setResult(Activity.RESULT_OK);
            ((BodyCatgoriesActivity) activity).finish();
            // finish() only schedules the teardown, so the dialog is still attached when it is
            // dismissed here.
            this.progressDialog.dismiss();
        }
    }
}
