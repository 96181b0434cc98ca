/*
 * Reads and writes app values through one SPUtils instance named by defalut_sp, which is created
 * on first use. Plain string keys pass straight through. The last message and its time are kept
 * per conversation under lastMessage_ or lastMessageTime_ plus the sid, with the message stored as
 * Gson JSON. saveObj and getObj keep any Serializable object as Base64 text of its Java
 * serialization under "object_" plus the key.
 */
package com.tencent;

import android.util.Base64;

import com.base.core.config.SPUtils;
import com.example.common.utils.StringUtils;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class MessageSp {
    public static final String defalut_sp = "defalut_sp";
    public static final String lastMessage = "lastMessage_";
    public static final String lastMessageTime = "lastMessageTime_";
    public static final String version = "version";
    public static final String TOKEN = "Token";
    public static final String ISLOGIN = "Islogin";
    public static final String LAUNCHBOOT = "launchBoot";
    private static SPUtils spUtils = null;

    public static SPUtils getSpUtils(){
        // Created lazily by the first call; every other method reaches storage through here.
        if (spUtils==null){
            spUtils = new SPUtils(defalut_sp);
        }
        return spUtils;
    }
    public static void putString(String key,String value){
        getSpUtils().put(key,value);
    }
    public static String getString(String key){
      return   getSpUtils().getString(key);
    }

    /**
     * 保存最后一条消息
     */
    public static void putLastMsg(MessageInfo msgInfo, String sid) {
        // Example: sid "42" stores the JSON under the key "lastMessage_42"; getLastMsg must be
        // given the same sid to read it back.
        getSpUtils().put(lastMessage + sid, new Gson().toJson(msgInfo));
    }

    /**
     * 获取最后一条消息
     */
    public static MessageInfo getLastMsg(String sid) {
        String json = getSpUtils().getString(lastMessage + sid);

        return new Gson().fromJson(json, MessageInfo.class);
    }

    public static long getLastMsgTime(String sid) {
        return getSpUtils().getLong(lastMessageTime + sid);
    }

    public static void putLastMsgTime(long msgTime, String sid) {
        getSpUtils().put(lastMessageTime + sid, msgTime);
    }
    /**
     * 保存对象
     */
    public static void saveObj(String key, Object obj) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        // writeObject throws if obj or anything it references is not Serializable, and then
        // nothing is stored.
        oos.writeObject(obj);

        // Base64.DEFAULT adds line breaks to the text; getObj decodes with the same flag.
        String deviceList = new String(Base64.encode(baos.toByteArray(),
                Base64.DEFAULT));
        getSpUtils().put("object_" + key, deviceList);
        oos.close();

    }


    /**
     * 获取保存的对象
     */
    @SuppressWarnings("unchecked")
    public static Object getObj(String key) throws StreamCorruptedException,
            IOException, ClassNotFoundException {
        String devs = getSpUtils().getString("object_" + key);

       // A key that was never saved gives null here instead of a decode error.
       if (StringUtils.isEmpty(devs)) {
            return null;
        }
        if (devs.length() <= 0) {
            return null;
        }

        byte[] mobileBytes = Base64.decode(devs.toString().getBytes(),
                Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        // Returns the object as it was saved; the caller must cast it, and the class must still be
        // loadable or ClassNotFoundException is thrown.
        Object object = ois.readObject();
        ois.close();

        return object;
    }
}
