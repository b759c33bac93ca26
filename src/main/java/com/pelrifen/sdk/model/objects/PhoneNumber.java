package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

/**
 * A telecommunications phone number.
 */
public class PhoneNumber {

  /**
   * Region and number are stored exactly as given; nothing here checks or normalises them.
   */
  @Expose
  public String region;

  @Expose
  public String number;


  public PhoneNumber() {

  }

  /**
   * Create a PhoneNumber object.
   *
   * @param region The phone number's region.
   * @param number The phone number.
   */
  public PhoneNumber(String region, String number) {
    this.region = region;
    this.number = number;
  }

  @Override
  public String toString() {
    return "PhoneNumber{" +
        "region='" + region + '\'' +
        ", number='" + number + '\'' +
        '}';
  }
}
