// Stand-in for android-gif-drawable, whose native decoder cannot load here: a GIF file is shown
// as its first frame, decoded by the platform's BitmapFactory; nothing is animated.
package pl.droidsonroids.gif;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(File file) throws IOException {
        super(null, BitmapFactory.decodeFile(readable(file).getPath()));
    }

    public GifDrawable(String filePath) throws IOException {
        this(new File(filePath));
    }

    /** Nothing animates, so the one pass is over at once: the listener hears so on the main thread. */
    public void addAnimationListener(final AnimationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAnimationCompleted();
            }
        });
    }

    public GifDrawable(byte[] bytes) throws IOException {
        super(null, decoded(bytes));
    }

    private static android.graphics.Bitmap decoded(byte[] bytes) throws IOException {
        android.graphics.Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        return bitmap;
    }

    private static File readable(File file) throws IOException {
        if (!file.isFile() || !file.canRead()) {
            throw new IOException("cannot read " + file);
        }
        return file;
    }
}
