/*
 * Holds the shared state of a growable byte array: read and write offsets, a mark, a pending count
 * and a finished flag. Subclasses read and write through buffer, calling ensureCapacity before
 * writing. decodeUtf8 turns bytes into text.
 */
package app.bytes;

import java.io.UnsupportedEncodingException;

public abstract class ByteBuffer2 {
	
	public final int size, alignedSize;
	
	public int readOffset, writeOffset, pending;
	
	public int mark;

	public byte[] buffer;
	
	public boolean finished;
	
	/**
	 * Returns null for null input; the UnsupportedEncodingException is rethrown unchecked because
	 * every Java runtime supports UTF-8.
	 */
	public static String decodeUtf8(byte[] bytes) {
		try {
			return bytes == null ? null : new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException("UTF-8: " + e);
		}
	}
	
	// Allocates at least 8 KB on first use, otherwise at least doubles the buffer.
	public final void ensureCapacity(int bufferBytes) {
		// The space needed is counted from readOffset, not from zero. Example: with length 8192,
		// readOffset 6000 and a request for 4000, 10000 is needed, so the buffer grows to
		// max(16384, 10000) = 16384 and all 8192 old bytes are copied.
		if (buffer == null || buffer.length < readOffset + bufferBytes) {
			if (buffer==null) {
				buffer = new byte[Math.max(8192, bufferBytes)];
				// Offsets are reset only on first allocation; growing keeps them, since the old
				// contents are copied to the same positions.
				readOffset = 0;
				writeOffset = 0;
			} else {
				byte[] newbuffer = new byte[Math.max(buffer.length * 2, readOffset + bufferBytes)];
				System.arraycopy(buffer, 0, newbuffer, 0, buffer.length);
				buffer = newbuffer;
			}
		}
	}

	public ByteBuffer2(int start, int memorySizeChunks) {
		if (start <= 0 || memorySizeChunks <= 0) {
			this.alignedSize = 0;
		} else {
			// Rounds start down to a multiple of 4, so 10 gives 8. Any non-positive argument gives
			// 0, while size keeps memorySizeChunks as passed.
			this.alignedSize = (start/4) * 4;
		}
		this.size = memorySizeChunks;
	}

}
