package io.github.telrotia.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import io.github.telrotia.exceptions.ApiException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/** The request body to create a new SDK build */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = CreateSdkBuildRequest.Builder.class)
public class CreateSdkBuildRequest extends BaseModel {

  @JsonProperty("apiName")
  private final String apiName;

  @JsonProperty("apiVersion")
  private final String apiVersion;

  @JsonProperty("auth")
  private final List<String> auth;

  @JsonProperty("baseUrl")
  private final String baseUrl;

  @JsonProperty("customQueries")
  private final String customQueries;

  @JsonProperty("deliveryMethods")
  private final List<String> deliveryMethods;

  @JsonProperty("generateEnv")
  private final Boolean generateEnv;

  @JsonProperty("hooks")
  private final String hooks;

  @JsonProperty("httpClient")
  private final String httpClient;

  @JsonProperty("javaGroupId")
  private final String javaGroupId;

  @JsonProperty("languages")
  private final List<String> languages;

  @JsonProperty("multiTenant")
  private final Boolean multiTenant;

  @JsonProperty("npmName")
  private final String npmName;

  @JsonProperty("npmOrg")
  private final String npmOrg;

  @JsonProperty("pypiPackageName")
  private final String pypiPackageName;

  @JsonProperty("retry")
  private final Retry retry;

  @JsonProperty("sdkName")
  private final String sdkName;

  @JsonProperty("sdkVersion")
  private final String sdkVersion;

  @JsonProperty("spec")
  private final String spec;

  /**
   * Initialize an instance of CreateSdkBuildRequest.
   *
   * @param builder The builder for this model.
   */
  CreateSdkBuildRequest(CreateSdkBuildRequest.Builder builder) {
    // The base builder state is handed to the superclass first. The fields below are then copied
    // one by one from the builder getters.
    super(builder);
    apiName = builder.getApiName();
    apiVersion = builder.getApiVersion();
    // The list reference is stored as it is and is not copied here. Changes made later to the list
    // passed to the builder show up in this instance, and the same applies to deliveryMethods and
    // languages.
    auth = builder.getAuth();
    baseUrl = builder.getBaseUrl();
    customQueries = builder.getCustomQueries();
    deliveryMethods = builder.getDeliveryMethods();
    generateEnv = builder.getGenerateEnv();
    hooks = builder.getHooks();
    httpClient = builder.getHttpClient();
    javaGroupId = builder.getJavaGroupId();
    languages = builder.getLanguages();
    multiTenant = builder.getMultiTenant();
    npmName = builder.getNpmName();
    npmOrg = builder.getNpmOrg();
    pypiPackageName = builder.getPypiPackageName();
    retry = builder.getRetry();
    sdkName = builder.getSdkName();
    sdkVersion = builder.getSdkVersion();
    spec = builder.getSpec();
  }

  /**
   * Get the ApiName property.
   *
   * @return the ApiName value.
   */
  public String getApiName() {
    return this.apiName;
  }

  /**
   * Get the ApiVersion property.
   *
   * @return the ApiVersion value.
   */
  public String getApiVersion() {
    return this.apiVersion;
  }

  /**
   * Get the Auth property.
   *
   * @return the Auth value.
   */
  public List<String> getAuth() {
    return this.auth;
  }

  /**
   * Get the BaseUrl property.
   *
   * @return the BaseUrl value.
   */
  public String getBaseUrl() {
    return this.baseUrl;
  }

  /**
   * Get the CustomQueries property.
   *
   * @return the CustomQueries value.
   */
  public String getCustomQueries() {
    return this.customQueries;
  }

  /**
   * Get the DeliveryMethods property.
   *
   * @return the DeliveryMethods value.
   */
  public List<String> getDeliveryMethods() {
    return this.deliveryMethods;
  }

  /**
   * Get the GenerateEnv property.
   *
   * @return the GenerateEnv value.
   */
  public Boolean getGenerateEnv() {
    return this.generateEnv;
  }

  /**
   * Get the Hooks property.
   *
   * @return the Hooks value.
   */
  public String getHooks() {
    return this.hooks;
  }

  /**
   * Get the HttpClient property.
   *
   * @return the HttpClient value.
   */
  public String getHttpClient() {
    return this.httpClient;
  }

