package com.oblarel.NewCloudApp.utility;

/**
 * 启动广告图片信息
 */
public class ImageInfo {
    private String url;
    private String title;
    private String iconlink;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconlink() {
        return iconlink;
    }

    public void setIconlink(String iconlink) {
        this.iconlink = iconlink;
    }
}
