/*
 * Builds its screen in code and reads the dependant id from the intent. The four buttons share
 * VerifyGuardianshipClickListener, with selectors 1, 3, 2 and 0 in display order. After the user
 * picks a document, onActivityResult copies it into the cache directory and uploads it for that
 * dependant with its name and MIME type. The copy is deleted whether the upload succeeds or fails.
 * If copying fails, the general error shows and nothing is uploaded.
 */
package com.syrolio.activities.authentication;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.UploadFileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

/**
 * Uploads proof of guardianship for a dependant.
 */
@SuppressLint("Registered")
public class VerifyGuardianshipActivity extends BaseActivity {

    /**
     * Read from the "familyDependantId" extra and passed as is to the upload; it is null if the
     * caller sent none.
     */
    String familyDependantId;

    @Inject
    UploadFileManager uploadFileManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        familyDependantId = getIntent().getStringExtra("familyDependantId");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. For example, density 2.0 gives 32 px, and the cast drops any
        // fraction, so 16 × 1.33 = 21.28 becomes 21.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText(R.string.activity_add_family_member_provide_proof_title);
        layout.addView(title);
        TextView text = new TextView(this);
        text.setText(R.string.activity_add_family_member_provide_proof_text);
        layout.addView(text);
        // The selectors are not in display order, so the listener identifies the button by its
        // selector, not by its position.
        addButton(layout, R.string.verify_guardianship_upload, 1);
        addButton(layout, R.string.verify_guardianship_why_asking, 3);
        addButton(layout, R.string.verify_guardianship_help, 2);
        addButton(layout, R.string.cancel, 0);
        setContentView(layout);
    }

    private void addButton(LinearLayout layout, int text, int selector) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new VerifyGuardianshipClickListener(this, selector));
        layout.addView(button);
    }

    /**
     * The chosen document is copied to the cache and uploaded as proof of guardianship of the
     * dependant; the caller gets RESULT_OK with an (empty) intent, which makes it reload the family.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data or no uri, returns without doing anything.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String mimeType = getContentResolver().getType(uri);
        // Uses a fixed name when the uri has no last path segment.
        String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "guardianship-document";
        // The current time in milliseconds keeps the cache file names of separate picks distinct.
        File file = new File(getCacheDir(), "guardianship-" + System.currentTimeMillis());
        // try-with-resources closes both streams, including when reading or writing throws.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in chunks of 8192 bytes. read returns -1 at end of stream, which ends the
            // loop, and it returns 0 only for an empty buffer.
            for (int read; in != null && (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // Any failure to open or copy stops here, before the loader is shown.
            showGeneralServerError();
            return;
        }
        showLoader();
        // An unknown MIME type falls back to application/octet-stream, and the two false flags are
        // passed as is. Results are observed on the UI scheduler, so the loader, setResult and
        // finish run on the main thread.
        disposables.add(uploadFileManager.uploadGuardianshipFileRx(file, name,
                        mimeType != null ? mimeType : "application/octet-stream", familyDependantId, false, false)
                .observeOn(schedulerProvider.ui())
                .subscribe(() -> {
                    dismissLoader();
                    // The cache copy is removed on both the success and the error path.
                    file.delete();
                    setResult(RESULT_OK, new Intent());
                    finish();
                }, throwable -> {
                    dismissLoader();
                    file.delete();
                    showGeneralServerError();
                }));
    }

    public static void onBackClicked(VerifyGuardianshipActivity activity, View view) {
        activity.finish();
    }

    public static void onNextClicked(VerifyGuardianshipActivity activity, View view) {
        NavigationManager.openFileChooser(activity);
    }

    public static void onHelpClicked(VerifyGuardianshipActivity activity, View view) {
        NavigationManager.openContactPreferencesActivity(activity);
    }

    public static void onWhyAskingClicked(VerifyGuardianshipActivity activity, View view) {
        NavigationManager.openVerifyGuardianshipWhyAskingLinkActivity(activity);
    }
}
