/*
 * Builds an alert from the fragment's arguments: SEARCH_TERM_KEY gives the title and
 * SEARCH_TERM_MEANING_KEY gives the text, and the OK button only dismisses it.
 */
package lib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.privilin.definitionsapp.R;

import constants.Constants;

/**
 * Shows a title and a text, given as arguments under the Constants keys, with a button that
 * closes it.
 */
public class CustomDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // The title is checked first, so a missing bundle, or one lacking both keys, reports the
        // title's message.
        if (arguments == null || !arguments.containsKey(Constants.SEARCH_TERM_KEY)) {
            throw new IllegalArgumentException(Constants.SEARCH_TERM_NOT_PRESENT_EXCEPTION);
        }
        if (!arguments.containsKey(Constants.SEARCH_TERM_MEANING_KEY)) {
            throw new IllegalArgumentException(Constants.MESSAGE_NOT_PRESENT_EXCEPTION);
        }

        // The null listener means OK only closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(arguments.getString(Constants.SEARCH_TERM_KEY))
                .setMessage(arguments.getString(Constants.SEARCH_TERM_MEANING_KEY))
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
