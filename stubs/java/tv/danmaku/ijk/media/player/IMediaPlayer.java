package tv.danmaku.ijk.media.player;

// Stand-in for ijkplayer's player interface (not served; the real one is native code): the
// prepared callback.
public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }
}
