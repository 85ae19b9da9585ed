package com.quaritro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.DatePicker;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** First start through the launcher, and the birth date that decides every later start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the app as the launcher does and returns the screen it opens after the welcome. */
    private Intent launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.quaritro");
        // The clock is read before setup() so the idle below is measured from the moment of
        // launch.
        long start = SystemClock.uptimeMillis();
        TimeCapsule welcome = Robolectric.buildActivity(TimeCapsule.class, intent).setup().get();
        // setup() itself moves the clock on by a few frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 2999 - SystemClock.uptimeMillis()));
        // At 2999 ms nothing may have started yet.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // One more millisecond reaches 3000 ms, when the welcome screen is expected to finish and
        // hand over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    private static String shownDate(Birth birth) {
        return ((TextView) birth.findViewById(R.id.birthShowDate)).getText().toString();
    }

    @Test
    public void firstStartAsksForTheBirthDateThenLaterStartsOpenTodo() {
        Intent first = launch();
        assertEquals(Birth.class.getName(), first.getComponent().getClassName());
        Birth birth = Robolectric.buildActivity(Birth.class, first).setup().get();
        Calendar today = Calendar.getInstance();
        // Today is expected with its zero-based month shifted by one, matching Birth's display.
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-"
                + today.get(Calendar.DAY_OF_MONTH), shownDate(birth));

        ((DatePicker) birth.findViewById(R.id.birthDatePicker)).updateDate(1990, 2, 15);
        // Month 2 in updateDate is March, so the text must read "1990-3-15".
        assertEquals("1990-3-15", shownDate(birth));
        birth.findViewById(R.id.birthConfirm).performClick();
        assertEquals(Todo.class.getName(),
                shadowOf(birth).getNextStartedActivity().getComponent().getClassName());
        assertTrue(birth.isFinishing());

        // The second launch no longer goes to Birth.
        assertEquals(Todo.class.getName(), launch().getComponent().getClassName());
        // A fresh Birth built without an intent reads the stored date back into its picker.
        assertEquals("1990-3-15", shownDate(Robolectric.buildActivity(Birth.class).setup().get()));
    }

    @Test
    public void settingsEntryReopensBirthAndStaysBelowIt() {
        Set set = Robolectric.buildActivity(Set.class).setup().get();
        // The settings list is expected to hold exactly one entry.
        assertEquals(1, set.getListView().getCount());
        TextView entry = (TextView) set.getListAdapter().getView(0, null, set.getListView());
        assertEquals("重置 出生日期", entry.getText().toString());
        set.getListView().performItemClick(entry, 0, 0);
        assertEquals(Birth.class.getName(),
                shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // Set does not finish, so going back from Birth returns to settings.
        assertFalse(set.isFinishing());
    }
}
