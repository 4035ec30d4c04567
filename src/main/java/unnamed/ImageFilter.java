/*
 * A fragment shader that multiplies each photo pixel from u_Texture0 by the matching texel of
 * u_Texture1 and keeps the photo's alpha.
 */
package unnamed;

import android.content.Context;

/**
 * Multiplies the image by the texture.
 */
public class ImageFilter extends LookupTextureFilter {

    public ImageFilter(Context context, int resId, int type) {
        super(context, resId);
    }

    @Override
    protected String getFragmentShader() {
        // A base channel of 0.5 over a texel of 0.8 gives 0.4. A white texture leaves the photo
        // unchanged, and any texel below 1 darkens it.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main()\n" +
                "{\n" +
                "vec4 base = texture2D(u_Texture0, v_TexCoord);\n" +
                "vec4 texel = texture2D(u_Texture1, v_TexCoord);\n" +
                "gl_FragColor = vec4(base.rgb * texel.rgb, base.a);\n" +
                "}\n";
    }
}
