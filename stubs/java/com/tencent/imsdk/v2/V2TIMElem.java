package com.tencent.imsdk.v2;

// Stand-in for Tencent IM SDK's message element base (see ImCloud), with the progress of a
// download.

public class V2TIMElem {
    public static class V2ProgressInfo {
        private final long currentSize;

        V2ProgressInfo(long currentSize) {
            this.currentSize = currentSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }
    }
}
