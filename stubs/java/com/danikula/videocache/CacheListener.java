package com.danikula.videocache;

// Stand-in for AndroidVideoCache's listener (not served under this package): how much of a URL
// is in the cache, called on the main thread.

import java.io.File;

public interface CacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
