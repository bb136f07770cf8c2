// Stand-in for zxinglibrary (com.yzq.zxinglibrary), which no registry serves.
// Written from the app's call sites only; not the library's code.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Stand-in for ZxingConfig: scan screen options, passed to CaptureActivity as the "zxingConfig"
 * extra. The stand-in screen has no bottom bar, so the flag is only kept.
 */
public class ZxingConfig implements Serializable {
    private boolean showbottomLayout = true;

    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }
}
