package com.unionpay;

// Stand-in for UnionPay's payment control (not served; a billing service, which answers unpaid
// here). The real one opens UnionPay's payment screen for the trade number and reports back to
// onActivityResult (request code 10) with the extra "pay_result" = success/fail/cancel. This one
// takes no money: it answers at once with "cancel", as when the payer leaves without paying.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Log.i("UPPayAssistEx", "pay cancelled, tn=" + tn + " mode=" + mode);
        if (context instanceof Activity) {
            Intent data = new Intent();
            data.putExtra("pay_result", "cancel");
            new Handler(Looper.getMainLooper()).post(() ->
                    deliverResult((Activity) context, REQUEST_CODE, Activity.RESULT_OK, data));
        }
        return 0;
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
