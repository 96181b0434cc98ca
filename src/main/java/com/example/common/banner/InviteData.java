package com.example.common.banner;

import android.graphics.Bitmap;

/**
 * 邀请海报一页: 海报地址、二维码、用户名、邀请码
 */
public class InviteData {
    public String inviteUrl;
    public Bitmap bitmap;
    public String userName;
    public String inviteCode;
}
