package io.github.telrotia.models;

import java.util.Set;
import java.util.TreeSet;

/**
 * Parent of every model. It holds no data of its own, so a model without fields is written as
 * {@code {}}.
 */
public abstract class BaseModel {

  /**
   * The builder is not read here; each subclass copies its own fields from it.
   */
  protected BaseModel(Builder builder) {
  }

  /**
   * Parent of every model's builder: it checks the fields set on the builder against the model's
   * required groups.
   */
  public abstract static class Builder {

    /**
     * How the required groups are applied: ALL_OF needs every field of every group.
     */
    public enum ValidationType {
      ALL_OF
    }

    private final ValidationType validationType;

    protected Builder(ValidationType validationType) {
      this.validationType = validationType;
    }

    /**
     * Checks the fields set on this builder against the required groups.
     *
     * @return null when the builder is valid, else a message naming the missing fields.
     */
    protected String validate() {
      Set<String> present = getNonNullInstanceFieldNames();
      // The TreeSet sorts the names and merges a field listed in more than one group. So missing
      // "b" and "a" always reads "a, b".
      Set<String> missing = new TreeSet<>();
      for (Set<String> group : getRequiredFieldsGroups()) {
        for (String field : group) {
          if (!present.contains(field)) {
            missing.add(field);
          }
        }
      }
      // Having no groups at all also counts as valid.
      if (missing.isEmpty()) {
        return null;
      }
      return validationType + " validation failed, missing required fields: "
          + String.join(", ", missing);
    }

    protected abstract Set<String> getNonNullInstanceFieldNames();

    protected abstract Set<Set<String>> getRequiredFieldsGroups();
  }
}
