/*
 * Renders camera preview frames through OpenGL ES 2.0 as a textured full-screen quad.
 * onPreviewFrame runs on the camera callback. It copies each 4:2:0 frame into a luminance buffer
 * and an interleaved chroma buffer, then requests a render. onDrawFrame, on the GL thread, uploads
 * both buffers into textures under the same lock and draws them with a shader pair read from raw
 * resources. setPreviewSize must run before the surface is created, because it sizes the buffers
 * that texture storage is allocated from. setVerticalFlip must run before drawing, because it is
 * the only place the vertex buffer is built.
 */
package com.solrolor.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.NotificationHelper;
import unnamed.ResourceIds;
import unnamed.ClassNameTable;

/**
 * Draws camera preview frames with OpenGL ES 2.0, uploading the luminance plane
 * and the interleaved chroma plane as two separate textures.
 */
public class CameraPreviewRenderer implements Camera.PreviewCallback, GLSurfaceView.Renderer {

    /**
     * Each table gives four (s,t) pairs, one per vertex in the strip order of vertexCoords; the
     * tables permute the same four corners to map the image differently onto the quad.
     */
    final static float[] TEX_COORDS_270 = {
            1, 0, 1, 1, 0, 0, 0, 1
    };

    final static float[] TEX_COORDS_0 = {
            0, 0, 1, 0, 0, 1, 1, 1
    };

    final static float[] TEX_COORDS_180 = {
            0, 1, 0, 0, 1, 1, 1, 0
    };
    final static float[] TEX_COORDS_90 = {
            1, 1, 0, 1, 1, 0, 0, 0
    };

    FloatBuffer vertexBuffer;
    FloatBuffer textureBuffer;
    /**
     * Only this table is uploaded, once in the constructor, so reassigning textureCoords
     * afterwards does not change what is drawn.
     */
    float textureCoords[] = TEX_COORDS_90;
    /**
     * x, y, z for the quad corners in triangle-strip order: bottom-left, top-left, bottom-right,
     * top-right in clip space.
     */
    float vertexCoords[] = new float[] {-1, -1, 0, -1, 1, 0, 1, -1, 0, 1, 1, 0};

    Context context;
    GLSurfaceView glSurfaceView;
    private int previewWidth;

    private int previewHeight;
    /**
     * setPreviewSize sizes these buffers: width*height bytes for luminance and half that for
     * chroma. Both are shared with the camera callback and guarded by this object's lock.
     */
    byte[] yData = null;
    byte[] uvData = null;

    private int programId;
    /**
     * Set by the first preview callback; until then onDrawFrame returns without drawing.
     */
    boolean frameReady = false;
    private int yTextureId;
    private int uvTextureId;
    private int texCoordHandle;
    private int positionHandle;
    private int ySamplerHandle;
    private int uvSamplerHandle;

