/*
 * Callback that receives a loaded Bitmap together with the ImageView it was requested for.
 */
package com.zenvevan;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadListener {
    public void onImageLoaded(ImageView iv, Bitmap bitmap);
}
