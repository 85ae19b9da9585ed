package com.quaritro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The todo list, adding, editing and deleting, on the app's own database. */
@RunWith(RobolectricTestRunner.class)
public class TodoTest {
    /**
     * JUnit builds a new instance per test, so this captures the zone in force before the test
     * changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Each call opens and closes its own helper, so rows are committed before any screen is built.
     */
    private static void addRow(int id, String thing, int month, double sequence) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("thing", thing);
        values.put("year", 2025);
        values.put("month", month);
        values.put("day", 9);
        values.put("sequence", sequence);
        SQLiteDatabase db = new DatabaseOpenHelper(RuntimeEnvironment.getApplication(),
                "user_todo_database").getWritableDatabase();
        db.insert("todoTable", null, values);
        db.close();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(Todo todo, int position) {
        return todo.getListAdapter().getView(position, null, todo.getListView());
    }

    /** Returns the screen that the activity opened, as the system would start it. */
    private static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent, so each started screen can be opened only
        // once.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listShowsTodosNewestFirstUnderTheGreeting() {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks an offset that makes the local hour 13. Java's % can be negative, hence the +24
        // and second %: for UTC hour 20, (13-20)%24 is -7, and -7+24 gives 17.
        int offset = ((13 - utcHour) % 24 + 24) % 24;
        // Offsets above 12 become negative zones, so 17 becomes GMT-7 and 20-7 gives 13; for UTC
        // hour 5 the offset is 8, giving GMT+8.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset > 12 ? "-" + (24 - offset) : "+" + offset)));
        addRow(1, "买菜", 0, 20250009.1);
        // Month 11 is December and its sequence is larger, so this row is expected first.
        addRow(2, "写信", 11, 20251109.1);
        Todo todo = Robolectric.buildActivity(Todo.class).setup().get();

        assertEquals("中午好", text(todo.getWindow().getDecorView(), R.id.todoHint));
        assertEquals(2, todo.getListAdapter().getCount());
        assertEquals("写信", text(row(todo, 0), R.id.tdItem));
        assertEquals("2025-12-9", text(row(todo, 0), R.id.tdItemDate));
        assertEquals("2025-1-9", text(row(todo, 1), R.id.tdItemDate));
        // With rows present, the empty text is hidden.
        assertEquals(View.GONE, todo.findViewById(R.id.todoEmptyText).getVisibility());
    }

    @Test
    public void emptyListShowsTheEmptyButtonAndText() {
        Todo todo = Robolectric.buildActivity(Todo.class).setup().get();
        assertEquals(0, todo.getListAdapter().getCount());
        assertEquals(View.VISIBLE, todo.findViewById(R.id.todoEmptyButton).getVisibility());
        assertEquals(View.VISIBLE, todo.findViewById(R.id.todoEmptyText).getVisibility());
    }

    @Test
    public void longPressAddsUnderTheLowestFreeIdWithToday() {
        addRow(1, "买菜", 0, 20250009.1);
        addRow(2, "写信", 0, 20250009.2);
        // Ids 1, 2 and 4 leave 3 as the lowest free id.
        addRow(4, "洗衣", 0, 20250009.3);
        Todo todo = Robolectric.buildActivity(Todo.class).setup().get();
        todo.findViewById(R.id.todoActivity).performLongClick();
        TodoAdd add = opened(todo, TodoAdd.class);
        ((EditText) add.findViewById(R.id.tdAddThing)).setText("看书");
        add.findViewById(R.id.tdAddConfirm).performClick();
        assertTrue(add.isFinishing());
        // peekNextStartedActivity leaves the intent in place for opened() below to consume.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shadowOf(add).peekNextStartedActivity().getFlags());

        Todo list = opened(add, Todo.class);
        Calendar today = Calendar.getInstance();
        assertEquals(4, list.getListAdapter().getCount());
        assertEquals("看书", text(row(list, 0), R.id.tdItem));
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-"
                + today.get(Calendar.DAY_OF_MONTH), text(row(list, 0), R.id.tdItemDate));
        // The adapter row stores its id as a string.
        assertEquals("3", ((HashMap<?, ?>) list.getListAdapter().getItem(0)).get("id"));
    }

    @Test
    public void emptyThingOrTouchOutsideSavesNothing() {
        TodoAdd add = Robolectric.buildActivity(TodoAdd.class).setup().get();
        // An empty thing still returns to the list but saves no row.
        add.findViewById(R.id.tdAddConfirm).performClick();
        assertEquals(0, opened(add, Todo.class).getListAdapter().getCount());

        TodoAdd touched = Robolectric.buildActivity(TodoAdd.class).setup().get();
        ((EditText) touched.findViewById(R.id.tdAddThing)).setText("看书");
        long now = SystemClock.uptimeMillis();
        touched.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 400, 0));
        assertTrue(touched.isFinishing());
        assertEquals(0, Robolectric.buildActivity(Todo.class).setup().get().getListAdapter().getCount());
    }

    @Test
    public void tappedRowIsEditedToTheTopThenDeleted() {
        addRow(1, "买菜", 0, 20250009.1);
        addRow(2, "写信", 0, 20250009.2);
        Todo todo = Robolectric.buildActivity(Todo.class).setup().get();
        // Position 1 is "买菜", since its sequence .1 sorts below .2.
        todo.getListView().performItemClick(null, 1, 1);
        TodoDetail detail = opened(todo, TodoDetail.class);
        EditText thing = (EditText) detail.findViewById(R.id.tdDetailThing);
        assertEquals("买菜", thing.getText().toString());
        thing.setText("买水果");
        detail.findViewById(R.id.tdDetailConfirm).performClick();

        Todo edited = opened(detail, Todo.class);
        // Saving the edit gives the row a newer sequence, so it moves to the top.
        assertEquals("买水果", text(row(edited, 0), R.id.tdItem));
        edited.getListView().performItemClick(null, 0, 0);
        TodoDetail again = opened(edited, TodoDetail.class);
        again.findViewById(R.id.tdDetailDelete).performClick();

        Todo left = opened(again, Todo.class);
        assertEquals(1, left.getListAdapter().getCount());
        // Only the untouched row remains after the delete.
        assertEquals("写信", text(row(left, 0), R.id.tdItem));
    }
}
