/*
 * Holds one fixed integer resource id as a public constant.
 */
package com.prisario.appwall;

public final class AppWallIdRes3 {

	public static final int resourceId = 2130968578;
}
