/*
 * Reads both the list and the tapped position from the shared Gallery holder, so that holder must
 * be filled before this activity starts. The list then opens already scrolled to that index.
 */
package com.zennolin.cleaner.imagefinder.gallery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;

/** The images of one duplicate set (Gallery.get()), large, from the tapped one on. */
public class GalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        RecyclerView recyclerView = findViewById(R.id.gallery_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new GalleryAdapter(this, Gallery.get().getData()));
        recyclerView.scrollToPosition(Gallery.get().index);
    }
}
