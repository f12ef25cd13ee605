/*
 * Wraps each RequestBean in a RequestWrapper with its listener and file map and adds it to one
 * Volley queue made in the constructor. With files, an anonymous subclass overrides the content
 * type and body, building the multipart bytes in memory when Volley asks for the body.
 */
package com.renterix.earth.business.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.constant.FileHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Sends RequestBeans through one Volley queue. A request with file uploads goes out as
 * multipart/form-data: a "data" part holding the JSON, then one part per file under its map key.
 */
public class NetworkClient {

    /**
     * The boundary must not appear in the JSON or file bytes, as parts are written unescaped.
     */
    private static final String Boundary = "----EarthFormBoundary7d93b1c5";

    private RequestQueue requestQueue;

    public NetworkClient(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    public void request(HttpMethodEnum method, final RequestBean request, IResponseListener listener) {
        final Map<String, File> fileUploads = request.getFileUploads();
        RequestWrapper wrapper;
        // Only a null map selects the plain request; an empty map still sends multipart holding
        // just the data part.
        if (fileUploads == null) {
            wrapper = new RequestWrapper(method, request);
        } else {
            wrapper = new RequestWrapper(method, request) {
                @Override
                public String getBodyContentType() {
                    return "multipart/form-data; boundary=" + Boundary;
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        // Rebuilt from the JSON and files on every call; nothing is cached.
                        return buildMultipartBody(request.toJson(), fileUploads);
                    } catch (IOException e) {
                        // Volley hands this on to deliverError, so the listener hears a failure.
                        throw new AuthFailureError(e.toString());
                    }
                }
            };
        }
        wrapper.setListener(listener);
        wrapper.setFileUploads(fileUploads);
        requestQueue.add(wrapper);
    }

    private static byte[] buildMultipartBody(String json, Map<String, File> files) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each part starts with -- and the boundary, then headers and a blank line; the data part
        // has no filename or type header.
        write(out, "--" + Boundary + "\r\nContent-Disposition: form-data; name=\"data\"\r\n\r\n");
        write(out, json);
        write(out, "\r\n");
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            write(out, "--" + Boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            // Closed in finally so a failed copy frees the file; the IOException still reaches
            // getBody.
            FileInputStream in = new FileInputStream(file);
            try {
                FileHelper.copyStream(in, out);
            } finally {
                in.close();
            }
            write(out, "\r\n");
        }
        // The final delimiter ends with -- after the boundary.
        write(out, "--" + Boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }
}
