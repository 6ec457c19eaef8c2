/*
 * Holds two lookup maps between string names and int ids, one for each direction.
 */
package app.download2;

import androidx.annotation.NonNull;
import android.util.SparseArray;

import java.util.HashMap;

public final class LookupTables {
    @NonNull
    public final HashMap<String, Integer> nameToId = new HashMap();
    @NonNull
    public final SparseArray<String> idToName = new SparseArray();
}
