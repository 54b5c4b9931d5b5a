/*
 * The kind of file an upload holds: document or image.
 */
package com.syrolio.webservice.entities;

public enum DcaUploadType {
    Document,
    Image
}
