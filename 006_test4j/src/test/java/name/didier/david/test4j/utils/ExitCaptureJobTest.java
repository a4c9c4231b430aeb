/*
 * Subclasses ExitCaptureJob with a job whose execute either calls System.exit(3) or returns, and
 * records each status passed to checkStatus. The tests expect run to turn each exit into one
 * checkStatus call, and never to call checkStatus when execute returns normally.
 */
package name.didier.david.test4j.utils;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ExitCaptureJobTest {

  /**
   * JUnit creates a new test instance for each test method, so the list starts empty in each test.
   */
  private final List<Integer> statuses = new ArrayList<Integer>();

  private ExitCaptureJob job(final boolean exits) {
    return new ExitCaptureJob() {
      @Override
      protected void execute() {
        if (exits) {
          System.exit(3);
        }
      }

      @Override
      protected void checkStatus(int status) {
        statuses.add(status);
      }
    };
  }

  @Test
  public void capturesTheExitStatusEachRun() {
    ExitCaptureJob job = job(true);
    job.run();
    // A second run must capture the exit again, so capture is set up on every run, not only the
    // first.
    job.run();
    assertThat(statuses).containsExactly(3, 3);
  }

  @Test
  public void doesNotCheckAJobThatDoesNotExit() {
    job(false).run();
    // Nothing recorded shows checkStatus is never called without an exit.
    assertThat(statuses).isEmpty();
  }
}
