package shadow.com.google.gson.internal;

import java.io.IOException;

import shadow.com.google.gson.stream.JsonReader;

/**
 * Internal-only APIs to access non-public members of {@code JsonReader}. This class
 * allow other {@code com.google.gson} package classes to call hidden methods on JsonReader
 * instances without exposing those methods as public API.
 */
public abstract class JsonReaderInternalAccess {
  /**
   * Public and non-final so another class can install the implementation. It stays null until one
   * is assigned.
   */
  public static JsonReaderInternalAccess INSTANCE;

  /**
   * Changes the type of the current property name token to a string value.
   */
  public abstract void promoteNameToValue(JsonReader reader) throws IOException;
}
