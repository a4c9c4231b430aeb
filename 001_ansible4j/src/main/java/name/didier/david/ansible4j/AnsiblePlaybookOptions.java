package name.didier.david.ansible4j;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The options of <code>ansible-playbook</code>.
 */
public class AnsiblePlaybookOptions extends AbstractAnsibleOptions {

  @Override
  public List<String> toList() {
    // Returns the parent's arguments unchanged; this class adds no playbook-specific ones.
    List<String> argumentsList = super.toList();

    return argumentsList;
  }

  @Override
  public String toString() {
    // Describes only the shared options.
    ToStringBuilder builder = toStringBuilder();

    return builder.toString();
  }

}
