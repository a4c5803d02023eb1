/*
 * Guides the user through turning on this app's accessibility service and, from Android 6.0 (API
 * 23), the draw-over-other-apps permission. Once everything needed is granted, it leaves for the
 * next screen. onCreate binds both buttons to PermissionClickListener, which opens the system
 * settings screens; the overlay screen goes through the result launcher registered in the
 * constructor. Each onResume, and each RESULT_OK overlay result, re-checks both permissions and
 * greys out the buttons already granted. When all required grants are present, it stores
 * isEnabled=true in the prefBlocker preferences, starts the splash or the blocker screen depending
 * on the fromEntry extra, and finishes.
 */
package com.valsalin.vpn.proxy.unblock.free.adultblocker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.valsalin.vpn.proxy.unblock.free.ActivitySplash_dice;
import com.valsalin.vpn.proxy.unblock.free.R;

public final class ActivityPermissions_dice extends AppCompatActivity {

    public static final int defaultCode;
    /**
     * Opened in onCreate and null until then, which is why each write below checks it first.
     */
    public SharedPreferences prefs;
    public Button accessibilityButton;
    public Button overlayButton;
    public LinearLayout overlayLayout;
    /**
     * Read from the launching intent's "fromEntry" extra, defaulting to false; true sends the user
     * to ActivitySplash_dice after setup, false to ActivityAdultBlocker.
     */
    public boolean fromEntry;
    /**
     * PermissionClickListener launches the overlay settings screen through this, so that returning
     * from it runs the callback below.
     */
    public ActivityResultLauncher<Intent> overlayPermissionLauncher;

    static {
        defaultCode = 0;
    }

