/*
 * Reads a DcaUpload from the extras and shows its title, upload date, uploader and who it is for.
 * "Open file" downloads it into an "uploads" folder in the cache, named by the upload id plus an
 * extension. The file is then handed to a viewer app through a FileProvider URI with read
 * permission.
 */
package com.syrolio.activities.upload;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.UploadsManager;
import com.syrolio.util.DateUtils;
import com.syrolio.webservice.entities.DcaUpload;
import com.syrolio.webservice.entities.DcaUploadType;
import com.syrolio.webservice.managers.TokenManager;

import java.io.File;

import javax.inject.Inject;

/**
 * Shows one uploaded file; "Open file" fetches it from the server into the app's cache and opens
 * it in a viewer app.
 */
@SuppressLint("Registered")
public class UploadDetailsActivity extends BaseActivity {

    DcaUpload upload;

    @Inject
    UploadsManager uploadsManager;
    @Inject
    TokenManager tokenManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras, or no upload in them, the screen finishes at once with nothing filled
        // in.
        upload = getIntent().getExtras() == null ? null : (DcaUpload) getIntent().getExtras().get("dcaUpload");
        setContentView(R.layout.activity_upload_details);
        if (upload == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.upload_name_text_view)).setText(upload.getFileTitle());
        // The stored date is parsed as a UTC string and then formatted for display.
        String date = DateUtils.getFormattedDateTimeString(DateUtils.getDateFromUtcDateString(upload.getUploadDate()));
        ((TextView) findViewById(R.id.upload_det_text_view)).setText(
                date + ", " + getString(R.string.uploads_det_uploaded_by) + " " + upload.getUploadedBy());
        ((TextView) findViewById(R.id.upload_for_text_view)).setText(
                getString(R.string.uploads_det_uploded_for) + " " + upload.getUploadedFor());
        findViewById(R.id.open_file_button).setOnClickListener(v -> openFile());
    }

    private void openFile() {
        boolean image = upload.getFileType() == DcaUploadType.Image;
        File directory = new File(getCacheDir(), "uploads");
        // mkdirs also succeeds when the folder already exists; a given upload id always maps to
        // the same cache path.
        directory.mkdirs();
        File file = new File(directory, upload.getId() + (image ? ".jpg" : ".pdf"));
        showLoader();
        disposables.add(uploadsManager.downloadUploadedFile(file, upload.getId(), tokenManager.getToken())
                .subscribe(downloaded -> {
                    dismissLoader();
                    // The authority comes from a string resource and must name a FileProvider
                    // configured to share this cache folder, otherwise getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(this, getString(R.string.uploads_content_provider), downloaded);
                    Intent intent = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(uri, image ? "image/*" : "application/pdf")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        // No viewer app installed.
                        Toast.makeText(this, "No app found to open this file.", Toast.LENGTH_LONG).show();
                    }
                }, error -> showGeneralServerError()));
    }
}
