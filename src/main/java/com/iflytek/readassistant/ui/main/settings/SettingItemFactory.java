package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

/**
 * Turns a SettingItemType into a new row view, returning null when there is no row class for the
 * type. Each call builds a fresh view, so a row cannot be shared between lists. Callers such as
 * OtherSetActivity skip null results.
 */
public final class SettingItemFactory {

	public static AbsSettingItemView create(Context context, SettingItemType itemType) {

		// This check is needed because a switch on a null enum throws a NullPointerException.
		if (itemType == null) {
			return null;
		}

		AbsSettingItemView item = null;
		
		switch (itemType) {
		case SUGGESTION_SETTING:
			item = new SuggestionSettingItem(
					context);
			break;
		case VERSION_UPDATE:
			item = new VersionCheckSettingView(context);
			break;
		case SHARE_APP:
			item = new ShareAppSettingItem(context);
			break;
		case COPY_READ:
			item = new CopyReadSettingItem(context);
			break;
		case HEADSET_CONTROL:
			item = new HeadsetControlSettingItem(context);
			break;
		case OFFLINE_MODE:
			item = new OfflineModeSettingItem(context);
			break;
		case COUNT_DOWN:
			item = new CountDownSettingItem(context);
			break;
		case LOGIN:
			item = new LoginSettingItem(context);
			break;
		case ABOUT:
			item = new AboutSettingView(context);
			break;
		case OTHER_SET:
			item = new OtherSettingItem(context);
			break;
		case PUSH_HISTORY:
			item = new PushHistorySettingItem(context);
			break;
		case CURRENT_ACTIVITY:
			item = new CurrentActivitySettingItem(context);
			break;
		case HELP:
			item = new HelpSettingItem(context);
			break;
		case NIGHT_MODE:
			item = new NightModeSettingItem(context);
			break;
		case FONT_SIZE:
			item = new FontSizeSettingItem(context);
			break;
        case BIND_PHONE:
            item = new BindPhoneSettingItem(context);
            break;
		// DEFAULT, CUSTOM_SERVICE, AGREEMENT_SERVICE and AGREEMENT_PRIVACY have no case and fall
		// here, so the method returns null for them.
		default:
			break;
		}
		return item;
	}
}
