/*
 * Shows the notification switch from Constant.isToggle. On each change it updates that flag,
 * stores it and turns the OneSignal subscription on or off, so the in-memory value, the stored
 * value and the push subscription change together. The up arrow closes the screen.
 */
package com.braravio.wallpaper;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.example.util.Constant;
import com.onesignal.OneSignal;

/** The notifications switch, kept as "noti" in the "setting" preferences that SplashActivity reads. */
public class Settings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Constant.theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        Toolbar toolbar = findViewById(R.id.toolbar_setting);
        toolbar.setTitle(getString(R.string.settings));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Constant.color);

        SwitchCompat switchNoti = findViewById(R.id.switch_noti);
        // The checked state is set before the listener is attached, so restoring it neither writes
        // back nor calls OneSignal.
        switchNoti.setChecked(Constant.isToggle);
        switchNoti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.isToggle = isChecked;
                // apply() writes asynchronously, and meanwhile the running app reads the flag in
                // Constant.
                getSharedPreferences("setting", MODE_PRIVATE).edit().putBoolean("noti", isChecked).apply();
                OneSignal.setSubscription(isChecked);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
