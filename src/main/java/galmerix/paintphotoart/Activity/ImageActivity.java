/*
 * Shows the picked image and lets the user apply one filter at a time through a rendering
 * pipeline, then passes the result on. onCreate loads the bitmap from AppConfig.selectedBitmap
 * into an image view and a pipeline source, starts rendering, builds the filter list and adds the
 * filter fragment. onFilterSelected swaps the single active filter between the source and its two
 * targets, the file endpoint and the image view adapter. Save captures the image view into
 * editedBitmap, cropped to its non-transparent pixels, and opens EditActivity. Back returns to the
 * picker as a new task.
 */
package galmerix.paintphotoart.Activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

import galmerix.paintphotoart.R;
import galmerix.paintphotoart.chooser.ImagePickerActivity;
import galmerix.paintphotoart.utils.CustomImageView;

import project.android.imageprocessing.FastImageProcessingView;

import unnamed.AdRequestParams;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.BaseFilter;
import unnamed.Framebuffer;
import unnamed.FullScreenAd;
import unnamed.FullScreenAdListener;
import unnamed.FilterFragment;
import unnamed.FirstFilterFactory;
import unnamed.TwentyFifthFilterFactory;
import unnamed.SecondFilterFactory;
import unnamed.EighthFilterFactory;
import unnamed.ThirteenthFilterFactory;
import unnamed.SeventhFilterFactory;
import unnamed.TwentiethFilterFactory;
import unnamed.LastFilterFactory;
import unnamed.FourteenthFilterFactory;
import unnamed.FilterSelectionListener;
import unnamed.SeventeenthFilterFactory;
import unnamed.ToneFilterFactory;
import unnamed.ColorAdjustFactory;
import unnamed.CarbonTextureFactory;
import unnamed.FilterFactory;
import unnamed.PaperTextureFactory;
import unnamed.NoneFilterFactory;
import unnamed.BrushFactory;
import unnamed.GlowFactory;
import unnamed.BlackStrokeFactory;
import unnamed.DrawingToolFactory;
import unnamed.ColorSketchFactory;
import unnamed.SketchFactory;
import unnamed.MistFactory;
import unnamed.SketchOutlineFactory;
import unnamed.AquaPaintFactory;
import unnamed.VintageFactory;
import unnamed.EighteenthFilterFactory;
import unnamed.NineteenthFilterFactory;
import unnamed.ProcessingPipeline;
import unnamed.BitmapInput;
import unnamed.ImageViewTarget;
import unnamed.FileEndpoint;

public class ImageActivity extends BaseActivity implements FilterSelectionListener {

    /**
     * Static, so both stay reachable after this activity finishes; editedBitmap is null when the
     * captured view had no visible pixel.
     */
    public static Bitmap originalBitmap, editedBitmap;
    Bitmap croppedBitmap = null;
    private FastImageProcessingView previewView;
    CustomImageView imageView;
    String imagePath;
    boolean filterChanged;
    private FullScreenAd interstitialAd;
    private ImageView backButton;
    /**
     * base filter for apply filter on image
     */
    private BaseFilter activeFilter = null;
    /**
     * current filter in filter list
     */
    FilterFactory currentFilter;
    /**
     * list of filters
     */
    ArrayList<FilterFactory> filters;
    int mode;
    /**
     * the pipeline manage filters
     */
    private ProcessingPipeline pipeline;

    private FileEndpoint fileEndpoint;
    private Framebuffer imageSource;
    private ImageViewTarget imageViewAdapter;
    /**
     * currently selected filter
     */
    private int selectedFilterIndex = -1;
    /**
     * fragment shown in the edit container
     */
    private Fragment editFragment;
    /**
     * receives filter selection events
     */
    FilterSelectionListener listener;
    private FilterFragment.Listener filterListener = new FilterFragment.Listener() {
    };
    private FilterFragment filterFragment;

    public ImageActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        interstitialAd = createInterstitialAd();
        loadInterstitialAd();

        previewView = (FastImageProcessingView) findViewById(R.id.preview);
        mode = 1;

