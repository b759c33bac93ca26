package shadow.com.google.gson;

import java.lang.reflect.Field;

/**
 * Naming policy used to translate Java field name to an alternative name.
 *
 * @see GsonBuilder#setFieldNamingStrategy(FieldNamingStrategy)
 */
public interface FieldNamingStrategy {

  /**
   * Translates a field name into its JSON equivalent.
   *
   * @param f the field object that we are translating
   * @return the translated field name.
   */
  String translateName(Field f);
}
