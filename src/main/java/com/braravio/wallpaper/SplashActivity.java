/*
 * Runs the splash screen: it prepares the local database, loads saved settings into the shared
 * static fields of Constant, applies the theme and, when a network is available, fetches the
 * about/config JSON on a background task. MyTask shows a blocking dialog, downloads the response
 * and, in onPostExecute on the UI thread, parses each entry of the "HD_WALLPAPER" array into
 * Constant.itemAbout and stores it through dbHelper.addtoAbout. Only a complete parse calls
 * startTimer, which waits about two seconds, works out the grid column width and opens
 * MainActivity. With no network, an empty response or bad JSON, a toast is shown and the splash
 * screen stays open.
 */
package com.braravio.wallpaper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.item.ItemAbout;
import com.example.util.Constant;
import com.example.util.DBHelper;
import com.example.util.JsonUtils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    ProgressDialog pd;
    JsonUtils util;
    DBHelper dbHelper;
    Loader loader;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applies whatever theme Constant already holds before super.onCreate, since a theme set
        // after that call does not reach the window decor.
        setTheme(Constant.theme);
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("setting", MODE_PRIVATE);
        dbHelper = new DBHelper(this);
        try {
            // An IOException is only printed, so startup goes on even if the database could not be
            // created.
            dbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        loader = new Loader(this);

        // The dialog is shown in MyTask.onPreExecute and dismissed in onPostExecute; being
        // non-cancelable, it blocks the screen for the whole download.
        pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);


        // Notifications default to on when the "noti" key has never been saved.
        Constant.isToggle = sharedPreferences.getBoolean("noti", true);
        Constant.color = Color.BLACK;
        Constant.drawable = sharedPreferences.getInt("draw", R.drawable.bg_nav_theme_black);
        Constant.theme = sharedPreferences.getInt("theme", R.style.AppTheme_black);

        // The stored theme read just above is replaced, so the black theme is the one applied
        // below.
        Constant.theme = R.style.AppTheme_black;

        // Set again before setContentView so the layout inflates with the final theme.
        setTheme(Constant.theme);
        setContentView(R.layout.splash);

        // There is no retry: without a network the splash screen stays open after the toast.
        if (JsonUtils.isNetworkAvailable(SplashActivity.this)) {
            new MyTask().execute(Constant.URL_ABOUT_US);
        } else {
            Toast.makeText(SplashActivity.this,"No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called only from MyTask after every JSON entry parsed. The wait runs on a new worker thread,
     * so the UI thread stays free.
     */
    public void startTimer() {
        Thread timer = new Thread() {
            public void run() {
                try {
                    int waited = 0;
                    // Twenty sleeps of 100 ms give a delay of about 2000 ms.
                    while (waited < 2000) {
                        sleep(100);
                        waited += 100;
                    }
                } catch (InterruptedException e) {
                    // an interrupted wait just opens the main screen earlier
                } finally {
                    // The finally block runs whether the wait ends normally or is interrupted, so
                    // MainActivity is always opened once the thread starts.
                    util = new JsonUtils(SplashActivity.this);

                    float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            3, getResources().getDisplayMetrics());

                    // Two columns with a 3 dp gap at each edge and between them. For example, a
                    // 1080 px screen at density 3 gives 9 px padding, so (1080 - 27) / 2 = 526.5,
                    // which is truncated to 526.
                    Constant.columnWidth = (int) ((util.getScreenWidth() - ((3 * padding))) / 2);

                    Intent i = new Intent(getApplicationContext(),
                            MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        };
        timer.start();
    }

    /**
     * Takes the URL as its single parameter and hands the raw response text to onPostExecute.
     */
    private class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the URL_ABOUT_US passed to execute in onCreate.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();

            // Null and empty responses are both treated as no data, and startTimer is not reached.
            if (result == null || result.length() == 0) {
                Toast.makeText(SplashActivity.this, "No data found from web!!!", Toast.LENGTH_SHORT).show();
            } else {

                try {
                    JSONObject mainJson = new JSONObject(result);

                    // Throws JSONException if the key is missing or is not an array, which goes to
                    // the catch below.
                    JSONArray jsonArray = mainJson.getJSONArray("HD_WALLPAPER");
                    JSONObject objJson;

                    // Each element overwrites Constant.itemAbout, so after the loop it holds the
                    // last entry, and addtoAbout runs once per entry. An empty array leaves
                    // itemAbout unchanged but still reaches startTimer.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        objJson = jsonArray.getJSONObject(i);
                        // getString throws JSONException if any key is missing, which skips
                        // startTimer and leaves the app on the splash screen with a toast.
                        String app_name = objJson.getString("app_name");
                        String app_logo = objJson.getString("app_logo");
                        String app_version = objJson.getString("app_version");
                        String app_author = objJson.getString("app_author");
                        String app_contact = objJson.getString("app_contact");
                        String app_email = objJson.getString("app_email");
                        String app_website = objJson.getString("app_website");
                        String app_description = objJson.getString("app_description");
                        String app_developed_by = objJson.getString("app_developed_by");
                        String app_privacy_policy = objJson.getString("app_privacy_policy");
                        String publisher_id = objJson.getString("publisher_id");

                        String interstital_ad = objJson.getString("interstital_ad");
                        String interstital_ad_id = objJson.getString("interstital_ad_id");
                        String interstital_ad_click = objJson.getString("interstital_ad_click");
                        String interstital_every_time = objJson.getString("interstital_every_time");
                        String banner_ad = objJson.getString("banner_ad");
                        String banner_ad_id = objJson.getString("banner_ad_id");
                        String rewarded_ad = objJson.getString("rewarded_ad");
                        String rewarded_ad_id = objJson.getString("rewarded_ad_id");
                        String rewarded_ad_click = objJson.getString("rewarded_ad_click");
                        String rewarded_every_time = objJson.getString("rewarded_every_time");

                        String fbBanner_ad = objJson.getString("fb_banner_ad");
                        String fbBanner_ad_id = objJson.getString("fb_banner_id");
                        String fbInterstital_ad = objJson.getString("fb_interstitial_ad");
                        String fbInterstital_ad_id = objJson.getString("fb_interstitial_id");
                        String fbInterstital_ad_click = objJson.getString("fb_interstitial_ad_click");
                        String fbInterstital_every_time = objJson.getString("fb_interstitial_every_time");
                        String fbRewarded_ad = objJson.getString("fb_rewarded_ad");
                        String fbRewarded_ad_id = objJson.getString("fb_rewarded_id");
                        String fbRewarded_ad_click = objJson.getString("fb_rewarded_ad_click");
                        String fbRewarded_every_time = objJson.getString("fb_rewarded_every_time");

                        String app_version2 = objJson.getString("app_version");
                        String fbMR_ad = objJson.getString("fb_medium_rectangle");
                        String fbMR_ad_id = objJson.getString("fb_medium_rectangle_id");
                        String fbMR_ad_shw = objJson.getString("fb_medium_rectangle_ad_show");
                        String fbMR_ad_everyTime = objJson.getString("fb_medium_rectangle_every_time");


                        // The constructor's argument order differs from the order the keys are
                        // read in, with the fb interstitial values placed before the other
                        // interstitial values, so any change here must follow the ItemAbout
                        // parameter list.
                        Constant.itemAbout = new ItemAbout(app_name, app_logo, app_description, app_version2,
                                app_author, app_contact, app_email, app_website, app_privacy_policy, app_developed_by, fbInterstital_ad,
                                fbInterstital_ad_id, fbInterstital_ad_click, interstital_ad, interstital_ad_id, interstital_ad_click,
                                app_version, publisher_id, interstital_every_time, banner_ad, banner_ad_id, rewarded_ad, rewarded_ad_id,
                                rewarded_ad_click, rewarded_every_time, fbBanner_ad, fbBanner_ad_id, fbInterstital_every_time, fbRewarded_ad, fbRewarded_ad_id,
                                fbRewarded_ad_click, fbRewarded_every_time, fbMR_ad, fbMR_ad_id, fbMR_ad_shw, fbMR_ad_everyTime);

                        dbHelper.addtoAbout();

                    }

                    // Reached only if every entry parsed without a JSONException.
                    startTimer();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SplashActivity.this, "No data found from web!!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
