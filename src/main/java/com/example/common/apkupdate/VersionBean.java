package com.example.common.apkupdate;

/**
 * 最新版本: version 版本名, version_code 版本号, url 安装包下载地址, content 更新说明, is_force 1 为强制更新
 */
public class VersionBean {
    public String version;
    public int version_code;
    public String url;
    public String content;
    public int is_force;
}
