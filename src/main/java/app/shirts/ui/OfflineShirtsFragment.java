package app.shirts.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import seltavia.gallery.SuitGridAdapter;

import bodybuilder.photo.suit.editor.vectorart.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Displays shirt assets packaged inside the APK.
 */
public class OfflineShirtsFragment extends Fragment {

    /**
     * Entry names relative to the seltavia asset folder, not full paths.
     */
    public String[] iconNames;   /*It shows array of images that taken from assets*/
    public RecyclerView shirtGrid;
    public LinearLayout progressLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offline_fragement, container, false);
        shirtGrid = view.findViewById(R.id.PhoneImageGrid);
        progressLayout = view.findViewById(R.id.lyt_progress);
        /**get all images from assets*/
        try {
            // On IOException the exception is only printed, and iconNames keeps its previous
            // value.
            iconNames = getActivity().getAssets().list("seltavia");
        } catch (IOException e) {
            e.printStackTrace();
        }
        /**get images and show in a gridview*/
        shirtGrid.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Copied into a new ArrayList so the adapter gets a resizable list rather than the
        // fixed-size view from Arrays.asList.
        SuitGridAdapter adapter = new SuitGridAdapter(getActivity(), new ArrayList<>(Arrays.asList(iconNames)));
        shirtGrid.setAdapter(adapter);
        // The progress layout is optional; the task is posted only when the view was found.
        if (progressLayout != null) {
            new Handler().postDelayed(new OfflineProgressHider(this), 200);
        }
        return view;
    }
}
