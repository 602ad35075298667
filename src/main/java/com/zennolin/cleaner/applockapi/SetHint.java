/*
 * Lets the user enter or edit a password-recovery hint question and answer, and stores both
 * through DataBaseHandler. The "key" extra sets the static Status: 2 opens edit mode, which fills
 * both fields from the stored hint and relabels the button "Save". Submit accepts only when both
 * fields have at least three characters, saves them and closes the screen.
 */
package com.zennolin.cleaner.applockapi;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zennolin.cleaner.R;
import engine.app.campaign.FullAdsUtil;

public class SetHint extends AppCompatActivity {
    private EditText hintqn, hintans;
    private Button submit, skip;
    private ImageView linehint;
    private DataBaseHandler dataBaseHandler;
    /**
     * Screen mode: 2 means edit, 1 is the default. Because the field is static, it keeps its value
     * between launches of this activity.
     */
    public static int Status = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hint);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_setting);
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.pass_recovery));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayout publisheradview = (LinearLayout) findViewById(R.id.adsbanner_hint);
        publisheradview.addView(FullAdsUtil.getBanner(this));

        skip = (Button) findViewById(R.id.skip);
        linehint = (ImageView) findViewById(R.id.linehint);

        hintqn = (EditText) findViewById(R.id.hintqn);
        hintans = (EditText) findViewById(R.id.hintans);

        submit = (Button) findViewById(R.id.submit);

        dataBaseHandler = new DataBaseHandler(getApplicationContext());

        // Any failure is swallowed, such as a missing extra or a non-numeric value, and Status
        // keeps its previous value. For example, "2" from SettingPage gives Status 2.
        try{
            String ret=getIntent().getExtras().getString("key");
            Status=Integer.parseInt(ret.toString());
        }
        catch (Exception ex){}
        System.out.println("Current inttent   "+Status);


        // Edit mode: hides the hint line image and shows the stored question and answer so the
        // user changes them rather than retyping.
        if (Status == 2) {
            linehint.setVisibility(View.GONE);
            hintqn.setText(dataBaseHandler.getHintqn());
            hintans.setText(dataBaseHandler.getHintans());

            submit.setText("Save");
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both texts must be longer than two characters: "abc" passes, "ab" shows the
                // toast and saves nothing.
                if (hintqn.getText().toString().length() > 2
                        && hintans.getText().toString().length() > 2) {
                    submit.setBackgroundDrawable(getResources().getDrawable(R.drawable.roundedbutton));
                    dataBaseHandler.setHintqn(hintqn.getText().toString());
                    dataBaseHandler.setHintans(hintans.getText().toString());
                    finish();
                    if (Status == 1) {
                        finish();
                    }
                }
                else {
                    Toast.makeText(SetHint.this, "Please Enter Hint Question & Answer", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }


    public void showPrompt(String message) {


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
