/*
 * Queries the device media store for images, newest first, and reports the results to registered
 * observers on the main thread. The loader manager calls onCreateLoader and then onLoadFinished. A
 * worker thread then turns each row whose file exists into a media item, adds it to the shared
 * items list and posts one delivery task per item. It posts buildFolders last. The main handler
 * runs posts in order, so observers get every item before the folder list, and buildFolders reads
 * items only after the parser has stopped adding to it.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.database.Observable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.common.CommonUtils;
import utils.AppUtils;
import app.media.folder.MediaFolder;
import app.media2.MediaSource;
import app.media2.MediaStoreImageSource;
import video.VideoUtils;

import com.android.app.media.picker.domain.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class MediaLoader extends Observable<MediaObserver> implements LoaderManager.LoaderCallbacks {
    /**
     * Column order matters: the parser reads _id, _data, media_type and duration by position, as
     * 0, 1, 2 and 4.
     */
    public static final String[] PROJECTION = new String[]{"_id", "_data", "media_type", "mime_type", "duration"};
    public final String allPhotosLabel;
    /**
     * Bound to the main looper, so posted deliveries and folder building run on the UI thread in
     * the order they were posted.
     */
    public final Handler handler;
    public final LoaderManager loaderManager;
    public final StatusMediaScanner cache;
    public final MediaSource itemFactory;
    /**
     * Items from the latest parse. The list is cleared in onLoadFinished, appended to by the
     * parser thread and grouped by buildFolders.
     */
    public final LinkedList items;

    public MediaLoader(@NonNull LoaderManager loaderManager, @NonNull MediaStoreImageSource imageSource) {
        this.handler = new Handler(Looper.getMainLooper());
        this.items = new LinkedList();
        this.loaderManager = loaderManager;
        this.itemFactory = imageSource;
        String allPhotosLabel = AppUtils.getContext().getResources().getString(StringResources.media_all_photos);
        this.allPhotosLabel = allPhotosLabel;
        this.cache = new StatusMediaScanner();
    }

    /**
     * Groups items by the name of their parent directory. Index 0 is the all-photos folder built
     * from every item. The other folders follow in the order their first item appears, matched
     * case-insensitively. An exception leaves the list as far as it was built, and observers still
     * receive it, in reverse registration order.
     */
    public final void buildFolders(){
        ArrayList folders = new ArrayList();

        try {
            if(CommonUtils.isNotNullOrEmpty(items)) {
                MediaFolder allPhotosFolder = new MediaFolder(this.allPhotosLabel, this.items);
                folders.add(allPhotosFolder);

                for(Iterator mediaItemIterator = this.items.iterator(); mediaItemIterator.hasNext(); ){
                    MediaItem item = (MediaItem)mediaItemIterator.next();
                    String folderName;
                    if(!TextUtils.isEmpty(item.path)) {
                        // For /storage/emulated/0/DCIM/Camera/a.jpg the last two pieces are Camera
                        // and a.jpg, so the folder is Camera. A path with no separator gives an
                        // empty name, and that item stays only in the all-photos folder.
                        String[] splittedPath = item.path.split(File.separator);
                        if(splittedPath.length >= 2)
                            folderName = splittedPath[splittedPath.length - 2];
                        else
                            folderName = "";
                    } else {
                        folderName = "";
                    }

                    if(!TextUtils.isEmpty(folderName)) {
                        Iterator folderIterator = folders.iterator();

                        MediaFolder eachFolder = null;
                        MediaFolder existFolder;
                        while (folderIterator.hasNext()) {
                            existFolder = (MediaFolder) folderIterator.next();
                            if (existFolder != null && folderName.equalsIgnoreCase(existFolder.name)) {
                                eachFolder = existFolder;
                                break;
                            }
                        }

                        // The first item of a new directory creates its folder, which is appended
                        // after the existing ones.
                        if (eachFolder == null) {
                            eachFolder = new MediaFolder(folderName, new LinkedList());
                            folders.add(eachFolder);
                        }
                        eachFolder.items.add(item);
                    }
                }
            }
        } catch (Throwable err) { }

        synchronized(mObservers) {
            // Callbacks run over a snapshot array, so an observer that unregisters during its
            // callback does not shift the loop.
            int index = mObservers.size() - 1;

            for(Object[] arr = mObservers.toArray(); index >= 0; --index) {
                ((MediaObserver)arr[index]).onFoldersLoaded(folders);
            }

        }
    }

    @Override
    public final void onLoadFinished(@NonNull Loader loader, Object object) {
        // Runs on the main thread. The items list is emptied before the parser starts, so a reload
        // does not stack on the previous parse.
        Cursor cursor = (Cursor)object;
        // Parsing runs off the main thread. The loader owns the cursor and closes it.
        items.clear();
        new CursorParser(cursor).start();
    }

    /**
     * Hands one item to each observer, the last registered first. It is called by DeliverItemTask
     * on the main handler.
     */
    public final void dispatchItem(MediaItem mediaItem) {
        synchronized(mObservers) {
            for(int index = mObservers.size() - 1; index >= 0; --index) {
                mObservers.get(index).onItemLoaded(mediaItem);
            }

        }
    }

    /**
     * Queues buildFolders behind every delivery task the parser has already posted.
     */
    public final void postFolders() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                buildFolders();
            }
        });
    }

    @Override
    @NonNull
    public final Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Queries the external files table. The selection media_type=1 keeps image rows, and
        // date_added DESC puts the newest first.
        Uri contentUri = MediaStore.Files.getContentUri("external");
        Context context = AppUtils.getContext();
        // The item source is reset before each new query is built.
        itemFactory.reset();
        CursorLoader cursorLoader = new CursorLoader(context, contentUri, PROJECTION, "media_type=1", null, "date_added DESC");
        return cursorLoader;
    }

    @Override
    public final void onLoaderReset(@NonNull Loader loader) {
    }

    /**
     * Worker thread that walks one cursor. It writes to the loader's items list and reaches
     * observers only through posted tasks.
     */
    public final class CursorParser extends Thread {
        public final Cursor cursor;

        public CursorParser(Cursor cursor) {
            super("MediaParserThread");
            this.cursor = cursor;
        }

        @Override
        public final void run() {
            MediaLoader loader = MediaLoader.this;
            Cursor cursor = this.cursor;
            try {
                StatusMediaScanner scanner = loader.cache;
                MediaSource source = loader.itemFactory;
                scanner.getClass();
                StatusMediaScanner.scanStatuses(loader);
                if (cursor != null && !cursor.isClosed()) {
                    // Rewinds to before the first row, so moveToNext starts at row 0 wherever an
                    // earlier pass left a reused cursor.
                    cursor.moveToPosition(-1);
                }
                // The closed check on every step ends the walk if the cursor is closed while
                // parsing.
                while (cursor != null && !cursor.isClosed() && cursor.moveToNext()) {
                    String mediaId = cursor.getString(0);
                    String path = cursor.getString(1);
                    File file = new File(path);
                    // Rows whose file is no longer on disk are skipped and never delivered.
                    if (file.exists()) {
                        Log.e("", "### file path : " + path + ", id : " + mediaId);
                        cursor.getInt(2);
                        MediaItem item = source.toMediaItem(file);
                        item.mediaId = mediaId;
                        if (Build.VERSION.SDK_INT >= 29) {
                            // On API 29 and later, items also get a content URI: the external
                            // content URI followed by /42 for id 42.
                            item.uri = Uri.withAppendedPath(source.getExternalContentUri(), mediaId);
                        }
                        long duration = 0L;
                        // Only videos carry a duration; the column holds milliseconds
                        if (item.mediaType == 3) {
                            long seconds;
                            try {
                                // 4500 ms becomes 4 seconds. A value under 1000 ms rounds to 0 and
                                // falls back to reading the duration from the file.
                                seconds = cursor.getLong(4) / 1000L;
                            } catch (Throwable e) {
                                e.printStackTrace();
                                seconds = 0L;
                            }
                            duration = seconds <= 0L ? VideoUtils.getDuration(new File(item.path), item) : seconds;
                        }
                        item.videoDuration = duration;
                        loader.items.add(item);
                        // Each item is posted on its own, so observers can show the first ones
                        // before the whole cursor is read.
                        loader.handler.post(new DeliverItemTask(loader, item));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // Runs even after a failure, so folders are still posted.
                loader.postFolders();
            }
        }
    }
}
