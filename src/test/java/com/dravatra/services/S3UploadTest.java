package com.dravatra.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dravatra.TestHost;
import com.dravatra.base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class S3UploadTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestHost.backend();
        backend.reset();
    }

    @Test
    public void aPhotoReachesS3AndTheLocalCopyIsDeleted() throws Exception {
        BaseActivity screen = (BaseActivity) TestHost.dashboard();
        File photo = new File(screen.getFilesDir(), "IMG_9001_1.jpg");
        byte[] content = "a photo".getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), content);

        screen.beginUpload(photo.getAbsolutePath());
        for (int i = 0; i < 50 && photo.exists(); i++) {
            TestHost.settle(200);
        }

        assertEquals(Collections.singletonList("pictures/IMG_9001_1.jpg"), backend.s3Keys());
        assertArrayEquals(content, backend.s3Object("pictures/IMG_9001_1.jpg"));
        assertFalse(photo.exists());
    }
}