  /**
   * Get the JavaGroupId property.
   *
   * @return the JavaGroupId value.
   */
  public String getJavaGroupId() {
    return this.javaGroupId;
  }

  /**
   * Get the Languages property.
   *
   * @return the Languages value.
   */
  public List<String> getLanguages() {
    return this.languages;
  }

  /**
   * Get the MultiTenant property.
   *
   * @return the MultiTenant value.
   */
  public Boolean getMultiTenant() {
    return this.multiTenant;
  }

  /**
   * Get the NpmName property.
   *
   * @return the NpmName value.
   */
  public String getNpmName() {
    return this.npmName;
  }

  /**
   * Get the NpmOrg property.
   *
   * @return the NpmOrg value.
   */
  public String getNpmOrg() {
    return this.npmOrg;
  }

  /**
   * Get the PypiPackageName property.
   *
   * @return the PypiPackageName value.
   */
  public String getPypiPackageName() {
    return this.pypiPackageName;
  }

  /**
   * Get the Retry property.
   *
   * @return the Retry value.
   */
  public Retry getRetry() {
    return this.retry;
  }

  /**
   * Get the SdkName property.
   *
   * @return the SdkName value.
   */
  public String getSdkName() {
    return this.sdkName;
  }

  /**
   * Get the SdkVersion property.
   *
   * @return the SdkVersion value.
   */
  public String getSdkVersion() {
    return this.sdkVersion;
  }

  /**
   * Get the Spec property.
   *
   * @return the Spec value.
   */
  public String getSpec() {
    return this.spec;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // The instanceof check also rejects null.
    if (!(o instanceof CreateSdkBuildRequest)) {
      return false;
    }
    CreateSdkBuildRequest other = (CreateSdkBuildRequest) o;
    // canEqual is called on the other object, so a subclass that narrows canEqual is never equal
    // to a plain instance in either direction, which keeps equals symmetric.
    if (!other.canEqual(this)) {
      return false;
    }
    // Objects.equals treats two nulls as equal. The list fields compare by element order, and
    // retry relies on Retry.equals.
    return Objects.equals(getGenerateEnv(), other.getGenerateEnv())
        && Objects.equals(getMultiTenant(), other.getMultiTenant())
        && Objects.equals(getApiName(), other.getApiName())
        && Objects.equals(getApiVersion(), other.getApiVersion())
        && Objects.equals(getAuth(), other.getAuth())
        && Objects.equals(getBaseUrl(), other.getBaseUrl())
        && Objects.equals(getCustomQueries(), other.getCustomQueries())
        && Objects.equals(getDeliveryMethods(), other.getDeliveryMethods())
        && Objects.equals(getHooks(), other.getHooks())
        && Objects.equals(getHttpClient(), other.getHttpClient())
        && Objects.equals(getJavaGroupId(), other.getJavaGroupId())
        && Objects.equals(getLanguages(), other.getLanguages())
        && Objects.equals(getNpmName(), other.getNpmName())
        && Objects.equals(getNpmOrg(), other.getNpmOrg())
        && Objects.equals(getPypiPackageName(), other.getPypiPackageName())
        && Objects.equals(getRetry(), other.getRetry())
        && Objects.equals(getSdkName(), other.getSdkName())
        && Objects.equals(getSdkVersion(), other.getSdkVersion())
        && Objects.equals(getSpec(), other.getSpec());
  }

  /**
   * Subclasses that add state should override this to accept only their own type.
   */
  protected boolean canEqual(final Object other) {
    return other instanceof CreateSdkBuildRequest;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 59 and adds the hash of the next field, so the
    // field order decides the result and must stay the same set of fields as equals. For two null
    // fields the result is (1*59+43)*59+43 = 6061. Int overflow wraps silently, which is harmless
    // for a hash.
    final int PRIME = 59;
    int result = 1;
    // These are the same nineteen getters compared in equals, so equal objects give equal hashes.
    Object[] values = {
      getGenerateEnv(), getMultiTenant(), getApiName(), getApiVersion(), getAuth(), getBaseUrl(),
      getCustomQueries(), getDeliveryMethods(), getHooks(), getHttpClient(), getJavaGroupId(),
      getLanguages(), getNpmName(), getNpmOrg(), getPypiPackageName(), getRetry(), getSdkName(),
      getSdkVersion(), getSpec()
    };
    // null values contribute 43
    for (Object value : values) {
      result = result * PRIME + (value == null ? 43 : value.hashCode());
    }
    return result;
  }

