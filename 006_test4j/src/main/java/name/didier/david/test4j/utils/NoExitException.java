package name.didier.david.test4j.utils;

/**
 * Thrown instead of ending the JVM when {@link System#exit(int)} is called while an {@link ExitCaptor} captures it.
 */
public class NoExitException extends SecurityException {

  private static final long serialVersionUID = 1L;
  private final int status;

  public NoExitException(int status) {
    super("System.exit(" + status + ") was captured");
    this.status = status;
  }

  /**
   * @return the status given to {@link System#exit(int)}
   */
  public int getStatus() {
    return status;
  }
}
