/*
 * Counts the characters of the command-line words on the common fork-join pool and prints each
 * progress step, with an in-memory Vaadin session in place of a servlet container. attachedUI
 * builds the UI that the task's accessor updates; main binds a label to the task's message,
 * listens to progress, submits the task and blocks on its result.
 */
package org.welriro.vaadin.uitask;

import com.vaadin.server.DefaultDeploymentConfiguration;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinServlet;
import com.vaadin.server.VaadinServletService;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.Label;
import com.vaadin.ui.UI;
import java.util.Properties;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Counts the characters of its arguments in a background task, printing its
 * progress. It plays the servlet container's part with an in-memory session.
 */
public class Example {

  static class WordTask extends ProgressUITask<Integer> {

    private final String[] words;

    WordTask(UIAccessor uiAccessor, String... words) {
      super(uiAccessor);
      this.words = words;
    }

    @Override
    public Integer call() {
      updateTotal(words.length);
      int characters = 0;
      for (int i = 0; i < words.length; i++) {
        characters += words[i].length();
        updateMessage(words[i]);
        // Progress counts finished words, so it ends equal to the total; for "alpha", "beta" it
        // goes 1, then 2.
        updateProgress(i + 1);
      }
      return characters;
    }
  }

  static class ExampleUI extends UI {

    @Override
    protected void init(VaadinRequest request) {
    }
  }

  static UI attachedUI() throws Exception {
    Lock lock = new ReentrantLock();
    VaadinSession session = new VaadinSession(new VaadinServletService(new VaadinServlet(),
        new DefaultDeploymentConfiguration(Example.class, new Properties()))) {
      // Gives the session its own ReentrantLock, so lock, unlock and hasLock work without an HTTP
      // session.
      @Override
      public Lock getLockInstance() {
        return lock;
      }
    };
    UI ui = new ExampleUI();
    // The UI is attached only while the session lock is held.
    session.lock();
    try {
      ui.setSession(session);
    }
    finally {
      session.unlock();
    }
    return ui;
  }

  public static void main(String[] args) throws Exception {
    WordTask task = new WordTask(new UIAccessor(attachedUI()), args);
    Label label = new Label(task.getMessage());
    task.getProgress().addValueChangeListener(event -> System.out.printf("%.0f/%.0f %s%n",
        task.getProgress().getValue(), task.getTotal().getValue(), label.getValue()));
    System.out.println("characters: " + ForkJoinPool.commonPool().submit(task).get());
  }
}
