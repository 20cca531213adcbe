/*
 * Switches the app's locale at run time from a stored language tag, by setting the default Locale
 * and updating the context's resources configuration.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Applies the app language saved in the preferences (a language tag such as "en" or "zh-CN").
 * An empty value keeps the system language.
 */
public class LanguageHelper {
	public final Context context;

	public LanguageHelper(Context context) {
		this.context = context;
	}

	public void apply(String language) {
		if (TextUtils.isEmpty(language)) {
			return;
		}
		Locale locale = Locale.forLanguageTag(language);
		// setDefault changes the locale for the whole process, not only for this context's
		// resources.
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		// A copy is changed, so the live configuration is not altered before updateConfiguration
		// applies the new one.
		Configuration config = new Configuration(resources.getConfiguration());
		config.setLocale(locale);
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
}
