// Stand-in for Play services' API client: connects later on the main looper, always with success.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    private Context context;
    private ConnectionCallbacks callbacks;

    public Context getContext() { return context; }
    /**
     * Always reports success on the next main-looper pass, whereas the real client can report
     * failure instead.
     */
    public void connect() { new Handler(Looper.getMainLooper()).post(() -> callbacks.onConnected(null)); }
    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);
        void onConnectionSuspended(int cause);
    }
    public interface OnConnectionFailedListener { void onConnectionFailed(ConnectionResult result); }
    public static class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) { client.context = context; }
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.callbacks = callbacks;
            return this;
        }
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { return this; }
        public Builder addApi(Object api) { return this; }
        public GoogleApiClient build() { return client; }
    }
}
