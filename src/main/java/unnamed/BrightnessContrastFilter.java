/*
 * A single-pass shader filter that pulls colour toward luminance, adds a brightness offset and
 * stretches contrast around 0.5, in that order. setParameter maps slider values into the three
 * fields, and setUniforms copies them into the uniforms whose locations getUniformLocations looked
 * up.
 */
package unnamed;

import android.opengl.GLES20;

public class BrightnessContrastFilter extends BaseFilter {

    /**
     * The defaults 0, 1 and 1 leave colours unchanged: no offset, unit contrast, and the shader
     * skips its saturation branch when saturation is exactly 1.
     */
    private float brightness = 0;
    private float contrast = 1;
    private float saturation = 1;
    private int brightnessLocation;
    private int contrastLocation;
    private int saturationLocation;

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_Saturation;\n" +
                "uniform float u_Contrast;\n" +
                "uniform float u_Brightness;\n" +
                "const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "  vec4 lutColor = texture2D(u_Texture0,v_TexCoord);\n" +
                "  if (u_Saturation != 1.0)\n" +
                "  {\n" +
                "   float luminance = dot(lutColor.rgb, luminanceWeighting);\n" +
                "   vec3 greyScaleColor = vec3(luminance);\n" +
                "   lutColor = vec4(mix(greyScaleColor, lutColor.rgb, u_Saturation), lutColor.a);\n" +
                "  }\n" +
                "  vec4 br = vec4(u_Brightness, u_Brightness, u_Brightness, 1);\n" +
                "  lutColor = lutColor + br;\n" +
                "  gl_FragColor = vec4(((lutColor.rgb - vec3(0.5)) * u_Contrast + vec3(0.5)), lutColor.a);\n" +
                "}\n";
    }

    @Override
    protected void getUniformLocations() {
        super.getUniformLocations();
        // These names must match the uniform declarations in getFragmentShader, or the lookup
        // returns -1 and GL ignores the later uploads.
        saturationLocation = GLES20.glGetUniformLocation(programHandle, "u_Saturation");
        contrastLocation = GLES20.glGetUniformLocation(programHandle, "u_Contrast");
        brightnessLocation = GLES20.glGetUniformLocation(programHandle, "u_Brightness");
    }

    @Override
    protected void setUniforms() {
        // Values set through setParameter or setSaturation reach the shader only through these
        // uploads.
        super.setUniforms();
        GLES20.glUniform1f(saturationLocation,  saturation);
        GLES20.glUniform1f(contrastLocation,contrast);
        GLES20.glUniform1f(brightnessLocation,brightness);
    }

    public void setSaturation(float s){
        saturation = s;
    }


    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Each key maps a slider value linearly: BRIGHTNESS 0, 5 and 10 give -0.3, 0 and 0.3;
     * SATURATION 10 gives 1.0; CONTRAST 5 gives 1.25 and 10 gives 2.0. Unknown keys change
     * nothing.
     */
    @Override
    public void setParameter(String key, float value) {
       if (key.equals(FilterFactory.BRIGHTNESS)){
           brightness = -0.3f + (0.060f * value);
       }
       if (key.equals(FilterFactory.SATURATION)){
           saturation = 0.1f * value;
       }
        if (key.equals(FilterFactory.CONTRAST)){
            contrast = 0.5f + (0.150f * value);
        }
    }
}
