/*
 * Checks LoadImageUrl's cache keys for five URLs, pairing each input with the exact key expected.
 */
package com.renmera.tool.file;

import static org.junit.Assert.assertEquals;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadImageUrlTest {

    private static String key(String url) throws Exception {
        return new LoadImageUrl(new URL(url)).getCacheKey();
    }

    @Test
    public void cacheKeyIsTheImagePathPlusWidthMark() throws Exception {
        // Resize w_150 and an ordinary v=2 query both cut the key to the part from .com on, while
        // w_750 adds _w_width. A URL with no query, or a .cn host whose query holds a.com, keeps
        // the full URL.
        assertEquals(".com/a/1.jpg", key("https://img.x.com/a/1.jpg?x-oss-process=image/resize,w_150"));
        assertEquals(".com/a/1.jpg", key("https://img.x.com/a/1.jpg?v=2"));
        assertEquals(".com/a/1.jpg_w_width", key("https://img.x.com/a/1.jpg?x-oss-process=image/resize,w_750"));
        assertEquals("https://img.x.com/a/1.jpg", key("https://img.x.com/a/1.jpg"));
        assertEquals("https://img.x.cn/a/2.jpg", key("https://img.x.cn/a/2.jpg?r=a.com"));
    }
}
