/**
 * Stand-in for the Calendar portlet's service API (a Liferay plug-in that no
 * registry serves): calendar bookings kept in memory.
 */
package com.liferay.calendar.service;

import com.liferay.calendar.model.CalendarBooking;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.service.ServiceContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import portal.Model;

public class CalendarBookingLocalServiceUtil {
	public static CalendarBooking addCalendarBooking(long userId,
			long calendarId, long[] childCalendarIds,
			long parentCalendarBookingId, Map<Locale, String> titleMap,
			Map<Locale, String> descriptionMap, String location,
			long startTime, long endTime, boolean allDay, String recurrence,
			long firstReminder, String firstReminderType, long secondReminder,
			String secondReminderType, ServiceContext serviceContext)
		throws PortalException, SystemException {

		CalendarBooking calendarBooking = Model.create(CalendarBooking.class,
			"calendarBookingId", _calendarBookings.size() + 1L, "userId",
			userId, "calendarId", calendarId, "titleMap", titleMap,
			"descriptionMap", descriptionMap, "startTime", startTime,
			"endTime", endTime);

		_calendarBookings.add(calendarBooking);

		return calendarBooking;
	}

	public static CalendarBooking getCalendarBooking(long calendarBookingId) {
		// An unknown id throws IndexOutOfBoundsException here, where the Calendar service throws a
		// PortalException.
		return _calendarBookings.get((int)calendarBookingId - 1);
	}

	private static final List<CalendarBooking> _calendarBookings =
		new ArrayList<>();
}
