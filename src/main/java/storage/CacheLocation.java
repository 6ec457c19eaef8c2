/*
 * Describes a cached entry by id, base directory, data file, version and optional digest, and
 * isSameEntry decides whether two locations name the same entry. Matching ids and data files are
 * enough for a match. With matching ids and base directories but different files, both digests
 * must be non-null and equal. The version plays no part in the comparison.
 */
package storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public abstract class CacheLocation {

  public static final File EMPTY_FILE = new File("");

  public abstract int getVersion();

  @NonNull
  public abstract String getId();

  @NonNull
  public abstract File getBaseDir();

  @NonNull
  public abstract File getDataFile();

  @Nullable
  public abstract String getDigest();

  public final boolean isSameEntry(CacheLocation other) {
    if (!getId().equals(other.getId())) {
      return false;
    }
    // An empty id, or a base dir equal to EMPTY_FILE, never matches, even when compared with
    // itself.
    if (getId().equals("")
        || getBaseDir().equals(EMPTY_FILE)) {
      return false;
    }
    if (getDataFile().equals(other.getDataFile())) {
      return true;
    }
    if (!getBaseDir().equals(other.getBaseDir())) {
      return false;
    }
    String digest1 = getDigest();
    String digest2 = other.getDigest();
    return digest2 != null && digest1 != null && digest2.equals(digest1);
  }
}
