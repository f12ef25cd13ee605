/*
 * Lets a request expose files to upload, keyed by string; RequestBean returns null by default.
 */
package com.renterix.earth.business.network;

import java.io.File;
import java.util.Map;

public interface IMultiPartRequest {
    public Map<String, File> getFileUploads();
}
