/*
 * Fills the about screen from the details already held in Constant.itemAbout, making no request of
 * its own, and the up arrow closes it. The text fields are set directly and Picasso fetches the
 * logo asynchronously. The description may hold HTML markup, so it is wrapped in a small page
 * whose style forces black, left-aligned text before the WebView renders it.
 */
package com.braravio.wallpaper;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.item.ItemAbout;
import com.example.util.Constant;
import com.squareup.picasso.Picasso;

/** The app details loaded at start: name, logo, version, author, email, website, description. */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, or the views inflate
        // with the default theme.
        setTheme(Constant.theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolbar_about);
        toolbar.setTitle(getString(R.string.about));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Constant.color);

        // Constant.itemAbout must already be set when this screen opens, because it is read here
        // without a null check.
        ItemAbout about = Constant.itemAbout;
        ((TextView) findViewById(R.id.text_app_name)).setText(about.getAppName());
        ((TextView) findViewById(R.id.text_version)).setText(about.getAppVersion());
        ((TextView) findViewById(R.id.text_author)).setText(about.getAuthor());
        ((TextView) findViewById(R.id.text_email)).setText(about.getEmail());
        ((TextView) findViewById(R.id.text_website)).setText(about.getWebsite());
        Picasso.with(this).load(about.getAppLogo()).into((ImageView) findViewById(R.id.image_logo));

        WebView webView = findViewById(R.id.webview);
        String css = "<html><head><style> body{color: #000 !important;text-align:left}</style></head><body>";
        // The description is passed as data rather than as an address, so its markup renders as
        // HTML, and the declared charset keeps non-ASCII text intact.
        webView.loadDataWithBaseURL(null, css + about.getAppDesc() + "</body></html>", "text/html;charset=UTF-8", "utf-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the support action bar gives the up arrow enabled above.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
