package app.image.loader;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;

import fetcher.DataFetcher;

import keys.ObjectKey;

import loadcore.DataOrigin;
import loadcore.LoadOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * An implementation of {@link DataLoader} for {@link java.io.File Files}.
 *
 * @param <Data> The type of data that can be obtained for the {@link java.io.File}.
 */
public final class FileLoader<Data> implements DataLoader<File, Data> {

    public final FileOpener<Data> fileOpener;

    /**
     * An interface for opening and closing a particular type of data from a {@link File}.
     *
     * @param <Data> The type of data that will be obtained from a {@link File}.
     */
    public interface FileOpener<Data> {
        /**
         * Open and return the {@link Data} in the given {@link File}.
         *
         * @throws java.io.FileNotFoundException if the {@link File} cannot be opened.
         */
        Data open(File file) throws FileNotFoundException;

        /**
         * Closes the given {@link Data}.
         *
         * @throws IOException If closing the data fails.
         */
        void close(Data data) throws IOException;

        Class<Data> getDataClass();
    }

    /**
     * A factory whose {@link FileOpener} produces
     * {@link java.io.InputStream}s from {@link java.io.File Files}.
     */
    public static final class FileStreamFactory extends FileLoaderFactory<InputStream> {
        public FileStreamFactory() {
            super(new FileOpener<InputStream>() {
                @Override
                public InputStream open(File file) throws FileNotFoundException {
                    return new FileInputStream(file);
                }

                @Override
                public void close(InputStream inputStream) throws IOException {
                    inputStream.close();
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }
            });
        }
    }

    /**
     * A factory whose {@link FileOpener} produces
     * {@link ParcelFileDescriptor}s from
     * {@link java.io.File Files}.
     */
    public static final class FileDescriptorFactory
            extends FileLoaderFactory<ParcelFileDescriptor> {
        public FileDescriptorFactory() {
            super(new FileOpener<ParcelFileDescriptor>() {
                @Override
                public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }

                @Override
                public void close(ParcelFileDescriptor fileDescriptor) throws IOException {
                    fileDescriptor.close();
                }

                @Override
                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }
            });
        }
    }

    public static class FileLoaderFactory<Data> implements DataLoaderFactory<File, Data> {
        public final FileOpener<Data> fileOpener;

        public FileLoaderFactory(FileOpener<Data> fileOpener) {
            this.fileOpener = fileOpener;
        }

        @NonNull
        @Override
        public final DataLoader<File, Data> build(@NonNull MultiLoaderFactory multiFactory) {
            return new FileLoader<>(fileOpener);
        }
    }

    /**
     * Constructor for a new {@link FileLoader}.
     *
     * @param fileOpener A factory for obtaining {@link Data} from a
     *                   {@link File}.
     */
    public FileLoader(FileOpener<Data> fileOpener) {
        this.fileOpener = fileOpener;
    }

    @Override
    public DataLoader.LoadData<Data> buildLoadData(@NonNull File model, int width, int height, @NonNull LoadOptions options) {
        return new DataLoader.LoadData<>(new ObjectKey(model), new FileFetcher<>(model, fileOpener));
    }

    @Override
    public boolean handles(@NonNull File model) {
        return true;
    }

    /**
     * Fetcher opening resources from files.
     *
     * @param <Data> Opened resource data type.
     */
    public static final class FileFetcher<Data> implements DataFetcher<Data> {
        public final File file;
        public final FileOpener<Data> opener;
        public Data data;

        public FileFetcher(File file, FileOpener<Data> opener) {
            this.file = file;
            this.opener = opener;
        }

        @Override
        public void loadData(
                @NonNull com.bumptech.glide.e_2 priority, @NonNull DataFetcher.Callback<? super Data> callback) {
            try {
                data = opener.open(file);
                callback.onDataReady(data);
            } catch (FileNotFoundException e) {
                if (Log.isLoggable("FileLoader", Log.DEBUG)) {
                    Log.d("FileLoader", "Failed to open file", e);
                }
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            try {
                if (data != null) {
                    opener.close(data);
                }
            } catch (IOException e) {
                // Ignored.
            }
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @NonNull
        @Override
        public DataOrigin getDataSource() {
            return DataOrigin.LOCAL;
        }
    }
}
