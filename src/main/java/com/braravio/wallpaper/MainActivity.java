/*
 * Runs the app's main screen: a toolbar, a navigation drawer whose text entries switch the content
 * or open other screens, and optional banner ads. onCreate applies the theme, toolbar color and
 * drawer background from static Constant values, adds the banners that Constant.itemAbout switches
 * on, registers the drawer entries with onClick and shows HomeFragment first. onClick sends each
 * entry either to loadFrag, which replaces the single content frame, or to an activity, intent or
 * WebView dialog. Most entries then call changeNavItemBG to mark themselves, and the drawer is
 * closed. Storage write access is requested at startup, and a refusal only produces a toast.
 */
package com.braravio.wallpaper;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.util.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions in checkPer; onRequestPermissionsResult matches on
     * the same value to recognise the storage answer.
     */
    final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 102;
    Toolbar toolbar;
    ActionBarDrawerToggle toggle;
    DrawerLayout drawer;
    NavigationView navigationView;
    FragmentManager fm;
    /**
     * Drawer labels that receive clicks; each one except textView_developedby has a case in
     * onClick, and textView_developedby only shows the credit text.
     */
    TextView textView_latest, textView_cat,textView_gif, textView_fav, textView_setting, textView_rate, textView_share_app, textView_more, textView_contact_us, textView_privacy, textView_about, textView_developedby;
    /**
     * Containers around the drawer labels; only their backgrounds change, through changeNavItemBG,
     * to mark the current entry.
     */
    LinearLayout ll_latest, ll_cat,ll_gif, ll_fav, ll_setting, ll_rate_app, ll_share_app, ll_contact_us, ll_privacy_policy, ll_about_us;
    Loader loader;
    /**
     * Receives the banner views built in onCreate; when both ad flags are on it holds two banners,
     * with the Facebook one first.
     */
    private LinearLayout lmAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the inflated views
        // and toolbar pick up its attributes.
        setTheme(Constant.theme);
        super.onCreate(savedInstanceState);
        // Starts the OneSignal push SDK with default settings for this context.
        OneSignal.startInit(this).init();

        setContentView(R.layout.activity_main);
        loader = new Loader(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Paints the action bar with Constant.color, replacing whatever background the theme gives
        // it.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Constant.color));
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        lmAdView = findViewById(R.id.adView);
        // Constant.itemAbout and its flag strings are dereferenced with no null check, so they
        // must be loaded before this activity starts; a flag enables its banner only when it
        // equals "true" exactly.
        if (Constant.itemAbout.getFb_banner_ad().equals("true")) {
            com.facebook.ads.AdView adViewFb = new com.facebook.ads.AdView(MainActivity.this, Constant.itemAbout.getFb_banner_id(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            Log.e("Banner Ads FB", "Id is " + Constant.itemAbout.getBanner_ad_id());
            LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lmAdView.addView(adViewFb, adParams);
            adViewFb.loadAd();
        }
        // Independent of the Facebook branch, so both banners can appear; the smart banner sizes
        // itself to the screen width.
        if (Constant.itemAbout.getBanner_ad().equals("true")) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            Log.e("Banner Ads Google", "Id is " + Constant.itemAbout.getBanner_ad_id());
            adView.setAdUnitId(Constant.itemAbout.getBanner_ad_id());
            adView.loadAd(new AdRequest.Builder().build());
            LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lmAdView.addView(adView, adParams);
        }
        // Kept in fm so that onClick can pass the same manager to loadFrag.
        fm = getSupportFragmentManager();
        drawer = findViewById(R.id.drawer_layout);
        // Ties the toolbar's navigation icon to the drawer; syncState then makes the icon match
        // the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // Asks for storage write access as soon as the drawer is set up; the user's answer arrives
        // later in onRequestPermissionsResult.
        checkPer();
        navigationView = findViewById(R.id.nav_view);
        // The drawer panel's background image comes from Constant.drawable, like the theme and
        // color above.
        findViewById(R.id.ll_nav).setBackgroundDrawable(getResources().getDrawable(Constant.drawable));

        textView_latest = findViewById(R.id.textView_latest);
        textView_cat = findViewById(R.id.textView_cat);
        textView_fav = findViewById(R.id.textView_fav);
        textView_rate = findViewById(R.id.textView_rate);
        textView_more = findViewById(R.id.textView_more);
        textView_about = findViewById(R.id.textView_about);
        textView_contact_us = findViewById(R.id.textView_contact_us);
        textView_share_app = findViewById(R.id.textView_share_app);
        textView_privacy = findViewById(R.id.textView_privacy);
        textView_setting = findViewById(R.id.textView_setting);
        textView_gif = findViewById(R.id.textView_gif);
        textView_developedby = findViewById(R.id.textView_developedby);
        ll_latest = findViewById(R.id.ll_latest);
        ll_cat = findViewById(R.id.ll_cat);
        ll_fav = findViewById(R.id.ll_fav);
        ll_gif = findViewById(R.id.ll_gif);
        ll_setting = findViewById(R.id.ll_setting);
        ll_contact_us = findViewById(R.id.ll_contact_us);
        ll_about_us = findViewById(R.id.ll_about_us);
        ll_rate_app = findViewById(R.id.ll_rate_app);
        ll_share_app = findViewById(R.id.ll_share_app);
        ll_privacy_policy = findViewById(R.id.ll_privacy_policy);
        // Only the labels are registered; the ll_ containers serve only as highlight backgrounds.
        textView_latest.setOnClickListener(this);
        textView_cat.setOnClickListener(this);
        textView_fav.setOnClickListener(this);
        textView_rate.setOnClickListener(this);
        textView_more.setOnClickListener(this);
        textView_about.setOnClickListener(this);
        textView_contact_us.setOnClickListener(this);
        textView_share_app.setOnClickListener(this);
        textView_privacy.setOnClickListener(this);
        textView_setting.setOnClickListener(this);
        textView_gif.setOnClickListener(this);
        // The first content is the home fragment, committed without a changeNavItemBG call, so
        // highlighting by code starts with the first click.
        loadFrag(new HomeFragment(), "latest", fm);
        toolbar.setTitle(getString(R.string.app_name));
        // A null or empty developer name falls back to a fixed credit; for example, the name "X"
        // is shown as "From  X", with two spaces.
        if (Constant.itemAbout.getDevelopedby() != null && !Constant.itemAbout.getDevelopedby().equals("")) {
            textView_developedby.setText("From  " + Constant.itemAbout.getDevelopedby());
        } else {
            textView_developedby.setText("From  Example Studio");
        }

        // font for textviews
        Typeface tf = Typeface.createFromAsset(getAssets(), "lator.ttf");
        // Every label shown here uses the one font object loaded from the assets folder;
        // createFromAsset throws if that file is absent.
        textView_latest.setTypeface(tf);
        textView_fav.setTypeface(tf);
        textView_rate.setTypeface(tf);
        textView_more.setTypeface(tf);
        textView_about.setTypeface(tf);
        textView_contact_us.setTypeface(tf);
        textView_share_app.setTypeface(tf);
        textView_privacy.setTypeface(tf);
        textView_setting.setTypeface(tf);
        textView_gif.setTypeface(tf);

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; content entries swap the fragment and set the
        // toolbar title, and the others leave for another activity, an intent or a dialog.
        switch (view.getId()) {
            case R.id.textView_latest:
                loadFrag(new HomeFragment(), "latest", fm);
                toolbar.setTitle(getString(R.string.app_name));
                changeNavItemBG("latest");
                break;
            case R.id.textView_gif:
                loadFrag(new GIFFragment(), "gif", fm);
                toolbar.setTitle("GIF");
                changeNavItemBG("gif");
                break;
            case R.id.textView_cat:
                loadFrag(AllPhotosFragment.newInstance(), "cat", fm);
                toolbar.setTitle("Category");
                changeNavItemBG("cat");
                break;
            case R.id.textView_fav:
                // The fragment tag is "author" while the highlight key is "fav"; tags and
                // highlight keys are separate strings, so changing one does not affect the other.
                loadFrag(new AllFavoriteFragmentImageAndGIFs(), "author", fm);
                toolbar.setTitle("Favourite");
                changeNavItemBG("fav");
                break;
            case R.id.textView_more:
                // Opens the more-apps link from string resources; this entry does not call
                // changeNavItemBG, so the previous highlight stays.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_more_apps))));
                break;
            case R.id.textView_rate:
                // The package name builds both the store-app link and the web fallback, so either
                // one opens this build's own listing.
                String appPackageName = getPackageName();
                Log.e("package:", appPackageName);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    // no Play Store app installed, open the store page in a browser
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                changeNavItemBG("app_rate");
                break;
            case R.id.textView_about:
                // The started activity stacks over this one, and the highlight set next is still
                // in place when the user returns.
                startActivity(new Intent(this, AboutActivity.class));
                changeNavItemBG("about_us");
                break;

            case R.id.textView_contact_us:
                openContactUsDialog();
                changeNavItemBG("contact_us");
                break;
            case R.id.textView_share_app:
                // Shares a fixed store link as plain text; unlike the rate entry, it does not use
                // getPackageName.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.braravio.wallpaper");
                intent.setType("text/plain");
                startActivity(intent);
                changeNavItemBG("app_share");
                break;
            case R.id.textView_privacy:
                openPrivacyDialog();
                changeNavItemBG("privacy_policy");
                break;
            case R.id.textView_setting:
                startActivity(new Intent(this, Settings.class));
                changeNavItemBG("setting");
                break;

        }
        // Runs after every case, including an id that no case matches, so each registered click
        // leaves the drawer closed.
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Swaps whatever fragment sits in frame_layout for f1 under the given tag; nothing goes on the
     * back stack, so back never returns to an earlier fragment.
     */
    public void loadFrag(Fragment f1, String name, FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.replace(R.id.frame_layout, f1, name);
        // commit schedules the change to run later on the main thread, and throws
        // IllegalStateException if the activity state has already been saved.
        ft.commit();
    }

    /**
     * Marks exactly one of the ten containers with bg_nav_text_white and clears the other nine;
     * for example, "cat" marks ll_cat and nulls the rest. A key that matches no branch changes
     * nothing, and a null key throws at the first equals call.
     */
    public void changeNavItemBG(String item) {
        if (item.equals("latest")) {
            ll_latest.setBackground(getResources().getDrawable(R.drawable.bg_nav_text_white));
            ll_cat.setBackground(null);
            ll_fav.setBackground(null);
            ll_gif.setBackground(null);
            ll_setting.setBackground(null);
            ll_contact_us.setBackground(null);
            ll_about_us.setBackground(null);
            ll_rate_app.setBackground(null);
            ll_share_app.setBackground(null);
            ll_privacy_policy.setBackground(null);
        } else if (item.equals("cat")) {
            ll_cat.setBackground(getResources().getDrawable(R.drawable.bg_nav_text_white));
            ll_latest.setBackground(null);
            ll_fav.setBackground(null);
            ll_gif.setBackground(null);
            ll_setting.setBackground(null);
            ll_contact_us.setBackground(null);
            ll_about_us.setBackground(null);
            ll_rate_app.setBackground(null);
            ll_share_app.setBackground(null);
            ll_privacy_policy.setBackground(null);
        } else if (item.equals("fav")) {
            ll_fav.setBackground(getResources().getDrawable(R.drawable.bg_nav_text_white));
            ll_latest.setBackground(null);
            ll_cat.setBackground(null);
            ll_gif.setBackground(null);
            ll_setting.setBackground(null);
            ll_contact_us.setBackground(null);
            ll_about_us.setBackground(null);
            ll_rate_app.setBackground(null);
            ll_share_app.setBackground(null);
            ll_privacy_policy.setBackground(null);
        } else if (item.equals("gif")) {
            ll_gif.setBackground(getResources().getDrawable(R.drawable.bg_nav_text_white));
            ll_latest.setBackground(null);
            ll_cat.setBackground(null);
            ll_fav.setBackground(null);
            ll_setting.setBackground(null);
            ll_contact_us.setBackground(null);
            ll_about_us.setBackground(null);
            ll_rate_app.setBackground(null);
            ll_share_app.setBackground(null);
            ll_privacy_policy.setBackground(null);
        } else if (item.equals("setting")) {
            ll_gif.setBackground(null);
            ll_latest.setBackground(null);
            ll_cat.setBackground(null);
            ll_fav.setBackground(null);
            ll_setting.setBackground(getResources().getDrawable(R.drawable.bg_nav_text_white));
            ll_contact_us.setBackground(null);
            ll_about_us.setBackground(null);
            ll_rate_app.setBackground(null);
            ll_share_app.setBackground(null);
            ll_privacy_policy.setBackground(null);
        } else if (item.equals("contact_us")) {
            ll_gif.setBackground(null);
            ll_latest.setBackground(null);
            ll_cat.setBackground(null);
            ll_fav.setBackground(null);
            ll_setting.setBackground(null);
            ll_contact_us.setBackground(getResources().getDrawable(R.drawable.bg_nav_text_white));
            ll_about_us.setBackground(null);
            ll_rate_app.setBackground(null);
            ll_share_app.setBackground(null);
            ll_privacy_policy.setBackground(null);
        } else if (item.equals("about_us")) {
            ll_gif.setBackground(null);
            ll_latest.setBackground(null);
            ll_cat.setBackground(null);
            ll_fav.setBackground(null);
            ll_setting.setBackground(null);
            ll_contact_us.setBackground(null);
            ll_about_us.setBackground(getResources().getDrawable(R.drawable.bg_nav_text_white));
            ll_rate_app.setBackground(null);
            ll_share_app.setBackground(null);
            ll_privacy_policy.setBackground(null);
        } else if (item.equals("app_rate")) {
            ll_gif.setBackground(null);
            ll_latest.setBackground(null);
            ll_cat.setBackground(null);
            ll_fav.setBackground(null);
            ll_setting.setBackground(null);
            ll_contact_us.setBackground(null);
            ll_about_us.setBackground(null);
            ll_rate_app.setBackground(getResources().getDrawable(R.drawable.bg_nav_text_white));
            ll_share_app.setBackground(null);
            ll_privacy_policy.setBackground(null);
        } else if (item.equals("app_share")) {
            ll_gif.setBackground(null);
            ll_latest.setBackground(null);
            ll_cat.setBackground(null);
            ll_fav.setBackground(null);
            ll_setting.setBackground(null);
            ll_contact_us.setBackground(null);
            ll_about_us.setBackground(null);
            ll_rate_app.setBackground(null);
            ll_share_app.setBackground(getResources().getDrawable(R.drawable.bg_nav_text_white));
            ll_privacy_policy.setBackground(null);
        } else if (item.equals("privacy_policy")) {
            ll_gif.setBackground(null);
            ll_latest.setBackground(null);
            ll_cat.setBackground(null);
            ll_fav.setBackground(null);
            ll_setting.setBackground(null);
            ll_contact_us.setBackground(null);
            ll_about_us.setBackground(null);
            ll_rate_app.setBackground(null);
            ll_share_app.setBackground(null);
            ll_privacy_policy.setBackground(getResources().getDrawable(R.drawable.bg_nav_text_white));
        }
    }

    /**
     * Shows the privacy markup from Constant.itemAbout in a WebView inside an untitled dialog;
     * openContactUsDialog repeats the same steps with its own layout and text.
     */
    public void openPrivacyDialog() {
        Dialog dialog = null;
        // API 21 and up get the Material light alert style; older versions use the default dialog
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(this);
        }
        // The no-title feature must be requested before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_privacy);
        WebView webView = dialog.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // The stored markup is placed between this head, which forces black left-aligned body
        // text, and the closing tags; for example, "<p>Hi</p>" becomes a full page whose body is
        // that paragraph.
        String css = "<html><head><style> body{color: #000 !important;text-align:left}</style></head><body>";
        // When itemAbout is null, the WebView stays empty but the dialog still opens.
        if (Constant.itemAbout != null) {
            String data = css + Constant.itemAbout.getPrivacy() + "</body></html>";
            // With a null base URL the page has no origin of its own; the MIME type's charset and
            // the encoding argument both declare UTF-8.
            webView.loadDataWithBaseURL(null, data, "text/html;charset=UTF-8", "utf-8", null);
        }
        dialog.show();
        // Stretches the dialog window to full width, while its height follows the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Same dialog as openPrivacyDialog, but it uses the contact layout and Constant.itemAbout's
     * contact markup.
     */
    public void openContactUsDialog() {
        Dialog dialog = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(this);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_contact_us);
        WebView webView = dialog.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        String css = "<html><head><style> body{color: #000 !important;text-align:left}</style></head><body>";

        if (Constant.itemAbout != null) {
            String data = css + Constant.itemAbout.getContact() + "</body></html>";
            webView.loadDataWithBaseURL(null, data, "text/html;charset=UTF-8", "utf-8", null);
        }
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Links the inflated SearchView to the searchable configuration registered for this
        // component, so a submitted query is sent out as a search intent.
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchview = (SearchView) searchItem.getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // the manifest names SearchActivity as this screen's searchable
        searchview.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Returning true makes the activity display the inflated menu.
        return true;
    }

    private void setDevelopedBy() {
        textView_developedby.setText("From : " + Constant.itemAbout.getDevelopedby());
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Prompts only on API 23 and above, and only when write access is missing; earlier versions
     * grant the permission at install time.
     */
    public void checkPer() {
        int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                // One permission is requested, so the first result decides; an empty array, which
                // the framework delivers when the request is interrupted, counts as a refusal.
                boolean permissionGranted =
                        grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!permissionGranted) {
                    // A refusal is only reported; no new request is made until checkPer runs again
                    // in a later onCreate.
                    Toast.makeText(this, "Cannot use save feature without requested permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Because loadFrag never adds to the back stack, back leaves this screen; finish() ends
        // the activity after the default handling.
        super.onBackPressed();
        finish();
    }
}
