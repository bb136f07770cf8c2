// Stand-in for previewlibrary (com.previewlibrary), which no registry serves.
// Written from the app's call sites only; not the library's code.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.previewlibrary.loader.IZoomMediaLoader;

/**
 * Stand-in for the full-screen image preview: shows the image named by the KEY_PATH extra through
 * ZoomMediaLoader's loader in an ImageView built in code, over the subclass's layout when
 * setContentLayout() names one (so that layout may hold only framework views). A tap closes it.
 */
public class GPreviewActivity extends FragmentActivity {
    public static final String KEY_PATH = "imagePath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        if (setContentLayout() != 0) {
            getLayoutInflater().inflate(setContentLayout(), root, true);
        }
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        String path = getIntent().getStringExtra(KEY_PATH);
        if (loader != null && path != null) {
            loader.displayImage(this, path, image);
        }
    }

    /**
     * @return a layout to show under the image, or 0 for none
     */
    public int setContentLayout() {
        return 0;
    }
}
