/*
 * Shows the media store's image paths in a grid of square cells and turns a tap into the next step
 * of picking. onCreateView reads the column count and fills photos through loadPhotos before the
 * adapter is attached, then hides the picker activity's shared progress layout. PhotoGridAdapter
 * reads photos and column from the enclosing fragment. Each bound cell calls onPhotoClick with its
 * path, which branches on the global AppConstants.pageSize.
 */
package bodybuilder.photo.suit.editor.vectorart.picker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageUtils;
import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.CroppActivity;
import bodybuilder.photo.suit.editor.vectorart.picker.PhotoPickerActivity;
import bodybuilder.photo.suit.editor.vectorart.picker.event.OnItemClickListener;

import com.bumptech.glide.Glide;

import seltavia.gallery.AppConstants;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the device's images from the media store. A tap hands the image's path on as
 * SELECTED_PHOTOS: back to the caller as RESULT_OK for the editor's gallery button (pageSize 2),
 * otherwise to the crop screen.
 */
public class PhotoPickerFragment extends Fragment {
    public static final int REQUEST_CODE = 233;

    public Presenter presenter = new Presenter();
    public ArrayList<String> photos = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * The value must be positive, because it is both the GridLayoutManager span count and the
     * divisor for the cell height in onCreateViewHolder.
     */
    public int column = 3;

    public static class Presenter {
        public OnItemClickListener onItemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.picker_fragment_photo_picker, container, false);
        if (getArguments() != null) {
            // A missing "column" key falls back to 3 as well, so the default holds with or without
            // arguments.
            column = getArguments().getInt("column", 3);
        }
        // Photos are read synchronously here, before the adapter exists, so the first layout
        // already has the full item count.
        loadPhotos();
        recyclerView = view.findViewById(R.id.rv_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), column));
        recyclerView.setAdapter(new PhotoGridAdapter());
        // progressLayout is a static field of the picker activity and may not be set yet, so it is
        // hidden only when present.
        if (PhotoPickerActivity.progressLayout != null) {
            ImageUtils.hideProgress(PhotoPickerActivity.progressLayout);
        }
        return view;
    }

    /**
     * Lists the paths of the media store's images, newest first.
     */
    public void loadPhotos() {
        // Clearing first keeps a repeated call from listing every path twice.
        photos.clear();
        // Only the DATA column, the file path, is requested, and rows are sorted by DATE_ADDED
        // descending so the newest image lands at position 0.
        Cursor cursor = requireContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query can return null; the list then stays empty after the clear above, and the grid
        // shows no cells.
        if (cursor == null) {
            return;
        }
        try {
            // getColumnIndexOrThrow throws if DATA is absent; the finally block still closes the
            // cursor.
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                // Rows without a path are skipped, so positions in photos need not match cursor
                // rows.
                if (path != null) {
                    photos.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    public void onPhotoClick(String path) {
        Activity activity = getActivity();
        if (AppConstants.pageSize == 2) {
            Intent data = new Intent();
            data.putExtra("SELECTED_PHOTOS", path);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, CroppActivity.class);
            intent.putExtra("SELECTED_PHOTOS", path);
            startActivity(intent);
            activity.finish();
        }
    }

    public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoHolder> {

        public class PhotoHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public PhotoHolder(View view) {
                super(view);
                image = view.findViewById(R.id.iv_photo);
            }
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_photo, parent, false);
            // Square cells, the screen's width shared by the columns.
            int size = parent.getResources().getDisplayMetrics().widthPixels / column;
            // Only the height is set here; the inflated width is left as it is. For example, a
            // 1080 px wide screen with 3 columns gives cells 360 px tall.
            view.getLayoutParams().height = size;
            return new PhotoHolder(view);
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            final String path = photos.get(position);
            // The Glide request is bound to this fragment's lifecycle, and a new load into a
            // recycled ImageView replaces that view's earlier request.
            Glide.with(PhotoPickerFragment.this).load(new File(path)).into(holder.image);
            // The listener is set again on every bind, so a recycled cell reports the path it now
            // shows, captured in the final local.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPhotoClick(path);
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
