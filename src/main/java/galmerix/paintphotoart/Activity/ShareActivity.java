/*
 * Shows the image finished in EditActivity and lets the user share it or move on. onCreate sets
 * the layout and fullscreen flag, then init binds every view and calls loadAppList, and only after
 * that is the bitmap read from EditActivity's static finalBitmap. The static
 * EditActivity.imagePath is both the text shown on screen and the file attached to each share.
 * loadAppList reads a JSON string from PreferenceStore and fills up to four promo slots whose taps
 * open the stored links. One onClick serves back, creations and five share buttons, and back and
 * creations each restart the task with a single activity.
 */
package galmerix.paintphotoart.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.picasso.Picasso;

import galmerix.paintphotoart.R;

import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.PreferenceStore;

public class ShareActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Every view here is bound in init, so any method that touches them must run after init.
     */
    private ImageView ic_back,finalImage,cration,iv_whatsapp,iv_Hike,iv_instagram,iv_facebook,iv_Share_More,app1,app2,app3,app4;
    private TextView pic_path,appname1,appname2,appname3,appname4,free1,free2,free3,free4;
    private PreferenceStore preferences;
    /**
     * These three lists run in parallel: index i in each refers to the same "data" entry. The slot
     * click handlers read appLinks by fixed slot index 0 to 3.
     */
    private ArrayList<String> iconUrls = new ArrayList<>();
    private ArrayList<String> appNames = new ArrayList<>();
    private ArrayList<String> appLinks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The window is switched to fullscreen after the layout is set, hiding the status bar on
        // this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        preferences = PreferenceStore.getInstance(this);
        iconUrls.clear();
        appNames.clear();
        appLinks.clear();

        // init must run before the next line, because it is what assigns finalImage.
        init();

        // The bitmap comes from a static field that EditActivity sets. If it is null, the
        // ImageView is simply left empty.
        finalImage.setImageBitmap(EditActivity.finalBitmap);
    }

    private void init()
    {
        ic_back = (ImageView)findViewById(R.id.ic_back);
        ic_back.setOnClickListener(this);

        finalImage = (ImageView) findViewById(R.id.finalimg);

        pic_path = (TextView) findViewById(R.id.ic_path);

        // The saved file path is shown as plain text. The same value later builds the share
        // attachment.
        pic_path.setText(EditActivity.imagePath);

        cration = (ImageView) findViewById(R.id.cration);
        // The "creations" button plays the tween animation as soon as the screen opens.
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.tween);
        cration.startAnimation(animation);
        cration.setOnClickListener(this);

        iv_whatsapp = (ImageView) findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);

        iv_Hike = (ImageView) findViewById(R.id.iv_Hike);
        iv_Hike.setOnClickListener(this);

        iv_instagram = (ImageView) findViewById(R.id.iv_instagram);
        iv_instagram.setOnClickListener(this);

        iv_facebook = (ImageView) findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);

        iv_Share_More = (ImageView) findViewById(R.id.iv_Share_More);
        iv_Share_More.setOnClickListener(this);

        app1=(ImageView) findViewById(R.id.app1);
        app2=(ImageView) findViewById(R.id.app2);
        app3=(ImageView) findViewById(R.id.app3);
        app4=(ImageView) findViewById(R.id.app4);
        appname1=(TextView) findViewById(R.id.appname1);
        appname2=(TextView) findViewById(R.id.appname2);
        appname3=(TextView) findViewById(R.id.appname3);
        appname4=(TextView) findViewById(R.id.appname4);

        // A single Animation instance is started on all four "free" labels, so they share one
        // timeline and move in step.
        Animation animation2 = AnimationUtils.loadAnimation(this,R.anim.tween);

        free1=(TextView) findViewById(R.id.free1);
        free1.startAnimation(animation2);
        free2=(TextView) findViewById(R.id.free2);
        free2.startAnimation(animation2);
        free3=(TextView) findViewById(R.id.free3);
        free3.startAnimation(animation2);
        free4=(TextView) findViewById(R.id.free4);
        free4.startAnimation(animation2);

        // Called last so the promo slot views above are already bound when it shows or hides them.
        loadAppList();
    }

    /**
     * Fills up to four promo slots from the remote "splash1_json" value. An empty value or an
     * empty "data" array makes the whole ll_apps block INVISIBLE, so the block still keeps its
     * layout space.
     */
    private void loadAppList()
    {
        // TextUtils.isEmpty treats both null and "" as empty, so either one takes the INVISIBLE
        // branch.
        String json = preferences.getString("splash1_json");
        if (!TextUtils.isEmpty(json))
        {
            try
            {
                JSONObject jobj = new JSONObject(json);
                // A missing "data" key throws JSONException here. That jumps to the catch, leaving
                // ll_apps visible and no slot filled or hidden.
                JSONArray arrSplash1 = jobj.getJSONArray("data");
                // A non-empty array with six or fewer entries passes this check, yet the loop
                // below adds nothing. All four slots then become GONE while ll_apps stays visible.
                if (arrSplash1.length() > 0)
                {
                    iconUrls.clear();
                    appNames.clear();
                    appLinks.clear();
                    // The first six entries are skipped here
                    for (int i = 6; i < arrSplash1.length(); i++)
                    {
                        // If any entry lacks one of the three keys, getString throws. The lists
                        // stay partly filled and no slot is set, because slots are filled only
                        // after the loop finishes.
                        JSONObject obj = arrSplash1.getJSONObject(i);
                        String photo_name = obj.getString("application_name");
                        String photo_link = obj.getString("application_link");
                        String photo_icon = obj.getString("icon");

                        System.out.println("photo_name -" + photo_name);
                        System.out.println("photo_link -" + photo_link);
                        System.out.println("photo_icon -" + photo_icon);

                        // Only the icon file name is stored in the JSON. The full image URL is the
                        // fixed base plus that name.
                        iconUrls.add("http://catalog.example/images/" + photo_icon);
                        appNames.add(photo_name);
                        appLinks.add(photo_link);
                    }

                    // Each slot n is filled only when at least n entries survived the skip.
                    // Otherwise its icon and name are GONE, so they take no space. With 7 entries
                    // in "data", only slot 1 shows.
                    if (this.iconUrls.size() >= 1)
                    {
                        // Picasso loads the icon asynchronously and shows the launcher icon until
                        // the download arrives or if it fails.
                        Picasso.with(this).load(this.iconUrls.get(0)).placeholder(R.mipmap.ic_launcher).into(this.app1);
                        appname1.setText(this.appNames.get(0));
                        // Selecting the name is what lets a marquee-ellipsized TextView scroll
                        // long app names.
                        appname1.setSelected(true);
                    }
                    else
                    {
                        this.app1.setVisibility(View.GONE);
                        appname1.setVisibility(View.GONE);
                    }
                    if (this.iconUrls.size() >= 2)
                    {
                        Picasso.with(this).load(this.iconUrls.get(1)).placeholder(R.mipmap.ic_launcher).into(this.app2);
                        appname2.setText(this.appNames.get(1));
                        appname2.setSelected(true);
                    }
                    else
                    {
                        this.app2.setVisibility(View.GONE);
                        appname2.setVisibility(View.GONE);
                    }
                    if (this.iconUrls.size() >= 3)
                    {
                        Picasso.with(this).load(this.iconUrls.get(2)).placeholder(R.mipmap.ic_launcher).into(this.app3);
                        appname3.setText(this.appNames.get(2));
                        appname3.setSelected(true);
                    }
                    else
                    {
                        this.app3.setVisibility(View.GONE);
                        appname3.setVisibility(View.GONE);
                    }
                    if (this.iconUrls.size() >= 4)
                    {
                        Picasso.with(this).load(this.iconUrls.get(3)).placeholder(R.mipmap.ic_launcher).into(this.app4);
                        appname4.setText(this.appNames.get(3));
                        appname4.setSelected(true);
                    }
                    else
                    {
                        this.app4.setVisibility(View.GONE);
                        appname4.setVisibility(View.GONE);
                    }
                    // Listeners are attached to all four slots whatever the list size. A slot set
                    // to GONE cannot be tapped, so appLinks.get(0) is reached only when the list
                    // has at least one entry.
                    app1.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View view)
                        {
                            // Uri.parse does not validate the link. If no installed app handles
                            // ACTION_VIEW for it, startActivity throws ActivityNotFoundException
                            // and the toast below is shown.
                            Uri uri = Uri.parse(appLinks.get(0));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try
                            {
                                startActivity(intent);
                                return;
                            }
                            catch (ActivityNotFoundException e)
                            {
                                Toast.makeText(ShareActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    app2.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View view)
                        {
                            Uri uri = Uri.parse(appLinks.get(1));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try
                            {
                                startActivity(intent);
                                return;
                            }
                            catch (ActivityNotFoundException e)
                            {
                                Toast.makeText(ShareActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    app3.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View view)
                        {
                            Uri uri = Uri.parse(appLinks.get(2));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try
                            {
                                startActivity(intent);
                                return;
                            }
                            catch (ActivityNotFoundException e)
                            {
                                Toast.makeText(ShareActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    app4.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View view)
                        {
                            Uri uri = Uri.parse(appLinks.get(3));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try
                            {
                                startActivity(intent);
                                return;
                            }
                            catch (ActivityNotFoundException e)
                            {
                                Toast.makeText(ShareActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
                else
                {
                    findViewById(R.id.ll_apps).setVisibility(View.INVISIBLE);
                }
            }
            catch (JSONException e)
            {
                // Malformed JSON only prints a stack trace. The screen still opens with the promo
                // block in whatever state it had reached.
                e.printStackTrace();
            }
        }
        else
        {
            findViewById(R.id.ll_apps).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v)
    {
        // The share intent is built on every click, including back and creations, where it goes
        // unused. new File throws NullPointerException if EditActivity.imagePath is null, so every
        // button here assumes that path is set.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The caption sent with each targeted share joins the app name and creator name from
        // AppConfig.
        share.putExtra(Intent.EXTRA_TEXT, AppConfig.appName + " Created By : " +AppConfig.creatorName);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(EditActivity.imagePath)));

        // The case labels use resource ids, which must be compile-time constants; in an Android
        // library module they are not, and this switch would not compile there.
        switch (v.getId())
        {
            case R.id.ic_back:
                Intent back = new Intent(ShareActivity.this,EditActivity.class);
                // NEW_TASK together with CLEAR_TASK discards the whole existing task, so
                // EditActivity starts as its only activity. finish() then ends this screen.
                back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(back);
                finish();
                break;

            case R.id.cration:
                Intent creations = new Intent(ShareActivity.this,MyCreation.class);
                creations.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(creations);
                finish();
                break;

            case R.id.iv_whatsapp:
                try
                {
                    // setPackage limits the intent to that one app. When the app is missing,
                    // startActivity throws ActivityNotFoundException, and the broad catch turns it
                    // into a toast.
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                }
                catch (Exception e)
                {
                    Toast.makeText(ShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_facebook:
                try
                {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                }
                catch (Exception e)
                {
                    Toast.makeText(ShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_instagram:
                try
                {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                }
                catch (Exception e)
                {
                    Toast.makeText(ShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_Hike:
                try
                {
                    share.setPackage("com.bsb.hike");
                    startActivity(share);
                }
                catch (Exception e)
                {
                    Toast.makeText(ShareActivity.this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_Share_More:
                // A fresh intent is used here, so the targeted caption is not carried over. This
                // branch sends the store search text with the image instead.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT, AppConfig.appName + " Create By : "+AppConfig.creatorName);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/search?q= galmerix.paintphotoart");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(EditActivity.imagePath)));
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // The system back key does the same as the on-screen back icon: it clears the task and
        // reopens EditActivity, so the user never falls back to an earlier screen.
        Intent back = new Intent(ShareActivity.this,EditActivity.class);
        back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(back);
        finish();
    }
}
