/*
 * A full-screen screen that recovers a forgotten PIN or pattern through a hint question. It shows
 * the saved question from DataBaseHandler. On submit it compares the typed answer with the saved
 * answer, exactly and with case counted. When they match it shows the stored PIN from DataHandler
 * or the stored pattern from DataBaseHandler, chosen by the "_nav_type" extra. Every dialog closes
 * the activity when dismissed.
 */
package com.zennolin.cleaner.applockapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zennolin.cleaner.R;

public class Recovery extends Activity {

    EditText hintqn;
    Button submit;
    DataBaseHandler dataBaseHandler;
    TextView userhint;

    public static int Status = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The value is written to the attributes object, but setAttributes is never called in the
        // shown code.
        lp.screenBrightness = LockUtils.brihtness_value;

        setContentView(R.layout.recovery);
        userhint = (TextView) findViewById(R.id.hintquest);
        hintqn = (EditText) findViewById(R.id.hintqn);

        // The anonymous click listener captures this local, so it must stay effectively final.
        Intent iin = getIntent();

        // Reads the "from_pattern" extra only to print it.
        String pwd = (String) iin.getStringExtra(TYPE_PATTERN);
        System.out.println("printing in extra " + pwd);
        submit = (Button) findViewById(R.id.submit);
        dataBaseHandler = new DataBaseHandler(getApplicationContext());
        userhint.setText("Hint Question: " + dataBaseHandler.getHintqn());

        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The answer must contain something other than whitespace. Otherwise an error is
                // placed on the field and nothing else happens.
                if (check_hint_blank(hintqn.getText().toString())) {

                    // The intent must carry the "_nav_type" extra; if it is missing,
                    // equalsIgnoreCase is called on null and throws. Only "from_pin" chooses the
                    // PIN branch, and every other value shows the pattern.
                    if (iin.getStringExtra(NAVIGATION_TYPE).equalsIgnoreCase(
                            TYPE_PIN)) {
                        // The comparison is exact and not trimmed. For example, "Blue " does not
                        // match a saved "Blue" even though the blank check trimmed it.
                        if (hintqn.getText().toString()
                                .equals(dataBaseHandler.getHintans()))
                            showPrompt(
                                    "Your Saved Pattern is "
                                            + new DataHandler(
                                            getApplicationContext())
                                            .get_pin(getApplicationContext()),
                                    "Password Recovered");
                        else {
                            showPrompt("Please try again, wrong Answer", "");
                        }
                    } else {
                        if (hintqn.getText().toString()
                                .equals(dataBaseHandler.getHintans()))
                            showPrompt("Your Saved Pattern is "
                                            + new DataBaseHandler(
                                            getApplicationContext()).getPattern(),
                                    "Password Recovered");
                        else {
                            showPrompt("Please try again, wrong Answer", "");
                        }
                    }
                }

            }
        });
    }

    /**
     * A whitespace-only answer such as "   " trims to "" and counts as blank.
     */
    public boolean check_hint_blank(String hint) {

        if (hint.trim().equals("")
                || hint == null) {
            Recovery.this.hintqn.setError("Enter Your Hint Answer");
            return false;
        } else
            return true;
    }

    /**
     * These have the same values as the constants in LockUtils, so callers using either set of
     * constants put and read the same extra.
     */
    private static final String NAVIGATION_TYPE = "_nav_type";
    private static final String TYPE_PIN = "from_pin";
    private static final String TYPE_PATTERN = "from_pattern";

    /**
     * Both success and failure go through here. Pressing OK dismisses the dialog and finishes the
     * activity, so a wrong answer also closes the screen.
     */
    public void showPrompt(String msg1, String type) {
        AlertDialog alertDialog = new AlertDialog.Builder(
                Recovery.this).create();

        alertDialog.setTitle("" + type);
        alertDialog.setMessage(msg1);

        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Recovery.this.finish();
            }
        });
        alertDialog.show();
    }
}
