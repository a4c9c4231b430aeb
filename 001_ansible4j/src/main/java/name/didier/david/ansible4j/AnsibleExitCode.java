package name.didier.david.ansible4j;

/**
 * The exit codes of <code>ansible</code> and <code>ansible-playbook</code>.
 */
public enum AnsibleExitCode {

  /**
   * All hosts were contacted and returned success.
   */
  SUCCESS,

  /**
   * Any errors, like failed command.
   */
  ERROR,

  /**
   * One or more hosts failed.
   */
  FAILED,

  /**
   * One or more hosts were unreachable.
   */
  DARK;

  /**
   * @param exitCode the value to find the corresponding {@link AnsibleExitCode}
   * 
   * @return the corresponding {@link AnsibleExitCode}
   */
  public static AnsibleExitCode valueOf(int exitCode) {
    // Maps by declaration order, so 0 is SUCCESS and 3 is DARK; keep constants ordered, since
    // codes outside 0..3 throw ArrayIndexOutOfBoundsException.
    return AnsibleExitCode.values()[exitCode];
  }

}
