package seltavia.gallery;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Takes the tapped suit from the seltavia assets folder and hands it back to the editor the way
 * ClothDownloadTask does for online suits.
 */
public class SuitGridClickListener implements View.OnClickListener {
    public final SuitGridAdapter adapter;
    public final int position;

    public SuitGridClickListener(SuitGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            InputStream inputStream = adapter.activity.getAssets().open("seltavia/" + adapter.suitNames.get(position));
            AppConstants.downloadedBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter.activity.setResult(Activity.RESULT_OK);
        adapter.activity.finish();
    }
}
