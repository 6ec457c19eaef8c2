/*
 * Loads a File as a memory-mapped ByteBuffer. The factory builds a stateless loader, and the
 * loader wraps each File in a fetcher keyed by that File. The fetcher maps the file when loadData
 * runs and passes either the buffer or the IOException to the callback.
 */
package app.image.loader;

import android.util.Log;

import androidx.annotation.NonNull;

import fetcher.DataFetcher;

import keys.ObjectKey;

import loadcore.DataOrigin;
import loadcore.LoadOptions;

import loadutil.ByteBufferUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

/**
 * A simple model loader for loading a file into a {@link ByteBuffer}.
 *
 * <p>The file is memory-mapped into the buffer.
 */
public final class FileByteBufferLoader implements DataLoader<File, ByteBuffer> {
	
	/**
	 * A factory for creating {@link FileByteBufferLoader}s.
	 */
	public static final class ByteBufferFileFactory implements DataLoaderFactory<File, ByteBuffer> {
		@NonNull
		@Override
		public DataLoader<File, ByteBuffer> build(@NonNull MultiLoaderFactory multiFactory) {
			return new FileByteBufferLoader();
		}
	}
	
	public static final class ByteBufferFileFetcher implements DataFetcher<ByteBuffer> {
		public final File file;
		
		public ByteBufferFileFetcher(File file) {
			this.file = file;
		}
		
		@Override
		public void loadData(
                @NonNull com.bumptech.glide.e_2 priority,
                @NonNull DataFetcher.Callback<? super ByteBuffer> callback) {
			MappedByteBuffer result;
			try {
				// Mapping runs synchronously on the thread that calls loadData. The buffer is not
				// kept in a field, so cleanup has nothing to release.
				result = ByteBufferUtils.fromFile(file);
			} catch (IOException e) {
				// Logging only happens when debug logging is enabled for this tag, so failures are
				// quiet by default, but the callback always receives the error.
				if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
					Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
				}
				callback.onLoadFailed(e);
				// Returning here stops onDataReady from also firing after a failure, so on this
				// path the callback sees only the failure.
				return;
			}
			callback.onDataReady(result);
		}
		
		@Override
		public void cleanup() {
			// Do nothing.
		}
		
		@Override
		public void cancel() {
			// Do nothing.
		}
		
		@NonNull
		@Override
		public Class<ByteBuffer> getDataClass() {
			return ByteBuffer.class;
		}
		
		@NonNull
		@Override
		public DataOrigin getDataSource() {
			return DataOrigin.LOCAL;
		}
	}

	@Override
	public DataLoader.LoadData<ByteBuffer> buildLoadData(@NonNull File model, int width, int height, @NonNull LoadOptions options) {
		// Keying by the File makes the cache key follow the File's equality.
		return new DataLoader.LoadData<>(new ObjectKey(model), new ByteBufferFileFetcher(model));
	}

	@Override
	public boolean handles(@NonNull File model) {
		// Every File is accepted here. A file that cannot be mapped shows up later as onLoadFailed
		// from the fetcher.
		return true;
	}
}
