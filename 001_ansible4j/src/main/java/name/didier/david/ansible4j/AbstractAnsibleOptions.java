package name.didier.david.ansible4j;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The options shared by <code>ansible</code> and <code>ansible-playbook</code>.
 */
public abstract class AbstractAnsibleOptions {

  private AnsibleVerbosity verbosity = AnsibleVerbosity.NONE;

  public AnsibleVerbosity getVerbosity() {
    return verbosity;
  }

  public void setVerbosity(AnsibleVerbosity verbosity) {
    this.verbosity = verbosity;
  }

  /**
   * @return the command-line arguments of these options
   */
  public List<String> toList() {
    List<String> argumentsList = new ArrayList<String>();

    if (verbosity != AnsibleVerbosity.NONE) {
      argumentsList.add("-" + verbosity.arguments());
    }

    return argumentsList;
  }

  /**
   * @return a builder describing these options, to which subclasses may append their own
   */
  protected ToStringBuilder toStringBuilder() {
    return new ToStringBuilder(this).append("verbosity", verbosity);
  }

}
