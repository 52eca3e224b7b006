/*
 * Static helpers: a debug flag fixed at false, and a first-run check backed by shared preferences.
 */
package lib;

import android.content.Context;
import android.content.SharedPreferences;

import constants.Constants;

public class Util {
    public static Boolean isDebug() {
        return false;
    }

    public static Boolean isFirstTime(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(Constants.PRIVILIN, Context.MODE_PRIVATE);
        Boolean isKeyPresent = sharedPref.contains(Constants.IS_FIRST_START);

        if (isKeyPresent) {
            return false;
        }

        //From next app start, it wont be first time.
        sharedPref.edit().putBoolean(Constants.IS_FIRST_START, false).commit();
        // commit writes synchronously, so any later call returns false, even one made during the
        // same run.
        return true;
    }


}
