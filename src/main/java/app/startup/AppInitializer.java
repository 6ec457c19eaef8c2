/*
 * Startup presenter whose work happens in its constructor, which builds a PrefsHelper for the
 * "url_mapper_dictionary" store from the app context, an EmulatorDetector and a main-looper
 * Handler.
 */
package app.startup;

import android.os.Handler;
import android.os.Looper;

import app.device.PrefsHelper;

import com.simple.mvp.MvpPresenter;
import com.simple.mvp.MvpView;

import utils.AppUtils;
import detection.EmulatorDetector;

public final class AppInitializer extends MvpPresenter<MvpView> {

  public AppInitializer() {
    // Created only for their constructor side effects; nothing keeps them
    new PrefsHelper(AppUtils.getContext(), "url_mapper_dictionary");
    new EmulatorDetector();
    new Handler(Looper.getMainLooper());
  }

  @Override
  public final void initialize() {
    throw null;
  }
}
