// Stand-in for media3's ExoPlayer (see ExoPlayer.java): a player that plays nothing aloud but keeps
// its state, its duration and a position that advances with SystemClock at the playback speed, and
// tells its Player.Listeners (through media3-common's SimpleBasePlayer). prepare() reads the duration
// from the media's WAV (RIFF) header, over HTTP, from a file or from a content URI; media it can't
// read ends in a PlaybackException, as an unplayable file does on a device.
package androidx.media3.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.SimpleBasePlayer;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Holds the position as a base value plus the SystemClock reading at the last rebase, so each
 * change of play-when-ready, speed, seek or state fixes the current position first. A delayed
 * handler message moves the player to STATE_ENDED when the position reaches the duration.
 * loadGeneration lets stop, release or new media discard a load still running on its thread.
 */
final class ExoPlayerImpl extends SimpleBasePlayer implements ExoPlayer {
    private final Context context;
    private final Handler handler;
    private final Runnable endRunnable = this::onEnded;

    private MediaItem mediaItem;
    private long durationMs = C.TIME_UNSET;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float speed = 1f;
    private PlaybackException error;
    private long basePositionMs;
    private long baseRealtimeMs;
    private int loadGeneration;

    ExoPlayerImpl(Context context, Looper looper) {
        super(looper);
        this.context = context;
        this.handler = new Handler(looper);
    }

