/*
 * Maps the member operations under /orgs/{organisationId}/members onto HttpService calls. Every
 * path starts with the org id, and calls that name one member add a second id, filled in the order
 * the arguments are passed. Replies are read as JSON except for removeMember's, which comes back
 * as text.
 */
package io.github.telrotia.http;

import com.fasterxml.jackson.core.type.TypeReference;

import io.github.telrotia.models.CreateOrgMemberRequest;
import io.github.telrotia.models.OrgMemberResponse;
import io.github.telrotia.models.UpdateManyOrgMembersResponse;
import io.github.telrotia.models.UpdateOrgMemberRequest;

import java.util.List;

/**
 * Calls the service's /orgs/{id}/members endpoints.
 */
public class OrgMemberClientImpl implements OrgMemberClient {

  private static final TypeReference<OrgMemberResponse> MEMBER =
      new TypeReference<OrgMemberResponse>() {};
  /**
   * Shared by enableAllMembers and disableAllMembers, which both read a bulk update result.
   */
  private static final TypeReference<UpdateManyOrgMembersResponse> MANY =
      new TypeReference<UpdateManyOrgMembersResponse>() {};

  private final HttpService http;

  public OrgMemberClientImpl(HttpService http) {
    this.http = http;
  }

  @Override
  public List<OrgMemberResponse> getByOrgId(float organisationId) {
    return http.call("GET", "/orgs/{organisationId}/members", organisationId)
        .send(new TypeReference<List<OrgMemberResponse>>() {});
  }

  @Override
  public OrgMemberResponse createMember(CreateOrgMemberRequest requestBody,
      float organisationId) {
    return http.call("POST", "/orgs/{organisationId}/members", organisationId).body(requestBody)
        .send(MEMBER);
  }

  @Override
  public OrgMemberResponse updateMember(UpdateOrgMemberRequest requestBody, float organisationId,
      float memberId) {
    // The arguments must follow the order of the placeholders: swapping them would put the member
    // id where the org id goes, and passing fewer than two values makes pathValues[next++] throw.
    return http.call("PATCH", "/orgs/{organisationId}/members/{memberId}", organisationId,
        memberId).body(requestBody).send(MEMBER);
  }

  @Override
  public String removeMember(float organisationId, float id) {
    return http.call("DELETE", "/orgs/{organisationId}/members/{id}", organisationId, id).send();
  }

  @Override
  public UpdateManyOrgMembersResponse enableAllMembers(float organisationId) {
    // No body is set, so the POST carries Call's empty body.
    return http.call("POST", "/orgs/{organisationId}/members/enable", organisationId).send(MANY);
  }

  @Override
  public UpdateManyOrgMembersResponse disableAllMembers(float organisationId) {
    return http.call("POST", "/orgs/{organisationId}/members/disable", organisationId).send(MANY);
  }
}
