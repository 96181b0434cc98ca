package com.cy8.android.myapplication.live.data;

/**
 * A fresh IM signature for the user's IM id.
 */
public class ImUserSigBean {
    public String im_user_id;
    public String im_user_sig;
}
