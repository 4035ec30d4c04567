/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: a filter builds its program from its shaders with GLES20 once, takes its uniform
 * locations once, then on each frame sets its uniforms, draws and hands the texture on. It has no
 * framebuffer objects of its own.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BaseFilter extends Framebuffer implements Framebuffer.Target {

    private static final String VERTEX_SHADER = "attribute vec4 a_Position;\n" +
            "attribute vec2 a_TexCoord;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main() {\n" +
            "  v_TexCoord = a_TexCoord;\n" +
            "  gl_Position = a_Position;\n" +
            "}\n";
    private static final FloatBuffer VERTICES = floats(-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f);

    protected int programHandle;
    private int positionHandle;
    private int texCoordHandle;
    private int[] textureHandles;

    /**
     * The default passes its input through.
     */
    protected String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main() {\n" +
                "  gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n" +
                "}\n";
    }

    protected void getUniformLocations() {
        positionHandle = GLES20.glGetAttribLocation(programHandle, "a_Position");
        texCoordHandle = GLES20.glGetAttribLocation(programHandle, "a_TexCoord");
    }

    protected void setUniforms() {
    }

    /**
     * Ignores every key unless a subclass overrides it.
     */
    public void setParameter(String key, float value) {
    }

    @Override
    public void draw(int texture, Framebuffer source, boolean clear) {
        render(new int[]{texture}, source, clear);
    }

    protected void render(int[] textures, Framebuffer source, boolean clear) {
        width = source.getWidth();
        height = source.getHeight();
        if (programHandle == 0) {
            programHandle = GLES20.glCreateProgram();
            GLES20.glAttachShader(programHandle, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
            GLES20.glAttachShader(programHandle, compile(GLES20.GL_FRAGMENT_SHADER, getFragmentShader()));
            GLES20.glLinkProgram(programHandle);
            textureHandles = new int[textures.length];
            for (int i = 0; i < textures.length; i++) {
                textureHandles[i] = GLES20.glGetUniformLocation(programHandle, "u_Texture" + i);
            }
            getUniformLocations();
        }
        GLES20.glUseProgram(programHandle);
        GLES20.glViewport(0, 0, width, height);
        if (clear) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        for (int i = 0; i < textures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(textureHandles[i], i);
        }
        VERTICES.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 16, VERTICES);
        GLES20.glEnableVertexAttribArray(positionHandle);
        VERTICES.position(2);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 16, VERTICES);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        setUniforms();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        drawTargets(textures[0], clear);
    }

    public void destroy() {
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floats(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
