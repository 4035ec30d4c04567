/*
 * Home screen that lets the user pick a gallery image and hands its content URI to the crop
 * screen, or open saved creations, while filling the layout with ads and a grid of promoted apps.
 * onCreate requests storage and camera permissions, starts one-time token registration, builds the
 * native ad and reads a cached JSON app list, which is fetched again over the network once it is
 * six or more hours old. That list fills the grid and static lists shared with BackActivity, and
 * whether it had entries decides where the back key leads. Interstitials are reloaded on close or
 * on each resume and are shown only if one has already loaded.
 */
package galmerix.paintphotoart.chooser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galmerix.paintphotoart.Activity.BackActivity;
import galmerix.paintphotoart.Activity.MyCreation;
import galmerix.paintphotoart.Activity.WebviewActivity;
import galmerix.paintphotoart.CropActivity;
import galmerix.paintphotoart.R;

import unnamed.AdRequestParams;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.FullScreenAd;
import unnamed.FullScreenAdListener;
import unnamed.LocalBroadcasts;
import unnamed.MoreAppsAdapter;
import unnamed.PreferenceStore;
import unnamed.RestClient;
import unnamed.TokenRegistrationTask;

/**
 * Handles its own two image taps through onClick, told apart by view id; every other listener is
 * an anonymous class created in initViews, populateMoreApps or the ad setup.
 */
