/*
 * Lets a ByteBuffer be read again from the start. Each getData call rewinds the position to 0
 * before returning the same buffer, and Factory wraps a given buffer in a new rewinder.
 */
package data.buffer;

import androidx.annotation.NonNull;

import rewind.Rewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements Rewinder {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * position is called through Buffer so that the call binds to the Buffer method rather than
     * ByteBuffer's override.
     */
    @NonNull
    @Override
    public Object getData() {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    @Override
    public void cleanup() {
    }


    public static final class Factory implements Rewinder.Factory {
        @NonNull
        @Override
        public Rewinder rewind(Object data) {
            ByteBuffer buffer = (ByteBuffer) data;
            return new ByteBufferRewinder(buffer);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

    }
}
