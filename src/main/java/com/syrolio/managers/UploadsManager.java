/*
 * getUploads and refreshUploads both emit upload lists, and downloadUploadedFile emits a File for
 * a main asset file, upload guid and token.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaUpload;
import io.reactivex.Observable;
import java.io.File;
import java.util.List;

public interface UploadsManager {

    Observable<List<DcaUpload>> getUploads();

    Observable<List<DcaUpload>> refreshUploads();

    Observable<File> downloadUploadedFile(File mainAssetFile, String uploadGuid, String token);
}
