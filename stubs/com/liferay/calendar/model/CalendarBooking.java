/**
 * Stand-in for the Calendar portlet's CalendarBooking model (a Liferay
 * plug-in that no registry serves): the members that are read of it.
 */
package com.liferay.calendar.model;

public interface CalendarBooking {
	public long getCalendarBookingId();

	public long getEndTime();

	public long getStartTime();
}
