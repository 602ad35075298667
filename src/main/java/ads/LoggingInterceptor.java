/*
 * OkHttp interceptor that fails fast when the device has no connected network. When a flag reached
 * through the application object is on, it also logs the request URL and body, and the response
 * timing, headers, body and code. Logging reads up the response body, so the interceptor rebuilds
 * the response with a new body made from the logged string before returning it.
 */
package ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calldorado.CalldoradoApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;

public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "h9W";
    private Context context;

    public LoggingInterceptor(Context paramContext) {
        context = paramContext;
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        // Checked before anything else, so no request is sent and the caller gets
        // NoConnectionException whenever no active connected network exists.
        if (!isNetworkAvailable()) {
            throw new NoConnectionException();
        }


        if (CalldoradoApplication.g(context).d.a().f()) {


            Request request = chain.request();
            // Records whether chain.proceed has been called, so the catch block knows whether the
            // request may still be sent.
            boolean proceeded = false;

            try {


                long startNs = System.nanoTime();

                AdLog.d(TAG, String.format("--> Sending request %s", request.url()));

                final Buffer buffer = new Buffer();
                // Requests without a body, such as GET, have a null body, so this throws; the
                // catch block then forwards the request without logging.
                request.body().writeTo(buffer);

                AdLog.d(TAG, "Req body " + buffer.readUtf8());

                proceeded = true;
                Response response = chain.proceed(request);
                // Elapsed nanoseconds divided by 1e6 give milliseconds, so 2,500,000 ns is logged
                // as 2.5ms. The time includes the network call itself.
                double tookMs = (System.nanoTime() - startNs) / 1e6d;

                AdLog.d(TAG, String.format(
                        "<-- Received response for %s in %.1fms%n%s",
                        response.request().url(), tookMs, response.headers()));

                MediaType contentType =
                        response.body().contentType();
                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                String bodyString;
                try {
                    MediaType sourceType = responseBody.contentType();
                    // The charset is taken from a byte-order mark if present, otherwise from the
                    // content type, otherwise UTF-8. The whole body is held in memory as one
                    // string.
                    bodyString = source.readString(Util.bomAwareCharset(source,
                            sourceType != null ? sourceType.charset(Util.UTF_8) : Util.UTF_8));
                } finally {
                    Util.closeQuietly(source);
                }


                AdLog.d(TAG, "Res body: " + bodyString + ", code: " + response.code());


                // The original source was read to the end and closed above, so the returned
                // response needs a new body built from the string.
                ResponseBody resBody = ResponseBody.create(contentType, bodyString);

                Response.Builder builder = response.newBuilder();
                builder.body(resBody);


                return builder.build();


            } catch (Exception e) {
                e.printStackTrace();
                // Once proceed has run, the failure came from the call or from reading the
                // response, so it is rethrown rather than sending the request a second time.
                if (proceeded) {
                    throw e;
                }
                request = request.newBuilder().build();
                return chain.proceed(request);
            }

        } else {
            Request request = chain.request();
            request = request.newBuilder().build();
            return chain.proceed(request);
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network or the active one is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