    public CameraPreviewRenderer(Context context, GLSurfaceView surfaceView) {
        this.context = context;
        glSurfaceView = surfaceView;
        // GL reads client-side attribute data from a direct, native-order buffer at 4 bytes per
        // float; position(0) after put rewinds it so reads start at the first pair.
        textureBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).
                order(ByteOrder.nativeOrder()).
                asFloatBuffer();
        ((Buffer) textureBuffer.put(textureCoords)).position(0);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (!frameReady) {
            return;
        }
        GLES20.glUseProgram(programId);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // The upload happens inside the lock so onPreviewFrame cannot overwrite yData or uvData
        // halfway through. Sub-image updates reuse the storage allocated in onSurfaceCreated, so
        // the preview size must still match it.
        synchronized (this) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTextureId);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, previewWidth, previewHeight, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(yData));
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uvTextureId);
            // Chroma is uploaded as two-byte LUMINANCE_ALPHA texels at half width and half height,
            // so each texel holds one interleaved chroma pair; for 640x480 that is 320x240 texels
            // from 153600 bytes.
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, previewWidth / 2, previewHeight / 2, GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(uvData));
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTextureId);
        // The samplers point at units 0 and 1, matching the glActiveTexture calls that bound each
        // texture.
        GLES20.glUniform1i(ySamplerHandle, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uvTextureId);
        GLES20.glUniform1i(uvSamplerHandle, 1);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Attributes are disabled and the texture is unbound after the draw, so no state from this
        // pass carries into the next.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // The flag is set before the length check, so a frame of the wrong size still enables
        // drawing, which then shows whatever the buffers last held.
        frameReady = true;
        // Only a full 4:2:0 frame is accepted: for 640x480, 307200 luminance bytes plus 153600
        // chroma bytes make 460800.
        if (bytes.length != previewWidth * previewHeight * 3 / 2) {
            return;
        }
        synchronized (this) {
            // The first width*height bytes are luminance, and the interleaved chroma follows
            // directly after them.
            System.arraycopy(bytes, 0, yData, 0, previewWidth * previewHeight);
            System.arraycopy(bytes, previewWidth * previewHeight, uvData, 0, (previewWidth * previewHeight) / 2);
        }
        // Triggers onDrawFrame on the GL thread to upload and show the copied frame.
        glSurfaceView.requestRender();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        // The viewport spans the whole surface, so the clip-space quad fills it at any aspect.
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int programHandle;
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Texture 0 holds luminance and texture 1 chroma; both use linear filtering and edge
        // clamping.
        int[] texture = new int[2];
        GLES20.glGenTextures(2, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Storage is allocated from the current preview size and buffers; if setPreviewSize has
        // not run, the buffers are null and ByteBuffer.wrap throws.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, previewWidth, previewHeight, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(yData));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[1]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, previewWidth / 2, previewHeight / 2, 0, GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(uvData));
        yTextureId = texture[0];
        uvTextureId = texture[1];
        // A compile failure deletes the shader and zeroes its handle, which the following check
        // turns into a RuntimeException.
        int vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        if (vertexShader != 0) {
            GLES20.glShaderSource(vertexShader, readRawResource(context, ResourceIds.raw.filter_vs));
            GLES20.glCompileShader(vertexShader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(vertexShader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                GLES20.glDeleteShader(vertexShader);
                vertexShader = 0;
            }
        }
        if (vertexShader == 0) {
            throw new RuntimeException(ClassNameTable.lookup(""));
        }
        int fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        if (fragmentShader != 0) {
            GLES20.glShaderSource(fragmentShader, readRawResource(context, ResourceIds.raw.filter_fs));
            GLES20.glCompileShader(fragmentShader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(fragmentShader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                GLES20.glDeleteShader(fragmentShader);
                fragmentShader = 0;
            }
        }
        if (fragmentShader == 0) {
            throw new RuntimeException(NotificationHelper.xorDecode(""));
        } else {
            programHandle = GLES20.glCreateProgram();
            if (programHandle != 0) {
                GLES20.glAttachShader(programHandle, vertexShader);
                GLES20.glAttachShader(programHandle, fragmentShader);
                // Attribute indices take effect only if bound before glLinkProgram.
                GLES20.glBindAttribLocation(programHandle, 0, ClassNameTable.lookup(""));
                GLES20.glBindAttribLocation(programHandle, 1, NotificationHelper.xorDecode(""));
                GLES20.glLinkProgram(programHandle);
                int[] linkStatus = new int[1];
                GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);
                // A failed link deletes the program and falls through to the exception below.
                if (linkStatus[0] == 0) {
                    GLES20.glDeleteProgram(programHandle);
                    programHandle = 0;
                }
            }
            if (programHandle != 0) {
                // The handles are looked up after linking and kept for every onDrawFrame; the
                // program is made current here and again at the start of each draw.
                positionHandle = GLES20.glGetAttribLocation(programHandle, NotificationHelper.xorDecode(""));
                texCoordHandle = GLES20.glGetAttribLocation(programHandle, ClassNameTable.lookup(""));
                ySamplerHandle = GLES20.glGetUniformLocation(programHandle, NotificationHelper.xorDecode(""));
                uvSamplerHandle = GLES20.glGetUniformLocation(programHandle, ClassNameTable.lookup(""));
                GLES20.glUseProgram(programHandle);
                programId = programHandle;
                return;
            }
            throw new RuntimeException(ClassNameTable.lookup(""));
        }
    }

    /**
     * Reads the resource line by line and joins the lines with no separator; on IOException it
     * logs and returns whatever was read so far.
     */
    public String readRawResource(Context context, int rawResourceId) {
        StringBuilder result = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(rawResourceId)));
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    result.append(line);
                } else {
                    reader.close();
                    return result.toString();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return result.toString();
        }
    }

    public void setBitmap(Bitmap newBitmap) {
    }

    /**
     * Must precede onSurfaceCreated. Chroma takes width*height/2 bytes (half width times half
     * height, two bytes per pair), so 1280x720 gives 921600 and 460800 bytes.
     */
    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        yData = new byte[(width * height)];
        uvData = new byte[((width * height) / 2)];
    }

    public void setVerticalFlip(boolean flip) {
        // The flipped layout swaps the y sign of each vertex, mirroring the quad top to bottom
        // while keeping the strip order.
        if (flip) {
            vertexCoords = new float[]{-1.0f, 1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, -1.0f, 0.0f};
        } else {
            vertexCoords = new float[]{-1.0f, -1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f};
        }
        // The buffer is rebuilt on each call, so the flip can change between frames; position(0)
        // rewinds it after put so GL reads from the first vertex.
        vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) vertexBuffer.put(vertexCoords)).position(0);
    }
}
