package com.pelrifen.sdk.model.objects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import shadow.com.google.gson.annotations.Expose;

/**
 * The start date and end date of an object.
 */
public class Timing {

  /**
   * The start date of the object.
   */
  @Expose
  public Date start;

  /**
   * The end date of the object.
   */
  @Expose
  public Date end;

  public Timing() {
  }

  /**
   * Create a Timing object.
   *
   * @param start The start date of the object.
   * @param end The end date of the object.
   */
  public Timing(Date start, Date end) {
    this.start = start;
    this.end = end;
  }

  /**
   * Create a Timing object.
   *
   * @param start The start date of the object, formatted as yyyy-MM-dd'T'HH:mm:ss.SSS.
   * @param end The end date of the object, formatted as yyyy-MM-dd'T'HH:mm:ss.SSS.
   * @throws ParseException If either date cannot be parsed.
   */
  public Timing(String start, String end) throws ParseException {
    // The pattern has no zone, so the strings are read in the JVM default time zone. A new
    // formatter per call avoids sharing a SimpleDateFormat between threads.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls into
    // the next year instead of failing.
    this.start = dateFormat.parse(start);
    this.end = dateFormat.parse(end);
  }

  @Override
  public String toString() {
    return "Timing{" +
        "start=" + start +
        ", end=" + end +
        '}';
  }
}
