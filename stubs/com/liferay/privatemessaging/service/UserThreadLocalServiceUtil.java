/**
 * Stand-in for the Private Messaging portlet's service API (a Liferay plug-in
 * that no registry serves): a private message is a message-boards message of
 * a new thread, sent once each receiver's screen name is found.
 */
package com.liferay.privatemessaging.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.ObjectValuePair;
import com.liferay.portal.kernel.util.StringUtil;
import com.liferay.portal.service.ServiceContext;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portal.theme.ThemeDisplay;
import com.liferay.portlet.messageboards.model.MBCategoryConstants;
import com.liferay.portlet.messageboards.model.MBMessage;
import com.liferay.portlet.messageboards.service.MBMessageLocalServiceUtil;

import java.io.InputStream;
import java.util.List;

public class UserThreadLocalServiceUtil {
	public static MBMessage addPrivateMessage(long userId, long mbThreadId,
			String to, String subject, String body,
			List<ObjectValuePair<String, InputStream>> inputStreamOVPs,
			ThemeDisplay themeDisplay)
		throws PortalException, SystemException {

		for (String name : StringUtil.split(to)) {
			UserLocalServiceUtil.getUserByScreenName(themeDisplay.getCompanyId(),
				name.replaceAll(".*<(.*)>.*", "$1").trim());
		}

		// Unlike the real service, no user threads or notifications are made; only the message is
		// stored.
		return MBMessageLocalServiceUtil.addMessage(userId,
			UserLocalServiceUtil.getUser(userId).getFullName(), 0,
			MBCategoryConstants.DISCUSSION_CATEGORY_ID, mbThreadId, 0, subject,
			body, "bbcode", inputStreamOVPs, false, 0, false,
			new ServiceContext());
	}
}
