package studios.codelight.smartloginlibrary;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in sign-in screen: no sign-in service is reached here, so it closes at once, cancelled.
 */
public class SignInStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
