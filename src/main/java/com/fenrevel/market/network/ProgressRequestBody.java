package com.fenrevel.market.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import com.fenrevel.market.network.http.callback.ProgressListener;

/**
 * 请求body 重写，进度监听
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody body;
    private final ProgressListener listener;
    private BufferedSink bufferedSink;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        // Each writeTo wraps the sink it is given, so a second write (a retry or a redirect)
        // reaches the new sink and counts its progress from zero.
        bufferedSink = Okio.buffer(sink(sink));
        body.writeTo(bufferedSink);

        // Without this flush, the tail of the body could stay in the buffer and never reach the
        // sink or the listener.
        bufferedSink.flush();
    }

    /**
     * 写入，回调进度接口
     *
     * @param sink Sink
     * @return Sink
     */
    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            //当前写入字节数
            long bytesWritten = 0L;
            //总字节长度，避免多次调用contentLength()方法
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is read once. An unknown length of -1 is kept, but a zero length is
                // read again on every write.
                if (contentLength == 0) {
                    //获得contentLength的值，后续不再调用
                    contentLength = contentLength();
                }
                //增加当前写入的字节数
                bytesWritten += byteCount;
				if (listener != null) {
					// Runs on the writing thread. Example: length 1000 written as 400 then 600
					// reports (400, 1000, false) and then (1000, 1000, true). With an unknown
					// length, done is never true.
					listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
    }
}
