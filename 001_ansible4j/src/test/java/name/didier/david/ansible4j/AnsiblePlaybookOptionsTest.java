/*
 * Checks that playbook options give a verbosity argument only when it is not NONE, that toString
 * reports the verbosity either way, and that exit codes map from their numbers.
 */
package name.didier.david.ansible4j;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.Test;

public class AnsiblePlaybookOptionsTest {

  @Test
  public void givesTheVerbosityArgumentsUnlessNone() {
    AnsiblePlaybookOptions options = new AnsiblePlaybookOptions();
    assertThat(options.toList()).isEmpty();
    assertThat(options.toString()).contains("verbosity=NONE");

    options.setVerbosity(AnsibleVerbosity.HIGH);
    // HIGH gives -vvv, since toList puts one dash before whatever verbosity.arguments() returns.
    assertThat(options.toList()).containsExactly("-vvv");
    assertThat(options.toString()).contains("verbosity=HIGH");
  }

  @Test
  public void mapsExitCodesInOrder() {
    assertThat(AnsibleExitCode.valueOf(0)).isEqualTo(AnsibleExitCode.SUCCESS);
    assertThat(AnsibleExitCode.valueOf(3)).isEqualTo(AnsibleExitCode.DARK);
  }
}
