package com.syrolio.managers;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.syrolio.R;
import com.syrolio.activities.appointment.MultiTargetClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File helpers: names, sizes and copies of picked files, opening PDFs and the storage permission.
 */
public final class FileManager {

    /**
     * Largest file the app uploads: 5 MiB.
     */
    public static final long MAX_UPLOAD_SIZE_BYTES = 5L * 1024 * 1024;

    private FileManager() {
    }

    /**
     * The display name of the file behind uri, or its last path segment when the provider gives
     * none.
     */
    public static String getFileName(Context context, Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        name = cursor.getString(index);
                    }
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name;
    }

    /**
     * Size in bytes; 0 when it cannot be read.
     */
    public static long getFileSize(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (index >= 0 && !cursor.isNull(index)) {
                        return cursor.getLong(index);
                    }
                }
            }
        }
        if (uri.getPath() != null) {
            File file = new File(uri.getPath());
            if (file.exists()) {
                return file.length();
            }
        }
        return 0;
    }

    /**
     * The lower-case extension of the name, "pdf" for "Notes.PDF"; empty when there is none.
     */
    public static String getFileType(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean getIfFileHasAllowedSize(Context context, Uri uri) {
        return getFileSize(context, uri) <= MAX_UPLOAD_SIZE_BYTES;
    }

    public static boolean uploadedFileIsValid(Context context, Uri uri) {
        long size = getFileSize(context, uri);
        return size > 0 && size <= MAX_UPLOAD_SIZE_BYTES;
    }

    /**
     * Copies the content behind uri into the app cache under its own name, so it can be uploaded
     * as a file. Null when it cannot be read.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        String name = getFileName(context, uri);
        File file = new File(context.getCacheDir(), name == null || name.isEmpty() ? "upload" : new File(name).getName());
        try (InputStream input = context.getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(file)) {
            if (input == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return file;
    }

    /**
     * Opens the PDF in a viewer app, shared through the app's file provider. A toast tells the user
     * when no viewer is installed.
     */
    public static void openPdfFile(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.uploads_content_provider), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No PDF viewer installed.
            Toast.makeText(context, "No app found to open this file.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * From Android 10 apps write their own files without this permission, so it counts as given.
     */
    public static boolean checkIfWritingFilesPermitted(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Explains why the storage permission is needed, then asks for it under requestCode when the
     * dialog's button is pressed.
     */
    public static void handleWriteFilePermission(Context context, String title, String message, int requestCode) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new MultiTargetClickListener(requestCode, 4, dialog, context));
    }

    public static void onContextDialogClick(Dialog dialog, Context context, int requestCode, View view) {
        dialog.dismiss();
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }

    public static void onFragmentDialogClick(Dialog dialog, Fragment fragment, int requestCode, View view) {
        dialog.dismiss();
        fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }
}
