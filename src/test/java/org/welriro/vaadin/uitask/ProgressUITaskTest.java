/*
 * Runs Example.WordTask on the common fork-join pool against an attached and a detached UI. The
 * first test counts the property writes made under the session lock, and the second overrides
 * detachedUpdate to count refused updates and checks that nothing was written.
 */
package org.welriro.vaadin.uitask;

import static org.junit.Assert.assertEquals;

import com.vaadin.data.Property.ValueChangeListener;
import com.vaadin.ui.Label;
import com.vaadin.ui.UI;
import com.vaadin.ui.UIDetachedException;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class ProgressUITaskTest {

  @Test
  public void updatesReachBoundComponentsWithTheSessionLocked() throws Exception {
    UI ui = Example.attachedUI();
    Example.WordTask task = new Example.WordTask(new UIAccessor(ui), "alpha", "beta");
    Label label = new Label(task.getMessage());
    AtomicInteger lockedWrites = new AtomicInteger();
    // Adds one only when the listener runs with the session lock held.
    ValueChangeListener listener =
        event -> lockedWrites.addAndGet(ui.getSession().hasLock() ? 1 : 0);
    task.getTotal().addValueChangeListener(listener);
    task.getProgress().addValueChangeListener(listener);
    task.getMessage().addValueChangeListener(listener);

    assertEquals(9, (int) ForkJoinPool.commonPool().submit(task).get());
    assertEquals(2d, task.getTotal().getValue(), 0);
    assertEquals(2d, task.getProgress().getValue(), 0);
    assertEquals("beta", label.getValue());
    // Five writes: one total, then a message and a progress for each of the two words.
    assertEquals(5, lockedWrites.get());
  }

  @Test
  public void updatesWithoutSessionGoToDetachedUpdate() throws Exception {
    AtomicInteger detached = new AtomicInteger();
    UIAccessor accessor = new UIAccessor(new Example.ExampleUI());
    Example.WordTask task = new Example.WordTask(accessor, "alpha") {
      @Override
      protected void detachedUpdate(UIDetachedException ex) {
        detached.incrementAndGet();
      }
    };

    assertEquals(5, (int) ForkJoinPool.commonPool().submit(task).get());
    // One word gives three updates (total, message, progress), each refused because the UI has no
    // session.
    assertEquals(3, detached.get());
    assertEquals(0d, task.getProgress().getValue(), 0);
    assertEquals("", task.getMessage().getValue());
  }
}
