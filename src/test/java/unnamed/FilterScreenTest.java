/*
 * Tests the filter screen, ImageActivity, with a 200 by 100 solid blue photo, and checks filter
 * classes directly. setUp clears singletons, sets AppConfig.selectedBitmap and builds the
 * activity, which every screen test uses. Filter choice is read through reflection on the
 * activity's pipeline, imageSource and activeFilter fields, so renaming them breaks these tests.
 * The pipeline test draws one frame by hand and polls for the output bitmap, clearing the image
 * view first to tell new output from old.
 */
package unnamed;

import static galmerix.paintphotoart.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import galmerix.paintphotoart.Activity.EditActivity;
import galmerix.paintphotoart.Activity.ImageActivity;
import galmerix.paintphotoart.R;
import galmerix.paintphotoart.TestSupport;
import galmerix.paintphotoart.chooser.ImagePickerActivity;

/**
 * Native graphics mode gives real bitmaps and pixels, which the size and colour checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterScreenTest {
    private ImageActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
        AppConfig.selectedBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // A solid colour lets a single pixel check show that the saved image holds the photo and
        // not an empty margin.
        AppConfig.selectedBitmap.eraseColor(Color.BLUE);
        activity = Robolectric.buildActivity(ImageActivity.class).setup().get();
    }

    private ViewGroup filterList() {
        ViewGroup container = activity.findViewById(R.id.image_edit_fragment_container);
        // The filter list is the first child of the first child of the fragment container; a
        // layout change there breaks every lookup.
        return (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
    }

    /**
     * Whether the filter, and each member of a group, has built its program, which a filter does
     * on its first draw.
     */
    private static boolean drewAll(BaseFilter filter) {
        // A group counts as drawn only when every member has, checked recursively through nested
        // groups.
        if (filter instanceof FilterGroup) {
            for (BaseFilter member : ((FilterGroup) filter).filters) {
                if (!drewAll(member)) {
                    return false;
                }
            }
            return true;
        }
        // A leaf filter has drawn once its program handle is nonzero.
        return filter.programHandle != 0;
    }

    @Test
    public void opensWithPhotoAndTwentySevenFilters() {
        ImageView imageView = activity.findViewById(R.id.view_image);
        assertSame(AppConfig.selectedBitmap, ((BitmapDrawable) imageView.getDrawable()).getBitmap());
        // One list entry is expected for each of the 27 filters.
        assertEquals(27, filterList().getChildCount());
    }

    @Test
    public void eachFilterRewiresPipelineAndDrawsThroughEveryMember() throws Exception {
        ProcessingPipeline pipeline = ReflectionHelpers.getField(activity, "pipeline");
        Framebuffer source = ReflectionHelpers.getField(activity, "imageSource");
        ImageView imageView = activity.findViewById(R.id.view_image);
        for (int i = 0; i < 27; i++) {
            // Each click must rewire the graph: the source feeds only the chosen filter, which
            // feeds a file endpoint first and the image view second.
            filterList().getChildAt(i).performClick();
            BaseFilter chosen = ReflectionHelpers.getField(activity, "activeFilter");
            // Exact counts also catch a filter left attached from an earlier click.
            assertEquals(1, source.targets.size());
            assertSame(chosen, source.targets.get(0));
            assertEquals(2, chosen.targets.size());
            assertTrue(chosen.targets.get(0) instanceof FileEndpoint);
            assertTrue(chosen.targets.get(1) instanceof ImageViewTarget);

            // Clearing the drawable first means the wait below only passes on output from this
            // frame.
            imageView.setImageDrawable(null);
            pipeline.onDrawFrame(null);
            // The message carries the filter index, so a failure names the entry that did not
            // draw.
            assertTrue("filter " + i, drewAll(chosen));
            waitUntil(() -> imageView.getDrawable() != null);
            // The output keeps the photo's 200-pixel width.
            assertEquals(200, ((BitmapDrawable) imageView.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void backReturnsHomeAndSaveOpensEditWithPhoto() {
        // The back button goes to the image picker.
        activity.findViewById(R.id.image_back).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), home.getComponent().getClassName());

        ImageActivity another = Robolectric.buildActivity(ImageActivity.class).setup().get();
        // Save on a fresh screen opens the edit screen and leaves the result in
        // ImageActivity.editedBitmap.
        another.findViewById(R.id.image_edit_save).performClick();
        assertEquals(EditActivity.class.getName(), shadowOf(another).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(ImageActivity.editedBitmap);
        // The photo is 2:1; the transparent margins of the view are cut off.
        assertEquals(ImageActivity.editedBitmap.getWidth() / 2, ImageActivity.editedBitmap.getHeight(), 1);
        // Pixel (5, 5) lies inside the photo, so it must still be blue after the margins are cut
        // off.
        assertEquals(Color.BLUE, ImageActivity.editedBitmap.getPixel(5, 5));
    }

    private void pressBack() {
        // A full down and up pair is sent, then the main looper is idled so posted back handling
        // has run before any check.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backHidesTheFilterListOnceAFilterIsChosenThenGoesHome() {
        // Choosing a filter makes the first back press hide the list instead of leaving.
        filterList().getChildAt(3).performClick();
        pressBack();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.image_edit_fragment_container).isHidden());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The second back press, with the list already hidden, goes home.
        pressBack();
        assertEquals(ImagePickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAPhotoTheScreenClosesBeforeBuildingTheFilters() {
        // With no photo set, the screen must close at once with a toast and build no filter list.
        AppConfig.selectedBitmap = null;
        ImageActivity empty = Robolectric.buildActivity(ImageActivity.class).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals("Problem loading image", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) empty.findViewById(R.id.image_edit_fragment_container)).getChildCount());
    }

    @Test
    public void eachKeyReachesTheFilterItNames() {
        Context context = RuntimeEnvironment.getApplication();
        BlendFilterGroup straight = new BlendFilterGroup(context, R.drawable.aquapaint, 1, FilterFactory.TYPE_LOOKUP, true);
        // SATURATION 5 reaches the colour filter as 0.5.
        straight.setParameter(FilterFactory.SATURATION, 5f);
        assertEquals(0.5f, (float) ReflectionHelpers.getField(straight.colorFilter, "saturation"), 1e-6f);

        ColorAdjustFilterGroup colorAdjust = new ColorAdjustFilterGroup(context);
        // CONTRAST 5 becomes 1.25, and saturation keeps its default of 1.
        colorAdjust.setParameter(FilterFactory.CONTRAST, 5f);
        assertEquals(1.25f, (float) ReflectionHelpers.getField(colorAdjust.colorFilter, "contrast"), 1e-6f);
        assertEquals(1f, (float) ReflectionHelpers.getField(colorAdjust.colorFilter, "saturation"), 0f);

        OverlayBlendGroup overlay = new OverlayBlendGroup(context, R.drawable.carbontexture, FilterFactory.TYPE_OVERLAY);
        overlay.setParameter(FilterFactory.SATURATION, 5f);
        // SATURATION 5 reaches the group's own saturation filter as 0.5.
        assertEquals(0.5f, overlay.saturationFilter.saturation, 1e-6f);

        VintageFilterGroup vintage = new VintageFilterGroup(context);
        vintage.setParameter(FilterFactory.SATURATION, 5f);
        assertEquals(0.5f, vintage.saturationFilter.saturation, 1e-6f);
        // The saturation filter must also be one of the group's members, or the value would never
        // be drawn.
        assertTrue(vintage.filters.contains(vintage.saturationFilter));

        DrawingToolFilterGroup drawingTool = new DrawingToolFilterGroup(context, R.drawable.drawingtool1, 4);
        drawingTool.setParameter(FilterFactory.SATURATION, 5f);
        // BRIGHTNESS 8 becomes a scale of 0.4 on all three channels, and CONTRAST 3 becomes a
        // vignette end of 3.
        drawingTool.setParameter(FilterFactory.BRIGHTNESS, 8f);
        drawingTool.setParameter(FilterFactory.CONTRAST, 3f);
        assertEquals(0.5f, drawingTool.saturationFilter.saturation, 1e-6f);
        assertArrayEquals(new float[]{0.4f, 0.4f, 0.4f}, drawingTool.colorScaleFilter.scale, 1e-6f);
        assertEquals(3f, drawingTool.vignetteFilter.end, 0f);
    }

    @Test
    public void groupsStartFromTheirFieldsAndPresetsReachTheirFilters() {
        Context context = RuntimeEnvironment.getApplication();
        // The factory's preset gives a level of 0.003 and a saturation of 0.6.
        ColorAdjustFilterGroup colorAdjust = (ColorAdjustFilterGroup) new ColorAdjustFactory(context).getFilter();
        assertEquals(0.003f, colorAdjust.levelsFilter.level, 0f);
        assertEquals(0.6f, colorAdjust.saturationFilter.saturation, 1e-6f);

        DrawingToolFilterGroup drawingTool = (DrawingToolFilterGroup) new DrawingToolFactory(context).getFilter();
        // Presets give a vignette end of 2, 9 tone levels and a scale of 0.35 per channel.
        assertEquals(2.0f, drawingTool.vignetteFilter.end, 0f);
        assertEquals(9f, drawingTool.toneMapFilter.levels, 0f);
        assertArrayEquals(new float[]{0.35f, 0.35f, 0.35f}, drawingTool.colorScaleFilter.scale, 0f);

        SketchFilterGroup sketch = (SketchFilterGroup) new TwentyFifthFilterFactory(context).getFilter();
        // LEVELS 4 from the factory shows up as 7 levels on the sketch group's levels filter.
        assertEquals(7f, sketch.levelsFilter.levels, 0f);
        // Each factory builds its own group, so this filter is not equal to the one from the
        // colour sketch factory.
        assertNotEquals(sketch, new ColorSketchFactory(context).getFilter());
    }
}
