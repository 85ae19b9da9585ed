package com.quaritro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bottom tabs: each screen checks its own tab and gives way to the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private static int icon(Activity screen, int tab) {
        // getCreatedFromResId identifies the drawable by the resource it was loaded from, so
        // checked and unchecked icons can be told apart.
        return shadowOf(((ImageButton) screen.findViewById(tab)).getDrawable()).getCreatedFromResId();
    }

    /** Taps a tab and returns the screen it opened, after checking that the old one finished. */
    private static <T extends Activity> T tap(Activity screen, int tab, Class<T> next) {
        screen.findViewById(tab).performClick();
        // Finishing is checked before the intent is taken, since every tab change is expected to
        // finish the old screen.
        assertTrue(screen.isFinishing());
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    @Test
    public void tabsGoFromTodoToCountdownToSetAndBack() {
        Todo todo = Robolectric.buildActivity(Todo.class).setup().get();
        // Each screen shows its own tab checked and the others plain.
        assertEquals(R.drawable.todo_checked, icon(todo, R.id.todoActivity));
        assertEquals(R.drawable.countdown, icon(todo, R.id.countdownActivity));

        Countdown countdown = tap(todo, R.id.countdownActivity, Countdown.class);
        assertEquals(R.drawable.countdown_checked, icon(countdown, R.id.countdownActivity));
        assertEquals(R.drawable.todo, icon(countdown, R.id.todoActivity));
        // Tapping the current tab must start nothing and leave Countdown open.
        countdown.findViewById(R.id.countdownActivity).performClick();
        assertNull(shadowOf(countdown).getNextStartedActivity());
        assertFalse(countdown.isFinishing());

        Set set = tap(countdown, R.id.setActivity, Set.class);
        assertEquals(R.drawable.set_checked, icon(set, R.id.setActivity));
        tap(set, R.id.todoActivity, Todo.class);
    }

    @Test
    public void otherTabPairsOpenTheirScreens() {
        // These three taps cover the transitions the chained test leaves out, so every ordered
        // pair of tabs is tried.
        tap(Robolectric.buildActivity(Todo.class).setup().get(), R.id.setActivity, Set.class);
        tap(Robolectric.buildActivity(Set.class).setup().get(), R.id.countdownActivity, Countdown.class);
        tap(Robolectric.buildActivity(Countdown.class).setup().get(), R.id.todoActivity, Todo.class);
    }
}
