package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

/**
 * The profile of a learning management system that Echo360 connects to.
 */
public class LmsProfile {

  /**
   * Passed to LmsProfileService.get; an empty id is refused there.
   */
  @Expose
  public String id;

  @Expose
  public String name;
}
