package com.dueeeke.videoplayer.controller;

// Stand-in for DKVideoPlayer's ControlWrapper: what a component may ask of its controller.
public class ControlWrapper {
    private final BaseVideoController controller;

    public ControlWrapper(BaseVideoController controller) {
        this.controller = controller;
    }

    /** Starts sending setProgress(duration, position) to the components while the video plays. */
    public void startProgress() {
        controller.startProgress();
    }
}
