package studios.codelight.smartloginlibrary;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the sign-in library, which is not rebuilt here: build() opens a sign-in screen
 * that signs nobody in.
 */
public class SmartLoginBuilder {
    private Context context;

    public SmartLoginBuilder with(Context context) {
        this.context = context;
        return this;
    }

    public SmartLoginBuilder setAppLogo(int logo) {
        return this;
    }

    public SmartLoginBuilder isFacebookLoginEnabled(boolean enabled) {
        return this;
    }

    public SmartLoginBuilder isGoogleLoginEnabled(boolean enabled) {
        return this;
    }

    public SmartLoginBuilder isCustomLoginEnabled(boolean enabled) {
        return this;
    }

    public Intent build() {
        return new Intent(context, SignInStandInActivity.class);
    }
}
