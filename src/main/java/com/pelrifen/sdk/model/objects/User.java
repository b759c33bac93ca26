/*
 * Holds one user account mapped by Gson: identity, name, time zone, an optional phone number and
 * image URL, and role strings. The constructors fill growing subsets of these fields for a user to
 * be sent. No constructor sets id, externalId, ssoId or the offset.
 */
package com.pelrifen.sdk.model.objects;

import java.util.Arrays;

import shadow.com.google.gson.annotations.Expose;

/**
 * An Echo360 user account.
 */
public class User {

  @Expose
  public String id;

  @Expose
  public String email;

  @Expose
  public String externalId;

  @Expose
  public String timeZone;

  /**
   * It is marked serialize = false, so the offset is taken from JSON but not sent. It is boxed and
   * stays null when absent.
   */
  @Expose(serialize = false)
  public Integer timeZoneOffsetMinutes;

  @Expose
  public String firstName;

  @Expose
  public String lastName;

  @Expose
  public PhoneNumber phoneNumber;

  @Expose
  public String profileImageUrl;

  @Expose
  public String[] roles;

  @Expose
  public String ssoId;

  public User() {
  }

  public User(String email, String[] roles, String firstName, String lastName) {
    this.email = email;
    // The caller's array is stored itself, not copied, so later edits to that array change this
    // user's roles.
    this.roles = roles;
    this.firstName = firstName;
    this.lastName = lastName;
  }

  public User(String email, String timeZone, String[] roles, String firstName, String lastName) {
    this.email = email;
    this.timeZone = timeZone;
    this.roles = roles;
    this.firstName = firstName;
    this.lastName = lastName;
  }

  public User(String email, String timeZone, String[] roles, String firstName, String lastName,
      PhoneNumber phoneNumber, String profileImageUrl) {
    this.email = email;
    this.timeZone = timeZone;
    this.roles = roles;
    this.firstName = firstName;
    this.lastName = lastName;
    this.phoneNumber = phoneNumber;
    this.profileImageUrl = profileImageUrl;
  }


  @Override
  public String toString() {
    // ssoId does not appear in this text, and phoneNumber prints through PhoneNumber's own
    // toString, or as null.
    return "User{" +
        "id='" + id + '\''  +
        ", externalId='" + externalId + '\'' +
        ", email='" + email + '\'' +
        ", timeZone='" + timeZone + '\'' +
        ", timeZoneOffsetMinutes=" + timeZoneOffsetMinutes +
        ", firstName='" + firstName + '\'' +
        ", lastName='" + lastName + '\'' +
        ", phoneNumber=" + phoneNumber +
        ", profileImageUrl='" + profileImageUrl + '\'' +
        ", roles=" + Arrays.toString(roles) +
        '}';
  }
}
