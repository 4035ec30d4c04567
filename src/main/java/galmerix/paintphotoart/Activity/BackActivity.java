/*
 * Shows an exit screen that asks the user to confirm leaving, offers a rating link, and fills
 * three grids with promoted apps read from a cached JSON list. onCreate wires the buttons and
 * calls loadExitApps. loadExitApps compares the stored fetch time with now, and either renders the
 * cache through populateAppGrids or calls fetchExitApps first. A successful fetch stores the
 * response and the time, then re-enters loadExitApps, which now finds a fresh timestamp and
 * renders. The nine static lists are shared by the adapters and the item click handlers, so each
 * grid's links must stay in the same order as its items.
 */
package galmerix.paintphotoart.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galmerix.paintphotoart.ExpandableGridView;
import galmerix.paintphotoart.R;
import galmerix.paintphotoart.chooser.ImagePickerActivity;

import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.MoreAppsAdapter;
import unnamed.PreferenceStore;
import unnamed.RestClient;

public class BackActivity extends BaseActivity {
    /**
     * Static, so these lists outlive a single instance; populateAppGrids clears all nine before
     * refilling, which keeps a second visit from appending duplicates. Each triple of icon, name
     * and link lists is filled in step, so index i in one matches index i in the other two.
     */
    public static ArrayList<String> iconUrls1 = new ArrayList<>();
    public static ArrayList<String> appNames1 = new ArrayList<>();
    public static ArrayList<String> appLinks1 = new ArrayList<>();
    public static ArrayList<String> iconUrls2 = new ArrayList<>();
    public static ArrayList<String> appNames2 = new ArrayList<>();
    public static ArrayList<String> appLinks2 = new ArrayList<>();
    public static ArrayList<String> iconUrls3 = new ArrayList<>();
    public static ArrayList<String> appNames3 = new ArrayList<>();
    public static ArrayList<String> appLinks3 = new ArrayList<>();
    TextView yesButton, noButton;
    ExpandableGridView gridAppList, gridAppList1, gridAppList2;
    private PreferenceStore preferences;
    private TextView rateButton;
    /**
     * Set once a fetch succeeds. populateAppGrids checks it so that a response with an empty data
     * array does not start another fetch, which would otherwise cycle through fetch, save, load,
     * populate and fetch again.
     */
    private boolean exitDataLoaded = false;
    /**
     * Whole hours between now and the stored fetch time, set in loadExitApps and used only there.
     */
    private int hoursSinceLastExit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        preferences=PreferenceStore.getInstance(this);

        // Opened with this extra, the confirmation row is hidden, and onBackPressed exits on the
        // first press instead of asking twice.
        if(getIntent().hasExtra("fromNotification")){
            findViewById(R.id.llConfirmExit).setVisibility(View.GONE);
        }

