package unnamed;

import static galmerix.paintphotoart.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import galmerix.paintphotoart.Activity.EditActivity;
import galmerix.paintphotoart.Activity.ImageActivity;
import galmerix.paintphotoart.R;
import galmerix.paintphotoart.TestSupport;
import galmerix.paintphotoart.chooser.ImagePickerActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterScreenTest {
    private ImageActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
        AppConfig.selectedBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        AppConfig.selectedBitmap.eraseColor(Color.BLUE);
        activity = Robolectric.buildActivity(ImageActivity.class).setup().get();
    }

    private ViewGroup filterList() {
        ViewGroup container = activity.findViewById(R.id.image_edit_fragment_container);
        return (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
    }

    /**
     * Whether the filter, and each member of a group, has built its program, which a filter does
     * on its first draw.
     */
    private static boolean drewAll(BaseFilter filter) {
        if (filter instanceof FilterGroup) {
            for (BaseFilter member : ((FilterGroup) filter).filters) {
                if (!drewAll(member)) {
                    return false;
                }
            }
            return true;
        }
        return filter.programHandle != 0;
    }

    @Test
    public void opensWithPhotoAndTwentySevenFilters() {
        ImageView imageView = activity.findViewById(R.id.view_image);
        assertSame(AppConfig.selectedBitmap, ((BitmapDrawable) imageView.getDrawable()).getBitmap());
        assertEquals(27, filterList().getChildCount());
    }

    @Test
    public void eachFilterRewiresPipelineAndDrawsThroughEveryMember() throws Exception {
        cri pipeline = ReflectionHelpers.getField(activity, "pipeline");
        Framebuffer source = ReflectionHelpers.getField(activity, "imageSource");
        ImageView imageView = activity.findViewById(R.id.view_image);
        for (int i = 0; i < 27; i++) {
            filterList().getChildAt(i).performClick();
            BaseFilter chosen = ReflectionHelpers.getField(activity, "activeFilter");
            assertEquals(1, source.targets.size());
            assertSame(chosen, source.targets.get(0));
            assertEquals(2, chosen.targets.size());
            assertTrue(chosen.targets.get(0) instanceof ctd);
            assertTrue(chosen.targets.get(1) instanceof ImageViewTarget);

            imageView.setImageDrawable(null);
            pipeline.onDrawFrame(null);
            assertTrue("filter " + i, drewAll(chosen));
            waitUntil(() -> imageView.getDrawable() != null);
            assertEquals(200, ((BitmapDrawable) imageView.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void backReturnsHomeAndSaveOpensEditWithPhoto() {
        activity.findViewById(R.id.image_back).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), home.getComponent().getClassName());

        ImageActivity another = Robolectric.buildActivity(ImageActivity.class).setup().get();
        another.findViewById(R.id.image_edit_save).performClick();
        assertEquals(EditActivity.class.getName(), shadowOf(another).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(ImageActivity.editedBitmap);
        // The photo is 2:1; the transparent margins of the view are cut off.
        assertEquals(ImageActivity.editedBitmap.getWidth() / 2, ImageActivity.editedBitmap.getHeight(), 1);
        assertEquals(Color.BLUE, ImageActivity.editedBitmap.getPixel(5, 5));
    }

    @Test
    public void groupsStartFromTheirFieldsAndPresetsReachTheirFilters() {
        Context context = RuntimeEnvironment.getApplication();
        ColorAdjustFilterGroup colorAdjust = (ColorAdjustFilterGroup) new ColorAdjustFactory(context).getFilter();
        assertEquals(0.003f, colorAdjust.curveFilter.level, 0f);
        assertEquals(0.6f, colorAdjust.saturationFilter.saturation, 1e-6f);

        DrawingToolFilterGroup drawingTool = (DrawingToolFilterGroup) new DrawingToolFactory(context).getFilter();
        assertEquals(2.0f, drawingTool.levelsFilter.end, 0f);
        assertEquals(9f, drawingTool.blendFilter.levels, 0f);
        assertArrayEquals(new float[]{0.35f, 0.35f, 0.35f}, drawingTool.colorScaleFilter.scale, 0f);

        SketchFilterGroup sketch = (SketchFilterGroup) new TwentyFifthFilterFactory(context).getFilter();
        assertEquals(7f, sketch.levelsFilter.levels, 0f);
        assertNotEquals(sketch, new ColorSketchFactory(context).getFilter());
    }
}
