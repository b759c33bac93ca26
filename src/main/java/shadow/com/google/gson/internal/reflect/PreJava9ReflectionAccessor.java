package shadow.com.google.gson.internal.reflect;

import java.lang.reflect.AccessibleObject;

/** Provides a stub implementation that is compatible with older JVMs. */
final class PreJava9ReflectionAccessor extends ReflectionAccessor {
  @Override
  public void makeAccessible(AccessibleObject ao) {
    // Before Java 9 no module checks apply, so setAccessible alone suffices.
    ao.setAccessible(true);
  }
}
