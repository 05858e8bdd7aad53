/*
 * Lets the user remove parts of a bitmap by brushing, by flood-filling similar colours, or by
 * tracing a closed lasso, and lets them paint pattern strokes. The supplied image is copied into a
 * mutable bitmap bound to drawCanvas, and every edit draws through that canvas. Each finished edit
 * inserts one entry at currHistoryIndex + 1 into four parallel lists (paths, strokeSizes,
 * changeModes, fillFlags), drops any entries after it and reports undo/redo counts to the
 * listener. onTouch routes single-finger events by mode, and most events also go to the scale
 * detector, whose ScaleListener pans and zooms the view it is handed and calls setZoom so sizes
 * stay constant on screen. Flood fills run in AsyncTasks behind a progress dialog.
 */
package bodybuilder.photo.suit.editor.vectorart.classfile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;

import app.photo.suit.editor.core.gesture.MultiTouchScaleDetector;
import app.listeners.EraserStageListener;
import app.listeners.ViewVisibilityRunnable;
import app.util.ImageUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Vector;

/**
 * Serves as its own OnTouchListener; setTouchEnabled attaches or detaches it, so touch handling
 * only runs after touch was enabled through that method or through setImageBitmap.
 */
public class LogicView extends AppCompatImageView implements View.OnTouchListener
{
    /**
     * Colour sampled under the fill cursor on the last ACTION_UP inside the image. It is static,
     * so every LogicView instance shares it, and it is passed to the FloodFillTask that the same
     * tap starts.
     */
    public static int selectedColor = 0;

    /**
     * Set by setImageBitmap; bounds the fill scan and sizes its pixel array.
     */
    public int imageHeight; // image height
    public MultiTouchScaleDetector scaleDetector;
    /**
     * Copy of the first non-null bitmap given to setImageBitmap; later calls leave it as it is.
     */
    public Bitmap originalBitmap;
    public BitmapShader patternShader;
    /**
     * Seed pixel for the flood fill, in image pixels, taken from the shifted cursor on ACTION_UP
     * in fill mode.
     */
    public Point fillSeed;
    /**
     * First point of the current lasso; ACTION_UP draws a line back to it to close the shape.
     */
    public float pathStartX, pathStartY;
    public int screenWidth;
    public UndoRedoListener undoRedoListener;
    public ActionListener actionListener;
    public int imageWidth; // image width
    /**
     * Bound to bitmap; every brush, fill and path edit draws through it, so setImageBitmap
     * replaces it together with bitmap.
     */
    public Canvas drawCanvas;
    public Context context;
    /**
     * Working image shown by the view and edited in place; getFinalBitmap hands out copies of it.
     */
    public Bitmap bitmap = null;
    /**
     * Copy of bitmap taken just before a FloodFillTask writes; FillTask reads its source pixels
     * from here. setMODE frees it when the mode leaves MODE_FILL.
     */
    public Bitmap fillBackup = null;
    /**
     * Copy taken before the first commit of a lasso. A later commitPath with no new lasso restores
     * it and applies the path again, so the user can switch between clearing the inside and
     * keeping only the inside.
     */
    public Bitmap pathBackup = null;
    /**
     * Mode values stored in changeModes: erase 1, fill 2, path 3, pattern 4. They are compared by
     * value throughout, so changing one also changes what existing history entries mean.
     */
    public int MODE_ERASE = 1;
    public int MODE_PATH = 3;// PATH Mode
    public int mode = MODE_ERASE;
    public int MODE_PATTERN = 4;
    public int MODE_FILL = 2;
    /**
     * Per-channel tolerance used by colorMatches. With 30, a pixel whose red, green and blue each
     * lie within 30 of the tapped colour is filled.
     */
    public int threshold = 30;//Global Threshold
    /**
     * Cursor position in view coordinates, already moved up by cursorOffset from the finger.
     */
    public float touchX = 100.0F, touchY = 100.0F;
    /**
     * Stroke width of each history entry; the entry at index i here belongs to paths.get(i).
     */
    public ArrayList<Integer> strokeSizes = new ArrayList<>();
    /**
     * Kept equal to brushSize / zoomScale so the brush looks the same size on screen at any zoom;
     * for example brushSize 54 at zoom 2 gives 27.
     */
    public int strokeWidth = 18; //Actual brush size for eraser
    /**
     * Brush size in pixels at zoom 1; initView and setRadius convert it from dp.
     */
    public int brushSize = 18; //Brush size before zoom
    /**
     * squareBrush value of each history entry; replayHistory passes it to createPaint as the
     * square flag.
     */
    public ArrayList<Boolean> fillFlags = new ArrayList<>();
    /**
     * Path of each history entry; fill entries store an empty Path.
     */
    public ArrayList<Path> paths = new ArrayList<>();
    /**
     * Index of the last applied history entry; -1 means none. Entries after it count as redo steps
     * until the next edit trims them.
     */
    public int currHistoryIndex = -1;
    /**
     * Set when a lasso is closed on ACTION_UP; commitPath only acts when it is true, and setMODE
     * clears it when leaving path mode.
     */
    public boolean hasPath = false;
    /**
     * When false in path mode, onDraw draws the dashed preview of currentPath.
     */
    public boolean previewHidden = true;
    public Paint outlinePaint = new Paint();
    public Paint guidePaint = new Paint();
    /**
     * Two dp in pixels; paints use it divided by zoomScale so outlines stay two dp wide on screen.
     */
    public int outlineWidth = ImageUtils.dpToPx(getContext(), 2); // outline stroke width
    public boolean erase = true;
    /**
     * Set before a fill task starts and cleared in its onPostExecute; while it is true, a fill tap
     * starts no new task.
     */
    public boolean fillRunning = false;
    /**
     * Set by ACTION_MOVE in erase or pattern mode; the block after the mode switch in onTouch acts
     * on it once and clears it.
     */
    public boolean pathDirty = false;
    /**
     * True from ACTION_DOWN in path mode until the first commitPath records the lasso; it tells
     * commitPath whether to add a history entry or only apply the path again.
     */
    public boolean pathPending = false;
    public boolean squareBrush = false;
    /**
     * These flags are read by ScaleListener.onScale to allow or suppress each part of a pinch
     * gesture.
     */
    public boolean rotationEnabled = true;
    public boolean scalingEnabled = true;
    public boolean touchEnabled = true;
    /**
     * Set on each erase or pattern touch; the next onDraw draws tempPath into the image once and
     * clears it, unless redraw is set.
     */
    public boolean cursorDirty = false;
    public boolean translationEnabled = true;
    /**
     * Lasso traced in path mode; each ACTION_DOWN replaces it with a new Path.
     */
    public Path currentPath = new Path();
    /**
     * Range for the view scale, clamped in onScale.
     */
    public float maxScale = 8.0F;
    public float minScale = 0.5F;
    /**
     * Mode of each history entry; getLastChangeMode reads it and replayHistory uses it to pick
     * entries.
     */
    public ArrayList<Integer> changeModes = new ArrayList<>();
    /**
     * Recomputed as dpToPx(offset) / zoomScale by setOffset and setZoom; the starting 200 is used
     * until one of them runs.
     */
    public int cursorOffset = 200; // offset between cursor and drawing point in pixels
    public int offset = 200; // offset between cursor and drawing point in dp
    /**
     * Updated by updateMagnifier whenever the finger comes near a side edge in the upper part of
     * the screen.
     */
    public boolean cursorLeft = true;//If Zoom Circle on left side of cursor or right side
    public Paint cursorPaint = new Paint();
    /**
     * Replaced by createPaint on each stroke draw; updateMagnifier also sets a shader on whichever
     * instance is current.
     */
    public Paint brushPaint = new Paint();
    /**
     * Shared by both fill tasks: created in onPreExecute and dismissed in onPostExecute.
     */
    public ProgressDialog progressDialog = null;
    /**
     * Current view scale from setZoom; pixel sizes are divided by it to keep them constant on
     * screen.
     */
    public float zoomScale = 1.0F;
    /**
     * Optional; updateMagnifier does nothing while it is null.
     */
    public ShaderView magnifier = null;
    /**
     * Stroke being drawn in erase or pattern mode; ACTION_UP commits it and sets it to null.
     */
    public Path tempPath = new Path();
    /**
     * Diameter of the cursor circle in fill and path modes, kept as magnifierSize / zoomScale.
     */
    public int cursorSize = 18;
    /**
     * Fifty dp in pixels after initView; base value for cursorSize and for it at zoom 1.
     */
    public int magnifierSize = 18;
    /**
     * Set by setOffset, setRadius and FloodFillTask; while it is true, onDraw skips drawing
     * tempPath into the image, and onDraw clears it at the end.
     */
    public boolean redraw = false;


