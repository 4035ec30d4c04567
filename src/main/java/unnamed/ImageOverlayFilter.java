/*
 * A fragment shader that screens the texture over the photo and blends toward that result by the
 * texel's alpha.
 */
package unnamed;

import android.content.Context;

/**
 * Screens the texture over the image, in proportion to the texture's alpha.
 */
public class ImageOverlayFilter extends LookupTextureFilter {

    public ImageOverlayFilter(Context context, int resId, int type) {
        super(context, resId);
    }

    @Override
    protected String getFragmentShader() {
        // A base of 0.4 under a texel of 0.5 screens to 1 - 0.6*0.5 = 0.7. With a texel alpha of
        // 0.5 the result is 0.55, and with alpha 0 the photo is unchanged. The output alpha is
        // always 1.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main()\n" +
                "{\n" +
                "vec3 base = texture2D(u_Texture0, v_TexCoord).rgb;\n" +
                "vec4 texel = texture2D(u_Texture1, v_TexCoord);\n" +
                "vec3 screen = 1.0 - (1.0 - base) * (1.0 - texel.rgb);\n" +
                "gl_FragColor = vec4(mix(base, screen, texel.a), 1.0);\n" +
                "}\n";
    }
}
