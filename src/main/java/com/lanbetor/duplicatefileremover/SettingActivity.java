/*
 * Shows the settings screen. onCreate inflates the layout, sets up the toolbar's up arrow and
 * sends taps on five setting rows to one onClick, which dispatches on the view id. The language
 * row opens a single-choice dialog. Each position in that dialog maps to a language code, and the
 * code is passed with the position to TextBuilders.saveLanguageIndex. The label shows the name
 * from the arrLanguage resource, using the index stored in SharePreferenceUtils on creation and
 * the chosen position afterwards, so the array's order and the code table in onClick must stay
 * aligned.
 */
package com.lanbetor.duplicatefileremover;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.text.TextBuilders;

import com.lanbetor.duplicatefileremover.utilts.SharePreferenceUtils;
import com.lanbetor.duplicatefileremover.utilts.Utils;

import java.util.Locale;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    public RelativeLayout moreAppLayout, rateLayout, shareLayout, policyLayout, languageLayout;
    public Toolbar toolbar;
    public TextView languageText;

    /**
     * Builds a Locale from the given language code and sets it on the app Resources configuration.
     * It applies that through updateConfiguration with the current display metrics, then finishes
     * this activity.
     */
    public void changeLanguage(String str) {
        Locale locale = new Locale(str);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
        finish();
    }


    @Override
    public void onClick(View view) {

        // Dispatches on the tapped row's id; the language row is handled in the final else branch.
        int id = view.getId();
        if (id != R.id.rlLanguage) {
            if (id != R.id.rlRate) {
                if (id != R.id.rlShare) {
                }
            } else {
            }
        } else {
            // The same arrLanguage array supplies both the dialog entries and the label text, so
            // the tapped position indexes both.
            final String[] stringArray = getResources().getStringArray(R.array.arrLanguage);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.language_setting);
            // The stored language index preselects the current entry, so it has to be a valid
            // position in arrLanguage.
            builder.setSingleChoiceItems(getResources().getStringArray(R.array.arrLanguage), SharePreferenceUtils.getInstance(this).getLanguageIndex(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The label changes at once, before the choice is saved, and it changes for
                    // every position, including any above 16 that the chain below does not save.
                    languageText.setText(stringArray[i]);

                    // Maps each dialog position to a language code and passes both to
                    // TextBuilders.saveLanguageIndex; for example, tapping position 2 passes index
                    // 2 with "en". If arrLanguage is reordered without editing this table, a label
                    // is saved with the wrong code.
                    if (i == 0) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 0, "cs");

                    } else if (i == 1) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 1, "de");

                    } else if (i == 2) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 2, "en");

                    } else if (i == 3) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 3, "es");

                    } else if (i == 4) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 4, "fr");

                    } else if (i == 5) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 5, "in");

                    } else if (i == 6) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 6, "it");

                    } else if (i == 7) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 7, "pl");

                    } else if (i == 8) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 8, "pt");

                    } else if (i == 9) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 9, "ru");

                    } else if (i == 10) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 10, "tr");

                    } else if (i == 11) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 11, "vi");

                    } else if (i == 12) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 12, "ar");

                    } else if (i == 13) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 13, "th");

                    } else if (i == 14) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 14, "bn");

                    } else if (i == 15) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 15, "hi");

                    } else if (i == 16) {
                        TextBuilders.saveLanguageIndex(SettingActivity.this, 16, "ta");

                    }

                    // Closes the dialog on the first tap, so one pick both saves the choice and
                    // dismisses the dialog.
                    dialogInterface.dismiss();
                }
            });
            // The cancel listener does nothing: AlertDialog dismisses itself when a button is
            // pressed, and the saved language stays as it was.
            builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder.create().show();
        }
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Utils.initActivity runs before setContentView and before any view lookup.
        Utils.initActivity(this);
        setContentView(R.layout.activity_dupicate_setting);
        toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.setting));
        setSupportActionBar(toolbar);
        // Shows the up arrow; taps on it arrive as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        languageText= findViewById(R.id.tvLanguage);
        moreAppLayout = findViewById(R.id.rlMoreApp);
        rateLayout = findViewById(R.id.rlRate);
        shareLayout = findViewById(R.id.rlShare);
        policyLayout =  findViewById(R.id.rlPolicy);
        languageLayout =  findViewById(R.id.rlLanguage);
        // Shows the name of the saved language from arrLanguage; a stored index outside the array
        // would throw ArrayIndexOutOfBoundsException here.
        languageText.setText(getResources().getStringArray(R.array.arrLanguage)[SharePreferenceUtils.getInstance(SettingActivity.this).getLanguageIndex()]);

        // All five rows share this activity as their listener, so onClick must tell them apart by
        // view id.
        moreAppLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        policyLayout.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up closes the activity, and the call still reaches super so other items keep their
        // default handling.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
