/*
 * Holds a RecorderConfig and opens timestamped output files in the cacheDir inherited from
 * BaseCacheStore, which setOutputDir sets and createOutputStream reads. openOutputStream delegates
 * to createOutputStream, and each call replaces outputFile with the newest path.
 */
package app.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ChatAudioRecorder extends BaseCacheStore {

  public final RecorderConfig config;

  public Thread recordThread;
  public File outputFile;

  public RecordingTeeStream recordTask;

  public static class RecorderConfig {
    public final Context appContext;
    public RecordListener listener;
    /**
     * Passed to SampleRates.forCode by AudioRecordingThread to get the capture rate.
     */
    public int sampleRateCode = 5;

    public boolean enabled = true;

    public RecorderConfig(Context applicationContext) {
      // Keeps the application context rather than the one passed in, so the config does not hold a
      // shorter-lived context.
      this.appContext = applicationContext.getApplicationContext();
    }

    public final Context getContext() {
      return appContext;
    }

    /** Whether a copy of the recording is written to a file. */
    public final boolean getSaveToFile() {
      return enabled;
    }

    /**
     * Reads the same enabled flag as getSaveToFile, so the two always agree.
     */
    public final boolean isRecording() {
      return enabled;
    }
  }


  public interface RecordListener {
  }

  public ChatAudioRecorder(final Context applicationEnvironment, final RecorderConfig _conf) {
    super(applicationEnvironment);
    Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    this.config = _conf;
  }


  public final RecorderConfig getOptions() {
    return config;
  }

  /** The directory recording files go to. */
  public final File getOutputDir() {
    return cacheDir;
  }

  public final void setOutputDir(File dir) {
    cacheDir = dir;
  }

  public final FileOutputStream openOutputStream() {
    return createOutputStream();
  }

  public final FileOutputStream createOutputStream() {
    // With cacheDir null the file resolves against the working directory; two calls in the same
    // millisecond build the same name, and FileOutputStream truncates an existing file.
    outputFile = new File(this.cacheDir, "chat_audio_record_" + System.currentTimeMillis());
    try {
      final FileOutputStream out = new FileOutputStream(outputFile);
      Log.e("", "### audio file path: "+outputFile.getAbsolutePath());
      return out;
    } catch (FileNotFoundException ex) {
      // Rethrown unchecked, carrying the file name and the original cause.
      throw new RuntimeException("could not build OutputStream from file:" + outputFile.getName(), ex);
    }
  }
}
