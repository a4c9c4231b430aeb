package name.didier.david.test4j.utils;

import com.google.common.base.Throwables;

/**
 * Represents a job which captures the call to System#exit.
 * <p>
 * The purpose of this class is to give you a common pattern to capture System#exit calls during your unit tests.
 * <p>
 * Used a follow:
 * 
 * <pre>
 * ExitCaptureJob job = new ExitCaptureJob() {
 *   &#64;Override
 *   protected void execute() {
 *     // this will call System#exit(1)
 *     System.exit(1);
 *   }
 * 
 *   &#64;Override
 *   protected void checkStatus(final int status) {
 *     assertEquals(1, status);
 *   }
 * };
 * 
 * job.run();
 * 
 * // can be used several times
 * job.run();
 * </pre>
 * 
 */
public abstract class ExitCaptureJob implements Runnable {

  private final ExitCaptor captor = new ExitCaptor();

  @Override
  public void run() {
    try {
      startCapturing();
      execute();
    } catch (final NoExitException e) {
      // The status reaches checkStatus only when execute tried to exit; a normal return skips the
      // check entirely.
      checkStatus(e.getStatus());
    } catch (final Exception e) {
      // Unchecked exceptions propagate unchanged; checked ones are wrapped because run() cannot
      // declare them.
      Throwables.throwIfUnchecked(e);
      throw new RuntimeException(e);
    } finally {
      // Capture stops even when execute or checkStatus throws, so the same job can be run again.
      stopCapturing();
    }
  }

  /**
   * Starts the system exit capture.
   */
  protected void startCapturing() {
    captor.startCapturing();
  }

  /**
   * Execution of the job
   */
  protected abstract void execute();

  /**
   * Stops capturing the system exit code.
   */
  protected void stopCapturing() {
    captor.stopCapturing();
  }

  /**
   * Checks the exit status.
   * 
   * @param status
   *          the system exit status
   */
  protected abstract void checkStatus(int status);
}
