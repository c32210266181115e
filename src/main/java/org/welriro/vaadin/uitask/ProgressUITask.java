package org.welriro.vaadin.uitask;

import com.vaadin.data.util.ObjectProperty;
import com.vaadin.ui.UIDetachedException;

/**
 * A {@link UITask} that includes properties to support progress updates to a
 * user interface including progress, progress total, and progress message.
 *
 * @param <T> the result type of the task
 */
public abstract class ProgressUITask<T> extends UITask<T> {

  private final ObjectProperty<Double> progress;

  private final ObjectProperty<Double> total;

  private final ObjectProperty<String> message;

  /**
   * Constructs the task.
   *
   * @param uiAccessor the user interface accessor
   */
  public ProgressUITask(UIAccessor uiAccessor) {
    super(uiAccessor);

    // Starting values are zero and empty so bound components show something before the first
    // update arrives.
    progress = new ObjectProperty<>(0d, Double.class);
    total = new ObjectProperty<>(0d, Double.class);
    message = new ObjectProperty<>("", String.class);
  }

  protected void updateTotal(double value) {

    try {
      // Property writes go through the accessor so they run with the UI locked; bound components
      // must never be changed directly from the background thread.
      getUIAccessor().access(() -> {
        total.setValue(value);
      });
    }
    catch (UIDetachedException ex) {
      detachedUpdate(ex);
    }
  }

  protected void updateProgress(double value) {
    try {
      getUIAccessor().access(() -> {
        progress.setValue(value);
      });
    }
    catch (UIDetachedException ex) {
      detachedUpdate(ex);
    }
  }

  protected void updateMessage(String value) {
    try {
      getUIAccessor().access(() -> {
        message.setValue(value);
      });
    }
    catch (UIDetachedException ex) {
      detachedUpdate(ex);
    }
  }

  public ObjectProperty<Double> getProgress() {
    return progress;
  }

  public ObjectProperty<String> getMessage() {
    return message;
  }

  public ObjectProperty<Double> getTotal() {
    return total;
  }

  /**
   * Called from every update method when the UI has gone away.
   */
  protected void detachedUpdate(UIDetachedException ex) {
    // By default we swallow this exception but a subclass could do something
    // special like logging.
  }

}
