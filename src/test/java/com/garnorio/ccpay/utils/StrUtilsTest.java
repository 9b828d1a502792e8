package com.garnorio.ccpay.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StrUtilsTest {

    @Test
    public void nickNamesLongerThanTheLimitAreCutWithEllipsis() {
        assertEquals("abcdef...", StrUtils.subStringEllipsizeEnd("abcdefgh", 6));
        assertEquals("abcdef", StrUtils.subStringEllipsizeEnd("abcdef", 6));
    }
}
