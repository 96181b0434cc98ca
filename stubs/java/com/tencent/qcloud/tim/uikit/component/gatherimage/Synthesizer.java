package com.tencent.qcloud.tim.uikit.component.gatherimage;

// Stand-in for TUIKit's image synthesizer contract (see TUIKit): load the images of a
// MultiImageData and draw them into one bitmap.

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface Synthesizer {
    Bitmap synthesizeImageList();

    boolean asyncLoadImageList();

    void drawDrawable(Canvas canvas);
}
