package com.unionpay.tsmservice.mi;

// Stand-in for UnionPay's TSM add-on (the bridge to UnionPay's card wallet service; not served,
// billing). The wallet service is never there, so no connection is made and nobody listens: the
// two messages that UPTsmAddonHandler passes on (0 and 1) change nothing.
public class UPTsmAddon {

    static void access$13500() {
    }

    static void access$14000() {
    }
}
