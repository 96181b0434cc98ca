package com.pay.paytypelibrary;

// Stand-in for SandPay's cashier (not served; a billing service, which answers unpaid here). The
// real cashier is a screen started for result (request code 100) that hands back an OrderInfo
// when the payer picks a way to pay. This one takes no money: it answers at once as a cashier
// that was closed without paying, i.e. onActivityResult(100, RESULT_CANCELED, null) on the
// calling activity, which its callers treat as nothing paid.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class PayUtil {
    private static final int REQUEST_CODE = 100;

    public static void CashierPay(Context context, String orderJson) {
        Log.i("PayUtil", "cashier closed unpaid: " + orderJson);
        if (context instanceof Activity) {
            new Handler(Looper.getMainLooper()).post(() ->
                    deliverResult((Activity) context, REQUEST_CODE, Activity.RESULT_CANCELED, null));
        }
    }

    /** Calls the activity's onActivityResult as Android does when a started screen finishes. */
    private static void deliverResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
