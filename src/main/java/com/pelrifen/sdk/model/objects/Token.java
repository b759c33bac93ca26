package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

/**
 * A set of credentials that are used to authenticate and interact with the Echo360 api endpoints.
 */
public class Token {

  @Expose
  public String consumerKey;

  @Expose
  public String sharedSecret;


  public Token() {

  }

  /**
   * Create a Token object.
   *
   * @param consumerKey The consumer key of the credentials.
   * @param sharedSecret The shared secret of the credentials.
   */
  public Token(String consumerKey, String sharedSecret) {
    this.consumerKey = consumerKey;
    this.sharedSecret = sharedSecret;
  }

  @Override
  public String toString() {
    // The shared secret is masked so that logging a Token never prints it; the consumer key is
    // printed in full.
    return "Token{" +
        "consumerKey='" + consumerKey + '\'' +
        ", sharedSecret='***'" +
        '}';
  }
}
