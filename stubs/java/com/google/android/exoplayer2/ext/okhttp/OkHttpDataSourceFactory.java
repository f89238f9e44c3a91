// Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer2.ext.okhttp), which no registry
// serves: only the members the app calls.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Makes data sources that fetch over HTTP with the given OkHttp client: a GET of the spec's range.
 */
public final class OkHttpDataSourceFactory implements DataSource.Factory {
    private final Call.Factory callFactory;
    @Nullable
    private final String userAgent;
    @Nullable
    private final TransferListener listener;

    public OkHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent, @Nullable TransferListener listener) {
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        DataSource dataSource = new OkHttpDataSource();
        if (listener != null) dataSource.addTransferListener(listener);
        return dataSource;
    }

    private final class OkHttpDataSource extends BaseDataSource {
        @Nullable
        private Uri uri;
        @Nullable
        private Response response;
        private InputStream stream;
        private long bytesRemaining;

        OkHttpDataSource() {
            super(/* isNetwork= */ true);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            transferInitializing(dataSpec);
            Request.Builder request = new Request.Builder().url(uri.toString());
            if (userAgent != null) request.header("User-Agent", userAgent);
            if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
                String end = dataSpec.length == C.LENGTH_UNSET ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1);
                request.header("Range", "bytes=" + dataSpec.position + "-" + end);
            }
            Response response = callFactory.newCall(request.build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new HttpDataSource.InvalidResponseCodeException(response.code(), response.message(),
                        response.headers().toMultimap(), dataSpec);
            }
            this.response = response;
            stream = response.body().byteStream();
            // A server that ignores the range sends the whole body: skip to the position.
            long skip = response.code() == 200 ? dataSpec.position : 0;
            // A skip that stops early is let pass here, and reading goes on from wherever the
            // stream stands; the library's source fails the open with an end-of-input error
            // instead.
            for (long left = skip; left > 0; ) {
                long skipped = stream.skip(left);
                if (skipped <= 0) break;
                left -= skipped;
            }
            long contentLength = response.body().contentLength();
            bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
                    : contentLength == -1 ? C.LENGTH_UNSET : contentLength - skip;
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            if (readLength == 0) return 0;
            if (bytesRemaining == 0) return C.RESULT_END_OF_INPUT;
            int read = stream.read(buffer, offset,
                    bytesRemaining == C.LENGTH_UNSET ? readLength : (int) Math.min(readLength, bytesRemaining));
            if (read == -1) return C.RESULT_END_OF_INPUT;
            if (bytesRemaining != C.LENGTH_UNSET) bytesRemaining -= read;
            bytesTransferred(read);
            return read;
        }

        @Nullable
        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() {
            if (response != null) {
                response.close();
                response = null;
                stream = null;
                transferEnded();
            }
            uri = null;
        }
    }
}
