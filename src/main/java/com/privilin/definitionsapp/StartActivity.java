/*
 * Routes each app start. On the first start it launches a login screen with only Google login
 * enabled and waits for its result. Otherwise, and once that result is back, it opens the download
 * screen when no topics are stored locally, or the definitions screen when some are.
 */
package com.privilin.definitionsapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import constants.Constants;

import lib.SqlHelper;

import studios.codelight.smartloginlibrary.SmartLoginBuilder;
import studios.codelight.smartloginlibrary.users.SmartGoogleUser;

/**
 * Entry point: asks for a login on first start, then opens the fitting screen.
 */
public class StartActivity extends Activity {
    /**
     * Request code for the login screen; onActivityResult does not compare it, as this is the only
     * activity started for a result here.
     */
    private static final int LOGIN_INTENT = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preferences file is opened in private mode. IS_FIRST_START defaults to
        // true, so a fresh install shows the login.
        SharedPreferences pref = getSharedPreferences("preferences", MODE_PRIVATE);
        boolean isFirstStart = pref.getBoolean(Constants.IS_FIRST_START, true);

        if (!isFirstStart) {
            startUserActivity();
        }
        else {
            SmartLoginBuilder loginBuilder = new SmartLoginBuilder();
            Intent loginIntent = loginBuilder.with(StartActivity.this)
                    .setAppLogo(R.mipmap.app_icon)
                    .isFacebookLoginEnabled(false)
                    .isGoogleLoginEnabled(true)
                    .isCustomLoginEnabled(false).build();

            // Finally, start the activity.

            startActivityForResult(loginIntent, LOGIN_INTENT);
        }
    }

    /**
     * Routing runs whatever the result, so a cancelled or failed login still reaches the app, and
     * the flag stays set so the login returns on the next start.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2 is the result code of a successful Google login
        if (resultCode == 2) {
            try {
                SmartGoogleUser user = data.getParcelableExtra("studios.codelight.user");
                // The flag is cleared only after the profile request is queued without an
                // exception; any exception here, such as missing result data, leaves it set.
                UserProfile.sendUserCreateRequest(user, this);
                SharedPreferences.Editor pref = getSharedPreferences("preferences", MODE_PRIVATE).edit();
                pref.putBoolean(Constants.IS_FIRST_START, false);
                pref.commit();
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), e.getMessage());
            }
        }
        startUserActivity();
    }

    private void startUserActivity(){
        // Each branch finishes this activity, so going back does not return to it.
        boolean databaseIsEmpty = !SqlHelper.areThereSomeLocalTopics();
        if (databaseIsEmpty){
            Intent downloadIntent = new Intent(StartActivity.this, DownloadActivity.class);
            startActivity(downloadIntent);
            finish();

        }else {
            Intent definitionsIntent = new Intent(StartActivity.this, DefinitionsActivity.class);
            startActivity(definitionsIntent);
            finish();
        }

    }
}
