/*
 * Inflates a list row for one uploaded file and fills it from a DcaUpload. The file type chooses
 * the icon, the title fills the name line, and a parsed upload timestamp plus the uploader's name
 * fills the details line. An uploaded-for line is shown only when the upload is for someone other
 * than the logged-in user. setupViews calls each setter only when its source fields are non-null,
 * then makes the whole row open the upload's detail screen on click.
 */
package com.syrolio.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.managers.NavigationManager;
import com.syrolio.util.DateUtils;
import com.syrolio.webservice.entities.DcaUpload;
import com.syrolio.webservice.entities.DcaUploadType;

import java.util.Date;

public class UploadItemView extends RelativeLayout {
    private static String TAG = "UploadView";
    private TextView uploadName, uploadDetails, uploadFor;
    /**
     * Fixed at construction and compared with the upload's uploaded-for id to decide whether the
     * uploaded-for line and bottom layout are hidden.
     */
    private final String loggedInUserId;
    private ImageView uploadType;
    private LinearLayout bottomLayout;

    public UploadItemView(Context context, String loggedInUserId) {
        super(context);
        this.loggedInUserId = loggedInUserId;
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.list_item_upload, this);
        // Must run after inflate, because the views it looks up only exist once the layout is
        // attached to this view.
        bindViews();
    }

    private void bindViews() {
        uploadName = findViewById(R.id.upload_name_text_view);
        uploadDetails = findViewById(R.id.upload_det_text_view);
        uploadFor = findViewById(R.id.upload_for_text_view);
        uploadType = findViewById(R.id.upload_type_icon);
        bottomLayout = findViewById(R.id.bottom_layout);
    }

    /**
     * Text is written only when the string parses as a UTC date and formats; otherwise the view
     * keeps its current text. A parsed date gives the formatted date, a comma, the localized
     * uploaded-by label, a space and the uploader name.
     */
    private void setDetails(String dateTime, String uploadedBy) {
        String date = null;
        Date utcDate = DateUtils.getDateFromUtcDateString(dateTime);
        if (utcDate != null) {
            date = DateUtils.getFormattedDateTimeString(utcDate);
        }
        if (date != null) {
            StringBuilder uploadDetailsBuilder = new StringBuilder().append(date).append(", ");
            uploadDetailsBuilder.append(getContext().getResources().getString(R.string.uploads_det_uploaded_by)).append(" ").append(uploadedBy);
            uploadDetails.setText(uploadDetailsBuilder);
        }
    }

    private void setName(String uploadNameStr) {
        uploadName.setText(uploadNameStr);

    }

    private void setType(DcaUploadType dcaUploadType) {
        // Only Document and Image set an icon; any other type leaves the icon unchanged. Switching
        // on an enum needs getFileType to return a non-null value.
        switch (dcaUploadType) {
            case Document:
                uploadType.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ico_document));
                break;
            case Image:
                uploadType.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ico_image));
                break;
            default:
                break;
        }
    }

    /**
     * Compares against the loggedInUserId argument, not the field; setupViews passes the field.
     * The comparison ignores case, so ABC and abc count as the same user and hide the line
     * together with the bottom layout. uploadedForId must be non-null.
     */
    public void setUploadFor(String uploadedForName, String uploadedForId, String loggedInUserId) {
        if (uploadedForId.equalsIgnoreCase(loggedInUserId)) {
            uploadFor.setVisibility(GONE);
            bottomLayout.setVisibility(GONE);
        } else {
            // Visibility is set in both branches, so each call leaves both views matching the ids
            // it was given.
            uploadFor.setVisibility(VISIBLE);
            bottomLayout.setVisibility(VISIBLE);
            StringBuilder uploadedForBuilder = new StringBuilder().append(getContext().getResources().getString(R.string.uploads_det_uploded_for)).append(" ").append(uploadedForName);
            uploadFor.setText(uploadedForBuilder);
        }
    }

    public void setupViews(final DcaUpload dcaUpload) {

        setType(dcaUpload.getFileType());

        if (dcaUpload.getFileTitle() != null) {
            setName(dcaUpload.getFileTitle());
        }

        if (dcaUpload.getUploadDate() != null && dcaUpload.getUploadedBy() != null) {
            setDetails(dcaUpload.getUploadDate(), dcaUpload.getUploadedBy());
        }

        if (dcaUpload.getUploadedFor() != null && dcaUpload.getUploadedForId() != null) {
            setUploadFor(dcaUpload.getUploadedFor(), dcaUpload.getUploadedForId(), loggedInUserId);
        }


        // The lambda keeps this dcaUpload, so calling setupViews again replaces the listener with
        // one for the new upload.
        setOnClickListener(v -> NavigationManager.openUploadDetailsActivity(getContext(), dcaUpload));
    }
}
