/*
 * A circular photo picker control. Taps on the photo or the delete button are passed to a
 * listener, which decides what to do; the host then feeds a picked result back through
 * handleSelectedFile or clears it with handleDeleteImage. The chosen Uri and File are the shared
 * state read by getUri, getPickedFile and getFileName. Taps call the listener directly, so
 * setListener must be called before the control can be tapped.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.syrolio.R;
import com.syrolio.helpers.BitmapHelper;
import com.syrolio.helpers.ImageHelper;
import com.syrolio.managers.FileManager;

import java.io.File;

public class DcaAddProfilePhotoButton extends FrameLayout
{
    private File pickedFile;
    private Uri uri;

    /**
     * Thumbnail size in dp, converted to pixels by display density when scaling; at density 2.0,
     * 100 dp becomes 200 px. These statics are public and not final, so a change affects every
     * instance.
     */
    public static int THUMBNAIL_WIDTH = 100;
    public static int THUMBNAIL_HEIGHT = 100;
    private Context context;

    public interface DcaAddProfilePhotoButtonListener {
        void onSelectPhotoTapped(DcaAddProfilePhotoButton sender);
        void onDeletePhotoTapped(DcaAddProfilePhotoButton sender);
    }

    private ImageView photoImageView;
    private ImageButton deleteButton;
    private DcaAddProfilePhotoButtonListener listener;

    public DcaAddProfilePhotoButton(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(getContext())
                .inflate(R.layout.button_add_profile_photo, this);
        init();
    }

    public DcaAddProfilePhotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(getContext())
                .inflate(R.layout.button_add_profile_photo, this);
        init();
    }

    public DcaAddProfilePhotoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(getContext())
                .inflate(R.layout.button_add_profile_photo, this);
        init();
    }

    private void init() {
        photoImageView = findViewById(R.id.photo_image_view);
        deleteButton = findViewById(R.id.delete_button);
        // The delete button stays hidden until an image has been handled.
        deleteButton.setVisibility(INVISIBLE);

        photoImageView.setOnClickListener(view -> handleSelectPhotoClick(view));
        deleteButton.setOnClickListener(view -> handleDeletePhotoClick(view));
    }

    private void handleSelectPhotoClick(View view) {
        listener.onSelectPhotoTapped(this);
    }

    private void handleDeletePhotoClick(View view) {
        listener.onDeletePhotoTapped(this);
    }

    private void setSelectedImage(Bitmap image)
    {
        // The delete button is shown even when the bitmap is null, while the photo keeps its old
        // image.
        deleteButton.setVisibility(VISIBLE);

        if (image != null) {
            ImageHelper.setCircularImageForView(context, photoImageView, image);
        }
    }

    /**
     * Returns null until a Uri is picked, and again after handleDeleteImage.
     */
    public String getFileName()
    {
        String fileName = null;

        if (uri != null) {
            fileName = FileManager.getFileName(getContext(), uri);
        }

        return fileName;
    }

    /**
     * Restores the add icon and forgets both the Uri and the File, so the getters return null.
     */
    public void handleDeleteImage() {
        deleteButton.setVisibility(INVISIBLE);
        photoImageView.setImageDrawable(getResources().getDrawable(R.drawable.ico_add));

        pickedFile = null;
        uri = null;
    }

    public void handleSelectedFile(Intent data)
    {
        // An intent that is null or has no data is ignored, and the earlier selection stays.
        if (data != null && data.getData() != null)
        {
            // The Uri and File are stored before the validity check, so an invalid pick still
            // changes what the getters return, while the thumbnail and delete button stay
            // unchanged.
            uri = data.getData();
            pickedFile = FileManager.getFileFromUri(getContext(), uri);
            if (FileManager.uploadedFileIsValid(getContext(), uri))
            {
                //Set thumbnail used for showing selected image
                Bitmap selectedImage = BitmapHelper.getBitmapFromFile(pickedFile);
                // If decoding from the file fails, the image is read again through the content
                // Uri.
                if (selectedImage == null)
                    selectedImage = BitmapHelper.getBitmapFromUri(getContext(), uri);

                // Scales to a square of THUMBNAIL_WIDTH by THUMBNAIL_HEIGHT with filtering,
                // without keeping the aspect ratio; a bitmap that failed to decode stays null.
                selectedImage = (selectedImage != null) ? Bitmap.createScaledBitmap(selectedImage,
                        (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, THUMBNAIL_WIDTH,
                        getResources().getDisplayMetrics()),
                        (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, THUMBNAIL_HEIGHT,
                        getResources().getDisplayMetrics()), true) : null;

                setSelectedImage(selectedImage);
            }
        }
    }

    public @Nullable File getPickedFile() {
        return pickedFile;
    }
    public Uri getUri() { return uri; }

    public void setListener(DcaAddProfilePhotoButtonListener listener) {
        this.listener = listener;
    }
}
