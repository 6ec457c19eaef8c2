package app.sessions

/** Data class for the settings that are exposed for Session Configs */
data class SessionConfigs(
    /** Indicates whether the overall Session Reporting feature is enabled. */
    val sessionEnabled: Boolean?,

    /** Sampling rate for individual sessions. */
    val sessionSamplingRate: Double?,

    /** Session time out for each session. */
    val sessionRestartTimeout: Int?,

    /** The duration for which the Session Configs are cached. */
    val cacheDuration: Int?,

    /** The last time at which the Session Configs were updated. */
    val cacheUpdatedTime: Long?
)
