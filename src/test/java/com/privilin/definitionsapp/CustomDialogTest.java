/*
 * Shows CustomDialog with only one of its two keys and checks the IllegalArgumentException message
 * that it raises while the dialog is built.
 */
package com.privilin.definitionsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import constants.Constants;
import lib.CustomDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    /**
     * show only queues the transaction, so onCreateDialog runs, and throws, inside
     * executePendingTransactions, where assertThrows catches it; each call builds a fresh
     * activity.
     */
    private static String failureOf(String key) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle arguments = new Bundle();
        arguments.putString(key, "given");
        CustomDialog dialog = new CustomDialog();
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        return assertThrows(IllegalArgumentException.class,
                () -> activity.getSupportFragmentManager().executePendingTransactions()).getMessage();
    }

    @Test
    public void aDialogWithoutItsTitleOrTextReportsIt() {
        // Only the meaning is given, so the title check fails first.
        assertEquals(Constants.SEARCH_TERM_NOT_PRESENT_EXCEPTION, failureOf(Constants.SEARCH_TERM_MEANING_KEY));
        // Only the title is given, so it passes the first check and fails the second.
        assertEquals(Constants.MESSAGE_NOT_PRESENT_EXCEPTION, failureOf(Constants.SEARCH_TERM_KEY));
    }
}