        pipeline = new ProcessingPipeline();
        previewView.setPipeline(pipeline);
        filterChanged = false;

        // previewView is made fully transparent but still hosts the pipeline set on it just above.
        previewView.setAlpha(0f);
        imageView = (CustomImageView) findViewById(R.id.view_image);
        try {

            // The image comes from shared config, not from the intent, so it must be set before
            // this screen starts.
            originalBitmap = AppConfig.selectedBitmap;
            imageView.setImageBitmap(originalBitmap);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageSource = new BitmapInput(previewView, originalBitmap);
        } catch (Exception e) {
        }
        // Any failure building the image source leaves it null, and the screen closes.
        if (imageSource == null) {
            Toast.makeText(this, "Problem loading image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        fileEndpoint = new FileEndpoint(this, false, imagePath, false);
        ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();
        previewView.setLayoutParams(layoutParams);
        imageViewAdapter = new ImageViewTarget(imageView);
        // Rendering starts with the source alone; onFilterSelected later pauses it to insert a
        // filter.
        pipeline.addRootSource(imageSource);
        pipeline.startRendering();

        if (activeFilter != null) {
            activeFilter = currentFilter.getFilter();
            activeFilter.addTarget(fileEndpoint);
            activeFilter.addTarget(imageViewAdapter);
            imageSource.addTarget(activeFilter);
        }

        // build the filter list and register the listener
        initFilterList(this);
        setupFilterFragment();
        // A fragment just built by setupFilterFragment is not yet added, so it is added to the
        // container and shown in one transaction.
        if (editFragment.isAdded()) {
            getFragmentManager().beginTransaction()
                    .show(editFragment)
                    .commit();
        } else {
            getFragmentManager().beginTransaction()
                    .add(R.id.image_edit_fragment_container, editFragment)
                    .show(editFragment)
                    .commit();
        }

        findViewById(R.id.image_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures imageView as drawn at this moment, cropped to its visible pixels, then
                // opens EditActivity and closes this screen.
                editedBitmap = captureViewBitmap(imageView);
                startActivity(new Intent(ImageActivity.this, EditActivity.class));
                finish();

            }
        });
        backButton = (ImageView) findViewById(R.id.image_back);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent goToPick = new Intent(ImageActivity.this, ImagePickerActivity.class);

                // NEW_TASK together with CLEAR_TASK clears the existing task, so back from the
                // picker does not return here.
                goToPick.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(goToPick);

