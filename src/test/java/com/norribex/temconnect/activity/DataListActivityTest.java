package com.norribex.temconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.cem.cemview.DatePopWindow.ClendarInfo;
import com.example.cem.cemview.DatePopWindow.common.CommonAdapter;
import com.example.cem.cemview.linechart.CEMLineChart;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.R;
import com.norribex.temconnect.TestSupport;
import com.norribex.temconnect.adapter.HistoryListAdapter;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.MearsureBeanEntity;
import com.norribex.temconnect.entity.MearsureBeanEntityDao;
import com.norribex.temconnect.tools.MeterBoxPorConfig;
import com.norribex.temconnect.tools.TemUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/** A device's day from its home card: readings, graph, list, calendar, face image, export, delete. */
@RunWith(RobolectricTestRunner.class)
public class DataListActivityTest {
    /**
     * This device id is opened by most tests, always with type DT-8816H.
     */
    private static final String THERMO = "8816H20240001";
    /**
     * One day in milliseconds. TestSupport sets the default zone so it is now midday, so now minus
     * n·DAY lands on the calendar day n days back.
     */
    private static final long DAY = 86400000L;
    /**
     * Readings added through addReading go straight onto this server, not through the app.
     */
    private static StandInServer server;
    /**
     * Holds the screen from the latest open; text and the checks read views from it.
     */
    private DataListActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    /** As LoginActivity and HomeActivity leave it: a real login stored, the settings opened. */
    @Before
    public void login() throws Exception {
        HomeActivityTest.login("demo@example.com", "demo1234");
        // The settings are initialised before any screen reads them, and the unit is forced to
        // Fahrenheit.
        MeterBoxPorConfig.getInstance().Init(RuntimeEnvironment.getApplication());
        TemUtils.tempUnit = TemUtils.TempUnit.FUnit;
    }

    @Test
    public void todayIsPolledEveryFourSecondsAndKeptLocally() throws Exception {
        open(THERMO, "DT-8816H", System.currentTimeMillis());
        // With nothing stored locally for today, the no-data panel shows before the first poll.
        TestSupport.waitFor(() -> activity.findViewById(R.id.no_data_rl).getVisibility() == View.VISIBLE); // none stored
        // Advancing four seconds of looper time fires the poll.
        idle(4000);
        TestSupport.waitFor(() -> text(R.id.test_num).length() > 0);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<MearsureBeanEntity> stored = dao().getMearsureBeanEntityDao().queryBuilder()
                .where(MearsureBeanEntityDao.Properties.Day.eq(today), MearsureBeanEntityDao.Properties.DeviceId.eq(THERMO))
                .orderAsc(MearsureBeanEntityDao.Properties.Time).list();
        int n = stored.size();
        assertTrue(n > 0);
        // The shown total equals the rows stored locally for today, which proves each polled
        // reading is also saved.
        assertEquals("Total: " + n, text(R.id.test_num));
        LineChart chart = ((CEMLineChart) activity.findViewById(R.id.cem_line_chart)).getLineChart();
        assertEquals(n, chart.getLineData().getEntryCount());

        // tapping the first point shows its value, unit, state and time
        tapFirstPoint(chart);
        assertEquals(stored.get(0).getTemperature(), text(R.id.select_tem));
        assertEquals("℉", text(R.id.tem_unit));
        assertEquals(stored.get(0).getTime(), text(R.id.select_date));
        assertTrue(Arrays.asList("Normal", "Low fever", "High fever", "Too low").contains(text(R.id.tem_status)));

        // a new reading arrives with the next poll and is appended
        long id = server.addReading(THERMO, System.currentTimeMillis(), 38.5f);
        try {
            idle(4000);
            TestSupport.waitFor(() -> text(R.id.test_num).equals("Total: " + (n + 1)));
            // 101.3℉ is the added reading, now the day's highest.
            assertEquals("Highest: 101.3℉", text(R.id.max_tem));
            assertEquals(n + 1, chart.getLineData().getEntryCount());
            // The state label follows the newest reading, 38.5 °C.
            assertEquals("High fever", text(R.id.tem_status));
            ((View) activity.findViewById(R.id.radio_list)).performClick();
            assertEquals(n + 1, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());
        } finally {
            // The reading is removed by the dataId addReading returned.
            call(lib -> lib.delete_data(THERMO, Arrays.asList(id)));
        }
    }

