package com.tencent.rtmp;

// Stand-in for the Tencent LiteAV SDK's VOD player listener (events 2004 begin, 2005 progress,
// 2006 end; Bundle keys EVT_PLAY_PROGRESS and EVT_PLAY_DURATION in seconds).

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
