// Stand-in for previewlibrary (com.previewlibrary), which no registry serves.
// Written from the app's call sites only; not the library's code.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the preview library's image loader: the app supplies one (through
 * ZoomMediaLoader.init) that loads the image at path into imageView.
 */
public interface IZoomMediaLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
