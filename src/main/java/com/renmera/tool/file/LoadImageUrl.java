/*
 * Wraps a Glide URL so that its cache key drops the query string, letting one image requested with
 * different query parameters share a cache entry.
 */
package com.renmera.tool.file;

import android.util.Log;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.URL;

public class LoadImageUrl extends GlideUrl {

    private String imageUrl;

    public LoadImageUrl(URL url) {
        super(url);
        imageUrl = url.toString();
    }

    //重写getCacheKey方法，保证同一张图片生成同一个key
    @Override
    public String getCacheKey() {
        return getImageId();
    }

    public String getImageId() {
        if(imageUrl.contains("?")){
            String imageId = imageUrl.substring(0,imageUrl.indexOf("?"));
            if(imageId.indexOf(".com")>0){
                imageId = imageUrl.substring(imageUrl.indexOf(".com"));
                imageId = imageId.substring(0,imageId.indexOf("?"));
            }
            String cacheKey = imageId;
            if(imageUrl.contains("w_")&&!imageUrl.contains("w_150")){
                cacheKey = imageId + "_w_width";
            }
            if(imageUrl.contains("w_")||imageUrl.contains("w_150")){
                imageId = cacheKey;
            }
            Log.i("cacheKey ->",imageId);
            return imageId;
        }else{
            // A URL without a query is used whole as the key.
            return imageUrl;
        }
    }

}