    /**
     * onTouch, commitHistory and FloodFillTask cast the registered listener to
     * EraserStageListener, so the object set here must be of that type.
     */
    public interface ActionListener {
        void onStageReached(int stage);
    }

    /**
     * After each commit, receives canUndo true with currHistoryIndex + 1 steps, and canRedo false
     * with the count of entries left after the index, which the trimming has just made 0.
     */
    public interface UndoRedoListener {
        void onUndoStateChanged(boolean canUndo, int steps);

        void onRedoStateChanged(boolean canRedo, int steps);
    }

    // Maps a pixel position to its index in the pixel array
    public int pixelIndex(int x, int y, int width)
    {
        int index;
        if (y == 0)
            index = x;
        else
            index = x + width * y;
        return index;
    }

    /**
     * Returns a new mutable bitmap, so later edits in the view do not reach the caller's result.
     */
    public Bitmap getFinalBitmap()
    {
        return bitmap.copy(bitmap.getConfig(), true);
    }

    /**
     * Returns 0 when no entry is applied, otherwise the mode of the current entry; after a brush
     * stroke and then a fill, index 1 gives MODE_FILL, which is 2.
     */
    public int getLastChangeMode()
    {
        int mode;
        if (currHistoryIndex < 0)
            mode = 0;
        else
            mode = changeModes.get(currHistoryIndex);
        return mode;
    }

    /**
     * Flood fill that reads its source pixels from fillBackup and writes the result into bitmap,
     * so fillBackup must already hold a copy. It adds no history entry when the current entry is a
     * fill at the end of the history, and it does not notify actionListener.
     */
    public class FillTask extends AsyncTask {
        /**
         * Coordinates of the pixels the scan clears, in the order it clears them.
         */
        public Vector<Point> changedPixels;
        public int targetColor;

