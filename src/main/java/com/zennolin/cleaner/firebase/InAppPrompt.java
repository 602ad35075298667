/*
 * Shows a prompt built from one intent extra holding two comma-separated parts. The first part is
 * an image URL, downloaded off the main thread and shown in the image view; the second is a click
 * target. Tapping the image opens the target as a web address when it contains "http"; otherwise
 * it is loaded as an activity class name and that activity is started. Failures route the user
 * through NotificationLauncher instead, and the activity finishes itself whenever it navigates
 * away.
 */
package com.zennolin.cleaner.firebase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zennolin.cleaner.R;

import java.io.InputStream;

public class InAppPrompt extends Activity {
    ImageView iv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inapp);
        String dta= getIntent().getStringExtra("Utility.INAPP_Text");
        // The extra must be present and hold at least two parts. For example, "A,B" gives image
        // URL A and target B, while a value with no comma makes the read of the second part throw.
        // A comma inside either part would shift the split.
        String[] xxxx =dta.split(",");
        if (xxxx[0]!=null)
        {
            // iv is assigned only below this call, which is still in time because onPostExecute
            // runs on the main thread after onCreate returns.
            new DownloadImage().execute(xxxx[0]);
        }
        final String txt=xxxx[1];
        iv = findViewById(R.id.iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txt.contains("http")) {
                    try {
                        finish();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(txt));
                        startActivity(intent);
                    } catch (Exception e) {
                        callMain();
                    }
                }
                else
                {
                    Class myClass = null;
                    try {
                        // The target must be a fully qualified class name; an unknown name leaves
                        // myClass null and falls through to callMain.
                        myClass = Class.forName(txt);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                        if (myClass != null) {
                            finish();
                            Intent intent = new Intent(InAppPrompt.this, myClass);
                            startActivity(intent);
                        }
                        else {
                            callMain();
                        }
                    }
                }
        });
    }



    private void callMain(){
        Intent intent= new Intent(InAppPrompt.this,NotificationLauncher.class);
        startActivity(intent);
        finish();
    }

    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        protected void onPreExecute() {
            super.onPreExecute();
        }


        /**
         * Any failure to open or decode the stream is caught and yields null, and
         * try-with-resources closes the stream either way.
         */
        protected Bitmap doInBackground(String... URL) {

            String imageURL = URL[0];

            Bitmap bitmap = null;
            // Download Image from URL
            try (InputStream input = new java.net.URL(imageURL).openStream()) {
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }


        /**
         * A null bitmap clears the image, so a failed download leaves the view empty but still
         * clickable.
         */
        protected void onPostExecute(Bitmap result) {
            // Set the bitmap into ImageView
            iv.setImageBitmap(result);

        }
    }
}
