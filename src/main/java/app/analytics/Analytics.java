package app.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

/**
 * Keys must be 1 to 24 characters and values at most 36; a null value is allowed.
 */
public interface Analytics {

    /**
     * Set user property.
     *
     * @param key   {@link androidx.annotation.Size} (1..24)
     * @param value {@link androidx.annotation.Size} (0..36)
     */
    void setUserProperty(@NonNull @Size(max = 24, min = 1) String key, @Nullable @Size(max = 36) String value);

    void setUserId(@Nullable String userId);

}
