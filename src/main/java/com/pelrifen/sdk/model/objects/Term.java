package com.pelrifen.sdk.model.objects;

import java.util.Arrays;

import shadow.com.google.gson.annotations.Expose;

/**
 * Terms provide the basic build blocks for course management, they represent the time periods of
 * when particular courses are offered.
 */
public class Term {

  @Expose
  public String id;

  @Expose
  public String name;

  /**
   * The ID of this term in your system of record.
   */
  @Expose
  public String externalId;

  /**
   * The date range for this Term.
   */
  @Expose
  public Timing session;

  /**
   * The exceptions for this Term.
   */
  @Expose
  public final Timing[] exceptions;

  /**
   * The sectionCount for this Term.
   */
  @Expose(serialize = false)
  public Integer sectionCount;

  public Term() {
    // Starts as an empty array rather than null, so code reading exceptions from a bare Term sees
    // length 0.
    this.exceptions = new Timing[0];
  }

  /**
   * Create a Term object.
   *
   * @param name Name of the term to create.
   * @param session The date range for this Term.
   * @param exceptions The exceptions for this Term; null means none.
   */
  public Term(String name, Timing session, Timing[] exceptions) {
    this.name = name;
    this.session = session;

    // A null argument becomes an empty array, so exceptions is never null after either
    // constructor. A non-null array is stored as given, not copied.
    if (exceptions != null) {
      this.exceptions = exceptions;
    } else {
      this.exceptions = new Timing[0];
    }
  }

  @Override
  public String toString() {
    return "Term{" +
        "id='" + id + '\'' +
        ", externalId='" + externalId + '\'' +
        ", name='" + name + '\'' +
        ", session=" + session +
        ", exceptions=" + Arrays.toString(exceptions) +
        ", sectionCount=" + sectionCount +
        '}';
  }
}
