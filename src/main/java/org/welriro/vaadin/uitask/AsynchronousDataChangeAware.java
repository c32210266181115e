package org.welriro.vaadin.uitask;

/**
 * An interface to provide communication between a background task and an
 * asynchronous UI component. There are two main use cases for this interface.
 * First to allow the view to receive UI updates from the background task before
 * the task has completed execution and secondly to allow the view to respond to
 * user input events and then direct those inputs back to the asynchronous
 * non-blocking background task.
 */
public interface AsynchronousDataChangeAware
{
  /**
   * Enables asynchronous data changes from the background task to the
   * implementing class. The specified access will be used to queue all data
   * updates to the user interface in a safe way prior to updating the UI.
   *
   * @param uiAccessor the accessor through which UI updates can be safely
   *          queued
   */
  public void enableAsynchronousDataChanges(UIAccessor uiAccessor);

  /**
   * Disables the notification of asynchronous data changes. Once this method
   * has been called, the observer will not receive any more asynchronous data
   * change notifications. This method must be called after the view is detached
   * from the Vaadin UI. The application is responsible for ensuring that there
   * is no valid UI to be updated.
   */
  public void disableAsynchronousDataChanges();
}
