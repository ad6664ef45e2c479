/*
 * Picks camera preview sizes and computes a camera's display rotation through one lazily created
 * shared instance. The two width-first choosers sort the caller's list in place by width. They
 * take the first size that is both wider than the view and close to the wanted aspect, and
 * otherwise fall back to the closest aspect. The height-based chooser filters by aspect first and
 * falls back to the nearest height. The contains helpers are plain linear scans.
 */
package com.solrolor.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.solrolor.lib.StringDecoder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {
    private static final String TAG = "JCameraView";
    private static CameraHelper instance;
    /**
     * One comparator is reused by both choosers; it keeps no state of its own.
     */
    private SizeComparator sizeComparator = new SizeComparator();

    /** Orders preview sizes by ascending width. */
    private class SizeComparator implements Comparator {
        @Override
        public int compare(Object first, Object second) {
            return compareWidth((Camera.Size) first, (Camera.Size) second);
        }

        /**
         * Only widths are compared, so sizes of equal width but different height sort as equal and
         * keep their relative order under Collections.sort, which is stable.
         */
        public int compareWidth(Camera.Size o1, Camera.Size o2) {
            if (o1.width == o2.width) {
                return 0;
            }
            return o1.width > o2.width ? 1 : -1;
        }
    }

    private CameraHelper() {
    }

    private boolean isAspectMatch(Camera.Size size, float aspect) {
        // Accepts a size whose width/height ratio lies within 0.2 of the target, e.g. 1280x720
        // (1.78) matches 1.6 but 640x480 (1.33) does not.
        return Math.abs((((float) size.width) / ((float) size.height)) - aspect) <= 0.2;
    }

    private Camera.Size findClosestAspectSize(List<Camera.Size> choices, float aspectRatio) {
        // 100 exceeds any real ratio difference, so the first size always sets the minimum; ties
        // keep the earlier index, which after sorting is the narrower size, and an empty list
        // fails at get(0).
        float minDelta = 100.0f;
        int index = 0;
        for (int i = 0; i < choices.size(); i++) {
            float ratioDelta = aspectRatio - (((float) choices.get(i).width) / ((float) choices.get(i).height));
            if (Math.abs(ratioDelta) < minDelta) {
                minDelta = Math.abs(ratioDelta);
                index = i;
            }
        }
        return choices.get(index);
    }

    public Camera.Size chooseSize(List<Camera.Size> choices, int textureViewWidth, float aspectRatio) {
        // Sorting mutates the caller's list. Example with aspect 1.78, view width 1000 and sizes
        // 640x480, 1280x720, 1920x1080: 640 is too narrow, while 1280x720 is wider than 1000 and
        // within 0.2, so it is returned.
        Collections.sort(choices, this.sizeComparator);
        int index = 0;
        for (Camera.Size size : choices) {
            if (size.width > textureViewWidth && isAspectMatch(size, aspectRatio)) {
                break;
            }
            index++;
        }
        // index reaches the list size only when no size passed both tests, which includes an empty
        // list.
        if (index == choices.size()) {
            return findClosestAspectSize(choices, aspectRatio);
        }
        return choices.get(index);
    }

    public Camera.Size chooseSizeByAspect(List<Camera.Size> choices, int textureViewWidth, float aspectRatio) {
        // Same search as chooseSize: in-place sort, then the first size wider than the view and
        // within 0.2 of the aspect, else the closest aspect.
        Collections.sort(choices, this.sizeComparator);
        int index = 0;
        for (Camera.Size size : choices) {
            if (size.width > textureViewWidth && isAspectMatch(size, aspectRatio)) {
                break;
            }
            index++;
        }
        if (index == choices.size()) {
            return findClosestAspectSize(choices, aspectRatio);
        }
        return choices.get(index);
    }

    public Camera.Size findBestSizeByHeight(List<Camera.Size> supportSize, int width, int height) {
        Camera.Size bestSize = null;
        double minHeightDiff = Double.MAX_VALUE;
        double targetAspect = ((double) width) / ((double) height);
        if (supportSize == null) {
            return null;
        }
        for (Camera.Size size : supportSize) {
            double sizeAspect = ((double) size.width) / ((double) size.height);
            // First pass: among sizes within 0.1 of the target ratio, keep the one with the
            // nearest height, and strict < keeps the earliest on ties. For a 1920x1080 target,
            // 1280x720 (diff 360) is replaced by 1920x1080 (diff 0).
            if (Math.abs(sizeAspect - targetAspect) <= 0.1 && Math.abs(((double) size.height) - ((double) height)) < minHeightDiff) {
                bestSize = size;
                minHeightDiff = Math.abs(((double) size.height) - ((double) height));
            }
        }
        // No size matched the ratio, so the second pass ignores aspect and takes the nearest
        // height; an empty list still returns null.
        if (bestSize == null) {
            minHeightDiff = Double.MAX_VALUE;
            for (Camera.Size size2 : supportSize) {
                if (Math.abs(((double) size2.height) - ((double) height)) < minHeightDiff) {
                    bestSize = size2;
                    minHeightDiff = Math.abs(((double) size2.height) - ((double) height));
                }
            }
        }
        return bestSize;
    }

    public boolean containsInt(List<Integer> list, int value) {
        for (int i = 0; i < list.size(); i++) {
            // Each element is unboxed, so a null entry throws NullPointerException.
            if (value == list.get(i).intValue()) {
                return true;
            }
        }
        return false;
    }

    public boolean containsString(List<String> list, String value) {
        for (int i = 0; i < list.size(); i++) {
            // value must be non-null; null entries in the list simply compare unequal.
            if (value.equals(list.get(i))) {
                return true;
            }
        }
        return false;
    }

    public int getDisplayOrientation(Context context, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = ((WindowManager) context.getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getRotation();
        // The rotation comes from the service obtained above, cast to WindowManager; a value
        // outside the four cases leaves degrees at 0.
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // front-facing cameras are mirrored
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example: a front camera with orientation 270 at rotation 90 gives (270+90)%360 = 0,
            // then (360-0)%360 = 0.
            return (360 - ((info.orientation + degrees) % 360)) % 360;
        }
        // Adding 360 before the modulo keeps the result in 0..359, e.g. orientation 90 at rotation
        // 270 gives (90-270+360)%360 = 180.
        return ((info.orientation - degrees) + 360) % 360;
    }

    public static CameraHelper getInstance() {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }
}