    /**
     * The result launcher has to be registered here in the constructor. The registration below
     * throws once the lifecycle has reached STARTED, so moving this into onResume or a click
     * handler would fail at runtime.
     */
    public ActivityPermissions_dice() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultCallback callback = new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object resultObject) {
                ActivityResult result = (ActivityResult) resultObject;
                // Only a RESULT_OK return is acted on; any other code leaves the screen unchanged,
                // and the next onResume repeats the check.
                if (result.getResultCode() == RESULT_OK) {
                    int sdk = Build.VERSION.SDK_INT;
                    // canDrawOverlays exists only from API 23, so the version test must come
                    // first; the short-circuit keeps it from being called on older devices.
                    if (sdk >= Build.VERSION_CODES.M && Settings.canDrawOverlays(ActivityPermissions_dice.this)) {
                        if (overlayButton != null) {
                            overlayButton.setBackground(ActivityPermissions_dice.this.getDrawable(R.drawable.bg_btn_disabled));
                            overlayButton.setText("Enabled");
                            overlayButton.setEnabled(false);
                            overlayButton.setClickable(false);
                        }
                    }
                    // Completion always needs the accessibility service, while the overlay grant
                    // is required only from API 23; below that, sdk < M short-circuits the overlay
                    // check.
                    if (isAccessibilityEnabled(ActivityPermissions_dice.this)) {
                        if (sdk < Build.VERSION_CODES.M || Settings.canDrawOverlays(ActivityPermissions_dice.this)) {
                            // Below API 23 only the accessibility check has gated this point; from
                            // API 23 the overlay grant has been confirmed as well.
                            if (sdk < Build.VERSION_CODES.M) {
                                if (prefs != null) {
                                    // apply() updates the in-memory preferences at once and writes
                                    // to disk in the background.
                                    prefs.edit().putBoolean("isEnabled", true).apply();
                                }
                                if (fromEntry) {
                                    startActivity(new Intent(ActivityPermissions_dice.this, ActivitySplash_dice.class));
                                } else {
                                    startActivity(new Intent(ActivityPermissions_dice.this, ActivityAdultBlocker.class));
                                }
                            } else {
                                if (prefs != null) {
                                    prefs.edit().putBoolean("isEnabled", true).apply();
                                }
                                if (fromEntry) {
                                    startActivity(new Intent(ActivityPermissions_dice.this, ActivitySplash_dice.class));
                                } else {
                                    startActivity(new Intent(ActivityPermissions_dice.this, ActivityAdultBlocker.class));
                                }
                            }
                            // Finishing takes this screen off the back stack, so pressing back
                            // from the next screen does not return here.
                            finish();
                        }
                    }
                }
            }
        };

        // Register the overlay permission result callback with the activity result registry.
        // Registration throws once the lifecycle has reached STARTED.
        overlayPermissionLauncher = registerForActivityResult(contract, callback);
    }

    /**
     * Returns true only when the global accessibility switch reads 1 and the colon-separated
     * ENABLED_ACCESSIBILITY_SERVICES list contains this app's service component exactly. Example:
     * for a list of "a.b/a.b.S" followed by ":" and the component below, the splitter yields
     * "a.b/a.b.S", which fails equals, then the component, which returns true. A missing setting
     * or a list without the component gives false.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        // Stays 0 when the setting is absent, because the catch leaves it unchanged, so the method
        // then reports false.
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED
            );
            Log.i("imain", "ACCESSIBILITY: " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            Log.i("imain", "Error finding setting, default accessibility to not found: " + e.getMessage());
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
        if (accessibilityEnabled == 1) {
            Log.i("imain", "***ACCESSIBILIY IS ENABLED***: ");
            String settingValue = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            );
            Log.i("imain", "sink_Setting: " + settingValue);
            // getString gives null when the list setting is absent; the loop is then skipped and
            // false is returned.
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();
                    Log.i("imain", "sink_Setting: " + accessibilityService);
                    // The comparison is exact and case-sensitive on the full package/class form,
                    // so renaming the service class or package would stop this from matching.
                    if (accessibilityService.equals(
                            "com.valsalin.vpn.proxy.unblock.free/com.valsalin.vpn.proxy.unblock.free.service.MyAccessibilityService_dice"
                    )) {
                        Log.i(
                                "imain",
                                "We've found the correct setting - accessibility is switched on!"
                        );
                        return true;
                    }
                }
            }
            Log.i("imain", "***END***");
        } else {
            Log.i("imain", "***ACCESSIBILIY IS DISABLED***");
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Buttons are disabled rather than hidden, so a permission already granted cannot be
        // requested again from this screen.
        if (isAccessibilityEnabled(this)) {
            if (accessibilityButton != null) {
                accessibilityButton.setBackground(getDrawable(R.drawable.bg_btn_disabled));
                accessibilityButton.setText("Enabled");
                accessibilityButton.setEnabled(false);
                accessibilityButton.setClickable(false);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                if (overlayButton != null) {
                    overlayButton.setBackground(getDrawable(R.drawable.bg_btn_disabled));
                    overlayButton.setText("Enabled");
                    overlayButton.setEnabled(false);
                    overlayButton.setClickable(false);
                }
            }
        }

        // Performs the same completion step as the overlay result callback; it is what covers the
        // accessibility grant, since that settings screen is opened without a result callback.
        if (isAccessibilityEnabled(this)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (prefs != null) {
                        prefs.edit().putBoolean("isEnabled", true).apply();
                    }
                    if (fromEntry) {
                        startActivity(new Intent(this, ActivitySplash_dice.class));
                    } else {
                        startActivity(new Intent(this, ActivityAdultBlocker.class));
                    }
                } else {
                    if (prefs != null) {
                        prefs.edit().putBoolean("isEnabled", true).apply();
                    }
                    if (fromEntry) {
                        startActivity(new Intent(this, ActivitySplash_dice.class));
                    } else {
                        startActivity(new Intent(this, ActivityAdultBlocker.class));
                    }
                }
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions_dice);
        // The isEnabled flag written on completion lives in this private "prefBlocker" file.
        prefs = getSharedPreferences("prefBlocker", MODE_PRIVATE);

        accessibilityButton = (Button) findViewById(R.id.btnAccessibility);
        overlayButton = (Button) findViewById(R.id.btnOverlay);
        overlayLayout = (LinearLayout) findViewById(R.id.layoutOverlay);
        fromEntry = getIntent().getBooleanExtra("fromEntry", false);

        // The overlay row is shown only where a runtime overlay permission exists (API 23+); below
        // that it is GONE and completion needs accessibility alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (overlayLayout != null) {
                overlayLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (overlayLayout != null) {
                overlayLayout.setVisibility(View.GONE);
            }
        }
        if (accessibilityButton != null) {
            // Id 0 selects the accessibility settings action in PermissionClickListener, and id 1
            // selects the overlay action.
            accessibilityButton.setOnClickListener(new PermissionClickListener(0, this));
        }

        if (overlayButton != null) {
            overlayButton.setOnClickListener(new PermissionClickListener(1, this));
        }
    }
}
