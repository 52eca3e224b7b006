package com.privilin.definitionsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import dbobjects.DownloadedTopic;
import constants.Constants;
import standin.StandInServer;
import studios.codelight.smartloginlibrary.SignInStandInActivity;
import studios.codelight.smartloginlibrary.users.SmartGoogleUser;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        Waiting.startServer();
        // Mode 0 is Context.MODE_PRIVATE; the test reads the flag from this file.
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0);
    }

    private StartActivity startAndAnswerSignIn(int resultCode, Intent data) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(start);
        // The sign-in request, taken so that its result can be handed back to the same request.
        Intent signIn = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SignInStandInActivity.class.getName(), signIn.getComponent().getClassName());
        // Calls the activity's onActivityResult with this request's code, resultCode and data.
        shadow.receiveResult(signIn, resultCode, data);
        return start;
    }

    @Test
    public void signInPostsTheProfileSavesTheFlagAndOpensDownload() throws Exception {
        // The user travels in the result under this extra key.
        Intent data = new Intent().putExtra("studios.codelight.user", new SmartGoogleUser(
                "Ada", "ada@example.org", "1815", "maths", "http://ada", "female"));
        StartActivity start = startAndAnswerSignIn(2, data);

        // The profile is posted in the background, so the test waits until the server holds one
        // with this address.
        Waiting.idleUntil(() -> StandInServer.profiles().stream().anyMatch(p -> p.contains("ada@example.org")));
        // The default is true, so false proves the flag was saved.
        assertFalse(preferences.getBoolean(Constants.IS_FIRST_START, true));
        assertEquals(DownloadActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void anyOtherSignInAnswerLeavesTheFlagUnset() {
        // Both a cancelled sign-in and code 2 without user data must leave the key absent.
        startAndAnswerSignIn(Activity.RESULT_CANCELED, null);
        assertFalse(preferences.contains(Constants.IS_FIRST_START));
        startAndAnswerSignIn(2, null);
        assertFalse(preferences.contains(Constants.IS_FIRST_START));
    }

    @Test
    public void laterStartSkipsSignInAndOpensDefinitionsWhenATopicIsStored() {
        // commit writes the flag before the activity is built and reads it.
        preferences.edit().putBoolean(Constants.IS_FIRST_START, false).commit();
        new DownloadedTopic("Finance").save();

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(DefinitionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
