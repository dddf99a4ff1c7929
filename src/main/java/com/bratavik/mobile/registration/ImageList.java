/*
 * Activity that lists images received as a serialized ArrayList<ImageDT> under the "DT" extra and
 * returns the tapped image's location and ID to its caller. Each row is built by ImageAdapter
 * together with the "ImagesBaseUrl" extra. All setup, including the list, the click handler and
 * the locale choice, runs only when "DT" is present; without it the layout shows no list contents
 * and no locale is set.
 */
package com.bratavik.mobile.registration;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.datatransfer.registrationusers.ImageDT;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageList extends AppCompatActivity {

    private static final String TAG = "ImageList";
    private ArrayList<ImageDT> imageList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_list_activity);

        if (this.getIntent().getSerializableExtra("DT") != null) {
            // Unchecked cast; the extra has to be an ArrayList of ImageDT for the click handler's
            // get to work.
            this.imageList = (ArrayList<ImageDT>) this.getIntent().getSerializableExtra("DT");
            String imageBaseUrl = this.getIntent().getStringExtra("ImagesBaseUrl");

            ListView listView = findViewById(R.id.listView);
            Toolbar toolbar = findViewById(R.id.toolbar_actionbar);

            ImageAdapter adapter = new ImageAdapter(this, imageList, imageBaseUrl);
            listView.setAdapter(adapter);
            // The position indexes imageList directly, and the result carries "ImageLocation" and
            // "ImageID" with RESULT_OK before the activity finishes.
            listView.setOnItemClickListener((parent, view, position, id) -> {

                ImageDT selectedImage = imageList.get(position);

                Intent resIntent = new Intent();
                resIntent.putExtra("ImageLocation", selectedImage.getImgLocation());
                resIntent.putExtra("ImageID", selectedImage.getImgID());
                setResult(RESULT_OK, resIntent);

                finish();

            });

            SessionManager sessionManager = new SessionManager(ImageList.this);

            HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();
            // The locale is set after the adapter is attached: Arabic only when "languageLocal" is
            // non-blank and contains "ar", English otherwise, including when the map is null.
            if (sessionDetails != null && sessionDetails.get("languageLocal") != null && !sessionDetails.get("languageLocal").trim().equals("") && sessionDetails.get("languageLocal").contains("ar")) {
                // Arabic
                MyLocale.setLocaleAr(ImageList.this);

            } else {
                MyLocale.setLocaleEn(ImageList.this);


            }
        }
    }
}
