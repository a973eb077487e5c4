// Stand-in for Glide's RequestBuilder: decodes an image file, a video frame or a uri into an ImageView on the calling thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public class RequestBuilder<TranscodeType> {

    private final Context context;
    private final String model;
    private int placeholderId;
    private boolean centerCrop;

    RequestBuilder(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    /** Shown until the image is loaded, and kept when it can't be. */
    public RequestBuilder<TranscodeType> placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestBuilder<TranscodeType> centerCrop() {
        centerCrop = true;
        return this;
    }

    /** Loads here are shown at once, never faded in. */
    public RequestBuilder<TranscodeType> dontAnimate() {
        return this;
    }

    /**
     * Glide loads in the background once the view is laid out, but this decodes on the calling
     * thread at once, using the screen width if the view is unmeasured.
     */
    public void into(ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        if (centerCrop) {
            // Glide's centerCrop crops the bitmap, but here only the view's scale type is set, and
            // it stays set for later loads into that view.
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        int size = Math.max(view.getWidth(), view.getHeight());
        Bitmap bitmap = decode(size > 0 ? size : context.getResources().getDisplayMetrics().widthPixels);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    private Bitmap decode(int targetSize) {
        if (model == null) {
            return null;
        }
        Uri uri = Uri.parse(model);
        String scheme = uri.getScheme();
        try {
            if (scheme != null && !"file".equals(scheme)) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            String path = scheme == null ? model : uri.getPath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= targetSize) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            return bitmap != null ? bitmap : videoFrame(path);
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap videoFrame(String path) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } finally {
            retriever.release();
        }
    }
}
