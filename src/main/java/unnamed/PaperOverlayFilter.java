/*
 * A fragment shader that turns each photo pixel into luminance and scales the matching paper texel
 * by that value.
 */
package unnamed;

import android.content.Context;

/**
 * Prints the image's luminance onto the paper texture.
 */
public class PaperOverlayFilter extends LookupTextureFilter {

    public PaperOverlayFilter(Context context, int resId, int type) {
        super(context, resId);
    }

    @Override
    protected String getFragmentShader() {
        // The weights sum to 1.0, so a white pixel leaves the paper unchanged and a black pixel
        // gives black. Pure red has a gray value of 0.2125, which darkens the paper to about a
        // fifth.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "varying vec2 v_TexCoord;\n" +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main()\n" +
                "{\n" +
                "float gray = dot(texture2D(u_Texture0, v_TexCoord).rgb, W);\n" +
                "vec3 paper = texture2D(u_Texture1, v_TexCoord).rgb;\n" +
                "gl_FragColor = vec4(paper * gray, 1.0);\n" +
                "}\n";
    }
}