                finish();
            }
        });

    }


    /**
     * Must run before onCreate checks editFragment, which would otherwise still be null.
     */
    private void setupFilterFragment() {
        filterFragment =
                new FilterFragment(this, imageView, originalBitmap);
        filterFragment.setListener(filterListener);
        editFragment = filterFragment;
    }

    private void hideFilterFragment() {
        ((FilterFragment) editFragment).hide();
    }

    /**
     * Back hides the filter panel only while selectedFilterIndex is not -1, and sets it back to -1.
     * Otherwise it falls through to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (selectedFilterIndex != -1) {
                    hideFilterFragment();
                    selectedFilterIndex = -1;
                    result = true;
                    break;
                }
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }


    protected void onPause() {
        super.onPause();
    }


    protected void onResume() {
        super.onResume();
    }


    protected void onDestroy() {

        super.onDestroy();
    }


    @Override
    public void onFilterSelected(int index) {
        FilterFactory filterfact = filters.get(index);
        filterChanged = true;
        currentFilter = filterfact;
        selectedFilterIndex = index;
        pipeline.pauseRendering();
        // Null only on the first selection, when there is nothing to detach.
        if (activeFilter != null) {
            imageSource.removeTarget(activeFilter);
            activeFilter.removeTarget(fileEndpoint);
            activeFilter.removeTarget(imageViewAdapter);
            pipeline.addFilterToDestroy(activeFilter);
        }
        activeFilter = filterfact.getFilter();
        activeFilter.addTarget(fileEndpoint);
        activeFilter.addTarget(imageViewAdapter);
        imageSource.addTarget(activeFilter);
        pipeline.startRendering();
        previewView.requestRender();
    }

    /**
     * The order of this list defines the index passed to onFilterSelected, so inserting or
     * reordering entries shifts which filter each index applies.
     */
    public void initFilterList(Context context) {
        filters = new ArrayList<>();
        filters.add(new FirstFilterFactory(context));
        filters.add(new SecondFilterFactory(context));
        filters.add(new ColorSketchFactory(context));
        filters.add(new CarbonTextureFactory(context));
        filters.add(new BlackStrokeFactory(context));
        filters.add(new SketchOutlineFactory(context));
        filters.add(new SeventhFilterFactory(context));
        filters.add(new EighthFilterFactory(context));
        filters.add(new PaperTextureFactory(context));
        filters.add(new DrawingToolFactory(context));
        filters.add(new BrushFactory(context));
        filters.add(new AquaPaintFactory(context));
        filters.add(new ThirteenthFilterFactory(context));
        filters.add(new FourteenthFilterFactory(context));
        filters.add(new SketchFactory());
        filters.add(new ColorAdjustFactory(context));
        filters.add(new SeventeenthFilterFactory(context));
        filters.add(new EighteenthFilterFactory(context));
        filters.add(new NineteenthFilterFactory(context));
        filters.add(new TwentiethFilterFactory(context));
        filters.add(new MistFactory(context));
        filters.add(new GlowFactory(context));
        filters.add(new ToneFilterFactory());
        filters.add(new NoneFilterFactory(context));
        filters.add(new TwentyFifthFilterFactory(context));
        filters.add(new VintageFactory(context));
        filters.add(new LastFilterFactory(context));


        // The cast requires the context to implement FilterSelectionListener; onCreate passes this
        // activity, which does.
        listener = (FilterSelectionListener) context;
    }

    @Override
    public void onBackPressed() {
        Intent goToPick = new Intent(ImageActivity.this, ImagePickerActivity.class);


        goToPick.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(goToPick);

        finish();

    }

    /**
     * The bitmap takes the view's current size; a view not yet laid out has width or height 0, and
     * createBitmap then throws IllegalArgumentException.
     */
    private Bitmap captureViewBitmap(View view) {

        //create a bitmap backed Canvas to draw the view into
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        //draw the view into the bitmap
        view.draw(c);
        return cropToContent(b);

    }

    /**
     * Finds the smallest rectangle that holds every pixel with alpha above 0 by scanning every
     * pixel and widening left, right, top and bottom. Example: in a 100 by 80 bitmap where visible
     * pixels fill columns 10 to 89 in rows 0 to 79, the crop is 1 + 89 - 10 = 80 wide and 80 tall.
     * A fully transparent bitmap leaves right at -1 and left at width, so null is returned.
     */
    Bitmap cropToContent(Bitmap bmp) {
        final int threshold = 0x00000000;
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        int top = height;
        int bottom = -1;
        int left = width;
        int right = -1;

        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                // Shifting right by 24 and masking with 0xFF isolates the alpha byte as 0 to 255,
                // which undoes the sign extension of the shift.
                if (((bmp.getPixel(x, y) >> 24) & 0xFF) > threshold) {
                    if (left > x)
                        left = x;
                    if (right < x)
                        right = x;

                    if (top > y)
                        top = y;

                    if (bottom < y)
                        bottom = y;
                }
            }
        }

        if ((right >= left) && (bottom >= top))
            return Bitmap.createBitmap(bmp, left, top, 1 + right - left, 1 + bottom - top);
        else
            return null;
    }

    /**
     * After each ad is closed, onAdClosed() loads the next one so an ad stays ready.
     */
    private FullScreenAd createInterstitialAd() {
        FullScreenAd fullScreenAd = new FullScreenAd(this);
        fullScreenAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        fullScreenAd.setAdListener(new FullScreenAdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

            }
        });
        return fullScreenAd;
    }

    /**
     * Uses a default request; called once from onCreate and again from onAdClosed after each
     * close.
     */
    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequestParams.Builder().build());
    }

}
