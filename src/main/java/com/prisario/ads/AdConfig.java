/*
 * Reads three ad unit ids from the bundled properties asset and returns them in the order rect,
 * banner, interstitial. A missing key gets its built-in default id, while any failure opening or
 * parsing the asset gives three empty strings.
 */
package com.prisario.ads;

import android.content.Context;

import java.util.Properties;

public final class AdConfig {
	public static final String[] loadAdIds(Context context) {
		String[] ret = new String[3];
		Properties props = new Properties();
		try (java.io.InputStream in = context.getAssets()
				.open("AdvertisementConfigure.properties")) {
			props.load(in);
			ret[0] = props.getProperty("adv_rect_id",
					"ca-app-pub-0000000000000000/0000000000");
			ret[1] = props.getProperty("adv_banner_id",
					"ca-app-pub-0000000000000000/0000000000");
			ret[2] = props.getProperty("adv_interstitial_id",
					"ca-app-pub-0000000000000000/0000000000");
		} catch (Exception e) {
			e.printStackTrace();
			ret[0] = "";
			ret[1] = "";
			ret[2] = "";
		}
		return ret;
	}
}
