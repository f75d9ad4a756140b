package u2;

import android.view.WindowManager;

public class WindowParamsHelper {
    /** Sets how the window lays out around a display cutout (1: short edges). */
    public static void a(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
