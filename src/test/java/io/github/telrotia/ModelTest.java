package io.github.telrotia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;

import io.github.telrotia.exceptions.ApiException;
import io.github.telrotia.http.ModelConverter;
import io.github.telrotia.http.ParameterConverter;
import io.github.telrotia.models.AuthTokenResponse;
import io.github.telrotia.models.CreateApiRequest;
import io.github.telrotia.models.OrgResponse;
import io.github.telrotia.models.UpdateOrgMemberRequest;

import java.util.List;

import org.junit.jupiter.api.Test;

class ModelTest {

  @Test
  void buildRejectsMissingRequiredFieldsAndAcceptsCompleteOnes() {
    ApiException e = assertThrows(ApiException.class,
        () -> new CreateApiRequest.Builder().setVersion("1").build());
    assertTrue(e.getMessage().contains("name, orgId"), e.getMessage());

    ApiException tokens = assertThrows(ApiException.class,
        () -> new AuthTokenResponse.Builder().setAccessToken("a").build());
    assertTrue(tokens.getMessage().contains("refreshToken"), tokens.getMessage());
    assertTrue(!tokens.getMessage().contains("accessToken"), tokens.getMessage());

    CreateApiRequest api = new CreateApiRequest.Builder().setName("pets").setOrgId(3.0).build();
    assertEquals("pets", api.getName());
  }

  @Test
  void buildWithoutValidationAndJsonReadingDoNotValidate() {
    assertNull(new CreateApiRequest.Builder().buildWithoutValidation().getName());

    OrgResponse org = ModelConverter.jsonToModel("{\"name\":\"acme\",\"plan\":\"free\"}",
        new TypeReference<OrgResponse>() {});
    assertEquals("acme", org.getName());
    assertNull(org.getId());
  }

  @Test
  void fieldlessModelIsWrittenAsEmptyObject() {
    UpdateOrgMemberRequest request = new UpdateOrgMemberRequest.Builder()
        .setRole(new UpdateOrgMemberRequest.Role.Builder().build()).build();
    assertEquals("{\"role\":{}}", ModelConverter.modelToJson(request));
  }

  @Test
  void parameterConverterJoinsListsBlanksNullAndWritesModels() {
    assertEquals("a,2,true", ParameterConverter.toQueryParameterValue(List.of("a", 2, true)));
    assertEquals("", ParameterConverter.toQueryParameterValue(null));
    assertEquals("3.0", ParameterConverter.toQueryParameterValue(3f));
    assertEquals("{\"name\":\"pets\"}", ParameterConverter.toQueryParameterValue(
        new CreateApiRequest.Builder().setName("pets").buildWithoutValidation()));
  }
}