        yesButton = (TextView)findViewById(R.id.btnYes);
        noButton = (TextView)findViewById(R.id.btnNo);
        rateButton = (TextView)findViewById(R.id.btnRate);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse(AppConfig.appLink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The store page opens as a fresh task; if no app can handle the link,
                // ActivityNotFoundException is caught and a toast is shown instead.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try { startActivity(intent); }
                catch (ActivityNotFoundException e) { Toast.makeText(BackActivity.this,
                        "You don't have Google Play installed", Toast.LENGTH_LONG).show(); }
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No means stay: this goes back to the image picker, and finish keeps the exit
                // screen off the back stack.
                Intent intent = new Intent(BackActivity.this, ImagePickerActivity.class);
                startActivity(intent);
                finish();
            }
        });

        gridAppList=(ExpandableGridView) findViewById(R.id.gvAppList);
        gridAppList.setExpanded(true);
        gridAppList1 =(ExpandableGridView) findViewById(R.id.gvAppList1);
        gridAppList1.setExpanded(true);
        gridAppList2 =(ExpandableGridView) findViewById(R.id.gvAppList2);
        gridAppList2.setExpanded(true);
        // On a first launch with nothing stored, the saved time fails to parse and counts as
        // fresh, but populateAppGrids finds no JSON and fetches.
        loadExitApps();

    }

    /**
     * A network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Runs the request on a new thread so that onCreate is not blocked. On success, the raw
     * response replaces exit_json, the time is stamped, and loadExitApps runs again. On failure
     * nothing is stored, so the old timestamp stays and a later visit that is online tries again.
     */
    private void fetchExitApps() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RestClient.request("", "exit_6/" + AppConfig.appCode, false, new RestClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        // Set before rendering so populateAppGrids will not fetch again if the new
                        // data array is empty.
                        exitDataLoaded =true;
                        System.out.println("Response-" + responseString);
                        System.out.println("Code-" + statusCode);
                        preferences.putString("exit_json", responseString);
                        // Save the current time.
                        saveExitTime();
                        // Must follow saveExitTime: the timestamp just written gives a gap of 0
                        // hours, so this call renders instead of fetching again.
                        loadExitApps();
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {

                    }

                });
            }
        }).start();
    }


    /**
     * Chooses between the cache and the network. The current time goes through the same dd-MM-yyyy
     * HH:mm:ss format as the stored one, so both are compared at second precision. Example: stored
     * at 08:00:00 and now 15:30:00 on the same day gives 27,000,000 ms, or 7 hours. That is 6 or
     * more, so it fetches when online and shows the stale cache when offline.
     */
    private void loadExitApps() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        String timeSaved = preferences.getString("time_of_get_app_EXIT");
        try {

            Date d1;
            Date d2;
            d1= df.parse(formattedDate);
            d2= df.parse(timeSaved);

            long diff = d1.getTime() - d2.getTime();
            // This divides by the milliseconds in an hour, so the value is whole hours, truncated.
            // For example, a gap of 7,250,000 ms gives 2 hours.
            long diffHours = diff / (60 * 60 * 1000);
            hoursSinceLastExit = (int)diffHours;
        } catch (Exception e) {
            e.printStackTrace();
            // If the stored time is absent or fails to parse, the gap is taken as 0 hours, which
            // counts as fresh; populateAppGrids then fetches by itself when no JSON is cached.
            hoursSinceLastExit = 0;
        }
        // If data is not refreshed in the past 6 hours, refresh data.
        if(hoursSinceLastExit >= 0 && hoursSinceLastExit < 6){
            populateAppGrids();
        }else{
            // Reached when the gap is 6 hours or more, or negative because the clock moved back.
            if(isOnline()){
                fetchExitApps();
            }else{
                populateAppGrids();
            }
        }
    }

    /**
     * Parses the cached JSON, splits its data array across the three grids, then attaches the
     * click handlers. An empty string triggers a fetch. An empty data array triggers one only if
     * no fetch has succeeded yet on this screen. Malformed JSON, or an entry missing
     * application_name, application_link or icon, throws JSONException, which stops the parse
     * before any adapter is set.
     */
    private void populateAppGrids(){
        String jsonString = preferences.getString("exit_json");
        if(!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject appObject = new JSONObject(jsonString);
                JSONArray appDataArray = appObject.getJSONArray("data");

                // Entries 0 to 5 go to the first grid, 6 to 9 to the second, and any from 10
                // onward to the third. With fewer entries, the later grids get fewer or none.
                if (appDataArray.length() > 0) {
                    iconUrls1.clear();
                    appNames1.clear();
                    appLinks1.clear();
                    iconUrls2.clear();
                    appNames2.clear();
                    appLinks2.clear();
                    iconUrls3.clear();
                    appNames3.clear();
                    appLinks3.clear();
                    for (int i = 0; i < 6 && i < appDataArray.length(); i++) {
                        JSONObject jObj = appDataArray.getJSONObject(i);

                        String photo_name = jObj.getString("application_name");
                        String photo_link = jObj.getString("application_link");
                        String photo_icon = jObj.getString("icon");
                        System.out.println("photo_name -" + photo_name);
                        System.out.println("photo_link -" + photo_link);
                        System.out.println("photo_icon -" + photo_icon);

                        // Only the icon gets a fixed image URL base prepended; the name and the
                        // link are stored as received.
                        iconUrls1.add("http://apps.example/images/"+photo_icon);
                        appNames1.add(photo_name);
                        appLinks1.add(photo_link);
                    }

                    for (int j = 6; j < 10 && j < appDataArray.length(); j++) {
                        JSONObject jObj = appDataArray.getJSONObject(j);

                        String photo_name = jObj.getString("application_name");
                        String photo_link = jObj.getString("application_link");
                        String photo_icon = jObj.getString("icon");
                        System.out.println("photo_name -" + photo_name);
                        System.out.println("photo_link -" + photo_link);
                        System.out.println("photo_icon -" + photo_icon);

                        iconUrls2.add("http://apps.example/images/"+photo_icon);
                        appNames2.add(photo_name);
                        appLinks2.add(photo_link);
                    }

                    for (int k = 10; k < appDataArray.length(); k++) {
                        JSONObject jObj = appDataArray.getJSONObject(k);

                        String photo_name = jObj.getString("application_name");
                        String photo_link = jObj.getString("application_link");
                        String photo_icon = jObj.getString("icon");
                        System.out.println("photo_name -" + photo_name);
                        System.out.println("photo_link -" + photo_link);
                        System.out.println("photo_icon -" + photo_icon);

                        iconUrls3.add("http://apps.example/images/"+photo_icon);
                        appNames3.add(photo_name);
                        appLinks3.add(photo_link);
                    }

                    // Adapters are set through runOnUiThread because this method is also reached
                    // from the fetch callback, which may not run on the main thread.
                    final MoreAppsAdapter customGridAdapter =
                            new MoreAppsAdapter(BackActivity.this, appLinks1, iconUrls1, appNames1);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gridAppList.setAdapter(customGridAdapter);
                        }
                    });

                    final MoreAppsAdapter customGridAdapter1 =
                            new MoreAppsAdapter(BackActivity.this, appLinks2, iconUrls2, appNames2);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gridAppList1.setAdapter(customGridAdapter1);
                        }
                    });

                    final MoreAppsAdapter customGridAdapter2 =
                            new MoreAppsAdapter(BackActivity.this, appLinks3, iconUrls3, appNames3);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gridAppList2.setAdapter(customGridAdapter2);
                        }
                    });
                } else {
                    if (!exitDataLoaded) {
                        fetchExitApps();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else{
            // With no cached JSON at all, this always fetches, whatever exitDataLoaded holds.
            fetchExitApps();
        }

        // Handlers are attached on every call, even when no adapter was set. The clicked position
        // indexes the link list that fills the same grid, so position 2 in the first grid opens
        // data entry 2.
        gridAppList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = Uri.parse(appLinks1.get(position));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try { startActivity(intent); }
                catch (ActivityNotFoundException e) { Toast.makeText(BackActivity.this,
                        "You don't have Google Play installed", Toast.LENGTH_LONG).show(); }
            }
        });
        // Position 0 in this grid is data entry 6.
        gridAppList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = Uri.parse(appLinks2.get(position));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try { startActivity(intent); }
                catch (ActivityNotFoundException e) { Toast.makeText(BackActivity.this,
                        "You don't have Google Play installed", Toast.LENGTH_LONG).show(); }
            }
        });
        // The third grid starts at data entry 10, so its position 0 opens that entry's link.
        gridAppList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = Uri.parse(appLinks3.get(position));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try { startActivity(intent); }
                catch (ActivityNotFoundException e) { Toast.makeText(BackActivity.this,
                        "You don't have Google Play installed", Toast.LENGTH_LONG).show(); }
            }
        });
    }

    /**
     * Writes the current time in the same text format that loadExitApps parses; changing one
     * format without the other makes every parse fail, and the gap then reads as 0 hours.
     */
    void saveExitTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        preferences.putString("time_of_get_app_EXIT", formattedDate);
    }
    @Override
    public void onBackPressed(){
        // The double press applies only when the screen was not opened from a notification. A
        // first press sets backPressedOnce and shows a toast, and a second press before the posted
        // runnable clears the flag, 2000 ms later, closes the screen.
        if(!getIntent().hasExtra("fromNotification")) {
            if (backPressedOnce) {
                super.onBackPressed();
            } else {
                backPressedOnce = true;
                Toast.makeText(BackActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        }
        else{
            super.onBackPressed();
        }
    }
    boolean backPressedOnce = false;


}
