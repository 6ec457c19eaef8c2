package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.measurement.internal.zzeb;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzhx;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.worker.BundleListener;

import chunks.Chunk;

import common.AppContext;

import org.json.JSONObject;

import settings.AppSettings;
import settings.DefaultSettingsTransform;
import settings.SettingsTransform;
import settings.SettingsTransformV3;

/**
 * target holds a different type depending on the constructor used. Each method casts it, so
 * calling one that does not match the constructor throws ClassCastException.
 */
public class CrashlyticsBridge implements OnDelegateCreatedListener, zzeb, BundleListener {

	public final Object target;

	public CrashlyticsBridge(Object target) {
		this.target = target;
	}

	@Override
	public final boolean a() {
		zzfr measurement = (zzfr) target;
		// True only when b is empty and the logger's tag is loggable at level 3, which is
		// Log.DEBUG.
		if (TextUtils.isEmpty(measurement.b)) {
			zzeh logger = measurement.i;
			zzfr.k(logger);
			if (Log.isLoggable(logger.t(), 3)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onEvent(String origin, Bundle bundle) {
		boolean isEmpty = TextUtils.isEmpty(origin);
		zzhx delegate = (zzhx) this.target;
		// only events without an origin are accepted here
		if (!isEmpty) {
			throw new IllegalStateException("Unexpected call on client side");
		}
		// Logged with origin "auto" and name "_err", stamped with the current wall-clock time.
		delegate.n("auto", "_err", bundle, true, true, System.currentTimeMillis());
	}

	// Settings

	@SuppressWarnings({"MagicNumber"})
	public final AppSettings parseSettings(JSONObject json) {
		try {
			SettingsTransform transform;
			int version = json.getInt("settings_version");
			// Any version other than 3 falls back to defaults. A missing or non-integer key throws
			// JSONException, which is rethrown unchecked.
			switch (version) {
				case 3:
					transform = new SettingsTransformV3();
					break;

				default:
					Log.e("FirebaseCrashlytics",
							"Could not determine SettingsJsonTransform for settings version " + version + ". Using" +
									" default settings values.", null);
					transform = new DefaultSettingsTransform();
			}

			return transform.parse((AppContext) target, json);
		} catch (Throwable e) {
			// rethrown unchecked, parse errors are not declared
			throw sneakyThrow(e);
		}
	}

	/**
	 * The returned size covers the magic, the trailing size and the chunks, but not the leading
	 * size field. For one 10-byte chunk: 16 + 8 + (8 + 4 + 10) = 46, while 54 bytes are written.
	 * All fields are little-endian.
	 */
	public final long writeChunks(RandomAccessFile randomAccessFile) throws IOException {
		// [size: Long] [chunk length: Long] [chunk id: Int] [chunk content: Byte[]] ... [size: Long] [magic: two Longs]
		final List chunks = (List<Chunk>) target;
		long totalSize = 0L;
		totalSize += Long.BYTES + Long.BYTES; // magic
		// trailing size field
		totalSize += Long.BYTES;
		for (int i = 0; i < chunks.size(); i++) {
			ByteBuffer content = ((Chunk) chunks.get(i)).content;
			byte[] contentArray = content.array();
			// Requires array-backed buffers. Copies from position to limit without moving the
			// buffer's position.
			byte[] byteArray = Arrays.copyOfRange(
					contentArray, content.position() + content.arrayOffset(), content.limit() + content.arrayOffset()
			);
			totalSize += Long.BYTES + Integer.BYTES + byteArray.length;
		}
		ByteBuffer buffer8 = ByteBuffer.allocate(8);
		buffer8.order(ByteOrder.LITTLE_ENDIAN);
		buffer8.putLong(totalSize);
		buffer8.flip();
		randomAccessFile.write(buffer8.array());
		for (int i = 0; i < chunks.size(); i++) {
			Chunk chunk = (Chunk) chunks.get(i);
			ByteBuffer content = chunk.content;
			byte[] contentArray = content.array();
			byte[] byteArray = Arrays.copyOfRange(
					contentArray, content.position() + content.arrayOffset(), content.limit() + content.arrayOffset()
			);
			buffer8 = ByteBuffer.allocate(8);
			buffer8.order(ByteOrder.LITTLE_ENDIAN);
			// The length includes the 4-byte id, so 10 content bytes give 14.
			buffer8.putLong(byteArray.length + Integer.BYTES);
			buffer8.flip();
			randomAccessFile.write(buffer8.array());
			ByteBuffer buffer4 = ByteBuffer.allocate(4);
			buffer4.order(ByteOrder.LITTLE_ENDIAN);
			buffer4.putInt(chunk.id);
			buffer4.flip();
			randomAccessFile.write(buffer4.array());
			randomAccessFile.write(byteArray);
		}
		buffer8 = ByteBuffer.allocate(8);
		buffer8.order(ByteOrder.LITTLE_ENDIAN);
		buffer8.putLong(totalSize);
		buffer8.flip();
		randomAccessFile.write(buffer8.array());
		// magic, low half then high half
		ByteBuffer buffer8R = ByteBuffer.allocate(8);
		buffer8R.order(ByteOrder.LITTLE_ENDIAN);
		buffer8R.putLong(2334950737559900225L);
		buffer8R.flip();
		randomAccessFile.write(buffer8R.array());
		ByteBuffer buffer8L = ByteBuffer.allocate(8);
		buffer8L.order(ByteOrder.LITTLE_ENDIAN);
		buffer8L.putLong(3617552046287187010L);
		buffer8L.flip();
		randomAccessFile.write(buffer8L.array());
		return totalSize;
	}

	public CrashlyticsBridge() {
		// With no chunks, writeChunks writes 32 bytes and returns 24.
		target = new ArrayList<>();
	}

	public CrashlyticsBridge(zzfr measurement) {
		target = measurement;
	}

	public void launchActivity(Activity activity) {
		// target must be an Activity class here.
		activity.startActivity(new Intent(activity, (Class) target));
	}

	/**
	 * Erasure makes the cast a no-op, so the original throwable escapes unchanged. The return type
	 * lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
