/*
 * A fragment shader that applies an overlay blend per channel, choosing multiply or screen from
 * the photo's value.
 */
package unnamed;

import android.content.Context;

/**
 * Overlay blend of the texture on the image: dark areas multiply, light areas screen.
 */
public class OverlayFilter extends LookupTextureFilter {

    public OverlayFilter(Context context, int resId, int type) {
        super(context, resId);
    }

    @Override
    protected String getFragmentShader() {
        // step(0.5, base) chooses the branch. A base of 0.3 with a texel of 0.6 gives 2*0.3*0.6 =
        // 0.36, while a base of 0.7 gives 1 - 2*0.3*0.4 = 0.76. The output alpha is always 1.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main()\n" +
                "{\n" +
                "vec3 base = texture2D(u_Texture0, v_TexCoord).rgb;\n" +
                "vec3 texel = texture2D(u_Texture1, v_TexCoord).rgb;\n" +
                "vec3 low = 2.0 * base * texel;\n" +
                "vec3 high = 1.0 - 2.0 * (1.0 - base) * (1.0 - texel);\n" +
                "gl_FragColor = vec4(mix(low, high, step(0.5, base)), 1.0);\n" +
                "}\n";
    }
}
