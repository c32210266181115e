package org.welriro.vaadin.uitask;

import java.util.concurrent.Callable;

/**
 * Background work that updates a user interface through a {@link UIAccessor},
 * submitted to an executor.
 *
 * @param <T> the result type of the task
 */
public abstract class UITask<T> implements Callable<T> {

  private final UIAccessor uiAccessor;

  /**
   * Constructs the task.
   *
   * @param uiAccessor the user interface accessor
   */
  public UITask(UIAccessor uiAccessor) {
    this.uiAccessor = uiAccessor;
  }

  /**
   * Subclasses make user interface changes through this accessor instead of touching components
   * from the executor's thread.
   */
  protected UIAccessor getUIAccessor() {
    return uiAccessor;
  }
}
