/*
 * Shows one UploadItemView row per DcaUpload held in a private list. setUploads replaces that list
 * and calls notifyDataSetChanged, after which the list view asks again for getCount and getView.
 * getView reuses a recycled row only when it is already an UploadItemView.
 */
package com.syrolio.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syrolio.views.UploadItemView;
import com.syrolio.webservice.entities.DcaUpload;

import java.util.ArrayList;
import java.util.List;

/**
 * Files the user uploaded, one UploadItemView a row; a row opens the upload's details.
 */
public class UploadsListAdapter extends BaseAdapter {

    private final String loggedInUserId;
    private List<DcaUpload> uploads = new ArrayList<>();

    public UploadsListAdapter(String loggedInUserId) {
        this.loggedInUserId = loggedInUserId;
    }

    public void setUploads(List<DcaUpload> uploads) {
        // A null input becomes an empty list, so getCount returns 0. The copy keeps later edits to
        // the caller's list from changing rows without a notify.
        this.uploads = uploads == null ? new ArrayList<>() : new ArrayList<>(uploads);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return uploads.size();
    }

    @Override
    public DcaUpload getItem(int position) {
        return uploads.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the upload.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UploadItemView view = convertView instanceof UploadItemView ? (UploadItemView) convertView
                : new UploadItemView(parent.getContext(), loggedInUserId);
        view.setupViews(getItem(position));
        return view;
    }

    public static void onUploadClicked(UploadsListAdapter adapter, View view) {
        view.setSelected(true);
    }
}