  @Override
  public String toString() {
    // The output is built only from the getters, so null fields print as "null".
    return "CreateSdkBuildRequest(apiName=" + getApiName()
        + ", apiVersion=" + getApiVersion()
        + ", auth=" + getAuth()
        + ", baseUrl=" + getBaseUrl()
        + ", customQueries=" + getCustomQueries()
        + ", deliveryMethods=" + getDeliveryMethods()
        + ", generateEnv=" + getGenerateEnv()
        + ", hooks=" + getHooks()
        + ", httpClient=" + getHttpClient()
        + ", javaGroupId=" + getJavaGroupId()
        + ", languages=" + getLanguages()
        + ", multiTenant=" + getMultiTenant()
        + ", npmName=" + getNpmName()
        + ", npmOrg=" + getNpmOrg()
        + ", pypiPackageName=" + getPypiPackageName()
        + ", retry=" + getRetry()
        + ", sdkName=" + getSdkName()
        + ", sdkVersion=" + getSdkVersion()
        + ", spec=" + getSpec()
        + ")";
  }

  /**
   * Jackson builds through buildWithoutValidation, so JSON that lacks required fields still
   * deserializes without the ApiException that build() would throw. The "set" prefix maps each
   * JSON property to its setter.
   */
  @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
  public static class Builder extends BaseModel.Builder {

    @JsonProperty("apiName")
    private String apiName;

    @JsonProperty("apiVersion")
    private String apiVersion;

    @JsonProperty("auth")
    private List<String> auth;

    @JsonProperty("baseUrl")
    private String baseUrl;

    @JsonProperty("customQueries")
    private String customQueries;

    @JsonProperty("deliveryMethods")
    private List<String> deliveryMethods;

    @JsonProperty("generateEnv")
    private Boolean generateEnv;

    @JsonProperty("hooks")
    private String hooks;

    @JsonProperty("httpClient")
    private String httpClient;

    @JsonProperty("javaGroupId")
    private String javaGroupId;

    @JsonProperty("languages")
    private List<String> languages;

    @JsonProperty("multiTenant")
    private Boolean multiTenant;

    @JsonProperty("npmName")
    private String npmName;

    @JsonProperty("npmOrg")
    private String npmOrg;

    @JsonProperty("pypiPackageName")
    private String pypiPackageName;

    @JsonProperty("retry")
    private Retry retry;

    @JsonProperty("sdkName")
    private String sdkName;

    @JsonProperty("sdkVersion")
    private String sdkVersion;

    @JsonProperty("spec")
    private String spec;

    /**
     * Each inner set is one group of field names that validate() checks against
     * getNonNullInstanceFieldNames(). The names must match the Java field names exactly, because
     * the check compares them with names read by reflection, so renaming a field without updating
     * this list makes it look permanently missing. This builder has one group of seven names.
     */
    static final Set<Set<String>> REQUIRED_FIELDS_GROUPS = Arrays.stream(new String[][] {
        {"apiName", "apiVersion", "deliveryMethods", "languages", "sdkName", "sdkVersion", "spec"}
    }).map(group -> Arrays.stream(group).collect(Collectors.toSet())).collect(Collectors.toSet());

    /** Initialize an instance of CreateSdkBuildRequest.Builder. */
    public Builder() {
      // The public constructor always uses ALL_OF validation. Other validation types are reachable
      // only through the protected constructor, for subclasses.
      super(ValidationType.ALL_OF);
    }

    /**
     * Initializes an instance of CreateSdkBuildRequest.Builder.
     *
     * @param validationType The validation type used in precondition checks
     */
    protected Builder(ValidationType validationType) {
      // This constructor is available so that subclasses can choose a different validation type.
      super(validationType);
    }

    /**
     * Builds an instance of CreateSdkBuildRequest with required parameters.
     *
     * @return CreateSdkBuildRequest.
     */
    public CreateSdkBuildRequest build() {
      // In case any required fields are missing, a runtime exception with necessary
      // error message would be thrown.
      String validateMsg = this.validate();
      // A non-null message means at least one required field check failed. The message is passed
      // unchanged into the exception, and no instance is created in that case.
      if (validateMsg != null) {
        throw new ApiException(validateMsg);
      }
      // Reached only when validate() returned null.
      return buildWithoutValidation();
    }

