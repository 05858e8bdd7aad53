/*
 * Decodes the tapped background from the assets "background" folder into the shared
 * ImageUtils.backgroundBitmap and shows it in the editor's background view. The adapter's callback
 * must be the SeltaViaActivity.
 */
package seltavia.gallery;

import android.graphics.BitmapFactory;
import android.view.View;

import app.util.ImageUtils;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sets the tapped background from the background assets folder on the editor, as LoadImageTask
 * does for remote ones.
 */
public class ClothGridClickListener implements View.OnClickListener {
    public final ClothGridAdapter adapter;
    public final int position;

    public ClothGridClickListener(ClothGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            InputStream inputStream = adapter.context.getAssets().open("background/" + adapter.clothNames.get(position));
            ImageUtils.backgroundBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((SeltaViaActivity) adapter.callback).tbgImage.setImageBitmap(ImageUtils.backgroundBitmap);
    }
}
