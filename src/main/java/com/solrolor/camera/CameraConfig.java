/*
 * Holds capture, focus, brightness, zoom, exposure, recording, frame-rate and output settings as
 * mutable static fields, shared process-wide, with defaults such as 30 preview fps and JPEG
 * quality 50.
 */
package com.solrolor.camera;

public class CameraConfig {
    public static int captureMode = 0;
    public static boolean autoFocusEnabled = true;
    public static float brightness = 0.0f;
    public static int zoomLevel = 0;
    public static int exposureLevel = 0;
    public static boolean recordingEnabled = false;
    public static String saveDirectory = "";
    public static String fileNamePrefix = "";
    public static int previewFps = 30;
    public static int frameRate = 0;
    public static int jpegQuality = 50;
}
