package com.cy8.android.myapplication.mall.settlement;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 扫码页: ZXing 的扫码界面, 由 IntentIntegrator.setCaptureActivity 打开
 */
public class ScanActivity extends CaptureActivity {
}
