/*
 * Publishes the ansible-playbook options, handing both the argument list and the string form to
 * inherited base-class code.
 */
package name.didier.david.ansible4j;

import java.util.List;

/**
 * The options of <code>ansible-playbook</code>.
 */
public class AnsiblePlaybookOptions extends AbstractAnsibleOptions {

  @Override
  public List<String> toList() {
    return super.toList();
  }

  @Override
  public String toString() {
    return toStringBuilder().toString();
  }

}
