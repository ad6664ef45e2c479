/*
 * Checks CameraHelper's choice of preview size and ScreenAdapter's scaling. It also checks how
 * CameraPreviewRenderer, set as the camera's preview callback, splits an NV21 frame into its luma
 * and chroma arrays before drawing. A second test checks that FileUtil.saveBytes reports whether
 * the bytes reached the file.
 */
package com.solrolor.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @Test
    public void previewSizeIsChosenForTheViewAndAPreviewFrameIsDrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Camera camera = Camera.open();
        List<Camera.Size> sizes = new ArrayList<>(Arrays.asList(
                camera.new Size(1920, 1080), camera.new Size(640, 480), camera.new Size(1280, 720)));
        CameraHelper helper = CameraHelper.getInstance();
        // the narrowest size wider than the view in the view's aspect; else the closest aspect
        assertEquals(1280, helper.chooseSize(sizes, 700, 16f / 9).width);
        assertEquals(640, helper.chooseSize(sizes, 2000, 4f / 3).width);
        assertEquals(720, helper.findBestSizeByHeight(sizes, 1280, 700).height);

        ScreenAdapter.initScreen(activity, 800, 480, 240);
        int shortSide = Math.min(activity.getWindowManager().getDefaultDisplay().getWidth(),
                activity.getWindowManager().getDefaultDisplay().getHeight());
        assertEquals(shortSide, ScreenAdapter.scaleWidth(480));

        // NV21 frames of a 4x2 preview: 8 bytes of Y, then 4 of interleaved VU
        GLSurfaceView view = new GLSurfaceView(activity);
        CameraPreviewRenderer renderer = new CameraPreviewRenderer(activity, view);
        // The GLES version must be set before setRenderer; GLSurfaceView throws if it is set
        // afterwards.
        view.setEGLContextClientVersion(2);
        view.setRenderer(renderer);
        renderer.setPreviewSize(4, 2);
        renderer.setVerticalFlip(false);
        // The surface callbacks are called directly with null GL arguments, so the renderer is set
        // up for a 4x2 surface without waiting on the view.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 4, 2);
        camera.setPreviewCallback(renderer);
        // 12 bytes is 4 * 2 * 3 / 2, one full frame. The 3-byte frame after it is shorter than a
        // frame and is expected to leave this frame's arrays unchanged.
        shadowOf(camera).invokePreviewCallback(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
        shadowOf(camera).invokePreviewCallback(new byte[] {0, 0, 0});
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, renderer.yData);
        assertArrayEquals(new byte[] {9, 10, 11, 12}, renderer.uvData);
        renderer.onDrawFrame(null);
        camera.release();
    }

    @Test
    public void savedPictureSaysWhetherItWasWritten() throws Exception {
        File dir = Files.createTempDirectory("pictures").toFile();
        File picture = new File(dir, "p.jpg");
        assertTrue(FileUtil.saveBytes(new byte[] {1, 2, 3}, "pictures", picture.getPath()));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(picture.toPath()));
        // The parent directory missing does not exist, so the write is expected to return false
        // rather than throw.
        assertFalse(FileUtil.saveBytes(new byte[] {1}, "pictures", new File(dir, "missing/p.jpg").getPath()));
    }
}
