/*
 * Blends each frame with a texture decoded from a drawable resource. The bitmap is decoded once
 * per resource id and shared through BitmapCache, the GL texture is created on the first draw and
 * deleted in destroy, and draw feeds the lookup texture into slot 1 and the frame into slot 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

public class LookupTextureFilter extends TwoInputFilter {

    private Bitmap bitmap;
    private int textureId;

    public LookupTextureFilter(Context context, int resId) {
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false stops Android from rescaling the drawable for screen density, and RGB_565
        // asks for a 16-bit bitmap without alpha; both apply only when the cache misses.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapCache.getInstance().get(resId);

        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
            BitmapCache.getInstance().put(resId, bitmap);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            // Resetting to 0 makes a later draw load the texture again instead of using a deleted
            // id.
            textureId = 0;
        }
    }

    @Override
    public void draw(int texture, Framebuffer target, boolean clear) {
        // Rebuilds the slot map when it is incomplete or slot 0 names a different source: the
        // source goes to slot 0 and this filter, used below as the source of the lookup texture,
        // to slot 1.
        if (inputLocations.size() < 2 || !target.equals(inputLocations.get(0))){
            clearInputLocations();
            registerInputLocation(target,0);
            registerInputLocation(this,1);
        }

        if (textureId == 0)
            textureId = TextureLoader.loadTexture(bitmap);

        super.draw(textureId, this, clear);
        super.draw(texture, target, clear);
    }

    /**
     * Luminance above 0.20 gives white and at most 0.05 black; in between, u_Texture1 is sampled
     * where both coordinates run 0.5 to 1 (x/2 + 0.5) and combined with a grey of that luminance
     * at alpha 0.8.
     */
    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n"+
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "uniform sampler2D u_Texture2;\n" +
                "varying vec2 v_TexCoord;\n" +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main()\n" +
                "{\n" +
                "vec3 color;\n" +
                "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n" +
                "float gray = dot(sample4, W);\n" +
                "if (gray > 0.20)\n" +
                "color= vec3(1.0);\n" +
                "else if (gray > 0.05){\n" +
                "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0  + 0.5)).rgb;\n" +
                "vec4 color2;\n" +
                "vec4 color1;\n" +
                "color2= vec4(color, 1.0);\n" +
                "color1 = vec4(1.0*gray, 1.0*gray, 1.0*gray, 0.8);\n" +
                "color = (color1 * (color2.a * (color1 / color1.a) + (2.0 * color2 * (1.0 - (color1 / color1.a)))) + color2 * (1.0 - color1.a) + color1 * (1.0 - color2.a)).rgb;}\n" +
                "else\n" +
                "color = vec3(0.0);\n" +
                "gl_FragColor = vec4(color, 1.0);\n" +
                "}\n";
    }
}
