package org.welriro.vaadin.uitask;

import com.vaadin.ui.UI;
import com.vaadin.ui.UIDetachedException;

/**
 * Queues changes to a Vaadin {@link UI} so that they run with its session
 * locked.
 */
public class UIAccessor {

  /**
   * Every change from this accessor goes to this one UI, which must be attached to a session by
   * the time access is called.
   */
  private final UI ui;

  /**
   * Constructs the accessor.
   *
   * @param ui the user interface to update
   */
  public UIAccessor(UI ui) {
    this.ui = ui;
  }

  /**
   * Runs the change with the UI's session locked, or queues it until the lock
   * is free.
   *
   * @param runnable the change to the user interface
   * @throws UIDetachedException if the UI has no session
   */
  public void access(Runnable runnable) {
    ui.access(runnable);
  }
}
