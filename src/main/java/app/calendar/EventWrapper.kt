package app.calendar

import com.app.noteai.ui.tab.calender.domains.CalenderEvent

/**
 * Holds a single calendar event.
 *
 * @param event The underlying `CalenderEvent` object.
 */
class EventWrapper(@JvmField val event: CalenderEvent)
