/*
 * Holds one fixed integer resource id as a public constant.
 */
package com.prisario.appwall;

public final class AppWallIdRes2 {

	public static final int resourceId = 2131361792;
}
