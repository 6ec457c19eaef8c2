/*
 * Wraps a non-null byte array as a Resource whose length is the array's length and whose get
 * returns that same array.
 */
package data.buffer;

import androidx.annotation.NonNull;

import util.Checks;

import app.svgfile.Resource;

public final class ByteArrayData implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayData(byte[] bytes) {
        Checks.checkNotNull(bytes);
        this.bytes = bytes;
    }

    @Override
    public int length() {
        return this.bytes.length;
    }

    @NonNull
    @Override
    public Class<byte[]> getDataClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public Object get() {
        return this.bytes;
    }

    /**
     * Nothing to release; the array is simply left to the garbage collector.
     */
    @Override
    public void recycle() {
    }
}