    /**
     * Builds an instance of CreateSdkBuildRequest with required parameters and validation disabled.
     *
     * @return CreateSdkBuildRequest.
     */
    public CreateSdkBuildRequest buildWithoutValidation() {
      // No checks run here. Callers that skip build() can get instances with required fields left
      // null.
      return new CreateSdkBuildRequest(this);
    }

    @Override
    protected Set<String> getNonNullInstanceFieldNames() {
      // Reflection lists the fields declared on this builder class and keeps the instance
      // fields whose current value is non-null. A field set to null through its setter therefore
      // counts as unset, the same as one never set.
      return Arrays.stream(CreateSdkBuildRequest.Builder.class.getDeclaredFields())
          .filter(
              field -> {
                try {
                  // The static check drops REQUIRED_FIELDS_GROUPS, which is also a declared field
                  // and is never null.
                  return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                } catch (IllegalArgumentException | IllegalAccessException e) {
                  // The checked reflection exceptions cannot escape the lambda, so they are
                  // rethrown as the runtime ApiException with the cause attached.
                  throw new ApiException(
                      "Unexpected exception thrown while accessing instance fields.", e);
                }
              })
          .map(Field::getName)
          .collect(Collectors.toSet());
    }

    /**
     * This returns the shared static set, so every builder instance reports the same groups.
     */
    @Override
    protected Set<Set<String>> getRequiredFieldsGroups() {
      return REQUIRED_FIELDS_GROUPS;
    }

    /**
     * Getter for ApiName.
     *
     * @return the ApiName value.
     */
    public String getApiName() {
      return this.apiName;
    }

    /**
     * Getter for ApiVersion.
     *
     * @return the ApiVersion value.
     */
    public String getApiVersion() {
      return this.apiVersion;
    }

    /**
     * Getter for Auth.
     *
     * @return the Auth value.
     */
    public List<String> getAuth() {
      return this.auth;
    }

    /**
     * Getter for BaseUrl.
     *
     * @return the BaseUrl value.
     */
    public String getBaseUrl() {
      return this.baseUrl;
    }

    /**
     * Getter for CustomQueries.
     *
     * @return the CustomQueries value.
     */
    public String getCustomQueries() {
      return this.customQueries;
    }

    /**
     * Getter for DeliveryMethods.
     *
     * @return the DeliveryMethods value.
     */
    public List<String> getDeliveryMethods() {
      return this.deliveryMethods;
    }

    /**
     * Getter for GenerateEnv.
     *
     * @return the GenerateEnv value.
     */
    public Boolean getGenerateEnv() {
      return this.generateEnv;
    }

    /**
     * Getter for Hooks.
     *
     * @return the Hooks value.
     */
    public String getHooks() {
      return this.hooks;
    }

    /**
     * Getter for HttpClient.
     *
     * @return the HttpClient value.
     */
    public String getHttpClient() {
      return this.httpClient;
    }

    /**
     * Getter for JavaGroupId.
     *
     * @return the JavaGroupId value.
     */
    public String getJavaGroupId() {
      return this.javaGroupId;
    }

    /**
     * Getter for Languages.
     *
     * @return the Languages value.
     */
    public List<String> getLanguages() {
      return this.languages;
    }

    /**
     * Getter for MultiTenant.
     *
     * @return the MultiTenant value.
     */
    public Boolean getMultiTenant() {
      return this.multiTenant;
    }

    /**
     * Getter for NpmName.
     *
     * @return the NpmName value.
     */
    public String getNpmName() {
      return this.npmName;
    }

    /**
     * Getter for NpmOrg.
     *
     * @return the NpmOrg value.
     */
    public String getNpmOrg() {
      return this.npmOrg;
    }

    /**
     * Getter for PypiPackageName.
     *
     * @return the PypiPackageName value.
     */
    public String getPypiPackageName() {
      return this.pypiPackageName;
    }

    /**
     * Getter for Retry.
     *
     * @return the Retry value.
     */
    public Retry getRetry() {
      return this.retry;
    }

