/*
 * Maps each verbosity level to a string of v letters, one more letter per level up to four.
 */
package name.didier.david.ansible4j;

/**
 * The verbosity.
 * 
 */
public enum AnsibleVerbosity {

  NONE(""), LOWEST("v"), LOW("vv"), HIGH("vvv"), HIGHEST("vvvv");

  public String arguments;

  AnsibleVerbosity(String arguments) {
    this.arguments = arguments;
  }

  public String arguments() {
    return arguments;
  }
}
