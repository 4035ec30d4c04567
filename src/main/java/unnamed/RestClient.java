package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP client for the promo server at AppConfig.serverUrl. Callers run it off the main
 * thread.
 */
public class RestClient {

    public interface ResponseCallback {
        void onSuccess(int statusCode, String response);

        void onFailure(int statusCode, String response);
    }

    /**
     * Sends a GET, or a POST of body when post is true. A 2xx answer goes to onSuccess; any other
     * status, or no connection (status 0), to onFailure.
     */
    public static void request(String body, String path, boolean post, ResponseCallback callback) {
        int status = 0;
        String response;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.serverUrl + path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            response = in == null ? "" : read(in);
            connection.disconnect();
        } catch (IOException e) {
            response = String.valueOf(e.getMessage());
        }
        if (status >= 200 && status < 300) {
            callback.onSuccess(status, response);
        } else {
            callback.onFailure(status, response);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