    /**
     * Getter for SdkName.
     *
     * @return the SdkName value.
     */
    public String getSdkName() {
      return this.sdkName;
    }

    /**
     * Getter for SdkVersion.
     *
     * @return the SdkVersion value.
     */
    public String getSdkVersion() {
      return this.sdkVersion;
    }

    /**
     * Getter for Spec.
     *
     * @return the Spec value.
     */
    public String getSpec() {
      return this.spec;
    }

    /**
     * Setter for ApiName.
     *
     * @param apiName The apiName value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("apiName")
    public CreateSdkBuildRequest.Builder setApiName(String apiName) {
      this.apiName = apiName;
      return this;
    }

    /**
     * Setter for ApiVersion.
     *
     * @param apiVersion The apiVersion value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("apiVersion")
    public CreateSdkBuildRequest.Builder setApiVersion(String apiVersion) {
      this.apiVersion = apiVersion;
      return this;
    }

    /**
     * Setter for Auth.
     *
     * @param auth The auth value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("auth")
    public CreateSdkBuildRequest.Builder setAuth(List<String> auth) {
      this.auth = auth;
      return this;
    }

    /**
     * Setter for BaseUrl.
     *
     * @param baseUrl The baseUrl value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("baseUrl")
    public CreateSdkBuildRequest.Builder setBaseUrl(String baseUrl) {
      this.baseUrl = baseUrl;
      return this;
    }

    /**
     * Setter for CustomQueries.
     *
     * @param customQueries The customQueries value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("customQueries")
    public CreateSdkBuildRequest.Builder setCustomQueries(String customQueries) {
      this.customQueries = customQueries;
      return this;
    }

    /**
     * Setter for DeliveryMethods.
     *
     * @param deliveryMethods The deliveryMethods value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("deliveryMethods")
    public CreateSdkBuildRequest.Builder setDeliveryMethods(List<String> deliveryMethods) {
      this.deliveryMethods = deliveryMethods;
      return this;
    }

    /**
     * Setter for GenerateEnv.
     *
     * @param generateEnv The generateEnv value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("generateEnv")
    public CreateSdkBuildRequest.Builder setGenerateEnv(Boolean generateEnv) {
      this.generateEnv = generateEnv;
      return this;
    }

    /**
     * Setter for Hooks.
     *
     * @param hooks The hooks value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("hooks")
    public CreateSdkBuildRequest.Builder setHooks(String hooks) {
      this.hooks = hooks;
      return this;
    }

    /**
     * Setter for HttpClient.
     *
     * @param httpClient The httpClient value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("httpClient")
    public CreateSdkBuildRequest.Builder setHttpClient(String httpClient) {
      this.httpClient = httpClient;
      return this;
    }

    /**
     * Setter for JavaGroupId.
     *
     * @param javaGroupId The javaGroupId value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("javaGroupId")
    public CreateSdkBuildRequest.Builder setJavaGroupId(String javaGroupId) {
      this.javaGroupId = javaGroupId;
      return this;
    }

    /**
     * Setter for Languages.
     *
     * @param languages The languages value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("languages")
    public CreateSdkBuildRequest.Builder setLanguages(List<String> languages) {
      this.languages = languages;
      return this;
    }

    /**
     * Setter for MultiTenant.
     *
     * @param multiTenant The multiTenant value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("multiTenant")
    public CreateSdkBuildRequest.Builder setMultiTenant(Boolean multiTenant) {
      this.multiTenant = multiTenant;
      return this;
    }

    /**
     * Setter for NpmName.
     *
     * @param npmName The npmName value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("npmName")
    public CreateSdkBuildRequest.Builder setNpmName(String npmName) {
      this.npmName = npmName;
      return this;
    }

    /**
     * Setter for NpmOrg.
     *
     * @param npmOrg The npmOrg value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("npmOrg")
    public CreateSdkBuildRequest.Builder setNpmOrg(String npmOrg) {
      this.npmOrg = npmOrg;
      return this;
    }

    /**
     * Setter for PypiPackageName.
     *
     * @param pypiPackageName The pypiPackageName value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("pypiPackageName")
    public CreateSdkBuildRequest.Builder setPypiPackageName(String pypiPackageName) {
      this.pypiPackageName = pypiPackageName;
      return this;
    }

    /**
     * Setter for Retry.
     *
     * @param retry The retry value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("retry")
    public CreateSdkBuildRequest.Builder setRetry(Retry retry) {
      this.retry = retry;
      return this;
    }

    /**
     * Setter for SdkName.
     *
     * @param sdkName The sdkName value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("sdkName")
    public CreateSdkBuildRequest.Builder setSdkName(String sdkName) {
      this.sdkName = sdkName;
      return this;
    }

    /**
     * Setter for SdkVersion.
     *
     * @param sdkVersion The sdkVersion value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("sdkVersion")
    public CreateSdkBuildRequest.Builder setSdkVersion(String sdkVersion) {
      this.sdkVersion = sdkVersion;
      return this;
    }

    /**
     * Setter for Spec.
     *
     * @param spec The spec value.
     * @return the reference to this Builder instance.
     */
    @JsonProperty("spec")
    public CreateSdkBuildRequest.Builder setSpec(String spec) {
      this.spec = spec;
      return this;
    }
  }

