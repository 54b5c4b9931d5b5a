/*
 * Lets the user choose a file, checks it, and keeps the file, its name and MIME type in fields.
 * Upload needs a title and a chosen file. It sends both with the patient and appointment extras,
 * then finishes with RESULT_OK on success. A successful pick in onActivityResult must come before
 * upload can get past its file check.
 */
package com.syrolio.activities.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.FileManager;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.UploadFileManager;

import java.io.File;

import javax.inject.Inject;

/**
 * Picks and uploads a file for the records of the user: a title and a file are needed. Extras:
 * "apptId" links the file to an appointment, "patientId" names whom it is for (else the user).
 */
@SuppressLint("Registered")
public class UploadActivity extends BaseActivity {

    @Inject
    UploadFileManager uploadFileManager;

    private File file;
    private String fileName;
    private String mimeType;
    private TextView errorTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        errorTextView = findViewById(R.id.error_text_view);
        findViewById(R.id.choose_file_button).setOnClickListener(v -> NavigationManager.openFileChooser(this));
        findViewById(R.id.upload_button).setOnClickListener(v -> upload());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without a URI are ignored, and any
        // earlier pick is kept.
        if (requestCode != NavigationManager.REQUEST_CODE_FILE_CHOOSER || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // A file that fails the check shows the too-large message and keeps whatever file was
        // chosen before.
        if (!FileManager.uploadedFileIsValid(this, uri)) {
            showError(R.string.upload_file_too_large);
            return;
        }
        file = FileManager.getFileFromUri(this, uri);
        // When no file could be made from the URI, the name is null too, and upload later reports
        // a missing file.
        fileName = file == null ? null : file.getName();
        mimeType = getContentResolver().getType(uri);
        // The fallback type comes from the file's extension: "pdf" gives "application/pdf", and
        // anything else is treated as an image, e.g. "png" gives "image/png".
        if (mimeType == null) {
            String type = FileManager.getFileType(fileName);
            mimeType = type.equals("pdf") ? "application/pdf" : "image/" + type;
        }
        errorTextView.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.file_name_text_view)).setText(fileName);
    }

    private void upload() {
        String title = ((EditText) findViewById(R.id.upload_title_edit_text)).getText().toString().trim();
        // The title is trimmed first, so a title of only spaces counts as empty.
        if (title.isEmpty()) {
            showError(R.string.upload_title_required);
            return;
        }
        if (file == null) {
            showError(R.string.upload_file_required);
            return;
        }
        errorTextView.setVisibility(View.GONE);
        String patientId = getIntent().getStringExtra("patientId");
        showLoader();
        // Without a "patientId" extra the file is uploaded for the logged-in user; "apptId" is
        // passed as it is, null when absent.
        disposables.add(uploadFileManager.uploadFileDocument(file, title,
                        patientId == null ? loginManager.getLoggedInUserId() : patientId, fileName, mimeType,
                        getIntent().getStringExtra("apptId"))
                .observeOn(schedulerProvider.ui())
                .subscribe(() -> {
                    dismissLoader();
                    setResult(Activity.RESULT_OK);
                    finish();
                }, error -> showGeneralServerError()));
    }

    /**
     * The message stays visible until a later valid pick or upload attempt hides it.
     */
    private void showError(int message) {
        errorTextView.setText(message);
        errorTextView.setVisibility(View.VISIBLE);
    }
}
