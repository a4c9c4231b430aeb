package name.didier.david.test4j.unit;

import java.lang.reflect.Method;

import name.didier.david.check4j.ConciseCheckers;

/**
 * Runtime exception thrown when a test resource could not be found.
 */
public class TestResourceException extends RuntimeException {

  private static final long serialVersionUID = 1L;
  private final Object testInstance;
  private final Method testMethod;

  /**
   * Constructs a new exception.
   * 
   * @param testInstance
   *          the instance upon which the test resource could not be found in scope
   * @param testMethod
   *          the method for which the test resource could not be found in scope
   */
  public TestResourceException(Object testInstance, Method testMethod) {
    // Every constructor delegates to the four-argument one, so the instance and method checks
    // apply to all of them; a null message or cause is simply passed on to RuntimeException.
    this(null, null, testInstance, testMethod);
  }

  /**
   * Constructs a new exception with an additional message.
   * 
   * @param message
   *          the additional message
   * @param testInstance
   *          the instance upon which the test resource could not be found in scope
   * @param testMethod
   *          the method for which the test resource could not be found in scope
   */
  public TestResourceException(String message, Object testInstance, Method testMethod) {
    this(message, null, testInstance, testMethod);
  }

  /**
   * Constructs a new exception with the root cause.
   * 
   * @param cause
   *          the root cause
   * @param testInstance
   *          the instance upon which the test resource could not be found in scope
   * @param testMethod
   *          the method for which the test resource could not be found in scope
   */
  public TestResourceException(Throwable cause, Object testInstance, Method testMethod) {
    this(null, cause, testInstance, testMethod);
  }

  /**
   * Constructs a new exception with an additional message and the root cause.
   * 
   * @param message
   *          the additional message
   * @param cause
   *          the root cause
   * @param testInstance
   *          the instance upon which the test resource could not be found in scope
   * @param testMethod
   *          the method for which the test resource could not be found in scope
   */
  public TestResourceException(String message, Throwable cause, Object testInstance, Method testMethod) {
    // The superclass call must come first in Java, so the field checks can only follow it.
    super(message, cause);
    // The stored value is the one the checker returns, so both fields are set only through these
    // checks.
    this.testInstance = ConciseCheckers.checkNotNull(testInstance, "testInstance");
    this.testMethod = ConciseCheckers.checkNotNull(testMethod, "testMethod");
  }

  /**
   * Returns the instance upon which the test resource could not be found in scope.
   * 
   * @return the instance upon which the test resource could not be found in scope
   */
  public Object getTestInstance() {
    return testInstance;
  }

  /**
   * Returns the method for which the test resource could not be found in scope.
   * @return the method for which the test resource could not be found in scope
   */
  public Method getTestMethod() {
    return testMethod;
  }
}
