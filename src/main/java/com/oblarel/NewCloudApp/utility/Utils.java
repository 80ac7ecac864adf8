/*
 * Fetches launch-ad data and checks image file headers. GetWelJson builds a query on the launch-ad
 * URL and loads JSON through HttpDataUtils. It returns a one-element list built from the first row
 * of the "Table" array, or null when that key is absent or any step throws. IsImage reads a file's
 * first two bytes and reports whether their decimal form matches one of two known codes.
 */
package com.oblarel.NewCloudApp.utility;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {
    /**
     * Shared across calls: each GetWelJson call replaces it with a fresh object before filling it.
     */
    static ImageInfo imageInfo = null;
    /**
     * 获取启动广告数据
     */
    public static List<ImageInfo> GetWelJson(String apps_id, String blocks_id, String type,
                                             String icontype_id, String
                                                     page, String pagesize) {
        List<ImageInfo> Images = new ArrayList<ImageInfo>();
        String default_url = Contents.Welcome_ADS;
            // Each present parameter is appended. If type is null, the query starts with '&' right
            // after '?'; for example, only apps_id=5 gives "...?&apps_id=5".
            if (type != null) {
                default_url = default_url.concat("type=" + type);
            }
            if (apps_id != null) {
                default_url = default_url.concat("&apps_id=" + apps_id);
            }
            if (blocks_id != null) {
                default_url = default_url.concat("&blocks_id=" + blocks_id);
            }
            if (icontype_id != null) {
                default_url = default_url.concat("&icontype_id=" + icontype_id);
            }
            if (page != null) {
                default_url = default_url.concat("&page=" + page);
            }
            if (pagesize != null) {
                default_url = default_url.concat("&pagesize=" + pagesize);
            }
            Log.i("abouttag", "default_url" + default_url);
            try {
                imageInfo = new ImageInfo();
                String json = HttpDataUtils.getJsonData(default_url);
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("Table")) {
                    // "Table" holds a JSON array and only its first row is read. An empty array
                    // throws, which leads to a null result.
                    JSONArray js = new JSONArray(jsonObject.getString("Table"));
                    JSONObject json_data = (JSONObject) js.get(0);
                    // iconurl is required, and a missing key throws so the whole result becomes
                    // null. Missing remark and iconlink default to empty strings.
                    imageInfo.setUrl(json_data.getString("iconurl"));
                    if (json_data.has("remark")) {
                        imageInfo.setTitle(json_data.getString("remark"));
                    } else {
                        imageInfo.setTitle("");
                    }
                    if (json_data.has("iconlink")) {
                        imageInfo.setIconlink(json_data.getString("iconlink"));
                    } else {
                        imageInfo.setIconlink("");
                    }
                    Images.add(imageInfo);
                } else {
                    // Callers get null, not an empty list, when no data came back.
                    Images = null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Images = null;
            }

        return Images;
    }

    /**
     * 判断一个文件是不是图片
     * 以图片文件的前两个字节来进行判断
     *
     * @param filePath 文件路径全称
     * @return boolean 是true 不是false
     */
    public static Boolean IsImage(String filePath) {
        Boolean isImageFile = false;
        String fileCode = "";
        try (FileInputStream inputStream = new FileInputStream(filePath)) {

            byte[] typeArray = new byte[2];
            // An empty file returns false here.
            if (inputStream.read(typeArray) != -1) {
                for (int i = 0; i < typeArray.length; i++) {
                    // Appends each byte's unsigned decimal value; for example, bytes 137 and 80
                    // give "13780".
                    fileCode += Integer.toString((typeArray[i] & 0xFF));
                }
                switch (Integer.parseInt(fileCode)) {
                    // 7173gif 7belphoto  255216jpg 13780png 6677bmp
                    case 255216:
                    case 13780:
                        isImageFile = true;
                        break;
                    default:
                        isImageFile = false;
                        break;
                }
            }
            System.out.println(isImageFile);
        } catch (FileNotFoundException e) {
            isImageFile = false;
            e.printStackTrace();
        } catch (IOException e) {
            isImageFile = false;
            e.printStackTrace();
        }

        return isImageFile;
    }

}
