/*
 * Binds a list of BackgroundItem entries, whose title holds an image URL, into grid cells loaded
 * through Glide, and turns a tap on a cell into a download. Each bound cell gets an
 * ItemClickListener for its position. That listener starts a LoadImageTask, which fetches the URL
 * on a worker thread. On the main thread the task then stores the bitmap in
 * ImageUtils.backgroundBitmap and shows it in the host activity's tbgImage. The list is held by
 * reference, so the fragment or listener that built the adapter can clear and refill it.
 */
package app.background.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageUtils;
import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's own list object, not a copy; ItemClickListener reads titles from it by
     * position.
     */
    public ArrayList<BackgroundItem> items = new ArrayList<>();

    BackgroundSource editorHost;
    Context context;      /*current context get*/
    LayoutInflater inflater=null;

    public BackgroundAdapter(Context context, BackgroundSource editor, ArrayList<BackgroundItem> items) {
        this.context=context;
        this.items=items;
        this.editorHost=editor;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView=inflater.inflate(R.layout.bg_itemlayout,parent,false);

        BackgroundViewHolder holder=new BackgroundViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BackgroundViewHolder myHolder= (BackgroundViewHolder) holder;
        // Writes the bound item into the static ImageUtils.currentItem, so after scrolling that
        // field holds whichever item was bound last, not the one tapped.
        ImageUtils.currentItem =items.get(position);

        /*
        * Show IMAGE loaded from its remote URL
        */
        com.bumptech.glide.Glide.with(context).load(ImageUtils.currentItem.title).thumbnail(.1f).dontAnimate().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(myHolder.imageView);

        // The listener captures the position at bind time; a tap looks up items by that index.
        myHolder.itemView.setOnClickListener(new ItemClickListener(BackgroundAdapter.this, position));
    }
    @Override
    public int getItemCount() {
        // A null list is reported as zero items rather than throwing.
        return (items!=null)?items.size():0;
    }

    /*
    * VIEW HOLDER CLASS
    * */
    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            // Each new holder resets the calling thread's StrictMode policy to permit all
            // operations.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            imageView=(ImageView)itemView.findViewById(R.id.customeimageview);
        }
    }

    /**
     * Downloads the image at args[0] and sets it as the background; editorHost must be a
     * SeltaViaActivity or onPostExecute throws ClassCastException.
     */
    public class LoadImageTask extends AsyncTask<String, Integer, Bitmap> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Background Downloading...");
            progressDialog.setMessage("Please Wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        protected Bitmap doInBackground(String... args) {
            Bitmap bitmap = null;
            try {

                // A malformed URL throws MalformedURLException, which is an IOException, so it
                // ends in the same null result as a network failure.
                URL url=new URL(args[0]);
                HttpURLConnection connection= (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();

                InputStream inputStream=connection.getInputStream();
                // decodeStream returns null for data it cannot decode, which onPostExecute reports
                // just like a failed download.
                bitmap= BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                connection.disconnect();
            } catch (IOException e) {
            }
            return bitmap;
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            // A failed download is reported and the current background stays.
            if (bitmap == null) {
                Toast.makeText(context, "Background could not be downloaded", Toast.LENGTH_SHORT).show();
                return;
            }
            // The bitmap is published in the static ImageUtils.backgroundBitmap before it is
            // displayed.
            ImageUtils.backgroundBitmap=bitmap;
            ((SeltaViaActivity)editorHost).tbgImage.setImageBitmap(ImageUtils.backgroundBitmap);
        }
    }



}
