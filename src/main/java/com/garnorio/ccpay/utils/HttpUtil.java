package com.garnorio.ccpay.utils;

import com.garnorio.ccpay.network.IProtocolListener;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

/**
 * Posts a file as a multipart form on the calling thread.
 */
public class HttpUtil {

    public static void uploadFormFile(String url, Map<String, String> params, File file, IProtocolListener listener) {
        String boundary = "----ccpay" + System.currentTimeMillis();
        listener.onStart();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            for (Map.Entry<String, String> entry : params.entrySet()) {
                out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                out.write(entry.getValue().getBytes("UTF-8"));
                out.writeBytes("\r\n");
            }
            out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.writeBytes("\r\n--" + boundary + "--\r\n");
            out.close();
            int code = conn.getResponseCode();
            if (code == 200) {
                Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
                listener.onSuccess(scanner.hasNext() ? scanner.next() : "");
            } else {
                listener.onFailure(code, "上传失败~");
            }
        } catch (Exception e) {
            listener.onFailure(-1, "网络请求错误");
        }
        listener.onFinish();
    }
}
