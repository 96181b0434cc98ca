package com.opensource.svgaplayer;

// Stand-in for SVGAPlayer's animation callback (not served under this package).
public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