        public FillTask(int color) {
            targetColor = color;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before the background work; the dialog stays up until
            // onPostExecute dismisses it.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(context.getResources().getString(R.string.processing)  + "...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Tapping an already cleared pixel does nothing. onPostExecute still runs and resets
            // fillRunning.
            if (targetColor == Color.TRANSPARENT) {
                return null;
            }

            changedPixels = new Vector<>(); // Holds flood filled pixels

            // The scan moves the polled point left with n.x--, so it works on a copy and fillSeed
            // keeps its value.
            Point pt = new Point(fillSeed.x, fillSeed.y);


            if (targetColor != Color.TRANSPARENT) {

                int w = imageWidth;
                int h = imageHeight;
                // One int per pixel; a 1000 x 800 image needs 800,000 entries.
                int[] pixels = new int[w * h];

                fillBackup.getPixels(pixels, 0, w, 0, 0, w, h);

                // Scanline fill: each polled point that still matches is swept left and right
                // along its row, clearing pixels and queueing matching neighbours above and below.
                Queue<Point> q = new LinkedList<Point>();
                q.add(pt);
                while (q.size() > 0) {
                    Point n = q.poll();

                    // Points queued more than once, or already cleared, are skipped here, because
                    // cleared pixels are transparent and colorMatches rejects transparent.
                    if (!colorMatches(pixels[pixelIndex(n.x, n.y, imageWidth)], targetColor))
                        continue;

                    // The right-hand sweep starts one pixel right of the seed, since the left
                    // sweep covers the seed itself.
                    Point w1 = new Point(n.x + 1, n.y);

                    // The left sweep stops when x reaches 0 or a pixel does not match.
                    while (n.x > 0 && colorMatches(pixels[pixelIndex(n.x, n.y, imageWidth)], targetColor)) {
                        pixels[pixelIndex(n.x, n.y, imageWidth)] = Color.TRANSPARENT;
                        changedPixels.add(new Point(n.x, n.y));
                        // Neighbours are checked before queueing so the queue only holds candidate
                        // pixels; they are checked again when polled.
                        if (n.y > 0 && colorMatches(pixels[pixelIndex(n.x, n.y-1, imageWidth)], targetColor)) {
                            q.add(new Point(n.x, n.y - 1));
                        }
                        if (n.y < imageHeight - 1 && colorMatches(pixels[pixelIndex(n.x, n.y+1, imageWidth)], targetColor)) {
                            q.add(new Point(n.x, n.y + 1));
                        }
                        n.x--;
                    }

                    // Clears the pixel where the left sweep stopped, either column 0 or the first
                    // non-matching pixel; row 0 is excluded by the n.y > 0 test.
                    if (n.y > 0 && n.y < imageHeight) {
                        pixels[pixelIndex(n.x, n.y, imageWidth)] = Color.TRANSPARENT;
                        changedPixels.add(new Point(n.x, n.y));
                    }

                    // The right sweep runs up to the last column, imageWidth - 1.
                    while (w1.x < imageWidth && colorMatches(pixels[pixelIndex(w1.x, w1.y, imageWidth)], targetColor)) {
                        pixels[pixelIndex(w1.x, w1.y, imageWidth)] = Color.TRANSPARENT;
                        changedPixels.add(new Point(w1.x, w1.y));
                        if (w1.y > 0 && colorMatches(pixels[pixelIndex(w1.x, w1.y-1, imageWidth)], targetColor)) {
                            q.add(new Point(w1.x, w1.y - 1));
                        }
                        if (w1.y < imageHeight - 1 && colorMatches(pixels[pixelIndex(w1.x, w1.y+1, imageWidth)], targetColor)) {
                            q.add(new Point(w1.x, w1.y + 1));
                        }
                        w1.x++;
                    }

                    // Clears the pixel where the right sweep stopped, when it is still inside the
                    // image and not on row 0.
                    if (w1.x < imageWidth && w1.y > 0 && w1.y < imageHeight) {
                        pixels[pixelIndex(w1.x, w1.y, imageWidth)] = Color.TRANSPARENT;
                        changedPixels.add(new Point(w1.x, w1.y));
                    }
                }
                // All changes reach the visible bitmap in this one write after the scan ends.
                bitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
            }

            // The history entry is inserted right after the current one, so any redo entries move
            // up and are removed by trimRedoHistory.
            if (currHistoryIndex < 0) {
                paths.add(currHistoryIndex + 1, new Path());
            } else {
                // No new history entry when the last entry is already a fill
                if (changeModes.get(currHistoryIndex) == MODE_FILL && currHistoryIndex == changeModes.size() - 1) {
                    return null;
                }
                paths.add(currHistoryIndex + 1, new Path());
            }
            // All four lists get an entry at the same index so they stay aligned; replayHistory
            // and undo depend on matching positions.
            strokeSizes.add(currHistoryIndex + 1, strokeWidth);
            changeModes.add(currHistoryIndex + 1, MODE_FILL);
            fillFlags.add(currHistoryIndex + 1, squareBrush);

            currHistoryIndex = currHistoryIndex + 1;

            trimRedoHistory();

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // Runs on the UI thread after doInBackground; invalidate shows the edited bitmap, and
            // clearing fillRunning lets the next tap start a fill.
            progressDialog.dismiss();
            invalidate();

            fillRunning = false;
        }

        /**
         * With 5 entries and index 2, entries 3 and 4 are removed from all four lists, leaving a
         * size of 3, and the listener is told 3 undo steps and 0 redo steps.
         */
        public final void trimRedoHistory() {
            // After adding path, the redo entries after currHistoryIndex are removed
            while (paths.size() > currHistoryIndex + 1) {
                paths.remove(currHistoryIndex + 1);
                strokeSizes.remove(currHistoryIndex + 1);
                changeModes.remove(currHistoryIndex + 1);
                fillFlags.remove(currHistoryIndex + 1);
            }

            if (undoRedoListener != null) {
                undoRedoListener.onUndoStateChanged(true, currHistoryIndex + 1);
                undoRedoListener.onRedoStateChanged(false, changeModes.size() - (currHistoryIndex + 1));
            }
        }