    @Override
    protected SimpleBasePlayer.State getState() {
        SimpleBasePlayer.State.Builder state = new SimpleBasePlayer.State.Builder()
                .setAvailableCommands(new Commands.Builder().addAllCommands().build())
                .setPlayWhenReady(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
                .setPlaybackState(playbackState)
                .setPlayerError(error)
                .setIsLoading(playbackState == STATE_BUFFERING)
                .setPlaybackParameters(new PlaybackParameters(speed));
        if (mediaItem != null) {
            state.setPlaylist(ImmutableList.of(new MediaItemData.Builder(mediaItem)
                    .setMediaItem(mediaItem)
                    .setDurationUs(durationMs == C.TIME_UNSET ? C.TIME_UNSET : durationMs * 1000)
                    .setIsSeekable(true)
                    .build()));
            state.setContentPositionMs(this::positionMs);
        }
        return state.build();
    }

    private boolean advancing() {
        return playWhenReady && playbackState == STATE_READY;
    }

    private long positionMs() {
        if (!advancing()) {
            return basePositionMs;
        }
        long position = basePositionMs + (long) ((SystemClock.elapsedRealtime() - baseRealtimeMs) * speed);
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    /** Fixes the current position before a change of state, speed or position. */
    private void rebase(long positionMs) {
        basePositionMs = positionMs;
        baseRealtimeMs = SystemClock.elapsedRealtime();
    }

    /** Schedules the end of playback for the moment the position reaches the duration. */
    private void scheduleEnd() {
        handler.removeCallbacks(endRunnable);
        if (advancing() && durationMs != C.TIME_UNSET) {
            handler.postDelayed(endRunnable, (long) Math.ceil(Math.max(0, durationMs - basePositionMs) / speed));
        }
    }

    private void onEnded() {
        if (!advancing()) {
            return;
        }
        rebase(durationMs);
        playbackState = STATE_ENDED;
        invalidateState();
    }

    @Override
    protected ListenableFuture<?> handleSetMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
        // Only the first item is kept and startIndex is ignored, unlike ExoPlayer, which plays the
        // whole list from startIndex.
        mediaItem = mediaItems.isEmpty() ? null : mediaItems.get(0);
        durationMs = C.TIME_UNSET;
        error = null;
        loadGeneration++;
        rebase(startPositionMs == C.TIME_UNSET ? 0 : startPositionMs);
        playbackState = mediaItem == null ? STATE_ENDED : (playbackState == STATE_IDLE ? STATE_IDLE : STATE_BUFFERING);
        if (playbackState == STATE_BUFFERING) {
            load();
        }
        scheduleEnd();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handlePrepare() {
        error = null;
        if (mediaItem == null) {
            playbackState = STATE_ENDED;
        } else if (durationMs == C.TIME_UNSET) {
            playbackState = STATE_BUFFERING;
            load();
        } else {
            playbackState = basePositionMs >= durationMs ? STATE_ENDED : STATE_READY;
        }
        rebase(basePositionMs);
        scheduleEnd();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
        rebase(positionMs());
        this.playWhenReady = playWhenReady;
        scheduleEnd();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, int seekCommand) {
        long target = Math.max(0, positionMs == C.TIME_UNSET ? 0 : positionMs);
        if (durationMs != C.TIME_UNSET) {
            target = Math.min(target, durationMs);
            if (playbackState == STATE_ENDED || playbackState == STATE_READY) {
                playbackState = target >= durationMs ? STATE_ENDED : STATE_READY;
            }
        }
        rebase(target);
        scheduleEnd();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetPlaybackParameters(PlaybackParameters playbackParameters) {
        rebase(positionMs());
        // Only the speed is kept, so getState reports a pitch of 1 whatever pitch was asked for,
        // unlike ExoPlayer, which applies and reports the pitch.
        speed = playbackParameters.speed;
        scheduleEnd();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleStop() {
        rebase(positionMs());
        loadGeneration++;
        playbackState = STATE_IDLE;
        scheduleEnd();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleRelease() {
        loadGeneration++;
        handler.removeCallbacksAndMessages(null);
        return Futures.immediateVoidFuture();
    }

    /** Reads the duration off the application thread, then reports it on that thread. */
    private void load() {
        final int generation = loadGeneration;
        final Uri uri = mediaItem.localConfiguration != null ? mediaItem.localConfiguration.uri : Uri.EMPTY;
        new Thread(() -> {
            long duration = C.TIME_UNSET;
            PlaybackException failure = null;
            try {
                duration = readWavDurationMs(uri);
            } catch (IOException e) {
                // Every read failure, including a non-2xx HTTP status or a missing file, gets
                // ERROR_CODE_IO_UNSPECIFIED, unlike ExoPlayer, which reports specific codes such
                // as ERROR_CODE_IO_BAD_HTTP_STATUS or ERROR_CODE_IO_FILE_NOT_FOUND.
                failure = new PlaybackException("Can't read " + uri, e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
            }
            if (failure == null && duration == C.TIME_UNSET) {
                failure = new PlaybackException("Not a WAV file: " + uri, null, PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED);
            }
            final long loadedDuration = duration;
            final PlaybackException loadError = failure;
            handler.post(() -> {
                if (generation != loadGeneration) {
                    return;
                }
                if (loadError != null) {
                    error = loadError;
                    playbackState = STATE_IDLE;
                } else {
                    durationMs = loadedDuration;
                    playbackState = basePositionMs >= durationMs ? STATE_ENDED : STATE_READY;
                }
                rebase(Math.min(basePositionMs, loadedDuration == C.TIME_UNSET ? basePositionMs : loadedDuration));
                scheduleEnd();
                invalidateState();
            });
        }, "ExoPlayer:Load").start();
    }

    private long readWavDurationMs(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            in = connection.getInputStream();
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            in = context.getContentResolver().openInputStream(uri);
        } else {
            in = new FileInputStream(uri.getPath());
        }
        try (DataInputStream data = new DataInputStream(in)) {
            byte[] tag = new byte[4];
            data.readFully(tag);
            if (!"RIFF".equals(new String(tag, "US-ASCII"))) {
                return C.TIME_UNSET;
            }
            data.readInt();
            data.readFully(tag);
            if (!"WAVE".equals(new String(tag, "US-ASCII"))) {
                return C.TIME_UNSET;
            }
            long byteRate = 0;
            while (true) {
                try {
                    data.readFully(tag);
                } catch (EOFException e) {
                    return C.TIME_UNSET;
                }
                String chunk = new String(tag, "US-ASCII");
                long size = Integer.reverseBytes(data.readInt()) & 0xffffffffL;
                if ("fmt ".equals(chunk)) {
                    data.skipBytes(8);
                    byteRate = Integer.reverseBytes(data.readInt()) & 0xffffffffL;
                    skipFully(data, size - 12 + (size & 1));
                } else if ("data".equals(chunk)) {
                    return byteRate == 0 ? C.TIME_UNSET : size * 1000 / byteRate;
                } else {
                    skipFully(data, size + (size & 1));
                }
            }
        }
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
