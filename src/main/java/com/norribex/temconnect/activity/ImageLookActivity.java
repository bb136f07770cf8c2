/*
 * Image preview screen that reuses the preview library's activity with this app's own layout.
 */
package com.norribex.temconnect.activity;

import com.norribex.temconnect.R;
import com.previewlibrary.GPreviewActivity;

public class ImageLookActivity extends GPreviewActivity {
    @Override
    public int setContentLayout() {
        return R.layout.activity_image_look;
    }
}
