/*
 * Tests how SortListUtil orders TemDataBean readings built from time strings. readings makes the
 * beans and times reads their times back in list order, so one assertion compares the whole order.
 * A null time sorts below the others when ordered by time descending, and first under
 * sortByMethod's ordering.
 */
package com.norribex.temconnect.tools;

import static org.junit.Assert.assertEquals;

import com.norribex.temconnect.bean.TemDataBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The day list's order (HistoryListFragment sorts its readings by time, newest first). */
public class SortListUtilTest {

    private static List<TemDataBean> readings(String... times) {
        List<TemDataBean> list = new ArrayList<>();
        for (String time : times) {
            // The last argument is the list's current size, so the readings get positions 0, 1 and
            // 2 in the order given.
            list.add(new TemDataBean("正常", "98.1", time, "", list.size()));
        }
        return list;
    }

    private static List<String> times(List<TemDataBean> list) {
        List<String> times = new ArrayList<>();
        for (TemDataBean bean : list) {
            times.add(bean.getTime());
        }
        return times;
    }

    @Test
    public void aReadingWithoutATimeSortsBelowTheOthers() {
        List<TemDataBean> list = readings("2026/12/01 09:00:00", null, "2026/12/01 10:00:00");
        SortListUtil.sort(list, "time", "desc");
        assertEquals(Arrays.asList("2026/12/01 10:00:00", "2026/12/01 09:00:00", null), times(list));
        // sortByMethod on getTime gives ascending order, so the same null now comes first: null,
        // 09:00, 10:00.
        SortListUtil.sortByMethod(list, "getTime");
        assertEquals(Arrays.asList(null, "2026/12/01 09:00:00", "2026/12/01 10:00:00"), times(list));
    }
}
