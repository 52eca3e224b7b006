/*
 * Sends a Google login user's profile to a fixed server address. sendUserCreateRequest copies the
 * user's fields into a JSON object under the Constants.User key names, adds a fixed app name, and
 * queues a POST through the shared RequestController. It returns at once, and a reply is only
 * logged.
 */
package com.privilin.definitionsapp;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import constants.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import studios.codelight.smartloginlibrary.users.SmartGoogleUser;

import volleylib.RequestController;

/**
 * User profile management
 */
public class UserProfile {

    private static final String TAG = UserProfile.class.getSimpleName();

    public static void sendUserCreateRequest(SmartGoogleUser user, final Context context){
        JSONObject userObject = new JSONObject();

        // If a put throws, the message is logged and the request still goes out with the fields
        // added before it.
        try {
            userObject.put(Constants.User.NAME.toString(), user.getDisplayName());
            userObject.put(Constants.User.EMAIL.toString(), user.getEmail());
            userObject.put(Constants.User.MIN_AGE.toString(), user.getBirthday());
            userObject.put(Constants.User.MAX_AGE.toString(), user.getBirthday());
            userObject.put(Constants.User.ABOUT_ME.toString(), user.getAboutMe());
            userObject.put(Constants.User.PHOTO.toString(), user.getProfileLink());
            userObject.put(Constants.User.GENDER.toString(), user.getGender());
            userObject.put(Constants.User.APP_NAME.toString(), "DefApp");

        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }

        // The request runs on the queue after this method returns, so callers cannot see its
        // outcome.
        JsonObjectRequest jsonObjectRequest= new JsonObjectRequest(Request.Method.POST, USER_PROFILE_ADDRESS, userObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i(TAG, response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestController.getInstance().addToRequestQueue(jsonObjectRequest, context);
    }

    /**
     * As a static final constant it is set when the class loads, before the method above can use
     * it.
     */
    private static final String USER_PROFILE_ADDRESS = "https://profiles.example/user_profile";
}