  /** Model class for Retry. */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonDeserialize(builder = Retry.Builder.class)
  public static class Retry extends BaseModel {

    /**
     * Retry declares no fields of its own, so only the base builder state is passed up.
     */
    Retry(Builder builder) {
      super(builder);
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof Retry)) {
        return false;
      }
      Retry other = (Retry) o;
      if (!other.canEqual(this)) {
        return false;
      }
      // Retry has no fields of its own to compare, so any two instances that pass the type checks
      // are equal.
      return true;
    }

    protected boolean canEqual(final Object other) {
      return other instanceof Retry;
    }

    @Override
    public int hashCode() {
      // This is a constant hash that agrees with equals treating all Retry instances as the same.
      return 1;
    }

    @Override
    public String toString() {
      // There are no fields to list.
      return "CreateSdkBuildRequest.Retry()";
    }

    @JsonPOJOBuilder(buildMethodName = "buildWithoutValidation", withPrefix = "set")
    public static class Builder extends BaseModel.Builder {

      /**
       * An empty String[0][] yields an empty set, so this builder declares no required field
       * groups.
       */
      static final Set<Set<String>> REQUIRED_FIELDS_GROUPS =
          Arrays.stream(new String[0][])
              .map(group -> Arrays.stream(group).collect(Collectors.toSet()))
              .collect(Collectors.toSet());

      /** Initialize an instance of Retry.Builder. */
      public Builder() {
        // Retry.Builder also defaults to ALL_OF, even though it has no required groups to check.
        super(ValidationType.ALL_OF);
      }

      /**
       * Initializes an instance of Retry.Builder.
       *
       * @param validationType The validation type used in precondition checks
       */
      protected Builder(ValidationType validationType) {
        super(validationType);
      }

      /**
       * Builds an instance of Retry with required parameters.
       *
       * @return Retry.
       */
      public Retry build() {
        // In case any required fields are missing, a runtime exception with necessary
        // error message would be thrown.
        String validateMsg = this.validate();
        // This follows the same rule as the outer build(): a non-null message aborts the build
        // with ApiException.
        if (validateMsg != null) {
          throw new ApiException(validateMsg);
        }
        return buildWithoutValidation();
      }

      /**
       * Builds an instance of Retry with required parameters and validation disabled.
       *
       * @return Retry.
       */
      public Retry buildWithoutValidation() {
        // Jackson also uses this method, so deserializing a retry value never runs validate().
        return new Retry(this);
      }

      @Override
      protected Set<String> getNonNullInstanceFieldNames() {
        // This is the same reflective scan as the outer builder. Retry.Builder declares only the
        // static groups field, which the filter removes, so the result here is empty.
        return Arrays.asList(this.getClass().getDeclaredFields()).stream()
            .filter(
                field -> {
                  try {
                    return !Modifier.isStatic(field.getModifiers()) && field.get(this) != null;
                  } catch (IllegalArgumentException | IllegalAccessException e) {
                    throw new ApiException(
                        "Unexpected exception thrown while accessing instance fields.", e);
                  }
                })
            .map(Field::getName)
            .collect(Collectors.toSet());
      }

      @Override
      protected Set<Set<String>> getRequiredFieldsGroups() {
        return REQUIRED_FIELDS_GROUPS;
      }
    }
  }
}
