/*
 * Exercises the generated models and the two converters without a server. The tests check four
 * things about models. First, build rejects builders missing required fields and names the missing
 * ones. Second, subclass builders keep the requirements of the builders they extend. Third, equals
 * and hashCode cover the fields checked. Fourth, buildWithoutValidation and JSON reading skip
 * validation. The last tests check how ModelConverter writes a model without fields and how
 * ParameterConverter formats query values.
 */
package io.github.telrotia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;

import io.github.telrotia.exceptions.ApiException;
import io.github.telrotia.http.ModelConverter;
import io.github.telrotia.http.ParameterConverter;
import io.github.telrotia.models.ApiCreateRequest;
import io.github.telrotia.models.ApiUpdateRequest;
import io.github.telrotia.models.ArtifactCreateRequest;
import io.github.telrotia.models.AuthChangePasswordRequest;
import io.github.telrotia.models.AuthLoginRequest;
import io.github.telrotia.models.AuthOneTimeLoginRequest;
import io.github.telrotia.models.AuthRefreshTokenRequest;
import io.github.telrotia.models.AuthResendVerifictionEmailRequest;
import io.github.telrotia.models.AuthResetPasswordRequest;
import io.github.telrotia.models.AuthSignupRequest;
import io.github.telrotia.models.AuthTokenResponse;
import io.github.telrotia.models.AuthVerifyEmailRequest;
import io.github.telrotia.models.BaseModel;
import io.github.telrotia.models.BuildBuildDocRequest;
import io.github.telrotia.models.BuildBuildSdkRequest;
import io.github.telrotia.models.CreateApiRequest;
import io.github.telrotia.models.DocCreateRequest;
import io.github.telrotia.models.DocUpdateRequest;
import io.github.telrotia.models.EventTrackRequest;
import io.github.telrotia.models.OrgResponse;
import io.github.telrotia.models.OrgmemberCreateMemberRequest;
import io.github.telrotia.models.OrgmemberUpdateMemberRequest;
import io.github.telrotia.models.SdkCreateRequest;
import io.github.telrotia.models.TokenCreateRequest;
import io.github.telrotia.models.UpdateOrgMemberRequest;
import io.github.telrotia.models.UserCreateRequest;
import io.github.telrotia.models.UserUpdateRequest;

