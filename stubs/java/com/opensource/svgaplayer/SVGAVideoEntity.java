package com.opensource.svgaplayer;

// Stand-in for SVGAPlayer's parsed animation: only its length (frame count and frame rate) and
// the colour of the placeholder drawing, as SVGAParser reads them.
public class SVGAVideoEntity {
    final int fps;
    final int frames;
    final int color;

    SVGAVideoEntity(int fps, int frames, int color) {
        this.fps = fps;
        this.frames = frames;
        this.color = color;
    }
}
