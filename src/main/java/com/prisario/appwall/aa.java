package com.prisario.appwall;

final class aa {
	static final int h = R.id.appwall_description;
	static final int i = R.id.appwall_icon;
	static final int j = R.id.appwall_title;
	static final int k = R.id.appwall_status;
}
