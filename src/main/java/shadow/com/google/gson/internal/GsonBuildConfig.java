/*
 * Exposes the bundled Gson version string; the private constructor blocks instantiation.
 */
package shadow.com.google.gson.internal;

public final class GsonBuildConfig {
  /**
   * The version number.
   */
  public static final String VERSION = "2.8.5";

  private GsonBuildConfig() {}
}
