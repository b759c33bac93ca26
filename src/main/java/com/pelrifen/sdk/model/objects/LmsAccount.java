package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

/**
 * A user's account in a learning management system.
 */
public class LmsAccount {

  @Expose
  public String id;

  /**
   * The user this account belongs to.
   */
  @Expose
  public String userId;
}
