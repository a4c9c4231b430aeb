package name.didier.david.test4j.utils;

import java.security.Permission;

/**
 * Captures the calls to System#exit: while capturing, they throw a {@link NoExitException} instead of ending the JVM.
 */
@SuppressWarnings("removal")
public class ExitCaptor {

  private SecurityManager previousManager;

  /**
   * Starts capturing, through a security manager that allows everything but exiting.
   */
  public void startCapturing() {
    previousManager = System.getSecurityManager();
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkExit(int status) {
        throw new NoExitException(status);
      }

      @Override
      public void checkPermission(Permission permission) {
        // Allows everything else
      }

      @Override
      public void checkPermission(Permission permission, Object context) {
        // Allows everything else
      }
    });
  }

  /**
   * Stops capturing, putting back the security manager that was there.
   */
  public void stopCapturing() {
    System.setSecurityManager(previousManager);
  }
}
