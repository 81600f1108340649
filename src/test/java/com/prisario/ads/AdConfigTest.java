package com.prisario.ads;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
	@Test
	public void readsTheShippedIdsInOrder() {
		assertArrayEquals(new String[] { "rect-id", "banner-id", "interstitial-id" },
				AdConfig.loadAdIds(RuntimeEnvironment.getApplication()));
	}
}
