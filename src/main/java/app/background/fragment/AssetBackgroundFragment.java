/*
 * Shows the file names listed under the "background" asset folder in a three-column grid built by
 * ClothGridAdapter, which also receives the shared SeltaViaActivity.instance as its
 * BackgroundSource. onCreateView does all of its set-up synchronously and then posts
 * AssetHideProgressRunnable, which reads progressLayout 200 ms later. onDestroyView drops the
 * RecyclerView reference, onDestroy clears Glide's caches, and both call CacheCleaner.clean().
 */
package app.background.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;
import seltavia.gallery.ClothGridAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class AssetBackgroundFragment extends Fragment {

    RecyclerView recyclerView;
    LinearLayout progressLayout;
    BackgroundSource editor;
    String[] assetNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.bg_recyclerview,container,false);
        // Replaces the calling thread's StrictMode policy with one that permits every operation;
        // the change belongs to the thread, so it outlives this fragment.
        android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        editor= (SeltaViaActivity.instance);

        try {
            // AssetManager.list returns only the entry names inside the folder, not full paths, so
            // the adapter receives names relative to "background".
            assetNames = getContext().getAssets().list("background");
        } catch (IOException e) {
            e.printStackTrace();
        }

        recyclerView= (RecyclerView) view.findViewById(R.id.recyclerview);
        progressLayout=(LinearLayout)view.findViewById(R.id.lyt_progress);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // The names are copied into a fresh ArrayList, so the adapter's list is independent of the
        // assetNames array.
        recyclerView.setAdapter(new ClothGridAdapter(getActivity(),editor,new ArrayList<>(Arrays.asList(assetNames))));

        if(progressLayout!=null){
            new Handler().postDelayed(new AssetHideProgressRunnable(AssetBackgroundFragment.this),200);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.recyclerView = null;
        bodybuilder.photo.suit.editor.vectorart.activity.CacheCleaner.clean();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // Glide requires clearDiskCache to run off the main thread, hence the
                        // worker thread; clearMemory below runs on the main thread, where
                        // onDestroy is called.
                        com.bumptech.glide.Glide.get(getActivity()).clearDiskCache();
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            com.bumptech.glide.Glide.get(getActivity()).clearMemory();
        }
        catch (OutOfMemoryError e){
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }


        bodybuilder.photo.suit.editor.vectorart.activity.CacheCleaner.clean();
    }


}
