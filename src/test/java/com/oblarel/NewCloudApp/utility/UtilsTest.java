package com.oblarel.NewCloudApp.utility;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AdsBackend;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void welcomeAdComesFromTheAdsHost() throws Exception {
        File ads = folder.newFile("ads.tsv");
        Files.write(ads.toPath(), Arrays.asList(
                "1\t34\t9\t2\thttp://img.example/spring.png\t春节\thttp://shop.example/spring",
                "1\t34\t9\t2\thttp://img.example/plain.png\t\t",
                "1\t34\t10\t2\thttp://img.example/other.png\tother\t"), UTF_8);
        HttpServer server = AdsBackend.start(0, ads.toPath());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            ImageInfo ad = Utils.GetWelJson("34", "9", "1", "2", "1", "1").get(0);
            assertEquals("http://img.example/spring.png", ad.getUrl());
            assertEquals("春节", ad.getTitle());
            assertEquals("http://shop.example/spring", ad.getIconlink());

            ImageInfo plain = Utils.GetWelJson("34", "9", "1", "2", "2", "1").get(0);
            assertEquals("http://img.example/plain.png", plain.getUrl());
            assertEquals("", plain.getTitle());
            assertEquals("", plain.getIconlink());

            assertNull(Utils.GetWelJson("34", "11", "1", "2", "1", "1"));
        } finally {
            server.stop(0);
        }
        assertNull(Utils.GetWelJson("34", "9", "1", "2", "1", "1"));
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private String write(String name, int... bytes) throws Exception {
        File file = folder.newFile(name);
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        Files.write(file.toPath(), data);
        return file.getPath();
    }

    @Test
    public void isImageTellsPngAndJpegFromOtherFiles() throws Exception {
        assertTrue(Utils.IsImage(write("ad.png", 0x89, 'P', 'N', 'G', '\r', '\n')));
        assertTrue(Utils.IsImage(write("ad.jpg", 0xFF, 0xD8, 0xFF, 0xE0)));
        assertFalse(Utils.IsImage(write("ad.gif", 'G', 'I', 'F', '8', '9', 'a')));
        assertFalse(Utils.IsImage(write("ad.txt", 'a', 'd')));
        assertFalse(Utils.IsImage(new File(folder.getRoot(), "missing.png").getPath()));
    }
}