import java.util.List;
import java.util.function.IntFunction;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ModelTest {

  @Test
  void buildRejectsMissingRequiredFieldsAndAcceptsCompleteOnes() {
    // Only version is set, so both required fields name and orgId are missing.
    ApiException e = assertThrows(ApiException.class,
        () -> new CreateApiRequest.Builder().setVersion("1").build());
    // The message lists missing names comma-separated in the order "name, orgId".
    assertTrue(e.getMessage().contains("name, orgId"), e.getMessage());

    ApiException tokens = assertThrows(ApiException.class,
        () -> new AuthTokenResponse.Builder().setAccessToken("a").build());
    assertTrue(tokens.getMessage().contains("refreshToken"), tokens.getMessage());
    // Only missing names are listed; accessToken was set, so it must not appear.
    assertTrue(!tokens.getMessage().contains("accessToken"), tokens.getMessage());

    // With name and orgId both set, build succeeds even though version is left null.
    CreateApiRequest api = new CreateApiRequest.Builder().setName("pets").setOrgId(3.0).build();
    assertEquals("pets", api.getName());
  }

  @Test
  void subclassBuildersRequireTheFieldsTheirParentsRequire() {
    ApiException e = assertThrows(ApiException.class,
        () -> new BuildBuildDocRequest.Builder().build());
    // An empty builder names both apiId and openApiUrl as missing.
    assertTrue(e.getMessage().contains("apiId, openApiUrl"), e.getMessage());
    // build on the subclass builder must return the subclass type, not the type of the builder it
    // extends.
    assertEquals(BuildBuildDocRequest.class, new BuildBuildDocRequest.Builder().setApiId(4.0)
        .setOpenApiUrl("u").build().getClass());

    // Each entry leaves at least one required field unset, so every build here must throw
    // ApiException.
    List<Executable> incomplete = List.of(
        () -> new ApiCreateRequest.Builder().setName("n").build(),
        () -> new ArtifactCreateRequest.Builder().build(),
        () -> new AuthChangePasswordRequest.Builder().build(),
        () -> new AuthLoginRequest.Builder().setEmail("e").build(),
        () -> new AuthOneTimeLoginRequest.Builder().build(),
        () -> new AuthRefreshTokenRequest.Builder().build(),
        () -> new AuthResendVerifictionEmailRequest.Builder().build(),
        () -> new AuthResetPasswordRequest.Builder().build(),
        () -> new AuthSignupRequest.Builder().build(),
        () -> new AuthVerifyEmailRequest.Builder().build(),
        () -> new BuildBuildSdkRequest.Builder().build(),
        () -> new DocCreateRequest.Builder().build(),
        () -> new EventTrackRequest.Builder().build(),
        () -> new OrgmemberCreateMemberRequest.Builder().build(),
        () -> new OrgmemberUpdateMemberRequest.Builder().build(),
        () -> new SdkCreateRequest.Builder().build(),
        () -> new TokenCreateRequest.Builder().build(),
        () -> new UserCreateRequest.Builder().build());
    for (Executable build : incomplete) {
      assertThrows(ApiException.class, build);
    }
  }

  @Test
  void subclassModelsCompareAndHashTheFieldsTheyInherit() {
    UpdateOrgMemberRequest.Role role = new UpdateOrgMemberRequest.Role.Builder().build();
    // Each factory sets one field from n, giving "n1" or "n2" for strings, 1.0 or 2.0 for the user
    // id, and null or an empty Role for the role case.
    List<IntFunction<BaseModel>> models = List.of(
        n -> new ApiCreateRequest.Builder().setName("n" + n).buildWithoutValidation(),
        n -> new ApiUpdateRequest.Builder().setName("n" + n).buildWithoutValidation(),
        n -> new ArtifactCreateRequest.Builder().setBucketKey("n" + n).buildWithoutValidation(),
        n -> new AuthChangePasswordRequest.Builder().setPassword("n" + n).buildWithoutValidation(),
        n -> new AuthLoginRequest.Builder().setEmail("n" + n).buildWithoutValidation(),
        n -> new AuthOneTimeLoginRequest.Builder().setCode("n" + n).buildWithoutValidation(),
        n -> new AuthRefreshTokenRequest.Builder().setRefreshToken("n" + n)
            .buildWithoutValidation(),
        n -> new AuthResendVerifictionEmailRequest.Builder().setEmail("n" + n)
            .buildWithoutValidation(),
        n -> new AuthResetPasswordRequest.Builder().setEmail("n" + n).buildWithoutValidation(),
        n -> new AuthSignupRequest.Builder().setEmail("n" + n).buildWithoutValidation(),
        n -> new AuthVerifyEmailRequest.Builder().setCode("n" + n).buildWithoutValidation(),
        n -> new BuildBuildDocRequest.Builder().setOpenApiUrl("n" + n).buildWithoutValidation(),
        n -> new BuildBuildSdkRequest.Builder().setSdkName("n" + n).buildWithoutValidation(),
        n -> new DocCreateRequest.Builder().setVersion("n" + n).buildWithoutValidation(),
        n -> new DocUpdateRequest.Builder().setVersion("n" + n).buildWithoutValidation(),
        n -> new EventTrackRequest.Builder().setName("n" + n).buildWithoutValidation(),
        n -> new OrgmemberCreateMemberRequest.Builder().setUserId((double) n)
            .buildWithoutValidation(),
        n -> new OrgmemberUpdateMemberRequest.Builder().setRole(n == 1 ? null : role)
            .buildWithoutValidation(),
        n -> new SdkCreateRequest.Builder().setVersion("n" + n).buildWithoutValidation(),
        n -> new TokenCreateRequest.Builder().setName("n" + n).buildWithoutValidation(),
        n -> new UserCreateRequest.Builder().setEmail("n" + n).buildWithoutValidation(),
        n -> new UserUpdateRequest.Builder().setEmail("n" + n).buildWithoutValidation());
    for (IntFunction<BaseModel> model : models) {
      String name = model.apply(1).getClass().getSimpleName();
      // Two objects from the same n must be equal and hash the same, so equality compares values,
      // not identity.
      assertEquals(model.apply(1), model.apply(1), name);
      assertEquals(model.apply(1).hashCode(), model.apply(1).hashCode(), name);
      assertNotEquals(model.apply(1), model.apply(2), name);
      // Unequal hash codes are required too, which is stricter than the equals and hashCode
      // contract demands.
      assertNotEquals(model.apply(1).hashCode(), model.apply(2).hashCode(), name);
    }
  }

  @Test
  void buildWithoutValidationAndJsonReadingDoNotValidate() {
    // buildWithoutValidation returns a model even with every field null.
    assertNull(new CreateApiRequest.Builder().buildWithoutValidation().getName());

    // The JSON lacks id and carries the unknown key plan, yet it is read into a model.
    OrgResponse org = ModelConverter.jsonToModel("{\"name\":\"acme\",\"plan\":\"free\"}",
        new TypeReference<OrgResponse>() {});
    assertEquals("acme", org.getName());
    // id stays null because reading from JSON runs no required-field check.
    assertNull(org.getId());
  }

  @Test
  void fieldlessModelIsWrittenAsEmptyObject() {
    UpdateOrgMemberRequest request = new UpdateOrgMemberRequest.Builder()
        .setRole(new UpdateOrgMemberRequest.Role.Builder().build()).build();
    // An empty Role is written as {}, nested under its key.
    assertEquals("{\"role\":{}}", ModelConverter.modelToJson(request));
  }

  @Test
  void parameterConverterJoinsListsBlanksNullAndWritesModels() {
    // List elements are joined with commas, with no spaces, after each is turned to text.
    assertEquals("a,2,true", ParameterConverter.toQueryParameterValue(List.of("a", 2, true)));
    // A null value gives an empty string.
    assertEquals("", ParameterConverter.toQueryParameterValue(null));
    // Floats keep their decimal part, so 3f is written as "3.0", the same form used in request
    // paths.
    assertEquals("3.0", ParameterConverter.toQueryParameterValue(3f));
    // A model is written as JSON, and the unset orgId does not appear.
    assertEquals("{\"name\":\"pets\"}", ParameterConverter.toQueryParameterValue(
        new CreateApiRequest.Builder().setName("pets").buildWithoutValidation()));
  }
}
