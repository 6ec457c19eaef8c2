package app.image.loader;

import androidx.annotation.NonNull;

import fetcher.DataFetcher;

import keys.ObjectKey;

import loadcore.DataOrigin;
import loadcore.LoadOptions;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A simple {@link DataLoader} implementation that uses
 * a {@link ByteArrayDecoderFactory} to convert {@code byte[]} into the desired data type.
 *
 * @param <Data> The type of data the byte array should be converted to (for example {@link
 *               java.nio.ByteBuffer} or {@link java.io.InputStream}.
 */
public final class ByteArrayLoader<Data> implements DataLoader<byte[], Data> {

    /**
     * A factory for producing {@link ByteArrayLoader}s for {@link java.nio.ByteBuffer}s.
     */
    public static final class ByteArrayBufferFactory implements DataLoaderFactory<byte[], ByteBuffer> {
        @NonNull
        @Override
        public final DataLoader<byte[], ByteBuffer> build(@NonNull MultiLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new ByteArrayDecoderFactory<ByteBuffer>() {
                @Override
                public ByteBuffer convert(byte[] model) {
                    return ByteBuffer.wrap(model);
                }

                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }
            });
        }
    }

    /**
     * A factory for producing {@link ByteArrayLoader}s for {@link java.io.InputStream}s.
     */
    public static final class ByteArrayInputStreamFactory implements DataLoaderFactory<byte[], InputStream> {
        @NonNull
        @Override
        public final DataLoader<byte[], InputStream> build(@NonNull MultiLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new ByteArrayDecoderFactory<InputStream>() {
                @Override
                public InputStream convert(byte[] model) {
                    return new ByteArrayInputStream(model);
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }
            });
        }
    }

    /**
     * A simple interface for using generics with the {@link ByteArrayLoader} class to convert {@link
     * byte[]}s to a given data class.
     *
     * @param <Data> The type of data (for example {@link java.nio.ByteBuffer} or {@link
     *               java.io.InputStream} to convert the image data to.
     */
    public interface ByteArrayDecoderFactory<Data> {
        Data convert(byte[] model);

        Class<Data> getDataClass();
    }

    /**
     * A class that uses an {@link ByteArrayDecoderFactory} to decode {@code byte[]} into the
     * desired data type.
     */
    public static final class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final byte[] bytes;
        public final ByteArrayDecoderFactory<Data> decoder;

        public ByteArrayFetcher(byte[] bytes, ByteArrayDecoderFactory<Data> decoder) {
            this.bytes = bytes;
            this.decoder = decoder;
        }

        @Override
        public void loadData(
                @NonNull com.bumptech.glide.e_2 priority, @NonNull DataFetcher.Callback<? super Data> callback) {
            callback.onDataReady(decoder.convert(bytes));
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
        public Class<Data> getDataClass() {
            return decoder.getDataClass();
        }

        @NonNull
        @Override
        public DataOrigin getDataSource() {
            return DataOrigin.LOCAL;
        }
    }

    public final ByteArrayDecoderFactory<Data> decoderFactory;

    /**
     * @param decoderFactory Used to decode a {@code byte[]} into the desired resource data type.
     */
    public ByteArrayLoader(ByteArrayDecoderFactory<Data> decoderFactory) {
        this.decoderFactory = decoderFactory;
    }

    @Override
    public DataLoader.LoadData<Data> buildLoadData(
            @NonNull byte[] model, int width, int height, @NonNull LoadOptions options) {
        return new DataLoader.LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, decoderFactory));
    }

    @Override
    public boolean handles(@NonNull byte[] model) {
        return true;
    }
}