    @Test
    public void calendarMarksDaysWithDataAndShowsAnotherDayAtOnce() throws Exception {
        open(THERMO, "DT-8816H", System.currentTimeMillis());
        activity.findViewById(R.id.top_select_date).performClick();
        // The popup opened by the date button is the calendar.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The marks come from a server answer, so the test waits for today's cell, which has
        // readings, while tomorrow's must stay unmarked.
        TestSupport.waitFor(() -> cell(new Date()).getDoThing() != null);   // the month's days from the server
        assertNull(cell(new Date(System.currentTimeMillis() + DAY)).getDoThing());
        Date day = new Date(System.currentTimeMillis() - 3 * DAY);   // one reading, 36.9 °C
        click(day);
        assertTrue(!pop.isShowing());
        TestSupport.waitFor(() -> text(R.id.test_num).length() > 0);  // no 4 s wait for another day
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day), text(R.id.top_select_date));
        assertEquals("Total: 1", text(R.id.test_num));
        // 36.9 °C × 1.8 + 32 = 98.42, shown as 98.4.
        assertEquals("Highest: 98.4℉", text(R.id.max_tem));
        assertEquals(1, ((CEMLineChart) activity.findViewById(R.id.cem_line_chart)).getLineChart().getLineData().getEntryCount());
    }

    @Test
    public void graphFollowsTheShownDayWhenSwitchingDaysAndTabs() throws Exception {
        open(THERMO, "DT-8816H", System.currentTimeMillis());
        idle(4000);
        TestSupport.waitFor(() -> text(R.id.test_num).length() > 0);
        String today = text(R.id.test_num);
        LineChart chart = ((CEMLineChart) activity.findViewById(R.id.cem_line_chart)).getLineChart();
        int n = chart.getLineData().getEntryCount();
        ((View) activity.findViewById(R.id.radio_list)).performClick();      // another day picked on the list tab
        activity.findViewById(R.id.top_select_date).performClick();
        click(new Date(System.currentTimeMillis() - 3 * DAY));
        // The test also waits for the loading dialog to close, so the day's answer is fully
        // applied.
        TestSupport.waitFor(() -> "Total: 1".equals(text(R.id.test_num)) && !ShadowDialog.getLatestDialog().isShowing());
        ((View) activity.findViewById(R.id.radio_graph)).performClick();
        // Back on the graph tab, the chart holds the picked day's single reading, not today's n.
        assertEquals(1, chart.getLineData().getEntryCount());
        activity.findViewById(R.id.top_select_date).performClick();          // back to today: stored, then polled
        click(new Date());
        TestSupport.waitFor(() -> today.equals(text(R.id.test_num)));
        // getOriginAdapter returns the adapter inside the swipe wrapper, which holds the list
        // itself.
        HistoryListAdapter list = (HistoryListAdapter) ((SwipeRecyclerView) activity.findViewById(R.id.recycler)).getOriginAdapter();
        // The reference is kept so the wait below can detect when the poll replaces the list
        // object.
        Object stored = list.getList();
        idle(4000);
        TestSupport.waitFor(() -> list.getList() != stored);                  // the poll's answer is shown
        // After the poll, the graph again holds today's n points.
        assertEquals(n, chart.getLineData().getEntryCount());
    }

    @Test
    public void dayWithoutReadingsShowsNoData() throws Exception {
        // A card whose last reading is 50 days back opens on that day, which has no readings.
        open(THERMO, "DT-8816H", System.currentTimeMillis() - 50 * DAY);
        // The loading dialog closing marks the day's answer as handled.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pie_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.radio_group).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.delete_daydata).getVisibility());
    }

    @Test
    public void faceImageOpensFullViewAndSaves() throws Exception {
        open("AI32120240001", "AI-321", System.currentTimeMillis());
        idle(4000);
        TestSupport.waitFor(() -> text(R.id.test_num).length() > 0);
        ((View) activity.findViewById(R.id.radio_list)).performClick();
        idle(100);
        View row = ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(0);
        ImageView thumb = row.findViewById(R.id.icon);
        TestSupport.waitFor(() -> thumb.getDrawable() != null);   // Glide loaded the thumbnail
        row.findViewById(R.id.measure_item_ll).performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        ImageView image = full.findViewById(R.id.icon_show);
        TestSupport.waitFor(() -> image.getDrawable() != null);
        full.findViewById(R.id.icon_save).performClick();
        TestSupport.waitFor(() -> "Image saved".equals(ShadowToast.getTextOfLatestToast()));
        // Saved images go to the public TemConnect folder under a JPEG_ name followed by digits.
        String[] saved = Environment.getExternalStoragePublicDirectory("TemConnect").list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].matches("JPEG_\\d+\\.jpg"));
    }

    @Test
    public void shareExportsTheDaysReportThroughTheFileProvider() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // a device's shared storage
        open(THERMO, "DT-8816H", System.currentTimeMillis() - 3 * DAY);
        TestSupport.waitFor(() -> text(R.id.test_num).length() > 0);
        activity.findViewById(R.id.top_right_image).performClick();
        Intent chooser = null;
        // This loop polls for up to 10 s of wall time; intents other than the chooser are consumed
        // and skipped.
        for (long end = System.currentTimeMillis() + 10000; chooser == null && System.currentTimeMillis() < end; ) {
            idle(50);
            Intent next = shadowOf(activity).getNextStartedActivity();
            chooser = next != null && Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : null;
        }
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        Uri uri = (Uri) send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        // The stream must be shared through the app's FileProvider authority, not as a raw file
        // path.
        assertEquals("com.norribex.temconnecten.provider", uri.getAuthority());
        // The report's path is rebuilt from the app's external files folder plus TemConnect/ and
        // the URI's last segment, so the URI name must match the file name.
        File report = new File(ContextCompat.getExternalFilesDirs(activity, null)[0], "TemConnect/" + uri.getLastPathSegment());
        String csv = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
        // 98.4 is that day's single reading, 36.9 °C in °F; passing csv as the message prints the
        // file if the check fails.
        assertTrue(csv, csv.contains("No.,Time,Temperature(°F),State") && csv.contains(",98.4,Normal"));
    }

    @Test
    public void swipingARowDeletesThatReading() throws Exception {
        // The test expects exactly the two readings added here on that day.
        long time = System.currentTimeMillis() - 20 * DAY;
        // This one is an hour earlier, so the other reading is newest and becomes row 0.
        long kept = server.addReading(THERMO, time - 3600000L, 36.6f);
        long gone = server.addReading(THERMO, time, 37.0f);
        try {
            open(THERMO, "DT-8816H", time);
            TestSupport.waitFor(() -> "Total: 2".equals(text(R.id.test_num)));
            ((View) activity.findViewById(R.id.radio_list)).performClick();
            idle(100);
            RecyclerView list = activity.findViewById(R.id.recycler);
            ViewGroup row = (ViewGroup) list.getChildAt(0);     // newest first
            long t = SystemClock.uptimeMillis();
            // Press at x=300, then ten moves of 20 px each down to x=100, then release at 120 ms:
            // a 200 px drag to the left that opens the row's right menu.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
            for (int k = 1; k <= 10; k++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, 300 - k * 20, 20, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 20, 0));
            // Half a second lets the menu's opening settle before its button is clicked.
            idle(500);
            ((ViewGroup) row.getChildAt(2)).getChildAt(0).performClick();   // the right menu's Delete
            TestSupport.waitFor(() -> "Total: 1".equals(text(R.id.test_num)) && !ShadowDialog.getLatestDialog().isShowing());
            // Only the earlier reading is left on the server.
            assertEquals(Arrays.asList(kept), serverIds(time));
        } finally {
            call(lib -> lib.delete_data(THERMO, Arrays.asList(kept, gone)));
        }
    }

    @Test
    public void deleteButtonRemovesTheWholeDay() throws Exception {
        long time = System.currentTimeMillis() - 21 * DAY;
        long a = server.addReading(THERMO, time - 3600000L, 36.6f);
        long b = server.addReading(THERMO, time, 38.4f);
        try {
            open(THERMO, "DT-8816H", time);
            TestSupport.waitFor(() -> "Total: 2".equals(text(R.id.test_num)));
            activity.findViewById(R.id.delete_daydata).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("Delete all data of this day?", ((TextView) confirm.findViewById(R.id.tv_tilte)).getText().toString());
            assertEquals("Cancel", ((TextView) confirm.findViewById(R.id.hint_btn_ok)).getText().toString());
            confirm.findViewById(R.id.hint_btn_ok).performClick();       // the right button keeps the day
            idle(500);
            // Both readings are still on the server after the keep button.
            assertEquals(2, serverIds(time).size());
            activity.findViewById(R.id.delete_daydata).performClick();
            confirm.findViewById(R.id.hint_btn_cancle).performClick();   // the left button, "OK"
            TestSupport.waitFor(() -> activity.findViewById(R.id.no_data_rl).getVisibility() == View.VISIBLE);
            assertTrue(serverIds(time).isEmpty());
            // The local rows for that day are removed too, not only the server's.
            assertEquals(0, dao().getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.Day
                    .eq(new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)))).count());
        } finally {
            call(lib -> lib.delete_data(THERMO, Arrays.asList(a, b)));
        }
    }

    @Test
    public void calendarShowsTheTitlesMonthAfterPagingAndMarkingDays() throws Exception {
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        month.set(Calendar.DAY_OF_MONTH, 15);
        // The 15th exists in every month, so setting it never rolls into another month.
        long id = server.addReading(THERMO, month.getTimeInMillis(), 36.6f);
        try {
            open(THERMO, "DT-8816H", System.currentTimeMillis());
            activity.findViewById(R.id.top_select_date).performClick();
            TestSupport.waitFor(() -> cell(new Date()).getDoThing() != null);
            // Paging back one month; calendarButton idles a second so the page change and its
            // month request settle.
            calendarButton(com.example.cem.cemview.R.id.btn_calendar_pre);
            click(month.getTime());                                   // its days are marked when they arrive
            TestSupport.waitFor(() -> cell(month.getTime()).getDoThing() != null);
            // Reopening the calendar must show the month that was picked, not the current one.
            activity.findViewById(R.id.top_select_date).performClick();
            List<?> shown = ((CommonAdapter<?>) visiblePage().getAdapter()).getDatas();
            // Assuming the calendar page starts on the Sunday on or before the 1st, as the cell
            // arithmetic at 738 does, cell 20 is a day from the 15th to the 21st, always inside
            // the page's own month.
            assertEquals(new SimpleDateFormat("yyyy-MM").format(month.getTime()),
                    new SimpleDateFormat("yyyy-MM").format(((ClendarInfo) shown.get(20)).getDate()));
        } finally {
            call(lib -> lib.delete_data(THERMO, Arrays.asList(id)));
        }
    }

    @Test
    public void calendarCellsOfUnmarkedMonthsHaveNoMark() throws Exception {
        Calendar marked = Calendar.getInstance();   // the last cell of last month's page: an early day of this month
        marked.add(Calendar.MONTH, -1);
        marked.set(Calendar.DAY_OF_MONTH, 1);
        // Going back DAY_OF_WEEK − 1 days from the 1st gives cell 0, and 41 more days reach the
        // page's last cell. For example, if last month began on a Wednesday, that is the 1st plus
        // 38 days, which falls early in this month.
        marked.add(Calendar.DAY_OF_MONTH, 41 - (marked.get(Calendar.DAY_OF_WEEK) - 1));
        // Midday keeps the reading on that date whatever the zone offset.
        marked.set(Calendar.HOUR_OF_DAY, 12);
        long id = server.addReading(THERMO, marked.getTimeInMillis(), 36.6f);
        try {
            open(THERMO, "DT-8816H", System.currentTimeMillis());
            activity.findViewById(R.id.top_select_date).performClick();
            TestSupport.waitFor(() -> cell(marked.getTime()).getDoThing() != null);
            calendarButton(com.example.cem.cemview.R.id.btn_calendar_next);   // last month's page now shows a later one
            Calendar later = Calendar.getInstance();
            later.set(Calendar.DAY_OF_MONTH, 20);
            // The day is set to the 20th before adding months, so the date stays the 20th two
            // months ahead; only the newly built page holds it.
            later.add(Calendar.MONTH, 2);
            RecyclerView page = (RecyclerView) find(later.getTime())[0];
            for (int i = 0; i < page.getChildCount(); i++) {
                // A cell with no background carries no data mark.
                assertNull(page.getChildAt(i).findViewById(com.example.cem.cemview.R.id.tv_item_calendar_time).getBackground());
            }
        } finally {
            call(lib -> lib.delete_data(THERMO, Arrays.asList(id)));
        }
    }

    @Test
    public void aReadingInAnUnknownStateShowsWithoutAStateLabel() throws Exception {
        long time = System.currentTimeMillis() - 30 * DAY;
        MearsureBeanEntity reading = new MearsureBeanEntity();
        reading.setDeviceId(THERMO);
        reading.setUserId("10001");
        reading.setDataId(-1);
        reading.setState("未知");
        // The time uses the yyyy/MM/dd HH:mm:ss form, which the screen shows back unchanged in
        // select_date.
        reading.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(time)));
        reading.setTemperature("97.9");
        reading.setFaceUrl("");
        // The reading is inserted straight into the local database, with a state text the app has
        // no label for.
        dao().getMearsureBeanEntityDao().insert(reading);
        open(THERMO, "DT-8816H", time);
        TestSupport.waitFor(() -> "Total: 1".equals(text(R.id.test_num)) && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(reading.getTime(), text(R.id.select_date));
        assertEquals("", text(R.id.tem_status));
        tapFirstPoint(((CEMLineChart) activity.findViewById(R.id.cem_line_chart)).getLineChart());
        assertEquals("97.9", text(R.id.select_tem));
        assertEquals("", text(R.id.tem_status));
        ((View) activity.findViewById(R.id.radio_list)).performClick();
        idle(100);
        View row = ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(0);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aColdRoomDayShowsItsNewestReadingWhenPolled() throws Exception {
        open("DT270GT0001", "DT-270GT", System.currentTimeMillis());
        idle(4000);
        TestSupport.waitFor(() -> text(R.id.test_num).length() > 0);
        List<MearsureBeanEntity> stored = dao().getMearsureBeanEntityDao().queryBuilder()
                .where(MearsureBeanEntityDao.Properties.DeviceId.eq("DT270GT0001"))
                .orderDesc(MearsureBeanEntityDao.Properties.Time).list();
        // After the poll, the selected time is the newest stored reading of that device.
        assertEquals(stored.get(0).getTime(), text(R.id.select_date));
    }

    @Test
    public void aRowWithoutAFaceOpensNoImage() throws Exception {
        open("AI32120240001", "AI-321", System.currentTimeMillis());
        idle(4000);
        TestSupport.waitFor(() -> text(R.id.test_num).length() > 0);
        ((View) activity.findViewById(R.id.radio_list)).performClick();
        idle(100);
        RecyclerView list = activity.findViewById(R.id.recycler);
        int n = list.getAdapter().getItemCount();
        long id = server.addReading("AI32120240001", System.currentTimeMillis(), 36.6f);    // no face
        try {
            idle(4000);
            // The new reading arrives with the poll as one more row.
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == n + 1 && !ShadowDialog.getLatestDialog().isShowing());
            idle(100);
            list.getChildAt(0).findViewById(R.id.measure_item_ll).performClick();   // newest first, in a reused row
            // No image dialog opens, so the latest dialog stays the closed one.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            call(lib -> lib.delete_data("AI32120240001", Arrays.asList(id)));
        }
    }

    /** Starts the screen with the intent HomeFragment builds for a card whose latest reading is at newTime. */
    private void open(String deviceId, String deviceType, long newTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataListActivity.class);
        intent.putExtra("deviceType", deviceType);
        // The date part of newTime decides which day the screen opens on.
        intent.putExtra("newTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(newTime)));
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceName", "card");
        activity = Robolectric.buildActivity(DataListActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void tapFirstPoint(LineChart chart) {
        // A draw pass first, so the chart's transformer maps values to the pixels it actually
        // renders.
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.getWidth(), chart.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
        Entry first = chart.getLineData().getDataSets().get(0).getValues().get(0);
        // The first entry's value is converted to screen pixels; a down and an up at the same
        // point 10 ms apart count as a tap that selects it.
        float x = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelX(first.getX());
        float y = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelY(first.getY());
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static DaoSession dao() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /** The calendar's pages (previous, this and next month) and the cells of each. */
    private ClendarInfo cell(Date day) {
        // find returns page, cell data and adapter position; index 1 is the cell data.
        return (ClendarInfo) find(day)[1];
    }

    private void click(Date day) {
        // The page and position from find locate the cell's view holder to click.
        Object[] hit = find(day);
        ((RecyclerView) hit[0]).findViewHolderForAdapterPosition((Integer) hit[2]).itemView.performClick();
    }

    private void calendarButton(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        // A second of idling lets the page change and any request for the new month settle.
        idle(1000);
    }

    /** The calendar page the pager shows now. */
    private RecyclerView visiblePage() {
        idle(100);
        ViewPager pager = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.example.cem.cemview.R.id.viewpager);
        for (int p = 0; p < pager.getChildCount(); p++) {
            // The shown page is the child whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(p).getLeft() == pager.getScrollX()) {
                return (RecyclerView) pager.getChildAt(p);
            }
        }
        throw new AssertionError("no calendar page shown");
    }

    private Object[] find(Date day) {
        // Idling first lets pending page and adapter updates finish.
        idle(100);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewPager pager = pop.getContentView().findViewById(com.example.cem.cemview.R.id.viewpager);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // Every page the pager holds is searched, including neighbours of the shown month, so a
        // date shown on two pages returns the first page found.
        for (int p = 0; p < pager.getChildCount(); p++) {
            RecyclerView page = (RecyclerView) pager.getChildAt(p);
            List<?> cells = ((CommonAdapter<?>) page.getAdapter()).getDatas();
            for (int i = 0; i < cells.size(); i++) {
                // Dates are compared as yyyy-MM-dd text, so the time of day is ignored.
                if (f.format(((ClendarInfo) cells.get(i)).getDate()).equals(f.format(day))) {
                    return new Object[]{page, cells.get(i), i};
                }
            }
        }
        throw new AssertionError("no calendar cell for " + day);
    }

    /** The dataIds the server holds for the thermometer on the day of time. */
    private static List<Long> serverIds(long time) throws Exception {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
        // The day's readings are read from the server through the library, not from the local
        // database.
        DatasHistoryBean bean = (DatasHistoryBean) call(lib -> lib.curve_datas(THERMO, day, 0, TemUtils.getCurrentTimeZone(), "v2.4")).data;
        List<Long> ids = new java.util.ArrayList<>();
        for (DatasHistoryBean.MearsureBean m : bean.getMearsureList()) {
            ids.add(m.getDataId());
        }
        return ids;
    }

    /** One library call, waited for; it must succeed. */
    private static ConnectMsgObj call(Consumer<CEMRequestLib> request) throws Exception {
        ConnectMsgObj answer = HomeActivityTest.call(request);
        // The success check makes a failed request stop the test here, not at a later assertion.
        assertEquals(ErrorApi.Success, answer.errorApi);
        return answer;
    }
}
