package app.session

interface SessionReporter {

    enum class ReportingProvider {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI,
    }

    /**
     * Holder for the session details passed to the SessionReporter
     */
    data class SessionDetails(val sessionId: String)

    fun start()

    fun setSessionDetails(sessionDetails: SessionDetails)

    val isActive: Boolean
}