        /**
         * The exact value Color.TRANSPARENT (0) never matches, so cleared pixels bound the fill.
         * Otherwise alpha is ignored. For example, target (200,100,50) and pixel (220,90,75)
         * differ by 20, 10 and 25, all within 30, so they match; a red difference of 40 fails.
         */
        public boolean colorMatches(int color, int targetColor) {
            if (color == Color.TRANSPARENT || targetColor == Color.TRANSPARENT) {
                return false;
            }

            if (color == targetColor) {
                return true;
            } else {
                int r = Math.abs(Color.red(color) - Color.red(targetColor));
                int g = Math.abs(Color.green(color) - Color.green(targetColor));
                int b = Math.abs(Color.blue(color) - Color.blue(targetColor));

                if (r <= threshold && g <= threshold && b <= threshold) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * The fill onTouch starts. It saves fillBackup, fills bitmap in place from the current pixels,
     * always records one history entry, and reports the stage to actionListener.
     */
    public class FloodFillTask extends AsyncTask {
        public Vector<Point> changedPixels;
        public int targetColor;

        public FloodFillTask(int color) {
            targetColor = color;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(context.getResources().getString(R.string.processing)  + "...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            if (targetColor == Color.TRANSPARENT) {
                return null;
            }

            changedPixels = new Vector<>(); // Holds flood filled pixels

            // Keep a copy of the image before filling
            fillBackup = bitmap.copy(bitmap.getConfig(), true);

            // The fill writes straight into the displayed image.
            Point pt = new Point(fillSeed.x, fillSeed.y);


            if (targetColor != Color.TRANSPARENT) {

                int w = imageWidth;
                int h = imageHeight;
                int[] pixels = new int[w * h];

                // Reads the current bitmap, so the fill acts on the result of all earlier edits.
                bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

                Queue<Point> q = new LinkedList<Point>();
                q.add(pt);

                while (q.size() > 0) {
                    Point n = q.poll();

                    if (!colorMatches(pixels[pixelIndex(n.x, n.y, imageWidth)], targetColor)) {
                        continue;
                    }

                    Point w1 = new Point(n.x + 1, n.y);

                    while (n.x > 0 && colorMatches(pixels[pixelIndex(n.x, n.y, imageWidth)], targetColor)) {
                        pixels[pixelIndex(n.x, n.y, imageWidth)] = Color.TRANSPARENT;
                        changedPixels.add(new Point(n.x, n.y));
                        if (n.y > 0 && colorMatches(pixels[pixelIndex(n.x, n.y-1, imageWidth)], targetColor)) {
                            q.add(new Point(n.x, n.y - 1));
                        }
                        if (n.y < imageHeight - 1 && colorMatches(pixels[pixelIndex(n.x, n.y+1, imageWidth)], targetColor)) {
                            q.add(new Point(n.x, n.y + 1));
                        }
                        n.x--;
                    }

                    if (n.y > 0 && n.y < imageHeight) {
                        pixels[pixelIndex(n.x, n.y, imageWidth)] = Color.TRANSPARENT;
                        changedPixels.add(new Point(n.x, n.y));
                    }

                    while (w1.x < imageWidth && colorMatches(pixels[pixelIndex(w1.x, w1.y, imageWidth)], targetColor)) {
                        pixels[pixelIndex(w1.x, w1.y, imageWidth)] = Color.TRANSPARENT;
                        changedPixels.add(new Point(w1.x, w1.y));
                        if (w1.y > 0 && colorMatches(pixels[pixelIndex(w1.x, w1.y-1, imageWidth)], targetColor)) {
                            q.add(new Point(w1.x, w1.y - 1));
                        }
                        if (w1.y < imageHeight - 1 && colorMatches(pixels[pixelIndex(w1.x, w1.y+1, imageWidth)], targetColor)) {
                            q.add(new Point(w1.x, w1.y + 1));
                        }
                        w1.x++;
                    }

                    if (w1.x < imageWidth && w1.y > 0 && w1.y < imageHeight) {
                        pixels[pixelIndex(w1.x, w1.y, imageWidth)] = Color.TRANSPARENT;
                        changedPixels.add(new Point(w1.x, w1.y));
                    }
                }
                bitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
            }

            // Fill entries hold an empty Path, and replayHistory skips MODE_FILL entries.
            paths.add(currHistoryIndex + 1, new Path());
            strokeSizes.add(currHistoryIndex + 1, strokeWidth);
            changeModes.add(currHistoryIndex + 1, MODE_FILL);
            fillFlags.add(currHistoryIndex + 1, squareBrush);

            currHistoryIndex = currHistoryIndex + 1;

            // After adding path, the redo entries after currHistoryIndex are removed
            while (paths.size() > currHistoryIndex + 1) {
                paths.remove(currHistoryIndex + 1);
                strokeSizes.remove(currHistoryIndex + 1);
                changeModes.remove(currHistoryIndex + 1);
                fillFlags.remove(currHistoryIndex + 1);
            }

            if (undoRedoListener != null) {
                undoRedoListener.onUndoStateChanged(true, currHistoryIndex + 1);
                undoRedoListener.onRedoStateChanged(false, changeModes.size() - (currHistoryIndex + 1));
            }

            // Reports the current mode as the stage reached.
            if (actionListener != null) {
                ((EraserStageListener) actionListener).onStageReached(mode);
            }

            // Makes the next onDraw skip drawing tempPath into the freshly filled bitmap.
            redraw = true;

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // Dismisses and drops the dialog; a later fill creates a new one in onPreExecute.
            progressDialog.dismiss();
            progressDialog = null;
            invalidate();

            fillRunning = false;
        }

        /**
         * Same per-channel tolerance rule as FillTask.colorMatches, using the shared threshold.
         */
        public boolean colorMatches(int color, int targetColor) {
            if (color == Color.TRANSPARENT || targetColor == Color.TRANSPARENT) {
                return false;
            }

            if (color == targetColor) {
                return true;
            } else {
                int r = Math.abs(Color.red(color) - Color.red(targetColor));
                int g = Math.abs(Color.green(color) - Color.green(targetColor));
                int b = Math.abs(Color.blue(color) - Color.blue(targetColor));

                if (r <= threshold && g <= threshold && b <= threshold) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Returns the offset in dp as last given to setOffset, not the pixel value in cursorOffset.
     */
    public int getOffset()
    {
        return offset;
    }

    public void setActionListener(ActionListener actionListener)
    {
        this.actionListener = actionListener;
    }

    /**
     * Copies the input into a new bitmap of the same size and config through a new drawCanvas, so
     * edits never touch the caller's bitmap. Null input is ignored. The history lists are not
     * reset. commitPath also uses this to restore pathBackup.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap1)
    {
        if (bitmap1 == null)
            return;
        if (originalBitmap == null)
            originalBitmap = bitmap1.copy(bitmap1.getConfig(), true);
        imageWidth = bitmap1.getWidth();
        imageHeight = bitmap1.getHeight();
        bitmap = Bitmap.createBitmap(imageWidth, imageHeight, bitmap1.getConfig());
        drawCanvas = new Canvas();
        drawCanvas.setBitmap(bitmap);
        drawCanvas.drawBitmap(bitmap1, 0.0F, 0.0F, null);
        // Registers this view as the touch listener again whenever touch is enabled.
        if (touchEnabled)
            setTouchEnabled(touchEnabled);
        super.setImageBitmap(bitmap);
    }

    /**
     * Leaving fill mode frees fillBackup. Leaving path mode hides the preview, forgets the lasso
     * and frees pathBackup, so a commitPath after that only shows the warning.
     */
    public void setMODE(int mode1)
    {
        mode = mode1;
        if (mode1 != MODE_FILL && fillBackup != null) {
            fillBackup.recycle();
            fillBackup = null;
        }
        if (mode1 != MODE_PATH) {
            previewHidden = true;
            hasPath = false;
            if (pathBackup != null) {
                pathBackup.recycle();
                pathBackup = null;
            }
        }
    }

    /**
     * i is in dp. At density 2, an offset of 100 dp gives 200 px, and at zoom 2 the cursor sits
     * 100 image pixels above the finger.
     */
    public void setOffset(int i)
    {
        offset = i;
        cursorOffset = (int) ((float) ImageUtils.dpToPx(context, i) / zoomScale);
        redraw = true;
    }


    /**
     * i is in dp. At density 3, 20 dp gives brushSize 60, and at zoom 1.5 strokeWidth becomes 40.
     */
    public void setRadius(int i)
    {
        brushSize = ImageUtils.dpToPx(getContext(), i);
        strokeWidth = (int) ((float) brushSize / zoomScale);
        redraw = true;
    }

    public void setShaderView(ShaderView shaderView)
    {
        magnifier = shaderView;
    }

    /**
     * Read by colorMatches on every comparison.
     */
    public void setThreshold(int i)
    {
        threshold = i;
    }

    public void setUndoRedoListener(UndoRedoListener undoRedoListener)
    {
        this.undoRedoListener = undoRedoListener;
    }

    /**
     * Both constructors run initView, which casts the context to Activity, so this view must be
     * created with an Activity context.
     */
    public LogicView(Context context)
    {
        super(context);
        initView(context);
    }

    public LogicView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    /**
     * Removes the redo entries and notifies both listeners. Callers insert the new entry and
     * advance currHistoryIndex first. onTouch also calls it during strokes without adding an
     * entry, which only repeats the notifications.
     */
    public final void commitHistory()
    {
        // After adding path, the redo entries after currHistoryIndex are removed
        while (paths.size() > currHistoryIndex + 1) {
            paths.remove(currHistoryIndex + 1);
            strokeSizes.remove(currHistoryIndex + 1);
            changeModes.remove(currHistoryIndex + 1);
            fillFlags.remove(currHistoryIndex + 1);
        }
        if (undoRedoListener != null) {
            undoRedoListener.onUndoStateChanged(true, currHistoryIndex + 1);
            undoRedoListener.onRedoStateChanged(false, changeModes.size() - (currHistoryIndex + 1));
        }
        if (actionListener != null) {
            ((EraserStageListener) actionListener).onStageReached(mode);
        }
    }

    /**
     * With clearInside true, the image under the path is cleared. Otherwise only the part of the
     * image inside the path is kept. Either way the dashed preview is hidden afterwards.
     */
    public final void renderPath(Path path, boolean clearInside)
    {
        if (clearInside) {
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            paint1.setColor(Color.TRANSPARENT);
            // SRC_IN scales the source by the destination alpha, so a transparent source drawn
            // this way leaves alpha 0 wherever the path covers.
            paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            drawCanvas.drawPath(path, paint1);
        } else {
            Bitmap bitmap2 = bitmap.copy(bitmap.getConfig(), true);
            (new Canvas(bitmap2)).drawBitmap(bitmap, 0.0F, 0.0F, null);
            // Keep only the part of the image inside the path
            drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            // The path is drawn with a default opaque paint as a mask. The saved copy is then
            // drawn with SRC_IN, so its pixels survive only where the mask has alpha.
            drawCanvas.drawPath(path, paint2);
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            drawCanvas.drawBitmap(bitmap2, 0.0F, 0.0F, paint2);
            // The temporary copy is freed once it has been drawn back.
            bitmap2.recycle();
        }
        previewHidden = true;
    }

    /**
     * commitstate true clears inside the lasso; false keeps only the inside. The first call after
     * a new lasso backs up the image, applies the path and records a history entry with the
     * current mode. Later calls restore the backup and apply the path with the new choice, adding
     * no entry.
     */
    public void commitPath(boolean commitstate)
    {
        erase = commitstate;
        if (hasPath) {
            if (pathPending) {
                pathBackup = bitmap.copy(bitmap.getConfig(), true);
                renderPath(currentPath, erase);
                paths.add(currHistoryIndex + 1, new Path(currentPath));
                strokeSizes.add(currHistoryIndex + 1, strokeWidth);
                changeModes.add(currHistoryIndex + 1, mode);
                fillFlags.add(currHistoryIndex + 1, squareBrush);
                currHistoryIndex = currHistoryIndex + 1;
                commitHistory();
                invalidate();
                pathPending = false;
                return;
            } else {
                setImageBitmap(pathBackup);
                renderPath(currentPath, erase);
                return;
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.warn_draw_path), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Both setImageBitmap and the caller use this, so the listener always matches touchEnabled
     * after a call.
     */
    public void setTouchEnabled(boolean isTouchEnabled)
    {
        touchEnabled = isTouchEnabled;
        if (isTouchEnabled) {
            setOnTouchListener(this);
        } else {
            setOnTouchListener(null);
        }
    }

    /**
     * Builds a new brushPaint. Square brushes use FILL_AND_STROKE so rectangle paths are filled;
     * round brushes stroke with the given width. Erase paints with CLEAR, making pixels
     * transparent, and pattern paints white through the activity's shared pattern shader. Any
     * other mode keeps alpha 0, so drawing with it leaves the image as it was.
     */
    public final Paint createPaint(int changeMode, int size, boolean square)
    {
        brushPaint = new Paint();
        brushPaint.setAlpha(0);
        if (square) {
            brushPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            brushPaint.setStrokeJoin(Paint.Join.MITER);
            brushPaint.setStrokeCap(Paint.Cap.SQUARE);
        } else {
            brushPaint.setStyle(Paint.Style.STROKE);
            brushPaint.setStrokeJoin(Paint.Join.ROUND);
            brushPaint.setStrokeCap(Paint.Cap.ROUND);
            brushPaint.setStrokeWidth(size);
        }
        brushPaint.setAntiAlias(true);
        if (changeMode == MODE_ERASE) {
            brushPaint.setColor(Color.TRANSPARENT);
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        if (changeMode == MODE_PATTERN) {
            brushPaint.setColor(Color.WHITE);
            patternShader = SeltaViaEraserActivity.patternShader;
            brushPaint.setShader(patternShader);
        }
        return brushPaint;
    }

    /**
     * Called once from each constructor after the field initialisers have run. It converts the
     * starting strokeWidth of 18 from dp to pixels once (36 at density 2), copies it into
     * brushSize, and sets the 50 dp cursor and magnifier sizes.
     */
    public final void initView(Context context1)
    {
        scaleDetector = new MultiTouchScaleDetector(new ScaleListener());
        context = context1;
        setFocusable(true);
        setFocusableInTouchMode(true);
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context1).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        strokeWidth = ImageUtils.dpToPx(getContext(), strokeWidth); //Actual brush size for eraser
        brushSize = strokeWidth;
        //CursorSize is a Circle on the Cursor Top
        cursorSize = ImageUtils.dpToPx(getContext(), 50);
        magnifierSize = ImageUtils.dpToPx(getContext(), 50);

        //This Paint is the eraser
        brushPaint.setAlpha(0);
        brushPaint.setColor(Color.TRANSPARENT);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//Clears the image
        brushPaint.setAntiAlias(true);
        brushPaint.setStrokeWidth(brushSize / zoomScale);

        //Cursor outline paint
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(Color.RED);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.MITER);
        outlinePaint.setStrokeWidth(outlineWidth / zoomScale);


        //PATH PREVIEW
        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setColor(Color.RED);
        guidePaint.setAntiAlias(true);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeJoin(Paint.Join.MITER);

        guidePaint.setStrokeWidth(outlineWidth / zoomScale);
        // The dashed preview alternates 10 px drawn with 20 px skipped.
        guidePaint.setPathEffect(new DashPathEffect(new float[]
                {
                        10F, 20F
                }, 0.0F));
    }

    // Draws the erase and pattern strokes of the history onto the image
    public final void replayHistory()
    {
        // Draws the erase and pattern entries from 0 to currHistoryIndex in order, each with its
        // saved width and square flag, over whatever the bitmap holds now. Fill and path entries
        // are skipped. brushPaint is left as the last entry's paint.
        for (int i = 0; i <= currHistoryIndex; i++) {
            if (changeModes.get(i) == MODE_ERASE || changeModes.get(i) == MODE_PATTERN) {
                tempPath = new Path(paths.get(i));
                brushPaint = createPaint(changeModes.get(i), strokeSizes.get(i), fillFlags.get(i));
                drawCanvas.drawPath(tempPath, brushPaint);
                tempPath.reset();
            }
        }
    }

    /**
     * With brushSize 60, magnifierSize 150 and zoom 2, strokeWidth becomes 30 and cursorSize 75;
     * the int casts drop fractions.
     */
    public void setZoom(float newScale)
    {
        zoomScale = newScale;
        strokeWidth = (int) (brushSize / zoomScale);
        cursorSize = (int) (magnifierSize / zoomScale);
        cursorOffset = (int) (ImageUtils.dpToPx(context, offset) / zoomScale);
    }

    /**
     * Draws the view's image first. Then, when a stroke is pending and redraw is not set, it draws
     * tempPath into the bitmap itself, which is where erase and pattern strokes take effect while
     * the finger moves. Cursor overlays go on the view canvas only, so they never enter the
     * bitmap.
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (drawCanvas != null) {
            if (!redraw && cursorDirty) {
                brushPaint = createPaint(mode, strokeWidth, squareBrush);
                if (tempPath != null) {
                    drawCanvas.drawPath(tempPath, brushPaint);
                }
                cursorDirty = false;
            }

            if (mode == MODE_FILL) {
                cursorPaint = new Paint();
                cursorPaint.setColor(Color.RED);
                outlinePaint.setStrokeWidth(outlineWidth / zoomScale);
                // Outline circle at the cursor, a red dot cursorOffset below it marking the
                // finger, and a crosshair across the circle.
                canvas.drawCircle(touchX, touchY, cursorSize / 2, outlinePaint);
                canvas.drawCircle(touchX, touchY + cursorOffset, ImageUtils.dpToPx(getContext(), 7) / zoomScale, cursorPaint);
                cursorPaint.setStrokeWidth(ImageUtils.dpToPx(getContext(), 1) / zoomScale);
                canvas.drawLine(touchX - cursorSize / 2, touchY, touchX + cursorSize / 2, touchY, cursorPaint);
                canvas.drawLine(touchX, touchY - cursorSize / 2, touchX, touchY + cursorSize / 2, cursorPaint);
                previewHidden = true;
            }

            if (mode == MODE_PATH) {
                cursorPaint = new Paint();
                cursorPaint.setColor(Color.RED);
                outlinePaint.setStrokeWidth(outlineWidth / zoomScale);
                canvas.drawCircle(touchX, touchY, cursorSize / 2, outlinePaint);
                canvas.drawCircle(touchX, touchY + cursorOffset, ImageUtils.dpToPx(getContext(), 7) / zoomScale, cursorPaint);
                cursorPaint.setStrokeWidth(ImageUtils.dpToPx(getContext(), 1) / zoomScale);
                canvas.drawLine(touchX - cursorSize / 2, touchY, touchX + cursorSize / 2, touchY, cursorPaint);
                canvas.drawLine(touchX, touchY - cursorSize / 2, touchX, touchY + cursorSize / 2, cursorPaint);

                // The preview only shows between ACTION_DOWN and a commit, since renderPath and
                // setMODE set previewHidden back to true.
                if (!previewHidden) {
                    guidePaint.setStrokeWidth(outlineWidth / zoomScale);
                    canvas.drawPath(currentPath, guidePaint);
                }
            }

            if (mode == MODE_ERASE || mode == MODE_PATTERN) {
                cursorPaint = new Paint();
                cursorPaint.setColor(Color.RED);
                outlinePaint.setStrokeWidth(outlineWidth / zoomScale);
                // The square outline matches the square brush footprint: with strokeWidth 30 it
                // spans 15 pixels on each side of the cursor.
                if (squareBrush) {
                    int width = strokeWidth / 2;
                    canvas.drawRect(touchX - width, touchY - width, touchX + width, touchY + width, outlinePaint);
                } else {
                    canvas.drawCircle(touchX, touchY, strokeWidth / 2, outlinePaint);
                }
                canvas.drawCircle(touchX, touchY + cursorOffset, ImageUtils.dpToPx(getContext(), 7) / zoomScale, cursorPaint);

            }

            redraw = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent)
    {
        // Single-pointer events are handled by mode; then most events go to the scale detector. In
        // path, erase or pattern mode, a single-pointer action other than down, move or up returns
        // false at once, skipping the detector and the magnifier update.
        int eventAction = motionEvent.getAction();
        if (motionEvent.getPointerCount() == 1) {
            if (actionListener != null) {
                EraserStageListener stageListener = (EraserStageListener) actionListener;
                // Every single-finger event posts a ViewVisibilityRunnable with the action to the
                // listener's activity.
                stageListener.activity.runOnUiThread(new ViewVisibilityRunnable(stageListener, motionEvent.getAction()));
            }
            if (mode == MODE_FILL) {
                previewHidden = false;
                touchX = motionEvent.getX();
                // The working point sits cursorOffset above the finger so the finger does not
                // cover it.
                touchY = motionEvent.getY() - (float) cursorOffset;
                switch (eventAction) {
                    default:
                        break;
                    case MotionEvent.ACTION_DOWN: {
                        invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // Only taps whose shifted point lies inside the bitmap start a fill;
                        // truncating to int gives the seed pixel and the sampled colour.
                        if (touchX >= 0 && touchY >= 0 && touchX < bitmap.getWidth() && touchY < bitmap.getHeight()) {
                            fillSeed = new Point((int) touchX, (int) touchY);
                            selectedColor = bitmap.getPixel((int) touchX, (int) touchY);
                            if (!fillRunning) {
                                fillRunning = true;
                                FloodFillTask fillTask = new FloodFillTask(LogicView.selectedColor);
                                fillTask.execute();
                            }
                        }
                        invalidate();
                        break;
                    }
                }
            }
            if (mode == MODE_PATH) {
                touchX = motionEvent.getX();
                touchY = motionEvent.getY() - (float) cursorOffset;
                switch (eventAction) {
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger closes the lasso with a line back to its start,
                        // enables commitPath and reports stage 5.
                        currentPath.lineTo(touchX, touchY);
                        currentPath.lineTo(pathStartX, pathStartY);
                        hasPath = true;
                        invalidate();
                        if (actionListener != null) {
                            ((EraserStageListener) actionListener).onStageReached(5);
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // A new touch replaces any earlier lasso and marks it pending, so the next
                        // commitPath records it as a new history entry.
                        pathPending = true;
                        previewHidden = false;

                        pathStartX = touchX; //last start point for pathmode
                        pathStartY = touchY; //last start point for pathmode
                        currentPath = new Path();
                        currentPath.moveTo(touchX, touchY);
                        invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        currentPath.lineTo(touchX, touchY);
                        invalidate();
                        break;
                    default:
                        return false;
                }

            }
            if (mode == MODE_ERASE || mode == MODE_PATTERN) {
                // Calculate half of its size to match exact to finger or circle
                int horizontalCenter = strokeWidth / 2;

                touchX = motionEvent.getX();
                touchY = motionEvent.getY() - (float) cursorOffset;
                // Makes the next onDraw draw the stroke so far into the image.
                cursorDirty = true;
                outlinePaint.setStrokeWidth(outlineWidth / zoomScale);
                // Shows the magnifier while the finger is down.
                updateMagnifier(touchX, touchY, motionEvent.getRawX(), motionEvent.getRawY(), outlinePaint, true);
                switch (eventAction) {
                    case MotionEvent.ACTION_DOWN:
                        brushPaint.setStrokeWidth(strokeWidth);
                        tempPath = new Path();
                        // A square brush stamps a rectangle at each event; a round brush builds a
                        // polyline that is stroked with round caps.
                        if (squareBrush) {
                            tempPath.addRect(
                                    touchX - horizontalCenter,
                                    touchY - horizontalCenter,
                                    touchX + horizontalCenter,
                                    touchY + horizontalCenter,
                                    Path.Direction.CW);
                        } else {
                            tempPath.moveTo(touchX, touchY);
                        }
                        invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (tempPath != null) {
                            if (squareBrush) {
                                tempPath.addRect(
                                        touchX - horizontalCenter,
                                        touchY - horizontalCenter,
                                        touchX + horizontalCenter,
                                        touchY + horizontalCenter,
                                        Path.Direction.CW);
                            } else {
                                tempPath.lineTo(touchX, touchY);
                            }
                            invalidate();
                            pathDirty = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Marks the magnifier as no longer touched now that the finger is lifted.
                        updateMagnifier(touchX, touchY, motionEvent.getRawX(), motionEvent.getRawY(), outlinePaint, false);
                        if (tempPath != null) {
                            if (squareBrush) {
                                tempPath.addRect(
                                        touchX - horizontalCenter,
                                        touchY - horizontalCenter,
                                        touchX + horizontalCenter,
                                        touchY + horizontalCenter,
                                        Path.Direction.CW);
                            } else {
                                tempPath.lineTo(touchX, touchY);
                            }
                            invalidate();
                            // Drawn here as onDraw does, so a tap with no move clears too.
                            drawCanvas.drawPath(tempPath, createPaint(mode, strokeWidth, squareBrush));

                            // A copy is stored, because tempPath is reset right after.
                            paths.add(currHistoryIndex + 1, new Path(tempPath));
                            strokeSizes.add(currHistoryIndex + 1, strokeWidth);
                            changeModes.add(currHistoryIndex + 1, mode);
                            fillFlags.add(currHistoryIndex + 1, squareBrush);
                            tempPath.reset();

                            currHistoryIndex = currHistoryIndex + 1;
                            commitHistory();
                            // With tempPath null, the block after the switch and later move events
                            // do nothing until the next ACTION_DOWN.
                            tempPath = null;
                        }
                        break;
                    default:
                        return false;
                }
            }
        }

        // Runs while a stroke is open. After a move in erase or pattern mode, the current point is
        // added to the path a second time and the listeners are notified again; no history entry
        // is added here.
        if (tempPath != null) {
            if (pathDirty && (mode == MODE_ERASE || mode == MODE_PATTERN)) {
                // Calculate half of its size to match exact to finger or circle
                int horizontalCenter = strokeWidth / 2;
                if (squareBrush) {
                    tempPath.addRect(
                            touchX - horizontalCenter,
                            touchY - horizontalCenter,
                            touchX + horizontalCenter,
                            touchY + horizontalCenter,
                            Path.Direction.CW);
                } else {
                    tempPath.lineTo(touchX, touchY);
                }
                invalidate();
                commitHistory();
                pathDirty = false;
            } else {
                invalidate();
            }
        }
        // Pinch zoom and pan handling
        scaleDetector.onTouchEvent((View) v.getParent(), motionEvent);

        this.invalidate();
        // Runs for every event that gets this far, passing false for isTouched after any earlier
        // update in the same call.
        updateMagnifier(touchX, touchY, motionEvent.getRawX(), motionEvent.getRawY(), outlinePaint, false);

        return true;
    }

    /**
     *
     * @param ix cursor X in image coordinates
     * @param iy cursor Y in image coordinates
     * @param x raw screen X of the touch
     * @param y raw screen Y of the touch
     * @param paint Paint for the Magnifier cursor border
     * @param isTouched whether the finger is still on the screen
     *
     * */
    public final void updateMagnifier(float ix, float iy, float x, float y, Paint paint, boolean isTouched)
    {
        if (magnifier != null) {
            Paint magnifierPaint = new Paint();
            // At density 2, these limits are 600 px from the top and 360 px from either side.
            if (y - cursorOffset < ImageUtils.dpToPx(context, 300)) {
                if (x < ImageUtils.dpToPx(context, 180)) {
                    cursorLeft = false;
                }
                if (x > screenWidth - ImageUtils.dpToPx(context, 180)) {
                    cursorLeft = true;
                }

            }

            //Each Magnifier has his unique shader
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            magnifierPaint.setShader(shader);
            float matrixScale = 1.5F;
            Matrix matrix = new Matrix();

            // Scale Bitmap with layout MatrixScale
            matrix.postScale(matrixScale * zoomScale, matrixScale * zoomScale, ix, iy);

            // this translation allows to show circle on left side or on right side ...
            matrix.postTranslate(-(ix - (cursorLeft ? ImageUtils.dpToPx(context, 75) : screenWidth - ImageUtils.dpToPx(context, 75))), -(iy - (ImageUtils.dpToPx(context, 75))));
            shader.setLocalMatrix(matrix);

            // Puts the same shader on the current brushPaint; createPaint replaces that paint
            // before the next stroke draw.
            brushPaint.setShader(shader);

            // An outlineWidth of 4 px gives a border of 4 / 1.5 / 1.5, about 1.78 px.
            paint.setStrokeWidth(outlineWidth / matrixScale / matrixScale);

            magnifier.isEnabled = isTouched;

            //tell our magnifier if he is on left or right
            magnifier.isMirrored = cursorLeft;
            //tell our magnifier to draw rect or circle
            magnifier.isRectangular = squareBrush;

            magnifier.fillPaint = magnifierPaint;

            //Pass our custom paint
            magnifier.borderPaint = paint;

            //Cursor size
            magnifier.borderWidth = (int) ((brushSize / 2) * 1.5);

            //invalidate Magnifier
            magnifier.invalidate();
        }
    }

    /**
     * Pinch handler. onScaleBegin records the starting focus and span; onScale turns later events
     * into pivot, translation and clamped scale changes on the view passed in, then calls setZoom
     * so brush, cursor and offset sizes track the scale.
     */
    public class ScaleListener extends MultiTouchScaleDetector.SimpleScaleListener
    {
        public float lastFocusX;
        public float lastFocusY;
        /**
         * Span vector copied at the start of a gesture; it is created in the constructor so
         * onScaleBegin can set it.
         */
        public Vector2D focusVector;

        @Override
        public boolean onScaleBegin(View v, MultiTouchScaleDetector detector)
        {
            // onScale measures the pan as the current focus minus these values, which stay fixed
            // until the next onScaleBegin.
            lastFocusX = detector.focusX;
            lastFocusY = detector.focusY;
            focusVector.set(detector.currentSpanVector);
            return true;
        }

        @Override
        public boolean onScale(View v, MultiTouchScaleDetector detector)
        {
            float scaleFactor;
            if (scalingEnabled) {
                scaleFactor = detector.getScaleFactor();
            } else {
                scaleFactor = 1.0F;
            }
            if (rotationEnabled)
                Vector2D.angleBetween(focusVector, detector.currentSpanVector);
            float translateByY;
            float translateByX;
            if (translationEnabled) {
                translateByX = detector.focusX - lastFocusX;
            } else {
                translateByX = 0.0F;
            }
            if (translationEnabled) {
                translateByY = detector.focusY - lastFocusY;
            } else {
                translateByY = 0.0F;
            }
            float newFocusX = lastFocusX;
            float newFocusY = lastFocusY;
            // Moving the pivot changes where the view matrix maps the origin; subtracting that
            // shift from the translation keeps the view in place. At scale 2, moving the pivot
            // from 0 to 100 moves the origin by -100, so the translation grows by 100.
            if (v.getPivotX() != newFocusX || v.getPivotY() != newFocusY) {
                float coords[] = new float[]{0.0F, 0.0F};
                v.getMatrix().mapPoints(coords);
                float oldCoords[] = new float[] {coords[0], coords[1]};
                v.setPivotX(newFocusX);
                v.setPivotY(newFocusY);
                coords[0] = 0.0F;
                coords[1] = 0.0F;
                v.getMatrix().mapPoints(coords);
                float newCoords[] = new float[] {coords[0], coords[1]};
                float diffX = newCoords[0] - oldCoords[0];
                float diffY = newCoords[1] - oldCoords[1];
                v.setTranslationX(v.getTranslationX() - diffX);
                v.setTranslationY(v.getTranslationY() - diffY);
            }
            // mapVectors applies the view's scale but not its translation, so at scale 2 a 10 px
            // focus move becomes a 20 px translation.
            float dt[] = new float[]{translateByX, translateByY};
            v.getMatrix().mapVectors(dt);
            v.setTranslationX(v.getTranslationX() + dt[0]);
            v.setTranslationY(v.getTranslationY() + dt[1]);
            // Clamped to the allowed range: a scale of 7 times a factor of 1.5 gives 10.5, which
            // becomes 8.
            float nextScale = Math.max(minScale, Math.min(maxScale, v.getScaleX() * scaleFactor));
            v.setScaleX(nextScale);
            v.setScaleY(nextScale);
            // Keeps the brush, cursor and offset sizes constant on screen at the new scale.
            setZoom(nextScale);
            invalidate();
            return false;
        }

        /**
         * Creates the focusVector that onScaleBegin copies into.
         */
        private ScaleListener()
        {
            focusVector = new Vector2D();
        }

    }

}