public final class ImagePickerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it outlives this instance and is visible to other screens; onCreate empties it
     * each time the picker is created.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Set from the gallery result just before CropActivity starts; being static, it stays readable
     * after this activity finishes.
     */
    public static Uri pickedImageUri;
    ImageView galleryImageView;

    GridView moreAppsGrid;
    /**
     * Must match the case in onActivityResult; a result carrying any other request code is
     * ignored.
     */
    private static final int PICK_IMAGE_GALLERY_REQUEST_CODE = 2;
    private FullScreenAd fullScreenAd;
    private NativeAd nativeAd;
    private LinearLayout adUnitView, moreAppsButton, bottomBannerLayout;
    LinearLayout nativeAdContainer;
    /**
     * Set once a network fetch succeeds; populateMoreApps checks it so that an empty data array
     * from the server does not start another fetch, which would otherwise cycle fetch, populate,
     * fetch.
     */
    private boolean splashLoaded = false;
    /**
     * True once the cached list had at least one entry; onBackPressed then opens BackActivity
     * instead of using the double-press exit.
     */
    private boolean hasBackAds = false;
    private ImageView creationImageView;
    private InterstitialAd fbInterstitialAd;
    private LinearLayout bannerLayout;
    private FrameLayout adContainer;
    private PreferenceStore settingsStore;
    private BroadcastReceiver registrationReceiver;
    private long timeDiffMillis = 0;
    /**
     * Whole hours between the saved fetch time and now, truncated by integer division; reset to 0
     * when either date cannot be parsed.
     */
    private int hoursSinceSplash = 0;
    /**
     * App-private preferences named after the package, holding the gm registration flag; a
     * different store from the default preferences read by the receiver.
     */
    private SharedPreferences prefs;
    private int startCount;
    private String gmFlag;
    private SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        // The ad object must be assigned before loadFullScreenAd, which loads through this field.
        fullScreenAd = createFullScreenAd();
        loadFullScreenAd();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runtime permissions exist only from API 23; if any one of the three is missing, all
        // three are requested together under request code 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || getApplicationContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || getApplicationContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 10);
            }
        }

        ImagePickerActivity.selectedPaths.clear();

        // Marks the device id from resources as a test device for the ad SDK.
        AdSettings.addTestDevice(getString(R.string.device_id));

        settingsStore = PreferenceStore.getInstance(this);
        // Called before the receiver below exists; a registration that completes later is reported
        // through the local broadcast that receiver handles, and only between onResume and
        // onPause.
        registerDeviceToken("abcd");

        registrationReceiver = new BroadcastReceiver() {
            @SuppressLint("LongLogTag")
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the default shared preferences, not the package-named store used by
                // registerDeviceToken.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
                if (sentToken) {
                    AppConfig.deviceToken = sharedPreferences.getString("device_token", null);
                    Log.d("MainActivity", "onReceive() called with: DEVICE_ID[ " + AppConfig.deviceToken + " ]");
                } else {
                    Toast.makeText(ImagePickerActivity.this, "error", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // initViews must run first because setupNativeAd and the toggle below use its views; the
        // toggle runs after setupNativeAd and so replaces its INVISIBLE with GONE when online.
        initViews();
        setupNativeAd();
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
        }
        // Needs moreAppsGrid from initViews; it either fills the grid from cache or starts a
        // fetch.
        loadSplashData();

    }


    private void pickImageFromGallery() {
        Intent photoPicker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPicker, PICK_IMAGE_GALLERY_REQUEST_CODE);
        // Runs right after the picker is launched; if no ad has finished loading, nothing is shown
        // and the pick goes on.
        showFullScreenAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result other than RESULT_OK, leaves this screen open and
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICK_IMAGE_GALLERY_REQUEST_CODE:
                    //data.getData return the content URI for the selected Image
                    pickedImageUri = data.getData();
                    Intent intent = new Intent(this, CropActivity.class);
                    // The URI travels as a string extra named image_Uri; this activity then
                    // finishes, so going back from the crop screen does not return here.
                    intent.putExtra("image_Uri", pickedImageUri.toString());
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    }

    private static int pickRequestCode = 1;

    private FullScreenAd createFullScreenAd() {
        FullScreenAd fullScreenAd = new FullScreenAd(this);
        fullScreenAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        fullScreenAd.setAdListener(new FullScreenAdListener() {
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // Reloading on close keeps one ad ready for the next gallery pick, since a shown
                // ad is not shown again.
                loadFullScreenAd();
            }

            @Override
            public void onAdLoaded() {

            }
        });
        return fullScreenAd;
    }

    private void loadFullScreenAd() {
        AdRequestParams adRequest = new AdRequestParams.Builder().build();
        fullScreenAd.loadAd(adRequest);
    }

    private void showFullScreenAd() {
        if (fullScreenAd != null && fullScreenAd.isLoaded()) {
            fullScreenAd.show();
        }
    }

    /**
     * The gm flag gates registration: an empty value is first set to "0", and when online with "0"
     * the task is started and the flag set to "1", so later creates skip it. The flag changes as
     * soon as the task starts, not when it succeeds; offline, it stays "0" and registration is
     * tried again on the next create.
     */
    private void registerDeviceToken(String GCM_DEVICE_TOKEN) {
        prefs = this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        gmFlag = prefs.getString("gm", "");
        if (startCount == 0) {
            if (gmFlag.equals("")) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("gm", "0");
                // commit writes synchronously, so the read on the next line sees "0".
                edit.commit();
                gmFlag = prefs.getString("gm", "");
            }
        }

        if (isNetworkAvailable()) {
            try {
                if (gmFlag.equals("0")) {
                    new TokenRegistrationTask(getApplicationContext()).execute(GCM_DEVICE_TOKEN);
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private void initViews() {
        moreAppsButton = findViewById(R.id.seemoreapp);
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The more-apps link opens only with a network; otherwise the user gets a toast.
                if (isNetworkAvailable()) {
                    openMoreApps();
                } else {
                    Toast.makeText(ImagePickerActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }

            }
        });

        moreAppsGrid = findViewById(R.id.grid_More_Apps);
        bottomBannerLayout = findViewById(R.id.banner_layout_bottom);
        bannerLayout = findViewById(R.id.banner_layout);
        adContainer = findViewById(R.id.llAdContainer);
        galleryImageView = findViewById(R.id.ivGallery);
        galleryImageView.setOnClickListener(this);
        creationImageView = findViewById(R.id.ivcreation);
        creationImageView.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item, including unmatched ids, is reported as handled by returning true.
        switch (item.getItemId()) {
            case R.id.rate:
                openRateApp();
                break;
            case R.id.more:
                if (isNetworkAvailable()) {
                    openMoreApps();
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.privacy_policy:
                if (isNetworkAvailable()) {
                    startActivity(new Intent(getApplicationContext(), WebviewActivity.class));
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share:

                // From API 23 sharing needs read-storage permission; when it is missing, the
                // permission is requested with code 3 and nothing is shared on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        shareImage();
                    } else if (checkSelfPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                    }

                } else {
                    shareImage();
                }
                break;
        }

        return true;
    }

    /**
     * NEW_TASK and CLEAR_TASK start the store page in a fresh task; when no app can open the link,
     * the exception is caught and a toast is shown.
     */
    public void openRateApp() {
        Uri uri = Uri.parse(AppConfig.appLink);

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Decodes the bundled banner drawable, inserts it into the MediaStore images table and shares
     * the URI string that insert returns, with the app name and link as text.
     */
    private void shareImage() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.appName + " Created By :" + AppConfig.appLink);
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                Uri.parse(
                        MediaStore.Images.Media.insertImage(getContentResolver(),
                                BitmapFactory.decodeResource(getResources(), R.drawable.banner), null, null)));
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    private void openMoreApps() {
        Uri uri = Uri.parse(AppConfig.moreAppsLink);

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Register the receiver to listen for registration complete event
        LocalBroadcasts.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("registrationComplete"));
        // Builds a new interstitial on every resume and replaces the previous one, so the creation
        // button shows whichever has loaded since.
        loadFbInterstitial();
    }

    @Override
    protected void onPause() {
        // Unregister the registration complete receiver
        LocalBroadcasts.getInstance(this).unregisterReceiver(registrationReceiver);

        super.onPause();
    }

    /**
     * The request runs on a new thread. On success the response is cached under splash1_json, the
     * fetch time stamped and loadSplashData run again; a failure leaves cache and grid as they
     * were.
     */
    private void fetchSplashData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RestClient.request(
                        "",
                        "splash_6/" + AppConfig.appCode,
                        false, new RestClient.ResponseCallback() {
                            @Override
                            public void onSuccess(int statusCode, String response) {

                                splashLoaded = true;
                                System.out.println("Response-" + response);
                                System.out.println("Code-" + statusCode);

                                settingsStore.putString("splash1_json", response);
                                saveSplashTime();
                                // Runs after the time was just saved, so it measures 0 hours and
                                // takes the cached branch instead of fetching again.
                                loadSplashData();


                            }

                            @Override
                            public void onFailure(int statusCode, String response) {

                            }
                        });


            }
        }).start();
    }

    private void loadSplashData() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = dateFormat.format(cal.getTime());
        String savedDate = settingsStore.getString("time_of_get_app_splash");
        try {
            Date sDate = dateFormat.parse(formattedDate);
            Date cDate = dateFormat.parse(savedDate);
            // Both times pass through the same format, so precision is whole seconds. Example:
            // saved 10:00:00 and now 17:30:00 give 27,000,000 ms, which divides to 7 hours, so the
            // list is refetched when online; at 15:59:59 the result is 5 and the cache is used.
            timeDiffMillis = (sDate.getTime() - cDate.getTime());
            hoursSinceSplash = (int) (timeDiffMillis / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or malformed saved time lands here; 0 hours routes to populateMoreApps,
            // which fetches by itself when the cache is empty.
            hoursSinceSplash = 0;
        }
        // Cached app list is reused for six hours before it is fetched again
        if (hoursSinceSplash >= 0 && hoursSinceSplash < 6) {
            populateMoreApps();
        } else {
            if (isNetworkAvailable()) {
                fetchSplashData();
            } else {
                // Offline with a stale cache, the old list is still shown.
                populateMoreApps();
            }
        }
    }


    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private void populateMoreApps() {
        String moreAppsJson = settingsStore.getString("splash1_json");
        // An empty or absent cache always triggers a fetch; splashLoaded is not checked on this
        // path.
        if (!TextUtils.isEmpty(moreAppsJson)) {
            try {
                JSONObject jsnobject = new JSONObject(moreAppsJson);

                // Links from the JSON replace the AppConfig values only when present and
                // non-empty.
                if (jsnobject.optString("ac_link") != null
                        && !TextUtils.isEmpty(jsnobject.optString("ac_link"))) {
                    AppConfig.moreAppsLink = jsnobject.optString("ac_link");
                }

                if (jsnobject.optString("privacy_link") != null
                        && !TextUtils.isEmpty(jsnobject.optString("privacy_link"))) {
                    AppConfig.privacyLink = jsnobject.optString("privacy_link");
                }

                // A missing data array throws JSONException, which is only logged, leaving the
                // grid unchanged.
                JSONArray jsonArray = jsnobject.getJSONArray("data");

                if (jsnobject.getJSONArray("data").length() != 0) {
                    hasBackAds = true;

                    // All six static lists are cleared, but only the first set is refilled here.
                    BackActivity.iconUrls1.clear();
                    BackActivity.appNames1.clear();
                    BackActivity.appLinks1.clear();

                    BackActivity.iconUrls2.clear();
                    BackActivity.appNames2.clear();
                    BackActivity.appLinks2.clear();

                    // This reads the first six entries, or all of them when there are fewer.
                    for (int i = 0; i < 6 && i < jsonArray.length(); i++) {
                        JSONObject appEntry = jsonArray.getJSONObject(i);
                        String photo_name = appEntry.getString("application_name");
                        String photo_link = appEntry.getString("application_link");
                        String photo_icon = appEntry.getString("icon");

                        System.out.println("photo_name -" + photo_name);
                        System.out.println("photo_link -" + photo_link);
                        System.out.println("photo_icon -" + photo_icon);

                        // Each icon name becomes a full URL by prefixing a fixed image base path.
                        BackActivity.iconUrls1.add("http://apps.example/images/" + photo_icon);
                        BackActivity.appNames1.add(photo_name);
                        BackActivity.appLinks1.add(photo_link);

                    }

                    final MoreAppsAdapter adapter = new MoreAppsAdapter(this, BackActivity.appLinks1, BackActivity.iconUrls1, BackActivity.appNames1);
                    // The adapter is attached through runOnUiThread so the grid is updated on the
                    // main thread even when this runs from the fetch path that starts on a worker
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            moreAppsGrid.setAdapter(adapter);
                        }
                    });
                } else {
                    // After one successful fetch an empty list is accepted as final, ending the
                    // fetch-populate cycle.
                    if (!splashLoaded) {
                        fetchSplashData();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fetchSplashData();
        }
        // Set on every call, even when no list was loaded; a tap opens the link at the same
        // position in appLinks1, which is the order the adapter was given.
        moreAppsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                Uri uri = Uri.parse(BackActivity.appLinks1.get(position));

                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ImagePickerActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Uses the same pattern as loadSplashData; changing one without the other makes the parse fail
     * there, so the age reads as 0.
     */
    void saveSplashTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = dateFormat.format(cal.getTime());
        settingsStore.putString("time_of_get_app_splash", formattedDate);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivGallery:
                pickImageFromGallery();
                break;
            case R.id.ivcreation:
                // MyCreation starts first, then the interstitial shows if loaded, then this screen
                // finishes so back does not return here.
                startActivity(new Intent(ImagePickerActivity.this, MyCreation.class));
                showFbInterstitial();
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * True for two seconds after a first back press; a second press inside that window exits.
     */
    boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {

        // With no cached exit_json and no network, only the double-press exit applies; in every
        // other case BackActivity opens when the app list had entries.
        if (TextUtils.isEmpty(settingsStore.getString("exit_json")) && !isNetworkAvailable()) {
            if (backPressedOnce) {
                super.onBackPressed();
            } else {
                this.backPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                // Each first press posts its own reset 2000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2 * 1000);
            }


        } else {
            if (hasBackAds) {
                this.startActivity(new Intent(this, BackActivity.class));
                this.finish();
            } else {
                if (backPressedOnce) {
                    super.onBackPressed();
                } else {
                    this.backPressedOnce = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backPressedOnce = false;
                        }
                    }, 2 * 1000);
                }
            }
        }
    }

    /**
     * Online, the native container is shown and an ad is loaded whose views are built in
     * onAdLoaded; offline, the banner layout is shown and the container hidden.
     */
    private void setupNativeAd() {
        bannerLayout = findViewById(R.id.banner_layout);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.INVISIBLE);
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, getString(R.string.native_fb));
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {

                    Log.e("onAdLoaded", "true");
                    // Create native UI using the ad metadata.
                    LayoutInflater inflater = LayoutInflater.from(ImagePickerActivity.this);
                    // Inflated without attaching so the next line adds it explicitly to the
                    // container.
                    adUnitView = (LinearLayout) inflater.inflate(
                            R.layout.ad_unit, nativeAdContainer, false);
                    nativeAdContainer.addView(adUnitView);
                    // Set the Text.
                    ImageView nativeAdIcon = adUnitView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adUnitView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adUnitView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adUnitView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adUnitView.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = adUnitView.findViewById(R.id.native_ad_call_to_action);
                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdBody.setText(nativeAd.getAdBody());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                    // The SDK helper downloads the icon into the image view, while the media view
                    // takes the ad itself.
                    NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

                    nativeAdMedia.setNativeAd(nativeAd);
                    // Looked up in the activity layout rather than in the inflated unit.
                    LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(ImagePickerActivity.this, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);

                    Log.e("native_ad_container", "native_ad_container");

                    // Only the title and the call-to-action button react to clicks
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

                    Log.e("native_ad_container", "native_ad_container");

                }

                @Override
                public void onError(Ad ad, AdError error) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

            });

            // Loading is asynchronous; the views above are filled only when the callback fires.
            nativeAd.loadAd();
        } else {
            Log.e("banner_layout", "Visible");
            bannerLayout.setVisibility(View.VISIBLE);
            Log.e("nativeAdContainer", "GONE");
            nativeAdContainer.setVisibility(View.GONE);

        }
    }


    private void loadFbInterstitial() {
        fbInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        };

        fbInterstitialAd.setAdListener(interstitialAdListener);
        fbInterstitialAd.loadAd();
    }

    private void showFbInterstitial() {
        // If no ad has loaded, nothing is shown and navigation goes on.
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
        }
    }
}
