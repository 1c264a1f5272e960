/*
 * Turns a value into query-parameter text: null becomes empty, strings, numbers, booleans and
 * enums their string form, lists a comma-joined string of converted elements, and any other object
 * its JSON form.
 */
package io.github.telrotia.http;

import java.util.List;
import java.util.stream.Collectors;

public class ParameterConverter {

  public static String toQueryParameterValue(Object value) {
    if (value == null) {
      return "";
    }

    if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Enum) {
      return String.valueOf(value);
    } else if (value instanceof List) {
      List<?> list = (List<?>) value;
      // Each element is converted the same way, so a list [1, null, 2] gives "1,,2".
      return list.stream().map(ParameterConverter::toQueryParameterValue).collect(Collectors.joining(","));
    } else {
      return ModelConverter.modelToJson(value);
    }
  }
}
