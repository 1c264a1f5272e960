package io.github.telrotia.http;

import io.github.telrotia.exceptions.ApiException;
import io.github.telrotia.models.CreateOrgMemberRequest;
import io.github.telrotia.models.OrgMemberResponse;
import io.github.telrotia.models.UpdateManyOrgMembersResponse;
import io.github.telrotia.models.UpdateOrgMemberRequest;

import java.util.List;

/**
 * Calls on the members of an organisation, which each method names by its organisation ID.
 */
public interface OrgMemberClient {

  /**
   * Get members by organisation ID.
   *
   * @param organisationId Organisation ID
   * @return List<OrgMemberResponse> - a List of OrgMemberResponse.
   * @throws ApiException - see {@link ApiException}
   */
  List<OrgMemberResponse> getByOrgId(float organisationId) throws ApiException;

  /**
   * Create a new organisation member.
   *
   * @param requestBody The request body of the CreateOrgMember method.
   * @param organisationId Organisation ID
   * @return OrgMemberResponse - A OrgMemberResponse.
   * @throws ApiException - see {@link ApiException}
   */
  OrgMemberResponse createMember(CreateOrgMemberRequest requestBody, float organisationId)
      throws ApiException;

  /**
   * Update a member's role by its ID.
   *
   * @param requestBody The request body of the updateMember method.
   * @param organisationId Organisation ID
   * @param memberId Organisation Member ID
   * @return OrgMemberResponse - A OrgMemberResponse.
   * @throws ApiException - see {@link ApiException}
   */
  OrgMemberResponse updateMember(UpdateOrgMemberRequest requestBody, float organisationId,
      float memberId) throws ApiException;

  /**
   * Remove an organisation member by its ID.
   *
   * @param organisationId Organisation ID
   * @param id Organisation Member ID
   * @return String - The string response from the server
   * @throws ApiException - see {@link ApiException}
   */
  String removeMember(float organisationId, float id) throws ApiException;

  /**
   * Enable all organisation members.
   *
   * @param organisationId Organisation ID
   * @return UpdateManyOrgMembersResponse - A UpdateManyOrgMembersResponse.
   * @throws ApiException - see {@link ApiException}
   */
  UpdateManyOrgMembersResponse enableAllMembers(float organisationId) throws ApiException;

  /**
   * Disable all organisation members.
   *
   * @param organisationId Organisation ID
   * @return UpdateManyOrgMembersResponse - A UpdateManyOrgMembersResponse.
   * @throws ApiException - see {@link ApiException}
   */
  UpdateManyOrgMembersResponse disableAllMembers(float organisationId) throws ApiException;
}
